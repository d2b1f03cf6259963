/*
 * Starts PlayerService without a path, so onStartCommand leaves playback as it is.
 */
package app.music;

import android.content.Context;
import android.content.Intent;

final class ServiceHelper {

	static void startService(Context context) {
		context.startService(new Intent(context, PlayerService.class));
	}
}
