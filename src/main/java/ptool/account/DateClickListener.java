package ptool.account;

import android.content.DialogInterface;
import android.view.View;

import ptool.account.util.AlertDialogBuilder;

/**
 * 足迹日期：选择上一期或下一期（按月时为月，按年时为年），交给向前、向后监听器切换并重新加载
 */
class DateClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final MyRouteView routeView;

	DateClickListener(MyRouteView view) {
		routeView = view;
	}

	@Override
	public void onClick(View v) {
		boolean byYear = routeView.recordType.equals("2");
		new AlertDialogBuilder(routeView).setTitle(R.string.global_routeview_title)
				.setItems(new String[] {
						routeView.getResources().getString(byYear ? R.string.route_previous_year : R.string.route_previous_month),
						routeView.getResources().getString(byYear ? R.string.route_next_year : R.string.route_next_month) }, this)
				.setNegativeButton(R.string.global_button_cancel, new RouteDialogCancelListener(routeView)).create().show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			new MyRouteViewDecrementClickListener(routeView).onClick(null);
		} else {
			new MyRouteViewIncrementClickListener(routeView).onClick(null);
		}
	}
}
