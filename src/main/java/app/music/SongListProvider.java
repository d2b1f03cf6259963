package app.music;

import java.util.ArrayList;

/** Hands out the song list that is current when it is asked. */
public interface SongListProvider {

	ArrayList<Song> getSongs();
}
