/*
 * Handler that re-enables clicks on the note's plan and secondary rows whenever any message
 * arrives.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class ClickableResetHandler extends Handler {

    final ActionNote note;

    ClickableResetHandler(ActionNote note) {
        this.note = note;
    }

    @Override
    public void handleMessage(Message msg) {
        note.planRow.setClickable(true);
        note.secondaryRow.setClickable(true);
    }
}
