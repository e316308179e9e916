/*
 * Click handler that starts inserting a new cost template by calling startInsert on the list.
 */
package ptool.account;

import android.view.View;

class TemplateCostListRefreshClickListener implements View.OnClickListener {
	final TemplateCostList list;

	TemplateCostListRefreshClickListener(TemplateCostList list) {
		this.list = list;
	}

	@Override
	public void onClick(View view) {
		this.list.startInsert();
	}
}
