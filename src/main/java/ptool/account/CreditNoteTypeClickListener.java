/*
 * Shows a picker of numbered items for the note's day button, titled with the credit day string.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

/**
 * 弹出日选项选择器
 */
class CreditNoteTypeClickListener implements View.OnClickListener {

	/**
	 * @param outer 弹出选择器使用的CreditNote实例
	 */
	CreditNoteTypeClickListener(CreditNote outer) {

		//保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void onClick(View v) {

		//取消字段焦点
		note.titleView.requestFocus();

		//启动防抖过滤器
		if (AccountUtil.isFastClick()) {

			//填充数字选项
			if (note.dayOptions.size() == 0) {
				// Passes the constant 1 where the term picker passes note.type; filled only while
				// the list is empty.
				ListHelper.fillNumberItems(note.dayOptions, 1);
			}

			PickerHelper.showPicker(note, note.dayOptions, note.dayButton,
					note.dayButton, R.string.credit_day);

		}
	}
}
