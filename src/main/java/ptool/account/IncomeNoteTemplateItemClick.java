/*
 * Handles a tap in the template dialog: loads the tapped template into the editor by its
 * ListItemId, dismisses the dialog, and shows a toast naming the template. Each item must be a
 * HashMap holding ListItemId and ListItemTitle.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.text.MessageFormat;
import java.util.HashMap;

import ptool.account.util.AccountUtil;
import ptool.account.util.ThemedDialog;

class IncomeNoteTemplateItemClick implements AdapterView.OnItemClickListener {
    final IncomeNoteLoadTemplateClick owner;
    private final ThemedDialog dialog;

    IncomeNoteTemplateItemClick(IncomeNoteLoadTemplateClick owner, ThemedDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int index, long id) {
        HashMap listItem = (HashMap) parent.getItemAtPosition(index);
        owner.note.loadTemplate(listItem.get("ListItemId").toString());
        dialog.dismiss();

        // MessageFormat substitutes the title for argument {0} in the text_use_template pattern.
        String message = MessageFormat.format(owner.note.getResources().getString(R.string.text_use_template), listItem.get("ListItemTitle").toString());
        AccountUtil.showToast(owner.note, message, 0, R.drawable.checked);
    }
}
