/*
 * Long-press handler for TemplateActionList rows that opens an operations menu of new, edit,
 * delete, rename and quick note, with a cancel button.
 */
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

		// The item order here fixes the which values 0 to 4 that
		// TemplateActionListMenuClickListener maps to list calls, so reordering this array needs a
		// matching change there; the pressed position is bound into that listener.
		new AlertDialogBuilder(list).withTitle(R.string.lable_operate_menu).withItems(new String[] {
				list.getResources().getString(R.string.lable_template_action_new),
				list.getResources().getString(R.string.lable_template_action_edit),
				list.getResources().getString(R.string.lable_template_action_del),
				list.getResources().getString(R.string.lable_template_rename),
				list.getResources().getString(R.string.lable_quick_note) },
				new TemplateActionListMenuClickListener(this, position))
				.withNegativeButton(R.string.cancel, new TemplateActionListMenuCancelListener(this))
				.build().show();

		// Returning true consumes the long press, so the item click does not also fire.
		return true;
	}
}
