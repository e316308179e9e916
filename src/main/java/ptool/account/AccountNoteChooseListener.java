/*
 * Click handler that opens a picker of account names on the note screen; the chosen name goes into
 * the account field and its index into the index field.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class AccountNoteChooseListener implements View.OnClickListener {

    private final AccountNote accountNote;

    AccountNoteChooseListener(AccountNote listener) {
        this.accountNote = listener;
    }

    public void onClick(View v) {
        this.accountNote.focusView.requestFocus();
        this.accountNote.accountField.requestFocus();
        if (AccountUtil.checkAccess()) {
            // The names list is filled lazily: types are loaded only while the list is empty, and
            // later clicks reuse what was loaded.
            if (this.accountNote.accountNames.size() == 0) {
                ListHelper.fillAccountTypes(this.accountNote.accountNames);
            }
            PickerHelper.showPicker(this.accountNote,
                    this.accountNote.accountNames,
                    this.accountNote.accountField,
                    this.accountNote.accountIndexField,
                    R.string.action_choose);
        }
    }

}
