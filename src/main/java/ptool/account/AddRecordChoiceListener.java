/*
 * Handles the pick in the add-record chooser: item 0 opens CostNote, 1 opens IncomeNote and 2
 * opens ActionNote, each as an INSERT intent started for a result with request code 1, 2 or 3,
 * which lets the list tell the three results apart. The cost and income branches may prefill the
 * current account id and name, today's formatted date and a zero count; the transfer branch never
 * prefills.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

/**
 * Chooses between cost, income, or transfer note creation.
 */
class AddRecordChoiceListener implements DialogInterface.OnClickListener {
    final AccountRecordList recordList;

    AddRecordChoiceListener(AccountRecordList recordList) {
        this.recordList = recordList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the zero-based index of the tapped item; any value other than 0, 1 or 2 falls
        // through every branch and starts nothing.
        if (which == 0) {
            Intent intent = new Intent(
                    recordList,
                    CostNote.class);
            // Java binds && tighter than ||, so the extras are added when the button text equals a
            // non-empty accountName, or whenever accountMatches is true even if the names differ.
            if (recordList.accountButton.getText().equals(
                    recordList.accountName)
                    && !recordList.accountName.equals("")
                    || recordList.accountMatches) {
                intent.putExtra("AccountIdCheck",
                        recordList.accountId);
                intent.putExtra("AccountNameCheck",
                        recordList.accountName);
                intent.putExtra("CostDateCheck", AccountUtil
                        .formatDate(Calendar.getInstance()));
                intent.putExtra("CostCountCheck", 0);
            }
            intent.setAction("android.intent.action.INSERT");
            recordList.startActivityForResult(
                    intent,
                    1);
        } else if (which == 1) {
            Intent intent = new Intent(
                    recordList,
                    IncomeNote.class);
            if (recordList.accountButton.getText().equals(
                    recordList.accountName)
                    && !recordList.accountName.equals("")
                    || recordList.accountMatches) {
                intent.putExtra("AccountIdCheck",
                        recordList.accountId);
                intent.putExtra("AccountNameCheck",
                        recordList.accountName);
                intent.putExtra("IncomeDateCheck",
                        AccountUtil.formatDate(Calendar.getInstance()));
                intent.putExtra("IncomeCountCheck", 0);
            }
            intent.setAction("android.intent.action.INSERT");
            recordList.startActivityForResult(
                    intent,
                    2);
        } else if (which == 2) {
            Intent intent = new Intent(
                    recordList,
                    ActionNote.class);
            intent.setAction("android.intent.action.INSERT");
            recordList.startActivityForResult(intent,
                    3);
        }
    }
}
