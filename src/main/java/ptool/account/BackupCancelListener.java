/*
 * Handles the negative button of the restore confirmation by closing that confirmation and then
 * the backup list dialog held by SysConfig.
 */
package ptool.account;

import android.content.DialogInterface;

class BackupCancelListener implements DialogInterface.OnClickListener {
  final BackupItemClickListener backupList;
  BackupCancelListener(BackupItemClickListener backupList) { this.backupList = backupList; }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    backupList.config.backupDialog.dismiss();
  }
}
