/*
 * Applies the bank chosen in the options dialog to the CreditNote: its title goes to the start
 * date button and its id to the end date button. Its Period is then loaded from the database to
 * set the rule type and show the rule, and the dialog is closed last.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import ptool.account.dao.CreditBankDao;
import ptool.account.model.Period;
import ptool.account.util.ThemedDialog;

/**
 * 修改选择项
 */
class CreditNoteChoiceItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * @param outer
	 *            修改选择项使用的CreditNoteChoiceClickListener实例
	 * @param choice
	 *            选择项所在的菜单对话框
	 */
	CreditNoteChoiceItemClickListener(CreditNoteChoiceClickListener outer,
			ThemedDialog choice) {

		// 保存外部类实例和对话框
		this.outer = outer;
		this.dialog = choice;

	}

	final CreditNoteChoiceClickListener outer;

	private final ThemedDialog dialog;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {

		// 获取用户选择项
		HashMap<String, String> listItem = (HashMap<String, String>) arg0
				.getItemAtPosition(arg2);

		// 显示选中项的标题和编号
		outer.note.startDateButton.setText(listItem.get("ListItemTitle")
				.toString());
		outer.note.endDateButton.setText(listItem.get("ListItemId").toString());

		// 清空规则选项
		outer.note.typeOptions.clear();

		// 读取账期信息
		CreditBankDao objDao = new CreditBankDao(outer.note);
		// Clearing typeOptions above makes CreditNoteSelectAccountListener refill it on its next
		// click from the note.type set below.
		Period objPeriod = new Period();
		// The new Period made above is replaced by the loaded one.
		objPeriod = objDao.loadBank(listItem.get("ListItemId").toString());

		// 设置账期规则类型
		outer.note.type = objPeriod.getStartYear();

		// 显示账期规则
		outer.note.showRule(objPeriod.getStartYear(), objPeriod.getEndMonth(),
				objPeriod.getStartMonth(), objPeriod.getEndYear());

		// 关闭选择对话框
		dialog.dismiss();

	}
}
