/*
 * Long-press handler for TemplateCostList rows that shows a menu with a question icon listing new,
 * edit, delete, rename and quick note, plus a cancel button.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import ptool.account.util.AlertDialogBuilder;

class TemplateCostListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final TemplateCostList list;

	TemplateCostListItemLongClickListener(TemplateCostList list) {
		this.list=list;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Array order defines the which values 0 to 4 decoded by
		// TemplateCostListMenuClickListener, so entries must be reordered together; the pressed
		// position is bound into that listener.
		new AlertDialogBuilder(list)
         .withTitle(R.string.lable_operate_menu)
         .withIcon(R.drawable.alert_question)
         .withItems(new String[]{
        		 list.getResources().getString(R.string.lable_template_cost_new),
        		 list.getResources().getString(R.string.lable_template_cost_edit),
        		 list.getResources().getString(R.string.lable_template_cost_del),
        		 list.getResources().getString(R.string.lable_template_rename),
        		 list.getResources().getString(R.string.lable_quick_note)}, 
        		 new TemplateCostListMenuClickListener(this, position))
         .withNegativeButton(R.string.cancel, new TemplateCostListMenuCancelListener(this))
         .build()
         .show();
		 // Returning true reports the long click as consumed.
		 return true;
	}
}
