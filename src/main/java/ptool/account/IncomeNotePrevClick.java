/*
 * Steps the editor to the previous record and loads it, wrapping around: with 3 ids, index 0 goes
 * to 2.
 */
package ptool.account;

import android.view.View;

class IncomeNotePrevClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNotePrevClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        if (note.recordIndex == 0) {
            note.recordIndex = note.recordIdList.size() - 1;
        } else {
            note.recordIndex--;
        }
        note.loadRecord();
    }
}
