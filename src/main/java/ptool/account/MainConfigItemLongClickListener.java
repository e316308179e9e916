/*
 * Opens an options dialog when a config row is long-pressed. The dialog's single item reads "hide"
 * or "show" depending on the entry's current visibility. MainConfigItemDialogClickListener handles
 * that choice with this row's position and flag, and Cancel goes to
 * MainConfigItemDialogCancelListener.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import ptool.account.util.AlertDialogBuilder;

class MainConfigItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final MainConfig configActivity;

	MainConfigItemLongClickListener(MainConfig activity) {
		configActivity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Looked up through order and keys in the same way as the adapter; a missing map entry
		// would throw on unboxing at if (checked).
		Boolean checked = configActivity.visibleMap.get(configActivity.keys
				.get(configActivity.order.get(position)));

		String title;

		if (checked) {
			title = configActivity.getResources().getString(
					R.string.main_options_menu_item_hide_menu);
		} else {
			title = configActivity.getResources().getString(
					R.string.main_options_menu_item_show_menu);
		}
		new AlertDialogBuilder(configActivity)
				.setTitle(R.string.plan_alarm_dialog_option)
				.setItems(new String[] { title },
						new MainConfigItemDialogClickListener(this, position,
								checked))
				.setNegativeButton(R.string.common_cancel,
						new MainConfigItemDialogCancelListener(this)).create()
				.show();

		// Returning true consumes the long press, so the item click does not also fire.
		return true;
	}
}
