/*
 * Steps the record list back one month and reloads: baseDate moves first, the range is recomputed
 * from it, then records refresh.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

/**
 * 响应上一月点击事件
 */
class CreditRecordListPrevClickListener implements View.OnClickListener {

	/**
	 * @param out
	 *            上一月查询动作使用的CreditRecordList实例
	 */
	CreditRecordListPrevClickListener(CreditRecordList out) {

		// 保存外部类实例
		this.recordList = out;

	}

	final CreditRecordList recordList;

	@Override
	public void onClick(View v) {

		// 将基准日期取为上一月
		recordList.baseDate.add(Calendar.MONTH, -1);

		// 重新计算查询日期范围
		recordList.computeDateRange();

		// 刷新记录列表
		recordList.refreshRecords();

	}
}
