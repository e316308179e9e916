/*
 * Click handler that, after moving focus and hiding the keyboard, opens a picker over the note's
 * option list with amountButton passed as both target buttons.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class AgencyNoteBPickerClick implements View.OnClickListener {

    final AgencyNote note;

    AgencyNoteBPickerClick(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.headerText.requestFocus();
        AccountUtil.hideKeyboard(note.paidDateRow);
        if (AccountUtil.isInputValid()) {
            // The option list is filled only when empty, by fillNumberItems with argument 1; later
            // clicks reuse it, and so does the H picker, which shares the same list.
            if (note.optionList.size() == 0) {
                ListHelper.fillNumberItems(note.optionList, 1);
            }
            PickerHelper.showPicker(note, note.optionList, note.amountButton,
                    note.amountButton, R.string.select_amount_list);
        }
    }
}
