/*
 * Applies the single choice offered by the long-press dialog, which flips one menu entry between
 * shown and hidden. The row position and its visibility were captured when the dialog was built.
 * The steps match a plain tap: save the scroll position, write the inverted "_show" preference,
 * sync the service, snapshot names, show a toast, update visibleMap and redraw.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.Toast;

import static ptool.account.util.AccountUtil.SyncStopListToService;
import static ptool.account.util.AccountUtil.showToast;

class MainConfigItemDialogClickListener implements
		DialogInterface.OnClickListener {
	final MainConfigItemLongClickListener parentListener;
	private final int position;
	/**
	 * Visibility as it was at long-press time; the toggle inverts this snapshot, not the map's
	 * value at click time.
	 */
	private final Boolean checked;

	MainConfigItemDialogClickListener(
			MainConfigItemLongClickListener parentActivity, int position,
			Boolean checked) {
		parentListener = parentActivity;
		this.position = position;
		this.checked = checked;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// Index 0 is the dialog's only list item, so any other which value, such as a button code,
		// is ignored.
		case 0:
			parentListener.configActivity.scrollPos = parentListener.configActivity.listView
					.getFirstVisiblePosition();
			SharedPreferences preferences = parentListener.configActivity
					.getSharedPreferences("PToolPrefsFileMain", 0);
			Editor editor = preferences.edit();
			editor.putBoolean(parentListener.configActivity.names.get(position)
					+ "_show", !checked);
			editor.commit();
			SyncStopListToService(parentListener.configActivity);
			parentListener.configActivity.savedNames = parentListener.configActivity.names
					.clone();
			if (checked) {
				showToast(parentListener.configActivity,
						parentListener.configActivity.getResources().getString(
								R.string.menu_hide_toast), Toast.LENGTH_SHORT,
						R.drawable.config);
			} else {
				showToast(parentListener.configActivity,
						parentListener.configActivity.getResources().getString(
								R.string.menu_show_toast), Toast.LENGTH_SHORT,
						R.drawable.config);
			}
			parentListener.configActivity.visibleMap.put(
					parentListener.configActivity.keys.get(parentListener.configActivity.order.get(position)), !checked);
			parentListener.configActivity.refreshAdapter();
			break;
		default:
			break;
		}
	}
}
