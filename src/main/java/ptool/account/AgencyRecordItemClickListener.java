/*
 * Opens the tapped row of AgencyRecordList for editing.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

/* ListView 条目单击事件监听器 */
class AgencyRecordItemClickListener implements AdapterView.OnItemClickListener {
	final AgencyRecordList activity;

	AgencyRecordItemClickListener(AgencyRecordList activity) {
		this.activity = activity;
	}

	/**
	 * Stores the list's first visible position in scrollPosition before calling editRecord with
	 * the tapped position, so the offset is recorded before editing starts.
	 */
	@Override
	public void onItemClick(AdapterView<?> p, View v, int position, long id) {
		// 记录当前滚动条位置
		activity.scrollPosition = activity.recordList
				.getFirstVisiblePosition();

		// 编辑记录
		activity.editRecord(position);
	}
}
