/*
 * Shows a five-option action menu for a long-pressed row, unless the popup is open, in which case
 * the press only closes the popup. The chosen option goes to ItemActionMenuListener together with
 * the row position.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import ptool.account.util.AlertDialogBuilder;

class ItemLongClickListener implements
		AdapterView.OnItemLongClickListener {

	final ActionList list;

	ItemLongClickListener(ActionList list) {
		this.list = list;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		if (list.popupShown) {

			list.popupToggleLayout.performClick();

		} else {

			// The row's "ListActionChecked" value sets the first option's label: the literal "是"
			// gives the uncheck label, any other value the check label.
			String isCheck = ((java.util.Map) list.actionData.get(position)).get(
					"ListActionChecked").toString();

			String option5 = list.getResources().getString(
					R.string.action_check);

			if (isCheck.equals("是"))
				option5 = list.getResources().getString(
						R.string.action_uncheck);

			AlertDialogBuilder builder = new AlertDialogBuilder(
					list);

			builder.setTitle(R.string.choose_action);

			// Option order must match the which values 0 to 4 handled in ItemActionMenuListener.
			String[] options = { option5,
					list.getResources().getString(R.string.button_edit),
					list.getResources().getString(R.string.record_copy_button),
					list.getResources().getString(R.string.pick_up),
					list.getResources().getString(
							R.string.action_add_for_accounts) };

			builder.setItems(options, new ItemActionMenuListener(this,
					position));
			builder.setNegativeButton(R.string.cancel, new ItemActionMenuCancelListener(
					this));

			builder.create().show();

		}

		// Returning true consumes the long press, so the item click does not also fire.
		return true;

	}

}
