/*
 * Shows a list of songs and lets the user filter it. The full list comes from the song database
 * plus any .mp3 files found in a Soundmusic folder on external storage, and a filtered list comes
 * from a database query. Each load runs as a CallbackTask. SongLoadCallback handles the full list
 * and an anonymous callback in searchSongs handles a query. Both callbacks replace songs, allSongs
 * and the adapter on the main thread. Loads start in onCreate, onResume, reloadSongs, on text
 * changes and when a download completes. The code casts getParent() to MainTabActivity throughout,
 * so the activity must be hosted by one.
 */
package app.music;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.urinalyses.vaccina.veneration.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;

public class DownloadActivity extends BaseActivity{

	ArrayList<Song> songs;
	SongAdapter adapter;
	ListView listView;
	DisplayOptions musicIconOptions;
	DisplayOptions avatarOptions;
	CallbackTask loadTask;
	/**
	 * Static, so the last query is shared by every instance and outlives a recreated activity.
	 * onResume and reloadSongs run a search rather than a full load whenever it is non-empty.
	 */
	static String searchQuery = "";
	SearchView searchView;
	/**
	 * After each load this points at the same list object as songs, and songProvider hands it out.
	 */
	ArrayList<Song> allSongs;
	
	SongListProvider songProvider;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		
		listView = findViewById(R.id.my_recycler_view);
		
		// The two option sets differ only in the placeholder drawable shown while an image loads.
		musicIconOptions = new DisplayOptions.Builder()
		.showImageOnLoading(R.drawable.music_note)
		.cacheInMemory()
		.cacheOnDisk()
		.considerExifParams()
		.bitmapConfig()
		.build();
		
		avatarOptions = new DisplayOptions.Builder()
		.showImageOnLoading(R.drawable.ic_account_circle_grey)
		.cacheInMemory()
		.cacheOnDisk()
		.considerExifParams()
		.bitmapConfig()
		.build();
		
		// The receiver is stored on the parent rather than here, and onDestroy unregisters it from
		// there.
		registerDownloadManager();
		
		loadTask = new CallbackTask(new SongLoadCallback(this));
		loadTask.execute();
		
		MainTabActivity.activities.add(this);
		
		// Returns allSongs at the time of each call rather than a snapshot, so a later load or
		// search changes what the provider's users see.
		songProvider = new SongListProvider() {
			
			@Override
			public ArrayList<Song> getSongs() {
				return allSongs;
			}
		};
		
