/*
 * Shows or hides the filter header of AgencyRecordList and swaps the header icon to match.
 */
package ptool.account;

import android.view.View;

/* 过滤工具展开/收起按钮单击事件监听器 */
class AgencyRecordFilterToggleListener implements View.OnClickListener {
	final AgencyRecordList activity;

	AgencyRecordFilterToggleListener(AgencyRecordList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only GONE counts as hidden. A VISIBLE or INVISIBLE header is collapsed to GONE by the
		// click.
		if (activity.headerLayout.getVisibility() == View.GONE) {
			// 展开过滤工具条
			activity.headerLayout.setVisibility(View.VISIBLE);
			activity.headerIcon
					.setImageResource(R.drawable.collepse);
		} else {
			// 收起过滤工具条
			activity.headerLayout.setVisibility(View.GONE);
			activity.headerIcon
					.setImageResource(R.drawable.expand);
		}
	}
}
