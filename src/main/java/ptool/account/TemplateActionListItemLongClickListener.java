package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import ptool.account.util.AlertDialogBuilder;

class TemplateActionListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final TemplateActionList list;

	TemplateActionListItemLongClickListener(TemplateActionList list) {
		this.list = list;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {

		// The item order must match the which indexes 0 to 4 in
		// TemplateActionListMenuClickListener; reordering changes which action runs.
		new AlertDialogBuilder(list).withTitle(2131231082).withItems(new String[] {
				list.getResources().getString(2131230974),
				list.getResources().getString(2131230975),
				list.getResources().getString(2131230976),
				list.getResources().getString(2131230983),
				list.getResources().getString(2131230759) },
				new TemplateActionListMenuClickListener(this, position))
				.withNegativeButton(2131231205, new TemplateActionListMenuCancelListener(this))
				.build().show();

		// Returning true consumes the long press, so the item click does not also fire.
		return true;
	}
}
