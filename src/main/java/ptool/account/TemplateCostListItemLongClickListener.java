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
		// The item order must match the which indexes 0 to 4 in TemplateCostListMenuClickListener;
		// reordering changes which action runs.
		new AlertDialogBuilder(list)
         .withTitle(2131231082)
         .withIcon(2130837515)
         .withItems(new String[]{
        		 list.getResources().getString(2131230977),
        		 list.getResources().getString(2131230978),
        		 list.getResources().getString(2131230979),
        		 list.getResources().getString(2131230983),
        		 list.getResources().getString(2131230759)}, 
        		 new TemplateCostListMenuClickListener(this, position))
         .withNegativeButton(2131231205, new TemplateCostListMenuCancelListener(this))
         .build()
         .show();
		 // Returning true reports the long click as consumed.
		 return true;
	}
}
