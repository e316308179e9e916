/*
 * Toggles whether one menu entry is shown when its row is tapped in the config list. It reads the
 * current flag through order and keys and stores the inverse under the entry's name plus "_show"
 * in the main preferences file. It then syncs the service and updates visibleMap before redrawing
 * the list.
 */
package ptool.account;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import static ptool.account.util.AccountUtil.SyncStopListToService;
import static ptool.account.util.AccountUtil.showToast;

class MainConfigItemClickListener implements AdapterView.OnItemClickListener {
	final MainConfig configActivity;

	MainConfigItemClickListener(MainConfig activity) {
		configActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// visibleMap must hold a value for this key, because a null Boolean would throw on
		// unboxing at !b.
		Boolean b = configActivity.visibleMap.get(configActivity.keys
				.get(configActivity.order.get(position)));
		// Stored in scrollPos before the list is refreshed at the end of this method.
		configActivity.scrollPos = configActivity.listView.getFirstVisiblePosition();
		SharedPreferences preferences = configActivity.getSharedPreferences("PToolPrefsFileMain",
				0);
		Editor editor = preferences.edit();
		editor.putBoolean(configActivity.names.get(position) + "_show", !b);
		editor.commit();
		// Runs after commit, so the new flag is already written to the file when the sync starts.
		SyncStopListToService(configActivity);
		configActivity.savedNames = configActivity.names.clone();
		// b is the old state, so a visible entry (true) becomes hidden and gets the hide toast.
		if (b) {
			showToast(configActivity,
					configActivity.getResources().getString(
							R.string.menu_hide_toast), Toast.LENGTH_SHORT,
					R.drawable.config);
		} else {
			showToast(configActivity,
					configActivity.getResources().getString(
							R.string.menu_show_toast), Toast.LENGTH_SHORT,
					R.drawable.config);
		}
		configActivity.visibleMap.put(configActivity.keys.get(configActivity.order.get(position)), !b);
		configActivity.refreshAdapter();
	}
}
