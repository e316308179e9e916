/*
 * Opens the billing-period statistics screen for the entry in the detail popup, passing its
 * billing Calendar and credit id; the Calendar comes by cast, so a wrong type throws
 * ClassCastException.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

/**
 * 打开账期统计界面
 */
class CreditDetailPayDateClickListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            打开统计界面使用的CreditDetailDialog实例
	 */
	CreditDetailPayDateClickListener(CreditDetailDialog outer) {

		// 保存外部类实例
		this.dialog = outer;

	}

	final CreditDetailDialog dialog;

	@Override
	public void onClick(View v) {

		Calendar deptDate = (Calendar) dialog.credit
				.get("ListCreditDateDeptValue");
		String strCreditId = dialog.credit.get("ListCreditId").toString();

		dialog.list.openCreditStat(deptDate, strCreditId);
	}
}
