/*
 * Delete area of ItemListPopup: posts message code 3 with the popup's row position to its handler,
 * then closes the popup.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

class ItemPopupDeleteListener implements
        View.OnClickListener {
    final ItemListPopup         outer;

    ItemPopupDeleteListener(ItemListPopup outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View arg0) {
        Message msg = outer.handler.obtainMessage();
        msg.what = 3;
        msg.arg1 = outer.position;

        outer.handler.sendMessage(msg);

        outer.dismiss();
    }
}
