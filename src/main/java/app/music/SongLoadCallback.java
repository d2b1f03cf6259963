/*
 * Full song load for DownloadActivity. onPreExecute shows progress. doInBackground reads every
 * database song, scans the folder, inserts scanned files whose fileName is not yet stored, then
 * rereads the database. onPostExecute swaps the result into the list the same way the search path
 * does, and also clears search focus and the keyboard.
 */
package app.music;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

final class SongLoadCallback implements TaskCallback {

    /**
     * Stays null if the first database read throws, which leaves the list without an adapter.
     */
    private ArrayList<Song> loadedSongs;
    final DownloadActivity activity;

    SongLoadCallback(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        activity.showProgress();
    }

    @Override
    public void doInBackground() {
        try {
            ArrayList<Song> cached = SongDatabase.getInstance(activity.getApplicationContext()).getAllSongs();
            // Assigned early so that if the scan or an insert throws, the rows already read from
            // the database are still shown.
            loadedSongs = cached;
            ArrayList<Song> scanned = activity.scanSongs();

            // Remove scanned files already present in the DB.
            for (int i = 0; i < scanned.size(); i++) {
                for (int j = 0; j < cached.size(); j++) {
                    if (scanned.get(i).fileName.equals(cached.get(j).fileName)) {
                        scanned.remove(i);
                        i--;
                        break;
                    }
                }
            }

            // Persist the newly discovered songs.
            if (scanned.size() > 0) {
                for (int i = 0; i < scanned.size(); i++) {
                    SongDatabase.getInstance(activity.getApplicationContext()).insertSong(scanned.get(i));
                }
                // Reread so the shown list comes from the database and includes the rows just
                // inserted.
                loadedSongs = SongDatabase.getInstance(activity.getApplicationContext()).getAllSongs();
            } else {
                loadedSongs = cached;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostExecute() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        activity.allSongs = loadedSongs;
        activity.listView.setAdapter(null);

        if (activity.songs != null) {
            activity.songs.clear();
            activity.songs = null;
        }
        activity.songs = loadedSongs;

        if (loadedSongs != null && loadedSongs.size() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
        }

        if (loadedSongs != null && loadedSongs.size() > 0) {
            // In place, so activity.songs and activity.allSongs, which are this same list, are
            // reversed too.
            Collections.reverse(loadedSongs);
            activity.adapter = new SongAdapter(activity, loadedSongs, activity.imageLoader,
                    activity.imageCache, activity.musicIconOptions, activity.avatarOptions);
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.listener = new SongActionHandler(activity);
        }

        MainTabActivity.hideLoading();

        // The search path does not do this step.
        if (activity.searchView != null) {
            activity.searchView.clearFocus();
            KeyboardUtils.hideKeyboard(activity.getApplicationContext(), activity.searchView);
        }
    }
}
