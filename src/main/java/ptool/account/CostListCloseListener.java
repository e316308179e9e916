/*
 * Closes the cost list screen by finishing its activity when clicked.
 */
package ptool.account;

import android.view.View;

class CostListCloseListener implements View.OnClickListener {
		final CostList list;
		CostListCloseListener(CostList x){
			list = x;
		}
		public void onClick(View v) {
		    list.finish();
		}
}
