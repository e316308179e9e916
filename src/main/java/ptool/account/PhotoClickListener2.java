/*
 * Opens PhotoView for the current action record, passing its code as PhotoName and its level as
 * Flag, with request code 170 for the result.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

import ptool.account.util.AccountUtil;

class PhotoClickListener2 implements View.OnClickListener {

	final ActionNote note;

	PhotoClickListener2(ActionNote note) {
		this.note = note;
	}

	@Override
	public void onClick(View v) { // 拍照功能

		note.indexText.requestFocus();

		if (AccountUtil.isUsable()) {

			final Intent intent2 = new Intent(note, PhotoView.class);

			intent2.putExtra("PhotoName", note.actionRecord.getCode());
			intent2.putExtra("Flag", note.actionRecord.getLevel());

			note.startActivityForResult(intent2, 170);

		}
	}

}
