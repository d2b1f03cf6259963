/*
 * Loads one local image on a loader thread and hands it to the main thread for its view. run holds
 * the lock that holder.getLock returns for the uri, so requests sharing that lock run one at a
 * time. It may copy the file into the disk cache, then decodes it with the chosen config, may
 * rotate it by EXIF and store it in the memory cache, and finally posts it to the main handler.
 * The view is set only if viewUrls still maps it to this uri, so a recycled row ignores an earlier
 * load.
 */
package app.music;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.locks.ReentrantLock;

/** Loads one image file and shows it in its view, if the view still wants that uri. */
final class LoadRequest implements Runnable {

	final ExecutorHolder holder;
	final String uri;
	final ImageView view;
	final DisplayOptions options;
	/**
	 * Bound to the main looper, so the posted runnable touches the view on the UI thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());

	LoadRequest(ExecutorHolder holder, String uri, ImageView view, DisplayOptions options) {
		this.holder = holder;
		this.uri = uri;
		this.view = view;
		this.options = options;
	}

	@Override
	public void run() {
		ReentrantLock lock = holder.getLock(uri);
		lock.lock();
		try {
			// File(URI) accepts only an absolute file: uri; anything else throws and is logged
			// below.
			File file = new File(URI.create(uri));
			if (options.cacheOnDisk) {
				File cached = holder.configuration.diskCache.getFile(uri);
				// The copy is made only when the cached name is absent; later requests reuse that
				// file, and the cached copy is what gets decoded.
				if (!cached.exists()) {
					Files.copy(file.toPath(), cached.toPath());
				}
				file = cached;
			}
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = options.bitmapConfig;
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), decodeOptions);
			// decodeFile returns null for a file it can't read or decode, and the view then keeps
			// its placeholder.
			if (bitmap == null) {
				return;
			}
			if (options.considerExifParams) {
				bitmap = rotate(bitmap, new ExifInterface(file.getPath())
						.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
			}
			if (options.cacheInMemory) {
				holder.configuration.memoryCache.put(uri, bitmap);
			}
			final Bitmap loaded = bitmap;
			handler.post(new Runnable() {

				@Override
				public void run() {
					// Checked on the main thread after the load: if displayImage has since given
					// this view another uri or null, the stale bitmap is dropped.
					if (uri.equals(holder.viewUrls.get(view.hashCode()))) {
						view.setImageBitmap(loaded);
					}
				}
			});
		} catch (Exception ex) {
			Logger.log(BaseActivity.TAG, "LoadRequest =================> can't load " + uri + ": " + ex);
		} finally {
			// Released in finally, so a failed copy or decode doesn't leave the uri's lock held.
			lock.unlock();
		}
	}

	private static Bitmap rotate(Bitmap bitmap, int orientation) {
		// Only the three plain rotations count: ORIENTATION_ROTATE_90 gives 90 degrees, while
		// NORMAL, flips and transposes give 0 and the bitmap is returned as is.
		int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
				: orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
				: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
