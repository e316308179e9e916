/*
 * Moves the track calendar back by one month or one year, depending on recordType, then calls
 * updateView and loadTracks. Any other recordType leaves the date alone but still reloads.
 */
package ptool.account;

import android.view.View;

import java.util.Calendar;

/**
 * 位置轨迹向前点击监听器
 * 
 */
class MyRouteViewDecrementClickListener implements View.OnClickListener {
	final MyRouteView routeView;

	/**
	 * 构造函数
	 * 
	 * @param view
	 *            所属的地图位置轨迹窗口
	 */
	MyRouteViewDecrementClickListener(MyRouteView view) {
		super();
		routeView = view;
	}

	@Override
	public void onClick(View v) {
		if (routeView.recordType.equals("1")) { // 按月
			routeView.calendar.add(Calendar.MONTH, -1);
		} else if (routeView.recordType.equals("2")) { // 按年
			routeView.calendar.add(Calendar.YEAR, -1);
		}
		routeView.updateView();
		routeView.loadTracks();
		// The two scrolls cancel out, leaving the map in place while invalidating it so it
		// redraws.
		routeView.mapView.scrollBy(1, 1);
		routeView.mapView.scrollBy(-1, -1);
	}
}
