package app.music;

/** The three steps of a CallbackTask; only doInBackground runs off the main thread. */
public interface TaskCallback {

	void onPreExecute();

	void doInBackground();

	void onPostExecute();
}
