/*
 * Click handler on the note screen that hides the keyboard and then, when the access check passes,
 * opens an amount input dialog for a blank schedule that carries the memo text.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

class AccountNoteAddListener implements View.OnClickListener {

    private final AccountNote accountNote;

    AccountNoteAddListener(AccountNote listener) {
        this.accountNote = listener;
    }

    public void onClick(View v) {
        this.accountNote.focusView.requestFocus();
        this.accountNote.memoField.setSelected(true);
        AccountUtil.dismissInput(this.accountNote.findViewById(R.id.account_note_layout));
        if (AccountUtil.checkAccess()) {
            // Id and name are set to blank strings, so the dialog starts from a new item whose
            // only content is the typed memo, stored as its remark.
            Schedule item = new Schedule();
            item.setId("");
            item.setName("");
            item.setRemark(this.accountNote.memoField.getText().toString());
            new AmountInputDialog(v, this.accountNote.dialogOwner, item, false).show();
        }
    }

}
