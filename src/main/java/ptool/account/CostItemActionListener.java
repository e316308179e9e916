/*
 * Passes a choice from a cost row's action menu on to CostList, using the row position captured at
 * construction.
 */
package ptool.account;

import android.content.DialogInterface;

class CostItemActionListener implements DialogInterface.OnClickListener{
		final CostListItemLongClickListener holder;
		CostItemActionListener(CostListItemLongClickListener x,int pos){
			position = pos;
			holder = x;
		}
	    private final int position;
		public void onClick(DialogInterface dialog, int which) {
			// which is the menu index: 0 toggles the checked mark, 1 edits, 2 deletes and 3 picks;
			// any other index does nothing.
			if(which == 0){
		    	holder.list.toggleChecked(position);
		    }else if(which == 1){
		    	holder.list.editCost(position);
		    }else if(which == 2){
		    	holder.list.deleteCost(position);	        	
		    }else if(which == 3){
		    	holder.list.pickCost(position);	        	
		    }
		}
	}
