/*
 * Forwards a click on a surrounding view to the repay toggle; performClick() runs the same
 * handling as a direct tap on the toggle.
 */
package ptool.account;

import android.view.View;

/**
 * 响应代理点击事件
 */
class CreditNoteProxyClickListener implements View.OnClickListener {

	/**
	 * @param outer 响应代理点击事件使用的CreditNote实例
	 */
	CreditNoteProxyClickListener(CreditNote outer) {

		//保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void onClick(View v) {

		//取消字段焦点并触发开关点击
		note.titleView.requestFocus();
		note.repayToggle.performClick();

	}
}
