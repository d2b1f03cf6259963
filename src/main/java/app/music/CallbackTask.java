package app.music;

import android.os.AsyncTask;

/** Runs a TaskCallback's steps, the middle one on AsyncTask's background thread. */
final class CallbackTask extends AsyncTask<Void, Void, Void> {

	final TaskCallback callback;

	CallbackTask(TaskCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		callback.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		callback.doInBackground();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		callback.onPostExecute();
	}
}
