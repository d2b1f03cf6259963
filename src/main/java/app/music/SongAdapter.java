/*
 * List adapter that binds each Song to a row view and reuses recycled rows. getView fills in the
 * name and artist, sends both images through showImage, and sets fresh click listeners that pass
 * the row's song to the listener. An image comes from the shared memory cache when it is there;
 * otherwise the ImageLoader loads it and records which uri each view wants, so a recycled row
 * doesn't show an old load.
 */
package app.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.urinalyses.vaccina.veneration.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * The song rows: artwork, avatar, name, artist, a play button and a menu button.
 */
final class SongAdapter extends BaseAdapter {

	interface SongActionListener {

		void onSelectionChanged(Song song);

		void onPlay(Song song);

		void onItemClick(Song item);

		void onMenuClick(Song song);
	}

	/**
	 * Not set by the constructor; it must be assigned before any row is clicked, since each click
	 * calls it directly.
	 */
	SongActionListener listener;
	final Context context;
	final ArrayList<Song> songs;
	final ImageLoader imageLoader;
	final Map<String, Bitmap> imageCache;
	final DisplayOptions musicIconOptions;
	final DisplayOptions avatarOptions;

	SongAdapter(Context context, ArrayList<Song> songs, ImageLoader imageLoader, Map<String, Bitmap> imageCache,
			DisplayOptions musicIconOptions, DisplayOptions avatarOptions) {
		this.context = context;
		this.songs = songs;
		this.imageLoader = imageLoader;
		this.imageCache = imageCache;
		this.musicIconOptions = musicIconOptions;
		this.avatarOptions = avatarOptions;
	}

	@Override
	public int getCount() {
		return songs.size();
	}

	@Override
	public Object getItem(int position) {
		return songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id names a place in the list rather than a song.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when there is no recycled row; a recycled row keeps its views and has
			// all text, images and listeners reset below.
			convertView = LayoutInflater.from(context).inflate(R.layout.song_row, parent, false);
		}
		// final so that the listeners below capture this row's song, not the one the recycled view
		// showed before.
		final Song song = songs.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(song.displayName);
		((TextView) convertView.findViewById(R.id.artist)).setText(song.artist);
		showImage(song.artworkUrl, convertView.findViewById(R.id.artwork), musicIconOptions);
		showImage(song.avatarUrl, convertView.findViewById(R.id.avatar), avatarOptions);

		// Listeners are replaced on each bind, so a recycled row never fires for its previous
		// song.
		convertView.findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				listener.onPlay(song);
			}
		});
		convertView.findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				listener.onMenuClick(song);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				listener.onItemClick(song);
			}
		});
		return convertView;
	}

	/**
	 * A bitmap in the memory cache shows at once; the loader is then given no uri, which only
	 * drops any load still pending for the recycled view.
	 */
	private void showImage(String uri, ImageView view, DisplayOptions options) {
		// A null uri, for a song without that image, finds no bitmap; the loader is then given
		// null and the placeholder stays.
		Bitmap bitmap = imageCache.get(uri);
		imageLoader.displayImage(bitmap == null ? uri : null, view, options);
		// Set after displayImage, which first shows the placeholder; the other order would cover
		// the cached image with the placeholder.
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
	}
}
