/*
 * Downloads an update package in the background to a fixed file on external storage while a
 * horizontal progress dialog shows the percentage, then passes control to AppUpdater.installApk.
 * AsyncTask sets the order: onPreExecute builds the dialog on the UI thread, doInBackground
 * streams the bytes and publishes progress, onProgressUpdate moves the bar, and onPostExecute
 * dismisses the dialog and starts installation. Arguments given to execute are ignored; the URL
 * passed to the constructor is the one fetched.
 */
package ptool.account.support;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import ptool.account.R;

class ApkDownloadTask extends AsyncTask<Object, Object, Object> {
	final AppUpdater updater;
	private ProgressDialog progressDialog = null;
	private String url;

	public ApkDownloadTask(AppUpdater updater, String url) {
		this.updater = updater;
		this.url = url;
	}

	/**
	 * The varargs argument is not read; this.url is used. Returns the number of bytes written,
	 * which stays 0 when the connection fails before any data arrives.
	 */
	public Integer downloadApk(String... url) {
		int count = 0;
		InputStream input = null;
		FileOutputStream output = null;
		try {
			URL u = new URL(this.url);
			URLConnection connection = u.openConnection();
			int lenghtOfFile = connection.getContentLength();
			input = connection.getInputStream();

			File apkFile = null;

			if (input != null) {
				apkFile = new File(Environment.getExternalStorageDirectory(),
						"PToolAccount.apk");
				output = new FileOutputStream(apkFile);

				byte data[] = new byte[1024];
				int read;
				while ((read = input.read(data)) > 0) {
					count += read;
					output.write(data, 0, read);
					// The multiply is done in long so large files cannot overflow an int: 524288
					// bytes of 2097152 gives 52428800 / 2097152 = 25. When the server sends no
					// length (-1), progress stays 0 until the final 100.
					publishProgress(new Integer[] { lenghtOfFile > 0 ? (int) ((count * 100L) / lenghtOfFile) : 0 });
				}
			}
			output.close();
			input.close();

			publishProgress(new Integer[] { 100 });
		} catch (Exception e) {
			// String.valueOf turns a null message into the text "null" so Log.e still gets a
			// string.
			Log.e("版本更新出现错误", String.valueOf(e.getLocalizedMessage()));
		} finally {
			// Closes again in case the loop threw before the closes above. Errors on close are
			// ignored, and closing an already closed stream does no harm.
			try {
				if (output != null)
					output.close();
			} catch (Exception e) {
			}
			try {
				if (input != null)
					input.close();
			} catch (Exception e) {
			}
		}
		return count;
	}

	/**
	 * Runs on the UI thread whether or not the download succeeded; installApk's check turns away a
	 * missing or bad file.
	 */
	public void onDownloadFinished(Integer count) {
		progressDialog.dismiss();
		updater.installApk();
	}

	protected void updateProgress(Integer... values) {
		progressDialog.setProgress(values[0]);
	}

	@Override
	public Object doInBackground(Object... params) {
		// execute is called with a String[], so the runtime array really is a String[] and this
		// cast holds.
		return downloadApk((String[]) params);
	}

	@Override
	public void onPostExecute(Object result) {
		onDownloadFinished((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(updater.context);
		progressDialog.setMessage(updater.context
				.getResources().getString(
						R.string.updateprompt_downloding));
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// Every publishProgress call passes an Integer[], so the cast of values holds.
		updateProgress((Integer[]) values);
	}
}
