/*
 * Move entry of the category icon popup: posts what 3 with the row position in arg1 to the popup's
 * handler, then dismisses the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

class IconPopupMoveClickListener implements View.OnClickListener {
	final CategoryIconPopup owner;

	IconPopupMoveClickListener(CategoryIconPopup categoryIconPopup) {
		owner = categoryIconPopup;
	}

	@Override
	public void onClick(View view) {
		Message msg = owner.handler.obtainMessage();
		msg.what = 3;
		msg.arg1 = owner.position;
		owner.handler.sendMessage(msg);
		owner.dismiss();
	}

}
