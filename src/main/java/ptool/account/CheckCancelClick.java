/*
 * Finishes the AccountCheck activity on any click; this listener saves nothing and sets no result
 * before closing.
 */
package ptool.account;

import android.view.View;

class CheckCancelClick implements View.OnClickListener {
    final AccountCheck accountCheck;

    CheckCancelClick(AccountCheck accountCheck) {
        this.accountCheck = accountCheck;
    }

    @Override
	public void onClick(View v) {
		// 取消对账
		accountCheck.finish();
	}
}
