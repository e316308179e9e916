/*
 * Click handler that finishes the TemplateCostList screen when its view is clicked.
 */
package ptool.account;

import android.view.View;

class TemplateCostListCloseClickListener implements View.OnClickListener {
	final TemplateCostList list;

	TemplateCostListCloseClickListener(TemplateCostList list) {
		this.list = list;
	}

	@Override
	public void onClick(View view) {
		this.list.finish();
	}
}
