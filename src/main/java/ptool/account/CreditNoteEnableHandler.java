/*
 * Makes the CreditNote save button clickable again when any message arrives; the message content
 * is ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

/**
 * 处理可用字段
 */
class CreditNoteEnableHandler extends Handler {

	/**
	 * @param outer 用来更新字段的CreditNote实例
	 */
	CreditNoteEnableHandler(CreditNote outer) {

		//保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void handleMessage(Message msg) {

		//启用保存按键
		note.saveButton.setClickable(true);

	}
}
