/*
 * Save button handler: after a successful save, mode 0 closes the editor, and other modes
 * redisplay the note and reload categories into the accounts list.
 */
package ptool.account;

import android.view.View;

import ptool.account.dao.TicklerDao;

class TicklerNoteSaveListener implements View.OnClickListener {

    private final TicklerNote ticklerNote;

    TicklerNoteSaveListener(TicklerNote listener) {
        this.ticklerNote = listener;
    }

    public void onClick(View v) {
        // A failed save leaves the editor as it is.
        if (this.ticklerNote.saveNote()) {
            if (this.ticklerNote.mode == 0) {
                this.ticklerNote.finish();
            } else {
                this.ticklerNote.showNote();
                TicklerDao ticklerDao = new TicklerDao(this.ticklerNote);
                ticklerDao.queryCategories(this.ticklerNote.accounts);
            }
        }
    }

}
