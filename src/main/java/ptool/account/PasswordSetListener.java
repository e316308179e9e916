/*
 * Handles the OK button of the password setup dialog. When both fields match, it stores the new
 * password and reports it; otherwise it warns and reopens the dialog.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.EditText;

import java.text.MessageFormat;

import ptool.account.util.AccountUtil;

class PasswordSetListener implements DialogInterface.OnClickListener {
  final SysConfig config;
  private final EditText input;
  private final EditText confirm;
  PasswordSetListener(SysConfig cfg, EditText input, EditText confirm) {
    this.config = cfg;
    this.input = input;
    this.confirm = confirm;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    String inputStr = input.getText().toString();
    if (inputStr.equals(confirm.getText().toString())) {
      // mainButton's text stores whatever AccountUtil.encryptPassword returns for the input.
      // PasswordVerifyListener later compares against this text.
      config.mainButton.setText(AccountUtil.encryptPassword(inputStr));
      // An empty matching entry gets the cleared-password dialog. Any other entry is shown back to
      // the user through config_pass_ok.
      if (inputStr.equals("")) {
        AccountUtil.showDialog(
            config,
            R.string.prompt,
            R.string.config_pass_clear,
            R.drawable.success);
      } else {
        String content = MessageFormat.format(
            config.getResources().getString(R.string.config_pass_ok),
            inputStr);
        AccountUtil.showDialog(config, R.string.prompt,
            content, R.drawable.success);
      }
      dialog.dismiss();
    } else {
      AccountUtil.showMessage(config,
          config.getResources().getString(R.string.config_pass_deferent), 0,
          R.drawable.error);
      // On a mismatch, this dialog is not dismissed here, and openPasswordDialog runs again so the
      // user can retry.
      config.openPasswordDialog();
    }
  }
}
