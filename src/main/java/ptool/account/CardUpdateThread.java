/*
 * Background thread that recomputes the stored limit of each account a transfer touches, then
 * signals the note's gpsHandler. It refreshes the record's current from and to accounts. It also
 * refreshes the primary and secondary accounts passed in whenever they differ from those current
 * ones, so both the old and the new accounts of an edited transfer get updated.
 */
package ptool.account;

import java.util.Calendar;

import ptool.account.dao.AccountService;
import ptool.account.model.AccountRecord;

class CardUpdateThread extends Thread {

    final ActionNote note;

    private final AccountService recordStore;

    private final String secondaryCard;

    private final String primaryCard;

    CardUpdateThread(ActionNote note, AccountService recordStore,
                     String primaryCard, String secondaryCard) {
        this.note = note;
        this.recordStore = recordStore;
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
    }

    @Override
    public void run() {
        AccountRecord fromRecord = recordStore.getObj(note.actionRecord.getFromAccount());
        Calendar calendar = Calendar.getInstance();
        // The cutoff date passed to getAccountMoney2 is now plus 20 years, and the same calendar
        // serves all four accounts.
        calendar.add(Calendar.YEAR, 20);
        fromRecord.setLimit(recordStore.getAccountMoney2(fromRecord, calendar, ""));
        recordStore.update(fromRecord);
        AccountRecord toRecord = recordStore.getObj(note.actionRecord.getToAccount());
        toRecord.setLimit(recordStore.getAccountMoney2(toRecord, calendar, ""));
        recordStore.update(toRecord);
        // Skipped when the earlier from account equals the current one, which was already updated
        // above.
        if (!primaryCard.equals(note.actionRecord.getFromAccount())) {
            AccountRecord previousFrom = recordStore.getObj(primaryCard);
            previousFrom.setLimit(recordStore.getAccountMoney2(previousFrom, calendar, ""));
            recordStore.update(previousFrom);
        }
        // Likewise skipped when the earlier to account equals the current to account.
        if (!secondaryCard.equals(note.actionRecord.getToAccount())) {
            AccountRecord previousTo = recordStore.getObj(secondaryCard);
            previousTo.setLimit(recordStore.getAccountMoney2(previousTo, calendar, ""));
            recordStore.update(previousTo);
        }
        // Sent only after every update above has finished.
        note.gpsHandler.sendEmptyMessage(0);
    }
}
