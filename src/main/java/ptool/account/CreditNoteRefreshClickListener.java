/*
 * Saves and discards nothing itself; a click only calls confirmExit() on the CreditNote.
 */
package ptool.account;

import android.view.View;

/**
 * 取消修改
 */
class CreditNoteRefreshClickListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            取消修改使用的CreditNote实例
	 */
	CreditNoteRefreshClickListener(CreditNote outer) {

		// 保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void onClick(View v) {

		// 弹出确认退出菜单
		note.confirmExit();

	}
}
