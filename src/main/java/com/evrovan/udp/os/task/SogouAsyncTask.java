package com.evrovan.udp.os.task;

import android.os.AsyncTask;

/**
 * The SDK's background task: doInBackground runs off the main thread, onPostExecute on it.
 */
public abstract class SogouAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
