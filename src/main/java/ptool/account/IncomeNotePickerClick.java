/*
 * Collapses the footer layout, then shows a date picker bound to note.calendar and dateButton. The
 * picker opens only when AccountUtil.isReady returns true.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class IncomeNotePickerClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNotePickerClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.positionText.requestFocus();
        AccountUtil.collapseLayout(note.footerLayout);
        if (AccountUtil.isReady()) {
            PickerHelper.showDatePicker(note, note.calendar, note.dateButton, R.string.label_choice_date, note.config);
        }
    }
}
