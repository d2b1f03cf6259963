/*
 * Hides the soft keyboard of the window that holds the given view, through the input method system
 * service.
 */
package app.music;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardUtils {

	static void hideKeyboard(Context context, View view) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
