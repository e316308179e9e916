/*
 * Copies a transfer record, then recomputes and stores the limit of both accounts it names,
 * reloads the action list and confirms with a toast. The copy is saved before the balances are
 * computed, so the recalculation runs over data that already holds it.
 */
package ptool.account;

import android.content.DialogInterface;

import java.util.Calendar;

import ptool.account.dao.AccountService;
import ptool.account.model.AccountRecord;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;

class CopyAccountClickListener implements DialogInterface.OnClickListener {
	
	final ActionList list;
	
	private final TransferRecord selection;
	
	CopyAccountClickListener(ActionList list, TransferRecord selection){
		this.list = list;
		this.selection = selection;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		list.actionDao.copyAction(selection);
		
		AccountService accountService = new AccountService(list);
		
		AccountRecord accountRecord = accountService.getObj(selection.getFromAccountId());
		
		// Balance cutoff is 20 years after the current moment; the same Calendar is used for both
		// accounts.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, 20);
		
		accountRecord.setLimit(accountService.calculateBalance(accountRecord, c, ""));
		
		accountService.update(accountRecord);
		
		// Same recomputation for the receiving account, read by the to-account id of the selected
		// record.
		AccountRecord accountRecord2 = accountService.getObj(selection.getToAccountId());
		
		accountRecord2.setLimit(accountService.calculateBalance(accountRecord2, c, ""));
		
		accountService.update(accountRecord2);
		
		list.reloadActions();
		
		String tip = list.getResources().getString(
				R.string.notice_copyactionitem_success);

		AccountUtil.showToast(list, tip, 0, R.drawable.toast_info);
		
	}

}
