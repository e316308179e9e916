/*
 * Asks the owning CreditList to open the credit lock screen for the credit id in the dialog's
 * entry map; a missing ListCreditId fails in toString().
 */
package ptool.account;

import android.view.View;

/**
 * 打开信用固化界面
 */
class CreditDetailDeleteClickListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            打开信用固化界面使用的CreditDetailDialog实例
	 */
	CreditDetailDeleteClickListener(CreditDetailDialog outer) {

		// 保存外部类实例
		this.dialog = outer;

	}

	final CreditDetailDialog dialog;

	@Override
	public void onClick(View v) {

		// 打开信用固化界面
		dialog.list.openCreditLock(dialog.credit.get("ListCreditId").toString());
	}
}
