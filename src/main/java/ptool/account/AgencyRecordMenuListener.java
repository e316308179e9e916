/*
 * Carries out the option chosen in the long-press menu, using the row position captured when the
 * menu was built.
 */
package ptool.account;

import android.content.DialogInterface;

class AgencyRecordMenuListener implements DialogInterface.OnClickListener {
	final AgencyRecordLongClickListener listener;
	private final int position;

	AgencyRecordMenuListener(AgencyRecordLongClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes 0 to 3 map to edit, delete, lock toggle and batch delete. Batch delete ignores
		// the position, and any other index does nothing.
		if (which == 0) {
			listener.activity.editRecord(position); // 编辑记录
		} else if (which == 1) {
			listener.activity.confirmDelete(position); // 删除记录
		} else if (which == 2) {
			listener.activity.toggleLock(position); // 切换锁定状态
		} else if (which == 3) {
			listener.activity.confirmDeleteAll(); // 批量删除
		}
	}
}
