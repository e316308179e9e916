/*
 * Dialog button handler that only dismisses the dialog. Its SysConfig field is never read.
 */
package ptool.account;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
  final SysConfig config;
  DismissListener(SysConfig cfg) { this.config = cfg; }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
