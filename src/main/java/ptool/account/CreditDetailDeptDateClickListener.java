/*
 * Opens the credit records for the billing date of the entry shown in a CreditDetailDialog.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

/**
 * 按出账日打开账期记录
 */
class CreditDetailDeptDateClickListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            打开记录界面使用的CreditDetailDialog实例
	 */
	CreditDetailDeptDateClickListener(CreditDetailDialog outer) {

		// 保存外部类实例
		this.dialog = outer;

	}

	final CreditDetailDialog dialog;

	@Override
	public void onClick(View v) {

		// The map must hold a Calendar under this key; another type fails the cast with
		// ClassCastException, while a missing key passes null on.
		Calendar deptDate = (Calendar) dialog.credit
				.get("ListCreditDateDeptValue");
		String strCreditId = dialog.credit.get("ListCreditId").toString();
		dialog.list.openCreditRecordsByDate(deptDate, strCreditId);
	}
}
