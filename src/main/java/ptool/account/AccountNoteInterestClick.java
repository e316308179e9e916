/*
 * Recomputes an account's balance on click and stores it as the account record's limit.
 * AccountService computes the balance for a date twenty years from now. The result is shown in the
 * owner's balance text with a currency suffix, saved through the same service, and confirmed with
 * a short tip.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.util.Calendar;

import ptool.account.dao.AccountService;
import ptool.account.util.AccountUtil;

class AccountNoteInterestClick implements OnClickListener {
	final AccountNote owner;

	AccountNoteInterestClick(AccountNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		AccountService accountSvc = new AccountService(owner);
		Calendar next20Year = Calendar.getInstance();
		next20Year.add(Calendar.YEAR, 20);
		double balance = accountSvc.getAccountMoney2(owner.accountRecord, next20Year, "");
		// The limit is set before update so that the saved record carries the new value.
		owner.accountRecord.setLimit(balance);
		owner.balanceText.setText(new StringBuilder().append(AccountUtil.formatMoney(Double.valueOf(balance))).append(" ￥ ").toString());
		accountSvc.update(owner.accountRecord);
		AccountUtil.showTip(owner, owner.getResources().getString(R.string.balance_updated), Toast.LENGTH_SHORT, R.drawable.task_finished);
	}
}
