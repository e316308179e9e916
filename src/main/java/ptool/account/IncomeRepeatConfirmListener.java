/*
 * Deletes one income from IncomeList once the user confirms. When delete succeeds, the scroll
 * position is saved, the venue account's limit value is recomputed with a cut-off 20 years ahead,
 * the list reloads and a toast confirms. A failed delete does nothing. Unlike
 * IncomeNoteSaveThread, this recompute runs on the calling thread.
 */
package ptool.account;

import android.content.DialogInterface;

import java.util.Calendar;

import ptool.account.dao.AccountService;
import ptool.account.model.AccountRecord;
import ptool.account.model.TradeOrder;
import ptool.account.util.AccountUtil;

class IncomeRepeatConfirmListener implements DialogInterface.OnClickListener {
    final IncomeList list;
    private final TradeOrder income;

    IncomeRepeatConfirmListener(IncomeList list, TradeOrder income) {
        this.list = list;
        this.income = income;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (list.incomeDao.delete(income)) {
            list.firstVisiblePosition = list.listView.getFirstVisiblePosition();

            AccountService accountDao = new AccountService(list);
            AccountRecord account = accountDao.getObj(income.getVenue());

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 20);
            account.setLimit(accountDao.getAccountMoney2(account, calendar, ""));
            accountDao.update(account);

            list.loadIncomes();
            AccountUtil.showToast(list, list.getResources().getString(R.string.text_delete_income), 0, R.drawable.checked);
        }
    }
}
