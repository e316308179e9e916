/*
 * Moves focus to positionText, then opens the editor's map through openMap.
 */
package ptool.account;

import android.view.View;

class IncomeNoteRefreshClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteRefreshClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.positionText.requestFocus();
        note.openMap();
    }
}
