/*
 * Click handler that focuses the page text and, when the access check passes, shows a category
 * picker over the editor's accounts list.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TicklerNoteSelectListener implements View.OnClickListener {

    private final TicklerNote ticklerNote;

    TicklerNoteSelectListener(TicklerNote listener) {
        this.ticklerNote = listener;
    }

    public void onClick(View v) {
        this.ticklerNote.pageText.requestFocus();
        if (AccountUtil.checkAccess()) {
            // The category button is passed twice, in both the text target slot and the index
            // target slot.
            PickerHelper.showPicker(this.ticklerNote, this.ticklerNote.accounts,
                    this.ticklerNote.categoryButton,
                    this.ticklerNote.categoryButton,
                    R.string.label_title_category);
        }
    }

}
