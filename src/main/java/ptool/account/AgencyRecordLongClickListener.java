/*
 * Builds a four-item action menu for the long-pressed row of AgencyRecordList and labels the lock
 * item by the record's current lock state. The chosen index goes to AgencyRecordMenuListener
 * together with the row position.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import ptool.account.util.AlertDialogBuilder;

class AgencyRecordLongClickListener implements AdapterView.OnItemLongClickListener {
	final AgencyRecordList activity;

	AgencyRecordLongClickListener(AgencyRecordList activity) {
		this.activity = activity;
	}

	/**
	 * The item order must stay in step with the which indexes checked in AgencyRecordMenuListener:
	 * edit, delete, lock toggle, batch delete.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> p, View v, int position,
			long id) {
		// 根据锁定状态，修改锁定按钮文案
		String lock;
		// A record counts as locked only when its "ListRecordLocked" value equals "是". In that
		// case the third item offers unlock; otherwise it offers lock.
		if (((Map) activity.records.get(position))
				.get("ListRecordLocked").toString().equals("是")) {
			lock = activity.getResources().getString(
					R.string.op_record_unlock);
		} else {
			lock = activity.getResources()
					.getString(R.string.op_record_lock);
		}
		// 重组操作选项列表
		AlertDialogBuilder builder = new AlertDialogBuilder(activity).setTitle(
				R.string.op_record_title).setItems(
				new String[] {
						activity.getResources().getString(
								R.string.op_record_edit),
						activity.getResources().getString(
								R.string.op_record_delete),
						lock,
						activity.getResources().getString(
								R.string.op_record_batch_delete) },
				new AgencyRecordMenuListener(this, position))
				.setPositiveButton(R.string.op_close,
						new AgencyRecordMenuCancelListener(this));
		// 显示
		builder.create().show();
		// Returning true consumes the long press, so the item click does not also fire.
		return true;
	}
}
