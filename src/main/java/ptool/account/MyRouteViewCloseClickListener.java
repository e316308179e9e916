/*
 * Finishes the track map activity when clicked, without setting a result or changing any state.
 */
package ptool.account;

import android.view.View;

/**
 * 位置轨迹关闭监听器
 * 
 */
class MyRouteViewCloseClickListener implements View.OnClickListener {
	final MyRouteView routeView;

	/**
	 * 构造函数
	 * 
	 * @param view
	 *            所属的地图位置轨迹窗口
	 */
	MyRouteViewCloseClickListener(MyRouteView view) {
		super();
		routeView = view;
	}

	@Override
	public void onClick(View v) {
		routeView.finish();
	}
}
