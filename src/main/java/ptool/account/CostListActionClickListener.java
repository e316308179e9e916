/*
 * Opens the cost list's sort dialog whenever the attached view is clicked.
 */
package ptool.account;

import android.view.View;

class CostListActionClickListener implements View.OnClickListener {
		final CostList list;
		CostListActionClickListener(CostList x){
			list = x;
		}
		public void onClick(View v) {
		    list.showSortDialog();
		}
}
