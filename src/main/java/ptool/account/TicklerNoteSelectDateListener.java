/*
 * Click handler that, when the access check passes, opens a picker titled with the category label
 * that writes into the category button; it uses the showPicker form that takes a trailing boolean,
 * here true.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class TicklerNoteSelectDateListener implements View.OnClickListener {

    private final TicklerNote ticklerNote;

    TicklerNoteSelectDateListener(TicklerNote listener) {
        this.ticklerNote = listener;
    }

    public void onClick(View v) {
        this.ticklerNote.pageText.requestFocus();
        if (AccountUtil.checkAccess()) {
            PickerHelper.showPicker(this.ticklerNote,
                    this.ticklerNote.categoryButton,
                    R.string.label_title_category, true);
        }
    }

}
