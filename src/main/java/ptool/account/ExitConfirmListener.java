/*
 * Closes settings only after a save: the dialog is dismissed and SysConfig finishes only when
 * saveSettings returns true. Otherwise neither call is made.
 */
package ptool.account;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
  final SysConfig config;
  ExitConfirmListener(SysConfig cfg) { this.config = cfg; }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (config.saveSettings()) {
      dialog.dismiss();
      config.finish();
    }
  }
}
