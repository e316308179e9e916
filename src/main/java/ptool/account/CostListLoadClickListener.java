/*
 * Calls CostList.toggleSearchPanel on each click of the attached view.
 */
package ptool.account;

import android.view.View;

class CostListLoadClickListener implements View.OnClickListener {
		final CostList list;
		CostListLoadClickListener(CostList x){
			list = x;
		}
		public void onClick(View v) {
	   		list.toggleSearchPanel();
	    }
}
