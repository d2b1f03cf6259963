package app.music;

/**
 * One song of the list: a database row or an .mp3 found in the Soundmusic folder.
 */
public class Song {

	public String fileName;
	public String displayName;
	public String artist;
	public String path;
	public String avatarUrl;
	public String artworkUrl;
	public String source;
	public boolean local;
}
