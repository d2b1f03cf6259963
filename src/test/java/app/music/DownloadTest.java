/*
 * Robolectric tests of the download path. A launch with ACTION_VIEW must enqueue a DownloadManager
 * request for the address, aimed at the song folder, and the completion broadcast must add a row
 * only when the download succeeded. Another test checks that destroying the activity leaves no
 * receiver for the completion action.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends Host {

	/** Opens the app with an address, lands the file, and ends its download with the status. */
	static List<String> rowsAfterDownload(int status) throws Exception {
		Uri address = Uri.parse("https://localhost/music/new.mp3");
		MainTabActivity main = start(new Intent(Intent.ACTION_VIEW, address));
		// Reads the enqueued request back from the shadow DownloadManager by the id that the
		// activity stored.
		DownloadManager.Request request = shadowOf(main.downloadManager).getRequest(main.downloadId);
		assertEquals(address, shadowOf(request).getUri());
		assertEquals(Uri.fromFile(new File(songFolder(), "new.mp3")), shadowOf(request).getDestination());

		// The file is made by hand, since the shadow manager downloads nothing.
		new File(songFolder(), "new.mp3").createNewFile();
		shadowOf(request).setStatus(status);
		main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, main.downloadId));
		// settle runs the main looper until background work has been quiet for a while, so the
		// list reflects the broadcast.
		settle(main);
		return rows(main);
	}

	@Test
	public void downloadedSongShowsWhenItsDownloadSucceeds() throws Exception {
		// A row reads "name | artist"; the new file shows as new with an empty artist.
		assertEquals(Arrays.asList("new | "), rowsAfterDownload(DownloadManager.STATUS_SUCCESSFUL));
	}

	@Test
	public void listStaysWhenTheDownloadFailed() throws Exception {
		assertEquals(Collections.emptyList(), rowsAfterDownload(DownloadManager.STATUS_FAILED));
	}

	@Test
	public void closingTheAppUnregistersTheDownloadReceiver() throws Exception {
		MainTabActivity main = start(new Intent(Intent.ACTION_MAIN));
		Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		assertTrue(shadowOf(main.getApplication()).hasReceiverForIntent(complete));
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(main);
		assertFalse(shadowOf(main.getApplication()).hasReceiverForIntent(complete));
	}
}
