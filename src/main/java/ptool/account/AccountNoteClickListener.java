/*
 * Click handler that hands every click to the note screen's submit method, whatever view raised
 * it.
 */
package ptool.account;

import android.view.View;

class AccountNoteClickListener implements View.OnClickListener {

    private final AccountNote accountNote;

    AccountNoteClickListener(AccountNote listener) {
        this.accountNote = listener;
    }

    public void onClick(View v) {
        this.accountNote.submit();
    }

}
