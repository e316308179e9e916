/*
 * Click handler that moves focus to the note screen's focus view, then replays the click on its
 * entry button.
 */
package ptool.account;

import android.view.View;

class AccountNoteFocusListener implements View.OnClickListener {

    private final AccountNote accountNote;

    AccountNoteFocusListener(AccountNote listener) {
        this.accountNote = listener;
    }

    public void onClick(View v) {
        this.accountNote.focusView.requestFocus();
        this.accountNote.entryButton.performClick();
    }

}
