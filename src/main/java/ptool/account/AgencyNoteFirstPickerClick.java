/*
 * Click handler that, after moving focus and hiding the keyboard, opens a picker over the note's
 * item list with itemTitleButton and itemIdButton as the two target buttons.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class AgencyNoteFirstPickerClick implements View.OnClickListener {

    final AgencyNote note;

    AgencyNoteFirstPickerClick(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.headerText.requestFocus();
        AccountUtil.hideKeyboard(note.paidDateRow);
        if (AccountUtil.isInputValid()) {
            // The item list is filled by fillReminderOptions only when it is empty, so the first
            // click builds it and later clicks reuse it.
            if (note.itemList.size() == 0) {
                ListHelper.fillReminderOptions(note.itemList);
            }
            PickerHelper.showPicker(note, note.itemList, note.itemTitleButton,
                    note.itemIdButton, R.string.select_income_list);
        }
    }
}
