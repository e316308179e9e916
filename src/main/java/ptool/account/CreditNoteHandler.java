/*
 * Shows the time picked, read from the Schedule's type field, on the note's time button and clears
 * the selected state set when the picker opened.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

/**
 * 处理更新字段
 */
class CreditNoteHandler extends Handler {

	/**
	 * @param outer
	 *            用来更新字段的CreditNote实例
	 */
	CreditNoteHandler(CreditNote outer) {

		// 保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void handleMessage(Message msg) {

		// 获取选择结果
		Schedule data = (Schedule) msg.obj;

		// 显示选择的时间
		note.timeButton.setText(data.getType());
		note.timeButton.setSelected(false);
	}
}
