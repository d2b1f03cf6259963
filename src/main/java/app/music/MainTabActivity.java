/*
 * Launcher activity that builds the single songs tab, keeps app-wide static state, and starts
 * playback and downloads. onCreate sets appDirectory and loading before the tab is added. When it
 * is launched with ACTION_VIEW and a data uri, it also enqueues a download into that folder. The
 * static activities list and songProvider are shared with the tab's screens and with
 * PlayerService. showSongMenu deletes a song's file and rows, then asks every registered screen to
 * reload.
 */
package app.music;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TabHost;

import com.urinalyses.vaccina.veneration.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The launcher: one tab holding DownloadActivity, the loading bar, playback and downloads.
 */
public class MainTabActivity extends TabActivity {

	/**
	 * Static, so it is shared by every instance; the test host clears it before each test.
	 */
	static final ArrayList<BaseActivity> activities = new ArrayList<BaseActivity>();
	static String appDirectory;
	static SongListProvider songProvider;
	static ProgressBar loading;

	final Handler handler = new Handler();
	BroadcastReceiver downloadReceiver;
	DownloadManager downloadManager;
	/**
	 * Stays -1 unless an ACTION_VIEW launch has enqueued a download.
	 */
	long downloadId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tab);
		appDirectory = new File(Environment.getExternalStorageDirectory(), "Soundmusic").getPath();
		loading = findViewById(R.id.loading);
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("songs")
				.setIndicator(getString(R.string.tab_songs))
				.setContent(new Intent(this, DownloadActivity.class)));

		Uri uri = getIntent().getData();
		if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && uri != null) {
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setDestinationUri(Uri.fromFile(new File(appDirectory, uri.getLastPathSegment())));
			downloadId = downloadManager.enqueue(request);
		}
	}

	static void setSongProvider(SongListProvider provider) {
		songProvider = provider;
	}

	/**
	 * Static and null-checked, since it can run before any onCreate has set loading.
	 */
	static void hideLoading() {
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
	}

	void playSong(Song song) {
		startService(new Intent(this, PlayerService.class).putExtra(PlayerService.EXTRA_PATH, song.path));
	}

	/** The song after this one is taken from songProvider when this one ends. */
	void playSong(Song song, ArrayList<Song> songs) {
		playSong(song);
	}

	void showSongMenu(final Song song) {
		new AlertDialog.Builder(this)
		.setTitle(song.displayName)
		.setItems(R.array.song_menu, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 plays the song; any other item deletes the file, then the database rows
				// with its fileName, then reloads each registered screen.
				if (which == 0) {
					playSong(song);
				} else {
					new File(song.path).delete();
					SongDatabase.getInstance(getApplicationContext()).deleteSong(song);
					for (BaseActivity activity : activities) {
						activity.reloadSongs();
					}
				}
			}
		})
		.show();
	}
}
