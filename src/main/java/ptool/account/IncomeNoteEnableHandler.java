/*
 * Handler that makes the editor's actionLayout and footerLayout clickable again for any message it
 * receives; the message contents are ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class IncomeNoteEnableHandler extends Handler {
    final IncomeNote note;

    IncomeNoteEnableHandler(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void handleMessage(Message msg) {
        note.actionLayout.setClickable(true);
        note.footerLayout.setClickable(true);
    }
}
