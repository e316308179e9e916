/*
 * Opens the accounting note screen for the credit entry shown in a CreditDetailDialog, passing
 * that entry's account id, account name and amount still to pay as strings.
 */
package ptool.account;

import android.view.View;

/**
 * 打开记账编辑界面
 */
class CreditDetailAccountClickListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            打开记账编辑界面使用的CreditDetailDialog实例
	 */
	CreditDetailAccountClickListener(CreditDetailDialog outer) {

		// 保存外部类实例
		this.dialog = outer;

	}

	final CreditDetailDialog dialog;

	@Override
	public void onClick(View v) {

		// Each value goes through toString(), so a missing key in the credit map throws
		// NullPointerException here.
		String strAccountId = dialog.credit.get("ListAccountId").toString();
		String strAccountName = dialog.credit.get("ListAccountName").toString();
		String strAmount = dialog.credit.get("ListCreditNeedPay").toString();

		dialog.list.openActionNote(strAccountId, strAccountName, strAmount);
	}
}
