/*
 * Shows a picker of number items for the note's term button, titled with the label text.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

/**
 * 弹出选项选择器
 */
class CreditNoteSelectAccountListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            弹出选择器使用的CreditNote实例
	 */
	CreditNoteSelectAccountListener(CreditNote outer) {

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

			// 填充选项列表
			if (note.typeOptions.size() == 0) {
				// Filled only while empty, so it is built once per note.type;
				// CreditNoteChoiceItemClickListener clears it whenever a new bank changes the
				// type.
				ListHelper.fillNumberItems(note.typeOptions, note.type);
			}

			PickerHelper.showPicker(note, note.typeOptions, note.termButton,
					note.termButton, note.labelView.getText().toString());

		}

	}
}
