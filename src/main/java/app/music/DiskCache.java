package app.music;

import java.io.File;

/** Image files kept in one folder, each named by its uri's hash. */
final class DiskCache {

	final File directory;

	DiskCache(File directory) {
		this.directory = directory;
		directory.mkdirs();
	}

	File getFile(String uri) {
		return new File(directory, String.valueOf(uri.hashCode()));
	}
}
