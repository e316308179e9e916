/*
 * Click listener that moves the note's index back through actionIdList, wrapping from 0 to the
 * last position, then loads that record. With 3 ids, index 0 becomes 2.
 */
package ptool.account;

import android.view.View;

class PreviousItemListener implements View.OnClickListener {

    final ActionNote note;

    PreviousItemListener(ActionNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View arg0) {
        if (note.index == 0) {
            note.index = note.actionIdList.size() - 1;
        } else {
            note.index--;
        }
        note.loadRecord();
    }
}
