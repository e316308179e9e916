/*
 * Opens the editor's first list picker, which writes the choice to accountButton and
 * categoryButton. ListHelper.fillTypeList fills pendingList only while it is empty, so later
 * clicks reuse the cached entries. Nothing opens unless AccountUtil.isReady returns true.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class IncomeNoteListPickerClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteListPickerClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.positionText.requestFocus();
        if (AccountUtil.isReady()) {
            if (note.pendingList.size() == 0) {
                ListHelper.fillTypeList(note.pendingList, note, note.isWidgetLaunch);
            }
            PickerHelper.showListPicker(note, note.pendingList, note.accountButton, note.categoryButton, R.string.label_choice_account);
        }
    }
}
