/*
 * Saves the editor's current fields as a new income template when the name dialog is confirmed. A
 * non-empty name builds an AssetHolding with a fresh random UUID and copies the category,
 * subcategory, parsed amount, payee and note text into it. A successful add reloads spareList and
 * confirms with a toast. An empty name calls saveAsTemplate again and shows an error toast built
 * from two joined strings.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.UUID;

import ptool.account.dao.IncomeTemplateStore;
import ptool.account.model.AssetHolding;
import ptool.account.util.AccountUtil;

class IncomeNoteSaveDialogListener implements DialogInterface.OnClickListener {
    final IncomeNote note;
    private final EditText titleInput;

    IncomeNoteSaveDialogListener(IncomeNote note, EditText titleInput) {
        this.note = note;
        this.titleInput = titleInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the length is tested, so a name made of spaces counts as given.
        if (titleInput.getText().toString().length() > 0) {
            IncomeTemplateStore templateDao = new IncomeTemplateStore(note);
            AssetHolding schedule = new AssetHolding();
            schedule.setAccountRef(titleInput.getText().toString());
            schedule.setHoldingId(UUID.randomUUID().toString());
            schedule.setAssetName(note.categoryButton.getText().toString());
            schedule.setCustodian(note.subcategoryButton.getText().toString());
            schedule.setQuantity(AccountUtil.parseAmount(note.amountButton.getText().toString()));
            schedule.setCostBasis(note.payeeButton.getText().toString());
            schedule.setCurrency("是");
            schedule.setValuation("是");
            schedule.setMarketValue(note.noteEdit.getText().toString());

            // A false result from add skips both the reload and the toast, with no message.
            if (templateDao.add(schedule)) {
                // Reloading spareList here lets the next template dialog include the new entry.
                templateDao.listForChoose(note, note.spareList);
                AccountUtil.showToast(note, note.getResources().getString(R.string.text_save_template), 0, R.drawable.checked);
            }
        } else {
            note.saveAsTemplate();
            String message = note.getResources().getString(R.string.text_no) +
                    note.getResources().getString(R.string.label_template_name);
            AccountUtil.showToast(note, message, 0, R.drawable.error);
        }
    }
}
