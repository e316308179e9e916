/*
 * Calls sendResultAndFinish on the owning ContentTool; any exception it throws is caught and
 * discarded.
 */
package ptool.account;

import android.view.View;

class ContentToolClickListener implements View.OnClickListener {
	ContentToolClickListener(ContentTool contentTool) {
		this.owner = contentTool;
	}

	final ContentTool owner;

	public void onClick(View v) {
		try {
			this.owner.sendResultAndFinish();
		} catch (Exception e) {

		}
	}
}
