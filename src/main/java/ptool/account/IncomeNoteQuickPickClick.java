/*
 * Opens a text picker that writes into payeeButton, titled with the income tag label from config.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.PickerHelper;

class IncomeNoteQuickPickClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteQuickPickClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.positionText.requestFocus();
        PickerHelper.showTextPicker(note, note.payeeButton, note.config.getIncomeTagLabel(), true);
    }
}
