/*
 * Edits the tapped row of a CreditRecordList by passing the adapter position to editRecord(); the
 * adapter, view and id arguments are unused.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * 修改账期记录
 */
class CreditRecordListItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * @param outer
	 *            修改账期记录使用的CreditRecordList实例
	 */
	CreditRecordListItemClickListener(CreditRecordList outer) {

		// 保存外部类实例
		this.recordList = outer;

	}

	final CreditRecordList recordList;

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {

		// 修改选中记录
		recordList.editRecord(arg2);

	}
}
