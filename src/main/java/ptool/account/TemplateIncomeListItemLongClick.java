/*
 * Long-pressing a template row opens an options dialog with five entries, in order: new, edit,
 * delete, rename and shortcut. The pressed position is handed to the menu click handler, so the
 * chosen action applies to that row.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import ptool.account.util.AlertDialogBuilder;

class TemplateIncomeListItemLongClick implements OnItemLongClickListener {
	final TemplateIncomeList owner;

	TemplateIncomeListItemLongClick(TemplateIncomeList owner) {
		this.owner = owner;
	}

	public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
		// The order of this array must match the indices 0 to 4 checked in
		// TemplateIncomeListItemMenuClick.
		new AlertDialogBuilder(owner).setTitle(R.string.options)
				.setItems(new String[] { owner.getResources().getString(R.string.new_), owner.getResources().getString(R.string.edit),
						owner.getResources().getString(R.string.delete_), owner.getResources().getString(R.string.rename),
						owner.getResources().getString(R.string.shortcut) }, new TemplateIncomeListItemMenuClick(this, position))
				.setPositiveButton(R.string.cancel, new TemplateIncomeListItemMenuCancel(this)).create().show();
		// Returning true reports the long press as consumed.
		return true;
	}
}
