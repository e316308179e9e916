/*
 * Cancel-button listener for the date-range dialog shown by IncomeListDateRangeClick; its click
 * does nothing, so the current range and loaded incomes stay as they were.
 */
package ptool.account;

import android.content.DialogInterface;

class DateRangeCancelListener3 implements DialogInterface.OnClickListener {
    final IncomeListDateRangeClick owner;

    DateRangeCancelListener3(IncomeListDateRangeClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
