/*
 * Shows a picker bound to the note button and titled with the id label text. It runs no
 * clickability or readiness checks before showing.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class ReceiverClickListener implements View.OnClickListener {

	final BorrowNote owner;

	ReceiverClickListener(BorrowNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		PickerHelper.showPicker(owner, owner.noteButton,
				owner.idLabel.getText().toString(), true);
	}
}
