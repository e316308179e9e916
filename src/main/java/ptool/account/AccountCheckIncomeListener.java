/*
 * Handles the confirm button of a dialog over AccountCheck. It opens IncomeNote in insert mode
 * with request code 2, prefilled with the checked account, the formatted check date and a net
 * amount, and then dismisses the dialog.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;

import ptool.account.util.AccountUtil;

class AccountCheckIncomeListener implements DialogInterface.OnClickListener {
	final AccountCheck activity;
	private final double income;
	private final double cost;

	AccountCheckIncomeListener(AccountCheck activity, double income, double cost) {
		this.activity = activity;
		this.income = income;
		this.cost = cost;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, IncomeNote.class);
		intent.putExtra("AccountIdCheck", activity.account.getId());
		intent.putExtra("AccountNameCheck", activity.account.getName());
		intent.putExtra("IncomeDateCheck", AccountUtil.formatDate(activity.checkDate));
		// The prefilled amount is income minus cost. For example, income 500 and cost 320 give
		// 180, and the amount goes negative when cost is larger.
		intent.putExtra("IncomeCountCheck", income - cost);
		intent.setAction(Intent.ACTION_INSERT);
		activity.startActivityForResult(intent, 2);
		dialog.dismiss();
	}
}
