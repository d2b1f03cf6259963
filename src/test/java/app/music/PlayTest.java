/*
 * Robolectric tests of playback and of deleting from the row menu, over three empty .mp3 files
 * that the shadow MediaPlayer treats as one-second media. The playback test builds the service
 * from the last intent that the tap started, then moves the main looper's clock forward to drive
 * each completion.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.urinalyses.vaccina.veneration.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends Host {

	/** Three songs that the device's media player can play for a second each. */
	static void threeSongs() throws Exception {
		for (String name : new String[] { "a", "b", "c" }) {
			File file = new File(songFolder(), name + ".mp3");
			file.createNewFile();
			// Without registered media info the shadow player doesn't know the source;
			// MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	@Test
	public void tappedRowPlaysThenTheSongsAfterItThenStops() throws Exception {
		threeSongs();
		MainTabActivity main = start(new Intent());
		ArrayList<Song> songs = Host.songs(main).allSongs;
		ListView list = Host.songs(main).findViewById(R.id.my_recycler_view);

		// Row 1 is the second song; the tap goes through the listener and ends in a startService
		// call.
		list.getChildAt(1).performClick();
		List<Intent> started = shadowOf(main.getApplication()).getAllStartedServices();
		// The service is built by hand from the recorded intent, since Robolectric only records
		// startService calls.
		PlayerService service = Robolectric.buildService(PlayerService.class, started.get(started.size() - 1))
				.create().startCommand(0, 1).get();
		assertEquals(songs.get(1).path, service.path);
		assertTrue(service.player.isPlaying());

		// 1000 ms of looper time finishes the one-second song, so onCompletion moves on to the
		// next path.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(songs.get(2).path, service.path);
		assertTrue(service.player.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// The third song is the last in the list, so its completion stops the service.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void deleteFromTheMenuRemovesTheFileAndTheRow() throws Exception {
		threeSongs();
		MainTabActivity main = start(new Intent());
		ListView list = Host.songs(main).findViewById(R.id.my_recycler_view);
		Song song = Host.songs(main).allSongs.get(0);

		list.getChildAt(0).findViewById(R.id.menu).performClick();
		assertEquals(song.displayName, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Item 1 of the menu is delete; settle lets the reload run before the file, rows and
		// database are checked.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Host.settle(main);

		assertFalse(new File(song.path).exists());
		assertEquals(2, Host.rows(main).size());
		assertFalse(Host.rows(main).contains(song.displayName + " | "));
		assertEquals(2, SongDatabase.getInstance(main).getAllSongs().size());
	}
}
