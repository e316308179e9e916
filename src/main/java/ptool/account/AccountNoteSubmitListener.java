/*
 * Click handler that hides the keyboard and, when the access check passes, shows a picker over the
 * note screen's picker list that writes the pick into its picker field.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class AccountNoteSubmitListener implements View.OnClickListener {

    private final AccountNote accountNote;

    AccountNoteSubmitListener(AccountNote listener) {
        this.accountNote = listener;
    }

    public void onClick(View v) {
        this.accountNote.focusView.requestFocus();
        AccountUtil.dismissInput(this.accountNote.findViewById(R.id.account_note_layout));
        // When checkAccess returns false, the keyboard is still dismissed but no picker appears.
        if (AccountUtil.checkAccess()) {
            PickerHelper.showPicker(this.accountNote,
                    this.accountNote.pickerList,
                    this.accountNote.pickerField,
                    R.string.action_submit,
                    this.accountNote.pickerSelection);
        }
    }

}
