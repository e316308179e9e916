/*
 * Click handler that, after moving focus and hiding the keyboard, opens a two-level picker over
 * costList and categoryList.
 */
package ptool.account;

import android.view.View;
import android.widget.Button;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class AgencyNoteZPickerClick implements View.OnClickListener {

    final AgencyNote note;

    AgencyNoteZPickerClick(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.headerText.requestFocus();
        AccountUtil.hideKeyboard(note.paidDateRow);
        if (AccountUtil.isInputValid()) {
            // Both lists are filled together by fillNestedItems, and only when costList is empty.
            if (note.costList.size() == 0) {
                ListHelper.fillNestedItems(note.costList, note.categoryList, note);
            }
            // A new Button is built on each click and passed to the picker alongside the contact,
            // category and secondary buttons.
            Button button = new Button(note);
            PickerHelper.showPicker(note, note.costList, note.categoryList, button,
                    note.contactButton, note.categoryButton, note.secondaryButton, R.string.title_type_list);
        }
    }
}
