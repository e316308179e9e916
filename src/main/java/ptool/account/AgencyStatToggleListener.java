/*
 * Expands or collapses the statistics list container of AgencyStat on each click.
 */
package ptool.account;

import android.view.View;

/* 列表收起后展开的事件监听器 */
class AgencyStatToggleListener implements View.OnClickListener {
	final AgencyStat activity;

	AgencyStatToggleListener(AgencyStat activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only GONE is treated as collapsed; VISIBLE and INVISIBLE both become GONE.
		if (activity.listContainer.getVisibility() == View.GONE) {
			// 如果列表是收起的，展开
			activity.listContainer.setVisibility(View.VISIBLE);
		} else {
			// 收起列表
			activity.listContainer.setVisibility(View.GONE);
		}
	}
}
