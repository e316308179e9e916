/*
 * Opens an amount input dialog seeded with the amount button's current text. The text travels in a
 * Schedule with empty id and name and the amount in its remark, and the dialog reports back
 * through note.mainHandler. amountButton is marked selected here; IncomeNoteTemplateHandler clears
 * that flag when it writes a result.
 */
package ptool.account;

import android.view.View;

import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.control.AmountInputDialog;

class IncomeNoteTagClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteTagClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        note.amountButton.setSelected(true);
        note.positionText.requestFocus();
        AccountUtil.collapseLayout(note.footerLayout);
        if (AccountUtil.isReady()) {
            Schedule wrapper = new Schedule();
            wrapper.setId("");
            wrapper.setName("");
            wrapper.setRemark(note.amountButton.getText().toString());

            AmountInputDialog dialog = new AmountInputDialog(view, note.mainHandler, wrapper, true);
            dialog.show();
        }
    }
}
