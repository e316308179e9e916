/*
 * Starts saving the editor's current entry as a template through saveAsTemplate when clicked.
 */
package ptool.account;

import android.view.View;

class IncomeNoteResetClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteResetClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        note.saveAsTemplate();
    }
}
