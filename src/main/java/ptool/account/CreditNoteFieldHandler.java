/*
 * Routes an input dialog's Schedule result by its id to one of two fields and clears that field's
 * selected state.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

/**
 * 处理更新字段
 */
class CreditNoteFieldHandler extends Handler {

	/**
	 * @param outer
	 *            用来更新字段的CreditNote实例
	 */
	CreditNoteFieldHandler(CreditNote outer) {

		// 保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void handleMessage(Message msg) {

		// 获取录入结果
		Schedule data = (Schedule) msg.obj;

		// "CreditLine" goes to the amount button; any other id, such as "CreditNumber", goes to
		// the due button. A null id would throw here.
		if (data.getId().equals("CreditLine")) {

			// 设定信用额度
			note.amountButton.setText(data.getRemark());
			note.amountButton.setSelected(false);

		} else {

			// 设定编号字段
			note.dueButton.setText(data.getRemark());
			note.dueButton.setSelected(false);

		}
	}
}
