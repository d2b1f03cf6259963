/*
 * Service that plays one file at a time through a MediaPlayer and walks forward through the
 * current song list. Each start carrying EXTRA_PATH releases the old player and plays the new
 * path. On completion it finds the finished path in the provider's list and plays the next entry,
 * or stops itself.
 */
package app.music;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Plays the file whose path comes in EXTRA_PATH, then the song after it in the list that
 * MainTabActivity.songProvider returns when it ends.
 */
public class PlayerService extends Service implements MediaPlayer.OnCompletionListener {

	static final String EXTRA_PATH = "path";

	MediaPlayer player;
	String path;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra(EXTRA_PATH)) {
			play(intent.getStringExtra(EXTRA_PATH));
		}
		// START_STICKY has the system restart the service after it is killed, possibly with a null
		// intent, which the check above ignores.
		return START_STICKY;
	}

	void play(String path) {
		if (player != null) {
			// Releasing first keeps one player alive at a time; path is updated so that
			// onCompletion finds the right position.
			player.release();
		}
		this.path = path;
		player = new MediaPlayer();
		player.setOnCompletionListener(this);
		try {
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception ex) {
			Logger.log(BaseActivity.TAG, "PlayerService =================> can't play " + path + ": " + ex);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		ArrayList<Song> songs = MainTabActivity.songProvider == null ? null : MainTabActivity.songProvider.getSongs();
		// The loop stops before the last index, so finishing the last song, or a path not in the
		// list, ends playback; with a, b, c, finishing b plays c and finishing c stops.
		for (int index = 0; songs != null && index < songs.size() - 1; index++) {
			if (songs.get(index).path.equals(path)) {
				play(songs.get(index + 1).path);
				return;
			}
		}
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
