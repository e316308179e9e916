/*
 * Button handler for declining an account deletion; its click does nothing, so no account data
 * changes.
 */
package ptool.account;

import android.content.DialogInterface;

class AccountDeleteCancelListener implements
        DialogInterface.OnClickListener {

    final AccountList                   outer;

    AccountDeleteCancelListener(AccountList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
