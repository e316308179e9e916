/*
 * Opens the amount input dialog for the credit line, seeded with the amount button's text; its
 * result comes back through note.dueHandler.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

/**
 * 打开金额录入窗口，录入额度
 */
class CreditNoteLineClickListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            打开金额编辑窗口使用的CreditNote实例
	 */
	CreditNoteLineClickListener(CreditNote outer) {

		// 保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void onClick(View v) {

		// 取消字段焦点
		note.titleView.requestFocus();

		// 选中当前额度编辑框
		note.amountButton.setSelected(true);

		// 隐藏软键盘
		AccountUtil.hideKeyboard(note.repayDetailRow);

		// 启动防抖过滤器
		if (AccountUtil.isFastClick()) {

			// 创建录入数据实例
			Schedule scheDate = new Schedule();
			// The number field uses the same handler, so this id is what tells the two results
			// apart; CreditNoteFieldHandler checks for exactly "CreditLine".
			scheDate.setId("CreditLine");
			scheDate.setName("");
			scheDate.setRemark(note.amountButton.getText().toString());

			// 启动金额录入窗口
			AmountInputDialog amountInput = new AmountInputDialog(v,
					note.dueHandler, scheDate, true);
			amountInput.show();

		}

	}
}
