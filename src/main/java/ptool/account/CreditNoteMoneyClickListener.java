/*
 * Opens a time picker for the note's time button, seeded with its current text; the result goes to
 * note.saveHandler.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.TimePickerDialog;

/**
 * 打开时间选择器窗口
 */
class CreditNoteMoneyClickListener implements View.OnClickListener {

	/**
	 * @param outer 打开时间选择器窗口使用的CreditNote实例
	 */
	CreditNoteMoneyClickListener(CreditNote outer) {

		//保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void onClick(View v) {

		//取消字段焦点
		note.titleView.requestFocus();
		// Set before the fast-click check, so a filtered click leaves the button selected until a
		// later picker returns.
		note.timeButton.setSelected(true);

		//收起键盘
		AccountUtil.hideKeyboard(note.repayDetailRow);

		//启动防抖过滤器
		if (AccountUtil.isFastClick()) {

			//创建录入数据实例
			Schedule scheDate = new Schedule();
			// Unlike the amount dialogs, no name is set on this Schedule.
			scheDate.setId("");
			scheDate.setRemark(note.timeButton.getText().toString());

			//启动时间选择器
			TimePickerDialog dialog = new TimePickerDialog(v, note.saveHandler, scheDate, false);
			dialog.show();

		}

	}
}
