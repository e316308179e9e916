/*
 * Copy entry of the category icon popup: posts what 4 with the row position in arg1 to the popup's
 * handler, then dismisses the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

class IconPopupCopyClickListener implements View.OnClickListener {
	final CategoryIconPopup owner;

	IconPopupCopyClickListener(CategoryIconPopup categoryIconPopup) {
		owner = categoryIconPopup;
	}

	@Override
	public void onClick(View view) {
		Message msg = owner.handler.obtainMessage();
		msg.what = 4;
		msg.arg1 = owner.position;
		owner.handler.sendMessage(msg);
		owner.dismiss();
	}

}
