/*
 * Click listener that moves focus to the header text and then clicks the paid checkbox
 * programmatically, toggling it and firing its listener.
 */
package ptool.account;

import android.view.View;

class AgencyNoteProxyClick implements View.OnClickListener {

    final AgencyNote note;

    AgencyNoteProxyClick(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.headerText.requestFocus();
        note.paidCheckBox.performClick();
    }
}
