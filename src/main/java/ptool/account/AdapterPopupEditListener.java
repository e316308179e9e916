/*
 * Edit area of the item popup: posts message code 1 with the row position to the popup's handler,
 * then closes the popup. ItemListHandler treats code 1 as startInsert.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

class AdapterPopupEditListener implements
        View.OnClickListener {
    final ItemAdapterPopup      outer;

    AdapterPopupEditListener(ItemAdapterPopup outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Message msg = outer.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = outer.position;

        outer.handler.sendMessage(msg);

        outer.dismiss();
    }
}
