/*
 * Negative button of a route dialog; its click takes no action of its own.
 */
package ptool.account;

import android.content.DialogInterface;

class RouteDialogCancelListener implements DialogInterface.OnClickListener {
	final MyRouteView routeView;

	RouteDialogCancelListener(MyRouteView view) {
		this.routeView = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
