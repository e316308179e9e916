/*
 * Click handler that asks the income editor to confirm leaving, via confirmExit.
 */
package ptool.account;

import android.view.View;

class IncomeNoteInitClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteInitClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.confirmExit();
    }
}
