/*
 * Click handler whose body is empty, so clicks on its view run no code here.
 */
package ptool.account;

import android.view.View;

class CostListNoopClickListener implements View.OnClickListener {
		final CostList list;
		CostListNoopClickListener(CostList x){
			list = x;
		}
		public void onClick(View v) {
			
		}
}
