/*
 * Deletes an account after the user confirms, but only when its use count is zero; otherwise a
 * warning toast names the account and nothing is removed. On deletion it removes the record and
 * the account's amount log entries. For a level 3 record it also drops the credit data and the
 * matching preference key. It then reloads the list on the owning AccountList and shows a success
 * toast.
 */
package ptool.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.text.MessageFormat;

import ptool.account.dao.AccountAmountLogService;
import ptool.account.dao.CreditDao;
import ptool.account.model.AccountRecord;
import ptool.account.util.AccountUtil;

class AccountDeleteConfirmListener implements
        DialogInterface.OnClickListener {
    final AccountList outer;
    /**
     * Account code used for the use count check and for every delete call below.
     */
    private final String code;
    private final String name;

    AccountDeleteConfirmListener(AccountList outer, String code, String name) {
        this.outer = outer;
        this.code = code;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any count other than zero, for example 1, goes to the warning branch and leaves all data
        // as it is.
        if (outer.accountDao.getUseCount(code) == 0) {
            AccountRecord categoryItem = outer.accountDao.getObj(code);
            outer.accountDao.delete(categoryItem);

            AccountAmountLogService categoryItemRefService = new AccountAmountLogService(outer);
            categoryItemRefService.deleteByAccountId(code);

            // Credit cleanup runs only for level 3 records; other levels skip it.
            if (categoryItem.getLevel() == 3) {
                CreditDao creditItemDao = new CreditDao(outer);
                creditItemDao.deleteCredit(code);

                SharedPreferences settings = outer.getSharedPreferences(
                        "PToolPrefsFile",
                        Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // The key is "Credit" plus the code, so code A1 removes the key CreditA1.
                editor.remove("Credit" + code);
                editor.commit();
            }

            // Reloads only after every delete step, so the list no longer shows the removed
            // account.
            outer.reloadList();

            AccountUtil.showToast(
                    outer,
                    outer.getResources().getString(
                            R.string.p_c_account_msg_delete_ok),
                    Toast.LENGTH_SHORT,
                    R.drawable.toast_icon_success);
        } else {
            // The name fills the first argument of the resource pattern.
            String errMsg = MessageFormat.format(
                    outer.getResources().getString(
                            R.string.p_c_account_msg_delete_confirm_msg_for_ref),
                    name);
            AccountUtil.showToast(outer, errMsg,
                    Toast.LENGTH_SHORT, R.drawable.toast_icon_warn);
        }
    }
}
