/*
 * Shows an action menu for a long-pressed record: modify, insert, break in, bulk add, lock or
 * unlock, and delete. The lock entry reads unlock when the record's ListRecordLocked value equals
 * a fixed marker string, and lock otherwise. Each choice goes to ActionMenuListener along with the
 * row position.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import ptool.account.util.AlertDialogBuilder;

/**
 * 编辑选中条目
 */
class CreditRecordListItemLongClickListener implements AdapterView.OnItemLongClickListener {

	/**
	 * 构造器
	 * 
	 * @param out
	 *            编辑记录使用的CreditRecordList实例
	 */
	CreditRecordListItemLongClickListener(CreditRecordList out) {

		// 保存外部类实例
		this.recordList = out;

	}

	final CreditRecordList recordList;

	@SuppressWarnings("rawtypes")
	@Override
	public boolean onItemLongClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {

		// 根据记录是否锁定选择动作菜单
		String lockTitle = "";
		Map entry = (Map) recordList.records
				.get(arg2);
		// Compares the text form of the flag; a missing ListRecordLocked key throws
		// NullPointerException in toString().
		if (entry.get("ListRecordLocked").toString().equals("\u662f")) {
			lockTitle = recordList.getResources().getString(
					R.string.list_action_unlock);
		} else {
			lockTitle = recordList.getResources().getString(
					R.string.list_action_lock);
		}

		// 设置动作菜单内容
		String[] items = { recordList.getResources().getString(R.string.list_action_modify),
				recordList.getResources().getString(R.string.list_action_insert),
				recordList.getResources().getString(R.string.list_action_breakin),
				recordList.getResources().getString(R.string.list_action_bulkadd), lockTitle,
				recordList.getResources().getString(R.string.list_action_delete) };

		// 弹出动作菜单选项供用户选择
		AlertDialogBuilder menuDialog = new AlertDialogBuilder(recordList);

		menuDialog.setTitle(R.string.listrecord_action);

		// The lock entry sits at index 4 whichever title it shows, so a chosen index names the
		// same action for locked and unlocked records.
		menuDialog.setItems(items, new ActionMenuListener(this, arg2));

		menuDialog.setNegativeButton(R.string.cancel,
				new RecordMenuCancelListener(this));

		menuDialog.create().show();

		// Returning true consumes the long press, so the item click does not also fire.
		return true;
	}
}
