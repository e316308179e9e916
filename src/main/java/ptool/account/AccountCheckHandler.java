/*
 * Handler that, for each message, reads a Schedule from the message object, shows its remark in
 * the owning AccountCheck's remark text view and clears that view's selected state.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

import ptool.account.model.Schedule;

class AccountCheckHandler extends Handler {
    final AccountCheck owner;

    AccountCheckHandler(AccountCheck activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Schedule note = (Schedule) msg.obj;
        this.owner.remarkText.setText(
                note.getRemark());
        this.owner.remarkText.setSelected(false);
    }
}
