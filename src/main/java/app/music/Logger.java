/*
 * Writes a debug-level message to the Android log under the given tag.
 */
package app.music;

import android.util.Log;

final class Logger {

	static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
