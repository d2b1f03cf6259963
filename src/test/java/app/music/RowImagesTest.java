/*
 * Robolectric tests of row images and of the loader's executor handling. One test writes small
 * solid PNGs and checks that each row's centre pixel shows either the song's image or a
 * placeholder colour. The others drive ExecutorHolder and FileCheckRunnable directly, with
 * recording executors or a shut-down pool.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.urinalyses.vaccina.veneration.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class RowImagesTest extends Host {

	/**
	 * An 8x8 bitmap of one colour, so any pixel identifies the image.
	 */
	static void png(File file, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static int colour(View row, int id) {
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
		// Reads the centre pixel of the bitmap the view's drawable holds; a drawable that isn't a
		// BitmapDrawable would fail the cast.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void rowShowsItsImagesOrThePlaceholders() throws Exception {
		File folder = songFolder();
		new File(folder, "a.mp3").createNewFile();
		new File(folder, "b.mp3").createNewFile();
		// Only song a has image files beside it, named with the artwork_ and avatar_ prefixes;
		// song b has none.
		png(new File(folder, "artwork_a.png"), Color.RED);
		png(new File(folder, "avatar_a.png"), Color.BLUE);

		MainTabActivity main = start(new Intent());

		ListView list = songs(main).findViewById(R.id.my_recycler_view);
		for (int index = 0; index < 2; index++) {
			View row = list.getChildAt(index);
			// Rows are matched by name rather than position, so the order of a and b doesn't
			// matter.
			boolean a = ((TextView) row.findViewById(R.id.name)).getText().equals("a");
			// For b the expected values are the fixed colours that the placeholders must show at
			// their centre.
			assertEquals(a ? Color.RED : Color.rgb(230, 126, 34), colour(row, R.id.artwork));
			assertEquals(a ? Color.BLUE : Color.rgb(158, 158, 158), colour(row, R.id.avatar));
		}
	}

	@Test
	public void diskCachedRequestsGoToTheDisplayPool() throws Exception {
		ImageConfig config = new ImageConfig(new DiskCache(new File(songFolder(), "cache")), new HashMap<String, Bitmap>());
		final List<Runnable> loads = new ArrayList<Runnable>();
		final List<Runnable> displays = new ArrayList<Runnable>();
		// Executors that only record tasks, so the test sees which pool gets each request without
		// running it.
		config.taskExecutor = loads::add;
		config.taskExecutorForCachedImages = displays::add;
		config.customExecutor = config.customExecutorForCachedImages = true;
		ExecutorHolder holder = new ExecutorHolder(config);
		String uri = Uri.fromFile(new File(songFolder(), "x.png")).toString();
		// Null options are enough, since the recorded requests never run.
		LoadRequest request = new LoadRequest(holder, uri, new ImageView(RuntimeEnvironment.getApplication()), null);

		// The first check finds no disk-cache file and the second finds the one made in between;
		// the test expects one task in each pool.
		new FileCheckRunnable(holder, request).run();
		config.diskCache.getFile(uri).createNewFile();
		new FileCheckRunnable(holder, request).run();

		assertEquals(1, loads.size());
		assertEquals(1, displays.size());
	}

	@Test
	public void shutDownPoolIsRebuilt() {
		ExecutorHolder holder = new ExecutorHolder(new ImageConfig(new DiskCache(songFolder()), new HashMap<String, Bitmap>()));
		ExecutorService display = (ExecutorService) holder.displayExecutor;
		ExecutorService task = (ExecutorService) holder.taskExecutor;
		// Only the task pool is shut down; the assertions expect it to be replaced by a live pool
		// and the display pool to stay the same object.
		task.shutdown();

		holder.recreateExecutorsIfShutdown();

		assertNotSame(task, holder.taskExecutor);
		assertFalse(((ExecutorService) holder.taskExecutor).isShutdown());
		assertSame(display, holder.displayExecutor);
	}
}
