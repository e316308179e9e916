/*
 * Applies a sort order picked by row index. Rows 0 to 3 store DateDesc, DateAsc, CountDesc or
 * CountAsc in list.config, reload through loadIncomes and show the same query toast; any other row
 * changes nothing.
 */
package ptool.account;

import android.content.DialogInterface;

import ptool.account.util.AccountUtil;

class SortOrderChoiceListener implements DialogInterface.OnClickListener {
    final IncomeList list;

    SortOrderChoiceListener(IncomeList list) {
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // The sort type is written to the shared config before loadIncomes starts, so the
            // reload can read the new order.
            list.config.setSortType("DateDesc");
            list.loadIncomes();

            AccountUtil.showToast(list, list.getResources().getString(R.string.text_query_income), 0, R.drawable.checked);
        } else if (which == 1) {
            list.config.setSortType("DateAsc");
            list.loadIncomes();

            AccountUtil.showToast(list, list.getResources().getString(R.string.text_query_income), 0, R.drawable.checked);
        } else if (which == 2) {
            list.config.setSortType("CountDesc");
            list.loadIncomes();

            AccountUtil.showToast(list, list.getResources().getString(R.string.text_query_income), 0, R.drawable.checked);
        } else if (which == 3) {
            list.config.setSortType("CountAsc");
            list.loadIncomes();

            AccountUtil.showToast(list, list.getResources().getString(R.string.text_query_income), 0, R.drawable.checked);
        }
    }
}
