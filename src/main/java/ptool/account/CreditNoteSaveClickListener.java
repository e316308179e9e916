/*
 * Closes the CreditNote only when save() returns true; on false the screen stays open with the
 * user's input.
 */
package ptool.account;

import android.view.View;

/**
 * 保存修改
 */
class CreditNoteSaveClickListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            用来保存修改的CreditNote实例
	 */
	CreditNoteSaveClickListener(CreditNote outer) {

		// 保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void onClick(View v) {

		// 尝试保存记录
		if (note.save()) {

			// 关闭编辑界面
			note.finish();

		}

	}
}
