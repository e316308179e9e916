/*
 * Handler for the update dialog's confirm button. If external storage is mounted, it starts an
 * ApkDownloadTask for the package file named in VersionInfo; otherwise it shows the
 * download-failed toast.
 */
package ptool.account.support;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;

import ptool.account.R;
import ptool.account.util.AccountUtil;

// Dialog监听对象
class UpdateClickListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;
	private final VersionInfo info;

	UpdateClickListener(AppUpdater updater, VersionInfo info) {
		this.updater = updater;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		// Checked first because the task writes the package to external storage.
		boolean isAvailable = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (isAvailable) {
			ApkDownloadTask apkDownloadTask = new ApkDownloadTask(updater,
					ptool.account.util.ServerConfig.url("http://update.example/Download/" + info.getApkName()));
			// An empty array is passed because the task downloads from the URL given to its
			// constructor.
			apkDownloadTask.execute(new String[0]);
		} else {
			AccountUtil.showToast(
					(Activity) updater.context,
					updater.context.getResources().getString(
							R.string.updateprompt_download_failed), 0,
					R.drawable.ico_error);
		}
	}
}
