/*
 * Opens the credit account editor for the credit id of the entry in the detail popup; a missing
 * ListCreditId fails in toString().
 */
package ptool.account;

import android.view.View;

/**
 * 打开信用账户编辑界面
 */
class CreditDetailIdClickListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            打开编辑界面使用的CreditDetailDialog实例
	 */
	CreditDetailIdClickListener(CreditDetailDialog outer) {

		// 保存外部类实例
		this.dialog = outer;

	}

	final CreditDetailDialog dialog;

	@Override
	public void onClick(View v) {

		dialog.list.openCreditNote(dialog.credit.get("ListCreditId").toString());

	}
}
