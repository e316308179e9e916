/*
 * Delete entry of the category icon popup: sends what 2 with the row position in arg1 to the
 * popup's handler, then dismisses the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

class IconPopupDeleteClickListener implements View.OnClickListener {
	final CategoryIconPopup owner;

	IconPopupDeleteClickListener(CategoryIconPopup categoryIconPopup) {
		owner = categoryIconPopup;
	}

	@Override
	public void onClick(View view) {
		Message msg = owner.handler.obtainMessage();
		msg.what = 2;
		msg.arg1 = owner.position;
		owner.handler.sendMessage(msg);
		owner.dismiss();
	}

}
