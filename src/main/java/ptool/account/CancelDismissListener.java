/*
 * Dialog button handler that only dismisses the dialog. onClick never reads the stored SysConfig.
 */
package ptool.account;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
  final SysConfig config;
  CancelDismissListener(SysConfig cfg) { this.config = cfg; }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
