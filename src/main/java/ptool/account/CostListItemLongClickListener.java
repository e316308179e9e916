/*
 * Shows an action menu when a cost row is long-pressed, unless a popup is open; in that case the
 * press only closes the popup by clicking its toggle row. The menu's first entry reads unmark or
 * mark, depending on the row's current checked state. Choices go to CostItemActionListener along
 * with the row position.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import ptool.account.util.AlertDialogBuilder;

class CostListItemLongClickListener implements
			AdapterView.OnItemLongClickListener {
		final CostList list;
		CostListItemLongClickListener(CostList x){
			list = x;
		}
		public boolean onItemLongClick(AdapterView<?> parent, View view,
		    int position, long id) {
	    	if(list.popupShowing){
		    	list.popupToggleRow.performClick();
		    }else{
			    String menuToggleName = "";
				// A row counts as checked only when its ListCostChecked value equals the literal
				// "是"; any other value offers the mark entry instead.
				if(((Map<?, ?>) list.costMaps.get(position)).get("ListCostChecked").toString().equals("是")){
					menuToggleName = list.getResources().getString(R.string.menu_markuntoogle);
				}else{
					menuToggleName = list.getResources().getString(R.string.menu_marktoogle);
				}
				
					  new AlertDialogBuilder(list)
					  .setTitle(R.string.choose_action)
					  .setItems(new String[]{menuToggleName, list.getResources().getString(R.string.menu_edit),list.getResources().getString(R.string.menu_delete), list.getResources().getString(R.string.menu_copy)},
							    new CostItemActionListener(this,position))
	                  .setButton(R.string.BtnCancel, new CostItemCancelListener(this)).create().show();
			}		
		    // Returning true consumes the long press in both branches, so no ordinary item click
		    // follows it.
		    return true;
		}
}
