/*
 * Dialog button handler that dismisses the dialog and then calls finish on SysConfig, closing the
 * settings screen.
 */
package ptool.account;

import android.content.DialogInterface;

class CloseFinishListener implements DialogInterface.OnClickListener {
  final SysConfig config;
  CloseFinishListener(SysConfig cfg) { this.config = cfg; }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    config.finish();
  }
}
