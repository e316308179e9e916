/*
 * Saves and leaves the CreditNote from the exit dialog; if save() returns false, both the dialog
 * and the screen stay open.
 */
package ptool.account;

import android.content.DialogInterface;

/**
 * 响应保存并退出
 */
class CreditNoteSaveDialogListener implements DialogInterface.OnClickListener {

	/**
	 * @param detail
	 *            响应保存并退出的CreditNote编辑对象
	 */
	CreditNoteSaveDialogListener(CreditNote detail) {

		//保存外部类实例
		this.note = detail;

	}

	final CreditNote note;

	@Override
	public void onClick(DialogInterface dlg, int arg1) {

		//尝试保存字段信息并退出
		if (note.save()) {
			dlg.dismiss();
			note.finish();
		}

	}
}
