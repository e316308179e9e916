/*
 * Click handler that closes the owning AccountNote screen, but only when its canFinish check
 * returns true.
 */
package ptool.account;

import android.view.View;
import android.view.View.OnClickListener;

class AccountNoteFinishClick implements OnClickListener {
	final AccountNote owner;

	AccountNoteFinishClick(AccountNote owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.canFinish()) {
			owner.finish();
		}
	}
}
