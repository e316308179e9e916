/*
 * Switches AgencyStat between statistic modes 200 and 201, then restyles the tabs and refreshes
 * the figures.
 */
package ptool.account;

import android.view.View;

/* 切换统计方式的事件监听器 */
class AgencyStatModeListener implements View.OnClickListener {
	final AgencyStat activity;

	AgencyStatModeListener(AgencyStat activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 切换统计方式
		if (activity.showType == 201) {
			activity.showType = 200;
		} else {
			activity.showType = 201;
		}
		// 修改选项卡的样式
		activity.updateTabState();
		// 刷新统计信息
		activity.refreshStat();
	}
}
