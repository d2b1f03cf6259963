/*
 * Receives row events from SongAdapter for DownloadActivity and forwards playback and menu actions
 * to its MainTabActivity parent. Selection changes are ignored.
 */
package app.music;

final class SongActionHandler implements SongAdapter.SongActionListener {

    final DownloadActivity activity;

    SongActionHandler(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(Song song) {
    }

    @Override
    public void onPlay(Song song) {
        ((MainTabActivity) activity.getParent()).playSong(song);
    }

    @Override
    public void onItemClick(Song item) {
        // Drops focus and hides the keyboard, so the keyboard does not stay open once a row is
        // chosen.
        if (activity.searchView != null) {
            activity.searchView.clearFocus();
            KeyboardUtils.hideKeyboard(activity.getApplicationContext(), activity.searchView);
        }
        // Set before playback starts, so the provider that returns allSongs is registered before
        // the parent plays from songs.
        MainTabActivity.setSongProvider(activity.songProvider);
        ((MainTabActivity) activity.getParent()).playSong(item, activity.songs);
    }

    @Override
    public void onMenuClick(Song song) {
        ((MainTabActivity) activity.getParent()).showSongMenu(song);
    }
}
