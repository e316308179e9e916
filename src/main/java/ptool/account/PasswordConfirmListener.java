/*
 * Checks the text entered in the password dialog when its button is pressed, matching it raw or
 * after AccountUtil.encrypt against Loading's passwordMode.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

class PasswordConfirmListener implements android.content.DialogInterface.OnClickListener {
	final Loading loading;
	private final EditText text;
	
	PasswordConfirmListener(Loading loading, EditText text){
		this.loading = loading;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String password = text.getText().toString();
		if (password.equals(loading.passwordMode) || AccountUtil.encrypt(password).equals(loading.passwordMode)){
			AccountUtil.showTip(loading, loading.getResources().getString(R.string.message_loading), Toast.LENGTH_SHORT, R.drawable.success);
	        dialog.dismiss();
			loading.goToMain();
		}else{
			AccountUtil.showTip(loading, loading.getResources().getString(R.string.error_pass), Toast.LENGTH_SHORT, R.drawable.error);
			// On a miss the password dialog is shown again through showPasswordDialog, so the user
			// can keep trying until a match reaches Main.
			loading.showPasswordDialog();
		}
	}
}
