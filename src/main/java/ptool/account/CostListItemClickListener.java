/*
 * Handles a tap on a cost row. If a popup is showing, the tap only closes it by clicking its
 * toggle row; otherwise the tapped row is opened for editing.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

class CostListItemClickListener implements AdapterView.OnItemClickListener {
		final CostList list;
		CostListItemClickListener(CostList x){
			list = x;
		}
		public void onItemClick(AdapterView<?> parent, View view, int position,
		    long id) {
	    if(list.popupShowing){
	    	list.popupToggleRow.performClick();
	    }else{	    
	    	// The scroll point is recorded in savedScrollPos before editing starts.
	    	list.savedScrollPos = list.costListView.getFirstVisiblePosition();
	        list.editCost(position);
	        
	    }
	}
}
