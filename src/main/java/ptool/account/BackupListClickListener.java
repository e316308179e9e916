/*
 * Opens the list of backup files. It loads the list on first use and shows a warning when no
 * backup exists.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.DataMaintenance;
import ptool.account.util.AccountUtil;

class BackupListClickListener implements View.OnClickListener {
  final SysConfig config;
  BackupListClickListener(SysConfig cfg) { this.config = cfg; }

  @Override
  public void onClick(View v) {
    config.titleText.requestFocus();
    // The list is filled only while it is empty, so later clicks reuse the entries already loaded.
    if (config.backupFiles.size() == 0)
      DataMaintenance.listBackupFiles(config.backupFiles);
    if (config.backupFiles.size() > 0)
      config.showBackupList();
    else
      AccountUtil.showMessage(config, config.getResources().getString(R.string.lable_backup_empty), 0,
          R.drawable.warning);
  }
}
