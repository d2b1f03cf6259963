package app.music;

import android.widget.ImageView;

/** Shows images in views, loading them off the main thread. */
final class ImageLoader {

	final ExecutorHolder holder;

	ImageLoader(ImageConfig configuration) {
		holder = new ExecutorHolder(configuration);
	}

	/** Shows the placeholder now and the image at uri once it loads; a null uri keeps the placeholder. */
	void displayImage(String uri, ImageView view, DisplayOptions options) {
		holder.viewUrls.put(view.hashCode(), uri);
		view.setImageResource(options.imageOnLoading);
		if (uri != null) {
			holder.loadExecutor.execute(new FileCheckRunnable(holder, new LoadRequest(holder, uri, view, options)));
		}
	}
}
