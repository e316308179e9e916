/*
 * Dialog button listener that starts CostNote for result with request code 1. It passes the
 * checked account's id and name, the formatted check date and the net amount.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.Intent;

import ptool.account.util.AccountUtil;

class CostInsertListener implements DialogInterface.OnClickListener {

    final AccountCheck check;

    private final double income;

    private final double expense;

    CostInsertListener(AccountCheck check, double income, double expense) {
        this.check = check;
        this.income = income;
        this.expense = expense;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(check, CostNote.class);
        intent.putExtra("AccountIdCheck", check.account.getId());
        intent.putExtra("AccountNameCheck", check.account.getName());
        intent.putExtra("CostDateCheck",
                AccountUtil.formatDate(check.date));
        // The count is income minus expense; for example, 500.0 income and 120.0 expense give
        // 380.0.
        intent.putExtra("CostCountCheck", income - expense);
        // Uses the standard Android insert action string.
        intent.setAction("android.intent.action.INSERT");
        check.startActivityForResult(intent, 1);
        // The dialog is dismissed explicitly, after the activity is launched.
        dialogInterface.dismiss();
    }
}
