/*
 * Opens the third list picker, gated by isReady. fillWeekdaysWithEmpty fills extraList only while
 * it is empty (IncomeNoteClearClick also refills it); payeeButton is passed as both target
 * arguments and the config's income tag label is the title.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class IncomeNoteThirdPickerClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteThirdPickerClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.positionText.requestFocus();
        if (AccountUtil.isReady()) {
            if (note.extraList.size() == 0) {
                ListHelper.fillWeekdaysWithEmpty(note.extraList, note);
            }
            PickerHelper.showListPicker(note, note.extraList, note.payeeButton, note.payeeButton, note.config.getIncomeTagLabel());
        }
    }
}
