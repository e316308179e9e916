/*
 * Saves the income record and then either leaves or reloads the editor; if saveRecord fails,
 * nothing further happens.
 */
package ptool.account;

import android.view.View;

class IncomeNoteBackClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteBackClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        if (note.saveRecord()) {
            // Mode 0 finishes. Other modes finish only when recordId is set and otherwise reload
            // the record.
            if (note.mode == 0) {
                note.finish();
            } else if (note.recordId == null) {
                note.loadRecord();
            } else {
                note.finish();
            }
        }
    }
}
