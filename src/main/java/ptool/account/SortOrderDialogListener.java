/*
 * Stores the chosen sort order in the config, reloads the cost list, and shows a confirmation
 * prompt.
 */
package ptool.account;

import android.content.DialogInterface;

import ptool.account.util.AccountUtil;

class SortOrderDialogListener implements DialogInterface.OnClickListener{
	final CostList list;
	SortOrderDialogListener(CostList x){
		list = x;
	}
	public void onClick(DialogInterface dialog, int which) {
		// Choices map to sort keys as follows: 0 is DateDesc, 1 is DateAsc, 2 is CountDesc and 3
		// is CountAsc. Any other value changes nothing.
		if(which == 0){
		     	// The sort key is written to config before reloadCosts is called in each branch.
		     	list.config.setSortType("DateDesc");
		     	list.reloadCosts();
		     	AccountUtil.showMessage(list, list.getResources().getString(R.string.sort_time_desc),0,R.drawable.choice_right);
		 	    
		}else if(which == 1){
		     	list.config.setSortType("DateAsc");
		     	list.reloadCosts();
		     	AccountUtil.showMessage(list, list.getResources().getString(R.string.sort_time_desc),0,R.drawable.choice_right);
		 	    
		}else if(which == 2){
	    	list.config.setSortType("CountDesc");
	    	list.reloadCosts();
	    	AccountUtil.showMessage(list, list.getResources().getString(R.string.sort_time_desc),0,R.drawable.choice_right);
		    
		}else if(which == 3){
	    	list.config.setSortType("CountAsc");
	    	list.reloadCosts();
	    	AccountUtil.showMessage(list, list.getResources().getString(R.string.sort_time_desc),0,R.drawable.choice_right);
		    
		}
	}

}
