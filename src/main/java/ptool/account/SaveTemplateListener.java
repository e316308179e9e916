/*
 * Dialog button listener that saves the note's current transfer fields as a named template when
 * the name field is non-empty. It builds a LedgerEntry from the buttons and memo and adds it
 * through AccountLogTemplateService. On success, it reloads the note's shared sortedList and shows
 * a done toast. With an empty name, it calls saveAsTemplate again and shows an error toast.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.EditText;

import java.util.UUID;

import ptool.account.dao.AccountLogTemplateService;
import ptool.account.model.LedgerEntry;
import ptool.account.util.AccountUtil;

class SaveTemplateListener implements DialogInterface.OnClickListener {

    final ActionNote actionNote;

    private final EditText nameField;

    SaveTemplateListener(ActionNote note, EditText nameField) {
        this.actionNote = note;
        this.nameField = nameField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (nameField.getText().toString().length() > 0) {
            AccountLogTemplateService logTemplate = new AccountLogTemplateService(actionNote);
            LedgerEntry entry = new LedgerEntry();
            // The typed name goes into accountRef, and a fresh random UUID becomes the entry id on
            // every save.
            entry.setAccountRef(nameField.getText().toString());
            entry.setEntryId(UUID.randomUUID().toString());
            // The from and to account labels and the action name are stored as their button texts
            // in the posted date, value date and description fields.
            entry.setPostedDate(actionNote.fromAccountButton.getText().toString());
            entry.setValueDate(actionNote.toAccountButton.getText().toString());
            entry.setDescription(actionNote.actionNameButton.getText().toString());
            // The amount is parsed from the amount button's text by parseAmount.
            entry.setAmount(AccountUtil.parseAmount(actionNote.amountButton.getText().toString()));
            // Both account fields get the same fixed literal.
            entry.setDebitAccount("是");
            entry.setCreditAccount("是");
            entry.setReversalRef(actionNote.memoEditText.getText().toString());
            boolean success = logTemplate.addTemplate(entry);
            if (success) {
                // Reloading keeps LoadTemplateListener's cached list current, since that listener
                // loads only when the list is empty.
                logTemplate.loadEditableTemplates(actionNote.sortedList);
                Resources res = actionNote.getResources();
                AccountUtil.showToast(actionNote, res.getString(R.string.message_145_31), 0, R.drawable.done);
            }
            // Returns whether or not addTemplate succeeded; a failed add shows no message.
            return;
        }
        // Reached only when the name field is empty.
        actionNote.saveAsTemplate();
        AccountUtil.showToast(actionNote,
                actionNote.getResources().getString(R.string.message_3_35)
                        + actionNote.getResources().getString(R.string.message_42_9),
                0, R.drawable.error);
    }
}
