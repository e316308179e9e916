/*
 * Resets the menu configuration. It wipes every entry in the main preferences file and tells the
 * service about the changed stop list. It then reloads the menu data into the activity's icon map,
 * key list and visibility map, redraws the list and confirms with a toast.
 */
package ptool.account;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.Toast;

import static ptool.account.data.ListHelper.loadMenuConfig;
import static ptool.account.util.AccountUtil.SyncStopListToService;
import static ptool.account.util.AccountUtil.showToast;

class MainConfigClearClickListener implements View.OnClickListener {
	final MainConfig configActivity;

	MainConfigClearClickListener(MainConfig activity) {
		configActivity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences preferences = configActivity.getSharedPreferences(
				"PToolPrefsFileMain", 0);
		Editor editor = preferences.edit();
		// clear() followed by a synchronous commit removes every key in the file, including the
		// per-item "_show" flags that the toggle listeners write.
		editor.clear();
		editor.commit();

		SyncStopListToService(configActivity);
		loadMenuConfig(configActivity, configActivity.iconResMap,
				configActivity.keys, configActivity.visibleMap);
		configActivity.refreshAdapter();
		showToast(configActivity, configActivity
				.getResources().getString(R.string.configation_reseted_toast),
				Toast.LENGTH_SHORT, R.drawable.config);
	}
}
