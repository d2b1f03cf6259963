package app.music;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.urinalyses.vaccina.veneration.R;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/** Starts the app as Android would and waits for its work, for the tests and the start command. */
public abstract class Host {

	/** Each test is a new process of the app, with an application of its own. */
	@Before
	public void newProcess() {
		if (SongDatabase.instance != null) {
			SongDatabase.instance.close();
		}
		SongDatabase.instance = null;
		MainTabActivity.activities.clear();
		DownloadActivity.searchQuery = "";
	}

	static File songFolder() {
		File folder = new File(Environment.getExternalStorageDirectory(), "Soundmusic");
		folder.mkdirs();
		return folder;
	}

	static MainTabActivity start(Intent intent) throws Exception {
		// Robolectric's native runtime fails when a background thread is the first to decode a
		// file (JniConstants: Class not found), so the main thread decodes one first.
		File probe = new File(songFolder(), ".probe");
		probe.createNewFile();
		BitmapFactory.decodeFile(probe.getPath());
		probe.delete();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
		settle(main);
		return main;
	}

	static DownloadActivity songs(MainTabActivity main) {
		return (DownloadActivity) main.getCurrentActivity();
	}

	/** Runs the main looper until the song tasks and image loads have been done for a while. */
	static void settle(MainTabActivity main) throws InterruptedException {
		ExecutorHolder holder = songs(main).imageLoader.holder;
		for (int quiet = 0; quiet < 10; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = false;
			for (Executor executor : new Executor[] { AsyncTask.THREAD_POOL_EXECUTOR, holder.loadExecutor,
					holder.taskExecutor, holder.displayExecutor }) {
				ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
				busy |= pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
			}
			quiet = busy ? 0 : quiet + 1;
		}
	}

	/** The name and artist of each row that the list shows. */
	static List<String> rows(MainTabActivity main) {
		ListView list = songs(main).findViewById(R.id.my_recycler_view);
		List<String> rows = new ArrayList<String>();
		for (int index = 0; index < list.getChildCount(); index++) {
			rows.add(((TextView) list.getChildAt(index).findViewById(R.id.name)).getText() + " | "
					+ ((TextView) list.getChildAt(index).findViewById(R.id.artist)).getText());
		}
		return rows;
	}
}
