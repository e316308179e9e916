/*
 * Handles a tap on a backup file in the backup list by asking the user to confirm a restore. The
 * yes button passes the file name to BackupRestoreConfirmListener, and the no button closes both
 * dialogs through BackupCancelListener.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.text.MessageFormat;
import java.util.HashMap;

import ptool.account.util.AlertDialogBuilder;

class BackupItemClickListener implements AdapterView.OnItemClickListener {
  final SysConfig config;
  BackupItemClickListener(SysConfig cfg) { this.config = cfg; }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    @SuppressWarnings("unchecked")
    HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
    // The title key holds the backup file name. The suffix -ptool.bkf is removed only from the
    // text shown, so x-ptool.bkf appears as x.
    String backupFile = item.get("ListItemTitle").toString();
    String confirmMsg = MessageFormat.format(config.getResources().getString(R.string.lable_backup_confirm),
        backupFile.replace("-ptool.bkf", ""));
    AlertDialogBuilder dBuilder = new AlertDialogBuilder(config);
    dBuilder.setMessage(confirmMsg);
    dBuilder.setIcon(R.drawable.alert_question);
    dBuilder.setPositiveButton(R.string.lable_yes, new BackupRestoreConfirmListener(this, backupFile));
    dBuilder.setNegativeButton(R.string.lable_no, new BackupCancelListener(this));
    dBuilder.create().show();
  }
}
