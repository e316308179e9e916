/*
 * Opens the second list picker, gated by isReady. fillAccountList fills tempList only while it is
 * empty, and the choice is written to projectButton and subcategoryButton.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class IncomeNoteSecondPickerClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteSecondPickerClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.positionText.requestFocus();
        if (AccountUtil.isReady()) {
            if (note.tempList.size() == 0) {
                ListHelper.fillAccountList(note.tempList, note);
            }
            PickerHelper.showListPicker(note, note.tempList, note.projectButton, note.subcategoryButton, R.string.label_choice_order);
        }
    }
}
