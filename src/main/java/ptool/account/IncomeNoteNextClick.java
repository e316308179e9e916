/*
 * Steps the editor to the next record and loads it, wrapping around: with 3 ids, index 2 goes to
 * 0.
 */
package ptool.account;

import android.view.View;

class IncomeNoteNextClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteNextClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        if (note.recordIndex == note.recordIdList.size() - 1) {
            note.recordIndex = 0;
        } else {
            note.recordIndex++;
        }
        note.loadRecord();
    }
}
