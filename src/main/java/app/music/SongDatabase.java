/*
 * SQLite store of songs, reached through one lazily made instance built on the application
 * context. Each Song field maps to a column of the songs table, with local kept as 0 or 1. A
 * single private query helper turns every matching row into a new Song, ordered by _id, so
 * insertion order is list order. Full listing and search both use that helper, and rows are
 * deleted by fileName.
 */
package app.music;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The stored songs, oldest first. One instance serves the whole app.
 */
final class SongDatabase extends SQLiteOpenHelper {

	/**
	 * Package-visible and static; the test host closes it and sets it to null so that each test
	 * starts anew.
	 */
	static SongDatabase instance;

	/**
	 * synchronized so that two threads can't each build an instance; the application context keeps
	 * the helper from holding on to an activity.
	 */
	static synchronized SongDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new SongDatabase(context.getApplicationContext());
		}
		return instance;
	}

	private SongDatabase(Context context) {
		// Version 1 of songs.db with no cursor factory; onCreate runs only when the database
		// doesn't exist yet.
		super(context, "songs.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE songs (_id INTEGER PRIMARY KEY AUTOINCREMENT, fileName TEXT, displayName TEXT,"
				+ " artist TEXT, path TEXT, avatarUrl TEXT, artworkUrl TEXT, source TEXT, local INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	ArrayList<Song> getAllSongs() {
		return query(null, null);
	}

	/** Songs whose display name or artist contains the text. */
	ArrayList<Song> querySongs(String text) {
		// The text is bound as an argument, so quotes in it do no harm, but % and _ in it still
		// act as wildcards; "ab" becomes %ab% and matches "Cabin".
		String pattern = "%" + text + "%";
		return query("displayName LIKE ? OR artist LIKE ?", new String[] { pattern, pattern });
	}

	void insertSong(Song song) {
		ContentValues values = new ContentValues();
		values.put("fileName", song.fileName);
		values.put("displayName", song.displayName);
		values.put("artist", song.artist);
		values.put("path", song.path);
		values.put("avatarUrl", song.avatarUrl);
		values.put("artworkUrl", song.artworkUrl);
		values.put("source", song.source);
		// ContentValues takes the boolean, and SQLite keeps it as 1 or 0 in the INTEGER column.
		values.put("local", song.local);
		getWritableDatabase().insert("songs", null, values);
	}

	void deleteSong(Song song) {
		// Every row with that fileName is removed, duplicates included.
		getWritableDatabase().delete("songs", "fileName = ?", new String[] { song.fileName });
	}

	private ArrayList<Song> query(String selection, String[] args) {
		ArrayList<Song> songs = new ArrayList<Song>();
		// Null columns select all of them; ordering by _id returns rows oldest first.
		Cursor cursor = getReadableDatabase().query("songs", null, selection, args, null, null, "_id");
		while (cursor.moveToNext()) {
			Song song = new Song();
			song.fileName = cursor.getString(cursor.getColumnIndexOrThrow("fileName"));
			song.displayName = cursor.getString(cursor.getColumnIndexOrThrow("displayName"));
			song.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
			song.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
			song.avatarUrl = cursor.getString(cursor.getColumnIndexOrThrow("avatarUrl"));
			song.artworkUrl = cursor.getString(cursor.getColumnIndexOrThrow("artworkUrl"));
			song.source = cursor.getString(cursor.getColumnIndexOrThrow("source"));
			song.local = cursor.getInt(cursor.getColumnIndexOrThrow("local")) != 0;
			songs.add(song);
		}
		// Closed after the loop, since each call opens a cursor of its own.
		cursor.close();
		return songs;
	}
}
