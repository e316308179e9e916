/*
 * Opens the input dialog for the numeric due field, seeded with the due button's text; the result
 * returns through the shared note.dueHandler.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

/**
 * 打开数字录入窗口
 */
class CreditNoteNumberClickListener implements View.OnClickListener {

	/**
	 * @param outer
	 *            打开数字编辑窗口使用的CreditNote实例
	 */
	CreditNoteNumberClickListener(CreditNote outer) {

		// 保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void onClick(View v) {

		// 取消字段焦点
		note.titleView.requestFocus();

		// 设置编号字段选中状态
		note.dueButton.setSelected(true);

		// 隐藏软键盘
		AccountUtil.hideKeyboard(note.repayDetailRow);

		// 启动防抖过滤器
		if (AccountUtil.isFastClick()) {

			// 创建录入数据实例
			Schedule scheDate = new Schedule();
			// Any id but "CreditLine" sends the result to the due button, and the false flag below
			// replaces the true that the credit line dialog passes.
			scheDate.setId("CreditNumber");
			scheDate.setName("");
			scheDate.setRemark(note.dueButton.getText().toString());

			// 启动数字录入窗口
			AmountInputDialog amountInput = new AmountInputDialog(v,
					note.dueHandler, scheDate, false);
			amountInput.show();

		}

	}
}