		searchView = findViewById(R.id.searchView_download);
		searchView.setSubmitButtonEnabled(true);
		// Wrapping the hint in a font tag and passing it through Html.fromHtml renders the hint
		// text in white.
		searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>"
				+ getResources().getString(R.string.hint_filter_songs)
				+ "</font>"));
		searchView.onActionViewExpanded();
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submit to the default handling; filtering already happens
				// on every text change.
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				// Stored before branching so onResume and reloadSongs later repeat the same
				// filter.
				searchQuery = newText;
				
				// Clearing the field restores the full list instead of querying the database with
				// an empty string.
				if (newText.isEmpty()){
					loadTask = new CallbackTask(new SongLoadCallback(DownloadActivity.this));
					loadTask.execute();
					
				} else {
					searchSongs(newText);
				}
				
				return false;
			}
		});
		
	}
	
	/**
	 * On ACTION_DOWNLOAD_COMPLETE the receiver queries the parent's DownloadManager for the
	 * parent's downloadId and reads that row's status. Only STATUS_SUCCESSFUL starts a full
	 * reload, and it does so whether or not a search query is active.
	 */
	private void registerDownloadManager(){
		Logger.log(TAG, " DownloadActivity =================> private void registerDownloadManager()");
		
		((MainTabActivity) getParent()).downloadReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				try{
					String action = intent.getAction();
					
					if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)){
						DownloadManager.Query query = new DownloadManager.Query();
						query.setFilterById(((MainTabActivity) getParent()).downloadId);
						Cursor c = ((MainTabActivity) getParent()).downloadManager.query(query);
						if (c.moveToFirst()) {
						  //getting status of the download - successful, failed, etc
						  int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
						  if (DownloadManager.STATUS_SUCCESSFUL == status) {
						    // Retrieve the saved path of downloaded file
						    String savedFilePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
						    Logger.log(TAG, "BroadcastReceiver =================> download url=" + savedFilePath);
						    
						    loadTask = new CallbackTask(new SongLoadCallback(DownloadActivity.this));
							loadTask.execute();
						    
						  }
						}
						// The cursor is closed whether or not a row was found. Any exception in
						// onReceive is printed and dropped, so a failed query does not propagate
						// out of the receiver.
						c.close();
				      
				    }
				} catch(Exception e){
					e.printStackTrace();
				}
				
			}
		};
		// register download complete receiver.
		registerReceiver(((MainTabActivity) getParent()).downloadReceiver,
		        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		try{
			// Same branch as reloadSongs: a full load when no filter is set, otherwise the search
			// is rerun.
			if (searchQuery.isEmpty()){
				loadTask = new CallbackTask(new SongLoadCallback(DownloadActivity.this));
				loadTask.execute();
			} else {
				searchSongs(searchQuery);
			}

		} catch (Exception ex){
			ex.printStackTrace();
		}
		
		// A failure to start the service is ignored without logging.
		try {
			ServiceHelper.startService(this);
		} catch (Exception ex){
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is handled by the hosting parent activity, not by this one.
		getParent().onBackPressed();
	}
	
	/**
	 * Called from SongLoadCallback.doInBackground, so it runs off the main thread. It creates the
	 * folder if it is absent and returns one Song per visible file ending in ".mp3". An error
	 * outside the per-file metadata step ends the scan, and the list gathered so far is returned.
	 */
	final ArrayList<Song> scanSongs(){
		
		ArrayList<Song> songsList = new ArrayList<Song>();
		
		try{
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			File dir = new File(Environment.getExternalStorageDirectory(), "Soundmusic");
			if (!dir.exists())
				dir.mkdirs();
			// Checked again because mkdirs can fail, in which case an empty list is returned.
			if (dir.exists()){
				
				// Visible .mp3 files in the directory
				String[] files = dir.list(new FilenameFilter()
				{
				    @Override
				    public boolean accept(File dir, String filename){
				    	File file = new File(dir, filename);
				    	// The suffix test is case-sensitive, so "track.MP3" is skipped.
				    	return file.isFile() && !file.isHidden() && file.getName().endsWith(".mp3");
				    } 
				});
				
				
				for(int index=0; index < files.length; index++){
					Song song = new Song();
					
					// Drops the four-character ".mp3" suffix, for example "track.mp3" becomes
					// "track".
					song.fileName = files[index].substring(0, files[index].length()-4);
					String url = dir + "/" + song.fileName + ".mp3";
					
					// A file whose metadata cannot be read is still listed, and its artist field
					// is simply left unset.
					try {
						mmr.setDataSource(url);
						String artistName = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
						if (artistName != null)
							song.artist = artistName;
					} catch (Exception ex){
					}
					
					song.path = url;
					
					// Companion images are found by naming convention in appDirectory: for "track"
					// it looks for "avatar_track.png" and "artwork_track.png". Each URL is set as
					// a file URI only when that file exists.
					String avatarName = "avatar_" + song.fileName + ".png";
					String avatarUrl = MainTabActivity.appDirectory + "/" + avatarName;
					File avatarFile = new File(avatarUrl);
					if (avatarFile.exists()){
						song.avatarUrl = Uri.fromFile(avatarFile).toString();
					}
					
					String artName = "artwork_" + song.fileName + ".png";
					String artUrl = MainTabActivity.appDirectory + "/" + artName;
					File artFile = new File(artUrl);
					if (artFile.exists()){
						song.artworkUrl = Uri.fromFile(artFile).toString();
					}
					
					song.local = true;
					song.displayName = song.fileName;
					song.source = "sound_cloud";
					
					songsList.add(song);
				}
			}
			mmr.release();
		} catch(Exception ex){
			ex.printStackTrace();
		}
		
		
		
		return songsList;
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getParent();
		}
		return super.onKeyDown(keyCode, event);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null to removeCallbacksAndMessages clears every pending callback and message on
		// the parent's handler.
		unregisterReceiver(((MainTabActivity) getParent()).downloadReceiver);
		((MainTabActivity) getParent()).handler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public final void reloadSongs(){
		try{
			if (searchQuery.isEmpty()){
				loadTask = new CallbackTask(new SongLoadCallback(DownloadActivity.this));
				loadTask.execute();
			} else {
				searchSongs(searchQuery);
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Runs querySongs off the main thread, then installs the results exactly as a full load does.
	 * The list is reversed in place before it is shown.
	 */
	final void searchSongs(final String query){

		loadTask = new CallbackTask(new TaskCallback() {
			
			// Stays null if the query throws, in which case songs and allSongs become null and the
			// list is left without an adapter.
			ArrayList<Song> results;
			
			@Override
			public void onPreExecute() {
				showProgress();
			}

			@Override
			public void doInBackground() {
				
				try{
					results =  SongDatabase.getInstance(getApplicationContext()).querySongs(query);
				} catch (Exception ex){
					ex.printStackTrace();
				}

			}

			@Override
			public void onPostExecute() {
				
				if (progressDialog != null){
					progressDialog.dismiss();
				}
				
				allSongs = results;
				
				// The adapter is detached before the old list is emptied, so the ListView is never
				// bound to a list being cleared.
				listView.setAdapter(null);
				
				if (songs != null){
					// allSongs has already been pointed at the new results, so this clears the old
					// list object in place; any other holder of that reference sees it empty.
					songs.clear();
					songs = null;
				}
				
				songs = results;
				
				// The view is only ever made visible here, so an empty result leaves whatever
				// visibility it had before.
				if (results != null && results.size() > 0){
					listView.setVisibility(View.VISIBLE);
				}
				
				if (results != null && results.size() > 0){
					// Reversal is in place, and songs and allSongs are the same object, so both
					// become reversed, for example [a, b, c] becomes [c, b, a].
					Collections.reverse(results);
					adapter = new SongAdapter(DownloadActivity.this, results, imageLoader, imageCache, musicIconOptions, avatarOptions);
					listView.setAdapter(adapter);
					adapter.listener = new SongActionHandler(DownloadActivity.this);
				}
				

				// Called on every completion, even when there are no results.
				MainTabActivity.hideLoading();

			}
		});
		
		loadTask.execute();
		
	}
	
}
