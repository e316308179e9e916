/*
 * Shows the repayment detail row while the toggle is checked and hides it with GONE otherwise.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 启用显示信用卡相关信息
 */
class CreditNoteCheckChangedListener implements
		CompoundButton.OnCheckedChangeListener {

	/**
	 * @param outer
	 *            启用显示信用卡相关信息使用的CreditNote实例
	 */
	CreditNoteCheckChangedListener(CreditNote outer) {

		// 保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// 取消字段焦点
		note.titleView.requestFocus();

		// Focus moves to the title first, taking it off any field inside the row before that row
		// may be hidden.
		if (isChecked) {
			note.repayDetailRow.setVisibility(View.VISIBLE);
		} else {
			note.repayDetailRow.setVisibility(View.GONE);
		}

	}
}
