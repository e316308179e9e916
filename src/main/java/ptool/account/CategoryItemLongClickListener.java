/*
 * Shows a four-entry action menu when a category row is long-pressed. The chosen entry index and
 * the row position go to CategoryItemMenuListener, and the cancel button's listener has an empty
 * click.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import ptool.account.util.AlertDialogBuilder;

class CategoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final CodeCostCategoryList owner;

	CategoryItemLongClickListener(CodeCostCategoryList codeCostCategoryList) {
		owner = codeCostCategoryList;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		AlertDialogBuilder builder = new AlertDialogBuilder(owner);
		builder.setTitle(R.string.allTypes1);
		// The order of these four strings fixes the which values 0 to 3, which
		// CategoryItemMenuListener maps to add, edit, delete and open item list.
		builder.setItems(
				new String[] {
						owner.getResources().getString(R.string.allTypesM1),
						owner.getResources().getString(R.string.allTypesM2),
						owner.getResources().getString(R.string.allTypesM3),
						owner.getResources().getString(R.string.allTypesM4) },
				new CategoryItemMenuListener(this, position));
		builder.setNegativeButton(R.string.allTypes2,
				new CategoryItemMenuCancelListener(this));
		builder.create().show();
		// Returning true consumes the long press, so the item click does not also fire.
		return true;
	}

}
