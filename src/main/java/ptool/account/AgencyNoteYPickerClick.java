/*
 * Click handler that, after moving focus and hiding the keyboard, opens a picker over the note's
 * account list with nameButton and phoneButton as the two target buttons.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class AgencyNoteYPickerClick implements View.OnClickListener {

    final AgencyNote note;

    AgencyNoteYPickerClick(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.headerText.requestFocus();
        AccountUtil.hideKeyboard(note.paidDateRow);
        if (AccountUtil.isInputValid()) {
            // The account list is filled by fillTypeList with false only when it is empty; later
            // clicks reuse it.
            if (note.accountList.size() == 0) {
                ListHelper.fillTypeList(note.accountList, note, false);
            }
            PickerHelper.showPicker(note, note.accountList, note.nameButton,
                    note.phoneButton, R.string.select_account_from_list);
        }
    }
}
