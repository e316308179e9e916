/*
 * Passes each click to the track view's showTypeDialog and keeps no state of its own.
 */
package ptool.account;

import android.view.View;

/**
 * 位置轨迹刷新点击监听器
 * 
 */
class MyRouteViewRefreshClickListener implements View.OnClickListener {
	final MyRouteView routeView;

	/**
	 * 构造函数
	 * 
	 * @param view
	 *            所属的地图位置轨迹窗口
	 */
	MyRouteViewRefreshClickListener(MyRouteView view) {
		super();
		routeView = view;
	}

	@Override
	public void onClick(View v) {
		routeView.showTypeDialog();
	}
}
