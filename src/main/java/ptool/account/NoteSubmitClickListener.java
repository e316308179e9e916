/*
 * Validates the from and to accounts on the ActionNote screen. If they pass, it moves log entries
 * from one account to the other through AccountLogDao and reports how many changed. The checks run
 * in order and each later one is skipped once pass is false, so at most one error toast appears
 * per click.
 */
package ptool.account;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.text.MessageFormat;

import ptool.account.dao.AccountLogDao;
import ptool.account.util.AccountUtil;

class NoteSubmitClickListener implements View.OnClickListener {
	
	final ActionNote note;
	
	NoteSubmitClickListener(ActionNote note){
		this.note = note;
	}

	@Override
	public void onClick(View v) {

		note.indexText.requestFocus(); // 移开光标让布局失去焦点

		Boolean pass = true;

		// The code buttons are tested, but the shake plays on the visible name button for each
		// account.
		if (note.fromAccountButton.getText().equals("")) {

			Animation shake = AnimationUtils
					.loadAnimation(note,
							R.anim.shakeslight);
			note.fromAccountNameButton
					.startAnimation(shake);

			String message = note.getResources()
					.getString(R.string.from_account)
					+ note.getResources().getString(
							R.string.isrequired);

			AccountUtil.showToast(note, message, 0,
					R.drawable.toast_error);

			pass = false;
		}

		if (pass && note.toAccountButton.getText().equals("")) {

			Animation shake = AnimationUtils
					.loadAnimation(note,
							R.anim.shakeslight);
			note.toAccountNameButton
					.startAnimation(shake);

			String message = note.getResources()
					.getString(R.string.to_account)
					+ note.getResources().getString(
							R.string.isrequired);

			AccountUtil.showToast(note, message, 0,
					R.drawable.toast_error);

			pass = false;
		}

		// Both accounts are present at this point; equal codes are rejected.
		if (pass
				&& note.toAccountButton.getText().equals(
						note.fromAccountButton.getText())) {

			String message = note.getResources()
					.getString(
							R.string.warn_accounts_are_same);

			AccountUtil.showToast(note, message, 0,
					R.drawable.toast_error);

			pass = false;
		}

		if (pass) {

			AccountLogDao accountLogDao = new AccountLogDao(note);

			// num is the count returned by updateLogAccount for the from and to codes, passed in
			// that order.
			int num = accountLogDao.updateLogAccount(
					note.fromAccountButton.getText().toString(),
					note.toAccountButton.getText().toString());

			// The from name, to name and count are the pattern's format arguments 0, 1 and 2.
			String message = MessageFormat.format(
					note.getResources().getString(
							R.string.notice_accountlog_update),
					note.fromAccountNameButton.getText(),
					note.toAccountNameButton.getText(), num);

			AccountUtil.showMessage(note, R.string.tip, message,
					R.drawable.toast_warn);

		}

	}

}
