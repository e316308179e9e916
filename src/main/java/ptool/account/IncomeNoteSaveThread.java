/*
 * Background thread that uses getAccountMoney2 to recompute the limit value of the income's venue
 * account. When targetId names a different account, that account is recomputed too; the thread
 * then posts message 0 to refreshHandler.
 */
package ptool.account;

import java.util.Calendar;

import ptool.account.dao.AccountService;
import ptool.account.model.AccountRecord;

class IncomeNoteSaveThread extends Thread {
    final IncomeNote note;
    private final String targetId;

    IncomeNoteSaveThread(IncomeNote note, String targetId) {
        this.note = note;
        this.targetId = targetId;
    }

    @Override
    public void run() {
        AccountService accountDao = new AccountService(note);
        AccountRecord accountRecord = accountDao.getObj(note.income.getVenue());

        Calendar calendar = Calendar.getInstance();
        // The cut-off passed to getAccountMoney2 is 20 years after now, and the same calendar is
        // reused for the second account.
        calendar.add(Calendar.YEAR, 20);
        accountRecord.setLimit(accountDao.getAccountMoney2(accountRecord, calendar, ""));
        accountDao.update(accountRecord);

        // When targetId equals the venue, only one account is recomputed and updated.
        if (!targetId.equals(note.income.getVenue())) {
            accountRecord = accountDao.getObj(targetId);
            accountRecord.setLimit(accountDao.getAccountMoney2(accountRecord, calendar, ""));
            accountDao.update(accountRecord);
        }

        // Posted last, after both updates, so the handler runs once the writes are done.
        note.refreshHandler.sendEmptyMessage(0);
    }
}
