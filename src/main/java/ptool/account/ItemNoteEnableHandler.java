/*
 * Handler that makes the save button clickable again on any message, whatever its code.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class ItemNoteEnableHandler extends Handler {
    final CodeCostItemNote       outer;

    ItemNoteEnableHandler(CodeCostItemNote outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        outer.saveButton.setClickable(true);
    }
}
