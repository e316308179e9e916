/*
 * Applies the sort order picked from the sort menu, reloads the list, then shows the sort label as
 * a toast.
 */
package ptool.account;

import android.content.DialogInterface;

import ptool.account.util.AccountUtil;

class SortOptionClickListener implements DialogInterface.OnClickListener {
	
	final ActionList list;
	
	SortOptionClickListener(ActionList list){
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Positions map to sort keys: 0 DateDesc, 1 DateAsc, 2 CountDesc, 3 CountAsc; any other
		// position changes nothing. Each key is set on systemConfig before reloadActions, so the
		// reload runs with it.
		if (which == 0) {
			
			list.systemConfig.setSortOrder("DateDesc");
			list.reloadActions();

			AccountUtil.showToast(list, list.getResources().getString(
					R.string.sort), 0, R.drawable.toast_info);

		} else if (which == 1) {
			
			list.systemConfig.setSortOrder("DateAsc");
			list.reloadActions();

			AccountUtil.showToast(list, list.getResources().getString(
					R.string.sort), 0, R.drawable.toast_info);

		} else if (which == 2) {
			
			list.systemConfig.setSortOrder("CountDesc");
			list.reloadActions();

			AccountUtil.showToast(list, list.getResources().getString(
					R.string.sort), 0, R.drawable.toast_info);

		} else if (which == 3) {

			list.systemConfig.setSortOrder("CountAsc");
			list.reloadActions();

			AccountUtil.showToast(list, list.getResources().getString(
					R.string.sort), 0, R.drawable.toast_info);

		}
		
	}
}
