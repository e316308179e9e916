/*
 * Restores the chosen backup file after the user confirms, reinitialises the database, reports
 * success and restarts the app.
 */
package ptool.account;

import android.content.DialogInterface;

import java.text.MessageFormat;

import ptool.account.data.DataMaintenance;
import ptool.account.util.AccountUtil;

class BackupRestoreConfirmListener implements DialogInterface.OnClickListener {
  final BackupItemClickListener backupList;
  private final String path;
  BackupRestoreConfirmListener(BackupItemClickListener backupList, String path) {
    this.backupList = backupList;
    this.path = path;
  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    DataMaintenance.restoreDatabase(path);
    // initDatabase runs only after restoreDatabase returns, and it uses SysConfig's systemConfig.
    DataMaintenance.initDatabase(backupList.config, backupList.config.systemConfig);
    String msg = MessageFormat.format(backupList.config.getResources().getString(R.string.lable_resume_success),
        path.replace("-ptool.bkf", ""));
    AccountUtil.showMessage(backupList.config, msg, 0, R.drawable.success);
    // The restart is requested before both dialogs are dismissed and SysConfig finishes, so the
    // settings screen closes as the last step.
    AccountUtil.restartApplication(backupList.config);
    dialog.dismiss();
    backupList.config.backupDialog.dismiss();
    backupList.config.finish();
  }
}
