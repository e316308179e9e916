/*
 * Checked-change listener that shows the paid date and paid amount rows while the box is checked
 * and removes them when it is unchecked.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

class AgencyNoteToggleListener implements CompoundButton.OnCheckedChangeListener {

    final AgencyNote note;

    AgencyNoteToggleListener(AgencyNote note) {
        this.note = note;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        note.headerText.requestFocus();
        if (isChecked) {
            note.paidDateRow.setVisibility(View.VISIBLE);
            note.paidAmountRow.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden rows take no layout space.
            note.paidDateRow.setVisibility(View.GONE);
            note.paidAmountRow.setVisibility(View.GONE);
        }
    }
}
