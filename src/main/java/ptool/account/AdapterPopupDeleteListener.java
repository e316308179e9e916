/*
 * Delete area of the item popup: posts message code 3 with the row position to the popup's
 * handler, then closes the popup. ItemListHandler maps code 3 to confirmDelete.
 */
package ptool.account;

import android.os.Message;
import android.view.View;

class AdapterPopupDeleteListener implements
        View.OnClickListener{
    final ItemAdapterPopup      outer;

    AdapterPopupDeleteListener(ItemAdapterPopup outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Delete
        Message msg = outer.handler.obtainMessage();
        msg.what = 3;
        msg.arg1 = outer.position;

        outer.handler.sendMessage(msg);

        outer.dismiss();
    }
}
