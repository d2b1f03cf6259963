package app.music;

import android.graphics.Bitmap;

/** How LoadRequest loads and shows one kind of image. */
final class DisplayOptions {

	int imageOnLoading;
	boolean cacheInMemory;
	boolean cacheOnDisk;
	boolean considerExifParams;
	Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	static final class Builder {

		final DisplayOptions options = new DisplayOptions();

		/** The drawable shown until the image loads, and where there is none. */
		Builder showImageOnLoading(int imageRes) {
			options.imageOnLoading = imageRes;
			return this;
		}

		Builder cacheInMemory() {
			options.cacheInMemory = true;
			return this;
		}

		Builder cacheOnDisk() {
			options.cacheOnDisk = true;
			return this;
		}

		/** Turns the image by its EXIF orientation. */
		Builder considerExifParams() {
			options.considerExifParams = true;
			return this;
		}

		/** Decodes with the smaller RGB_565 config. */
		Builder bitmapConfig() {
			options.bitmapConfig = Bitmap.Config.RGB_565;
			return this;
		}

		DisplayOptions build() {
			return options;
		}
	}
}
