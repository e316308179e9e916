/*
 * Shows a picker of record dates whose choice goes to the rule button and the rule flag button,
 * titled with the schedule rule string.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

/**
 * 弹出日期选项选择器
 */
class CreditNoteSelectNameListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            弹出选择器使用的CreditNote实例
	 */
	CreditNoteSelectNameListener(CreditNote outer) {

		// 保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void onClick(View v) {

		// 取消字段焦点
		note.titleView.requestFocus();

		// 启动防抖过滤器
		if (AccountUtil.isFastClick()) {

			// 填充日期选项
			if (note.termOptions.size() == 0) {
				// Filled only while empty, so every later click reuses the same dates.
				ListHelper.fillRecordDates(note.termOptions);
			}

			PickerHelper.showPicker(note, note.termOptions, note.ruleButton,
					note.ruleFlagButton, note.getResources().getString(
							R.string.schedule_rule));

		}
	}
}
