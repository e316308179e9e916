/*
 * Handles the completion message of an account list update: it dismisses the loading dialog,
 * reloads the accounts, then shows a success prompt.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.util.AccountUtil;

class AccountListUpdateHandler extends Handler {
	final AccountList list;
	AccountListUpdateHandler(AccountList x){
		list = x;
	}
	public void handleMessage(Message msg) {
		list.loadingDialog.dismiss();
		list.reloadAccounts();
        AccountUtil.showMessage(list, list.getResources().getString(R.string.prompt_stopped),0,R.drawable.choice_right);
    }
}
