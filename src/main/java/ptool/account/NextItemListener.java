/*
 * Click listener that advances the note's index through actionIdList, wrapping from the last
 * position to 0, then loads that record. With 3 ids, index 2 becomes 0.
 */
package ptool.account;

import android.view.View;

class NextItemListener implements android.view.View.OnClickListener {

    final ActionNote note;

    NextItemListener(ActionNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View arg0) {
        if (note.index == note.actionIdList.size() - 1) {
            note.index = 0;
        } else {
            note.index++;
        }
        note.loadRecord();
    }
}
