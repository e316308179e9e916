/*
 * Checks the entered password before the setup dialog opens. On success it shows a loading
 * message, dismisses the dialog and calls showPasswordSetDialog; on failure it reports an error
 * and reopens the entry dialog.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.EditText;

import ptool.account.util.AccountUtil;

class PasswordVerifyListener implements DialogInterface.OnClickListener {
  final SysConfig config;
  private final EditText input;
  PasswordVerifyListener(SysConfig cfg, EditText input) {
    this.config = cfg;
    this.input = input;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    String inputStr = input.getText().toString();
    // The input passes if it equals the stored mainButton text either as typed or after
    // encryptPassword, so both a raw and an encrypted stored value are accepted.
    if (inputStr.equals(config.mainButton.getText().toString())
        || AccountUtil.encryptPassword(inputStr).equals(config.mainButton.getText().toString())) {
      AccountUtil.showMessage(config,
          config.getResources().getString(R.string.message_loading), 0,
          R.drawable.success);
      dialog.dismiss();
      config.showPasswordSetDialog();
    } else {
      AccountUtil.showMessage(config,
          config.getResources().getString(R.string.error_pass), 0,
          R.drawable.error);
      config.openPasswordDialog();
    }
  }
}
