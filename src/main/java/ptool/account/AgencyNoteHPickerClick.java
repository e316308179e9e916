/*
 * Click handler that, after moving focus and hiding the keyboard, opens a picker over the note's
 * option list with quantityButton passed as both target buttons.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class AgencyNoteHPickerClick implements View.OnClickListener {

    final AgencyNote note;

    AgencyNoteHPickerClick(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.headerText.requestFocus();
        AccountUtil.hideKeyboard(note.paidDateRow);
        if (AccountUtil.isInputValid()) {
            // This is the same optionList the B picker uses, so whichever of the two is clicked
            // first fills it for both.
            if (note.optionList.size() == 0) {
                ListHelper.fillNumberItems(note.optionList, 1);
            }
            PickerHelper.showPicker(note, note.optionList, note.quantityButton,
                    note.quantityButton, R.string.select_quantity_list);
        }
    }
}
