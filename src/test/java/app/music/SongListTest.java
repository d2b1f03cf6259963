/*
 * Tests the song list that MainTabActivity shows under Robolectric, using helpers inherited from
 * Host to fill the song folder, start the activity and read rows as "name | artist" strings. One
 * test checks that new audio files are listed before a song already stored in SongDatabase. The
 * other drives the search view and checks which rows remain.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.SearchView;

import com.urinalyses.vaccina.veneration.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SongListTest extends Host {

	@Test
	public void listsStoredSongsAndNewFilesNewestFirst() throws Exception {
		Song stored = new Song();
		stored.fileName = "old";
		stored.displayName = "old";
		stored.artist = "Someone";
		SongDatabase.getInstance(RuntimeEnvironment.getApplication()).insertSong(stored);
		File folder = Host.songFolder();
		// The .txt and .bak files must not become songs: only three rows and three database
		// entries are expected below.
		for (String name : new String[] { "a.mp3", "b.mp3", "notes.txt", "c.mp3.bak" }) {
			new File(folder, name).createNewFile();
		}
		ShadowMediaMetadataRetriever.addMetadata(folder + "/a.mp3", MediaMetadataRetriever.METADATA_KEY_ARTIST, "Ann");

		MainTabActivity main = Host.start(new Intent());

		// Compared as a set because the order of a and b is not asserted. b has no artist
		// metadata, so its artist part is empty.
		assertEquals(new HashSet<String>(Arrays.asList("a | Ann", "b | ")),
				new HashSet<String>(Host.rows(main).subList(0, 2)));
		assertEquals(Arrays.asList("old | Someone"), Host.rows(main).subList(2, 3));
		// Three entries, the stored song plus a and b, show that new files are saved to the
		// database.
		assertEquals(3, SongDatabase.getInstance(main).getAllSongs().size());
		assertEquals(View.GONE, main.findViewById(R.id.loading).getVisibility());
		assertEquals(PlayerService.class.getName(),
				shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void filterListsMatchingSongsAndClearingListsAll() throws Exception {
		File folder = Host.songFolder();
		for (String name : new String[] { "rock one.mp3", "jazz.mp3", "rock two.mp3", "pop.mp3" }) {
			new File(folder, name).createNewFile();
		}
		ShadowMediaMetadataRetriever.addMetadata(folder + "/jazz.mp3", MediaMetadataRetriever.METADATA_KEY_ARTIST, "Rocky");
		MainTabActivity main = Host.start(new Intent());
		SearchView searchView = Host.songs(main).findViewById(R.id.searchView_download);

		searchView.setQuery("two", false);
		Host.settle(main);
		assertEquals(Arrays.asList("rock two | "), Host.rows(main));

		searchView.setQuery("rock", false);
		Host.settle(main);
		// Three rows: "rock one" and "rock two" by name, and "jazz" through its artist "Rocky".
		assertEquals(3, Host.rows(main).size());

		searchView.setQuery("", false);
		Host.settle(main);
		assertEquals(4, Host.rows(main).size());
		// Clearing the query also empties the static DownloadActivity.searchQuery.
		assertTrue(DownloadActivity.searchQuery.isEmpty());
	}
}
