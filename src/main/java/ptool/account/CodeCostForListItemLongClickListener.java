/*
 * Shows a three-entry menu on long press, each label being a resource string followed by the
 * configured tax name; the entry index and row position go to CodeCostForListMenuListener.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import ptool.account.util.AlertDialogBuilder;

class CodeCostForListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final CodeCostForList owner;

	CodeCostForListItemLongClickListener(CodeCostForList codeCostForList) {
		owner = codeCostForList;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		AlertDialogBuilder builder = new AlertDialogBuilder(owner);
		builder.setTitle(R.string.allTypes1);
		// Entries 0, 1 and 2 map to insert, edit and delete in the menu listener, so reordering
		// them changes the actions.
		builder.setItems(
				new String[] {
						owner.getResources().getString(R.string.taxesM1)
								+ owner.config.getTaxName(),
						owner.getResources().getString(R.string.taxesM2)
								+ owner.config.getTaxName(),
						owner.getResources().getString(R.string.taxesM4)
								+ owner.config.getTaxName() },
				new CodeCostForListMenuListener(this, position));
		builder.setNegativeButton(R.string.allTypes2,
				new CodeCostForListMenuCancelListener(this));
		builder.create().show();
		// Returns true, so this listener consumes the long click.
		return true;
	}

}
