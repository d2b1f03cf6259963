package app.music;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.urinalyses.vaccina.veneration.R;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A screen hosted in MainTabActivity's tab, with a progress dialog and the row image loader.
 */
public abstract class BaseActivity extends Activity {

	static final String TAG = "Music";

	ProgressDialog progressDialog;
	ImageLoader imageLoader;
	/** The memory cache of row images, by uri. */
	final Map<String, Bitmap> imageCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(new ImageConfig(new DiskCache(new File(getCacheDir(), "images")), imageCache));
	}

	/** The dialog belongs to the parent, since a tab's own window can't hold one. */
	void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getParent());
			progressDialog.setMessage(getString(R.string.loading));
		}
		progressDialog.show();
	}

	public abstract void reloadSongs();
}
