package ptool.account;

import android.view.View;

/**
 * Click listener that saves the record and, on success, finishes in mode 0 or when a recordId
 * exists; otherwise it calls loadRecord and stays open.
 */
class SaveAndFinishListener implements View.OnClickListener {

    final ActionNote note;

    SaveAndFinishListener(ActionNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        if (note.saveRecord()) {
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
