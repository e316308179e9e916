/*
 * Dismisses the exit dialog and closes the CreditNote screen without saving.
 */
package ptool.account;

import android.content.DialogInterface;

/**
 * 响应直接退出
 */
class CreditNoteCancelDialogListener implements DialogInterface.OnClickListener {

	/**
	 * @param detail
	 *            响应直接退出的CreditNote编辑对象
	 */
	CreditNoteCancelDialogListener(CreditNote detail) {

		//保存外部类实例
		this.note = detail;

	}

	final CreditNote note;

	@Override
	public void onClick(DialogInterface dlg, int arg1) {

		//取消记录录入并退出
		dlg.dismiss();
		note.finish();

	}
}
