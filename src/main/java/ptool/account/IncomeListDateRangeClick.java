/*
 * Shows a choice dialog listing the four preset ranges for the income list. A picked row goes to
 * DateRangeChoiceListener2 and the cancel button to DateRangeCancelListener3; both get this object
 * and reach the list through its list field.
 */
package ptool.account;

import android.view.View;

import ptool.account.util.AlertDialogBuilder;

class IncomeListDateRangeClick implements View.OnClickListener {
    final IncomeList list;

    IncomeListDateRangeClick(IncomeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        AlertDialogBuilder builder = new AlertDialogBuilder(list);
        builder.setTitle(R.string.label_choice_option);
        // The order of these labels sets the which index, 0 to 3, that DateRangeChoiceListener2
        // branches on, so reordering them means changing that listener too.
        String[] choices = {
                list.getResources().getString(R.string.text_today),
                list.getResources().getString(R.string.text_this_week),
                list.getResources().getString(R.string.text_this_month),
                list.getResources().getString(R.string.text_this_year)
        };
        builder.setItems(choices, new DateRangeChoiceListener2(this));
        builder.setNegativeButton(R.string.button_cancel, new DateRangeCancelListener3(this));
        builder.create().show();
    }
}
