/*
 * Recomputes account balances in the background after a cost is saved, then sends message 0 to
 * locateHandler.
 */
package ptool.account;

import java.util.Calendar;

import ptool.account.dao.AccountService;
import ptool.account.model.AccountRecord;

class CostNoteSaveThread extends Thread {
		final CostNote note;
		private final AccountService billStore;
		private final String oldId;
		CostNoteSaveThread(CostNote x,AccountService y, String z){
			note = x;
			billStore = y;
			oldId = z;
		}
		@Override
	    public void run() {
			//更新收支账户余额,信贷账户
		    AccountRecord obj = billStore.getObj(note.record.getPayerBank());
			Calendar endTime = Calendar.getInstance();
			// The end bound of the balance query lies twenty years ahead of now.
			endTime.add(Calendar.YEAR, +20);
		    Double amountLeft = billStore.getAccountMoney2(obj,endTime,"");
		    obj.setLimit(amountLeft);
		    billStore.update(obj);
		    // When the record has moved to a different payer account, the old account named by
		    // oldId is recomputed too. oldId must not be null here.
		    if(!oldId.equals(note.record.getPayerBank())){
		    	AccountRecord obj2 = billStore.getObj(oldId);
		    	obj2.setLimit(billStore.getAccountMoney2(obj2, endTime, ""));
		    	billStore.update(obj2);
		    }
			note.locateHandler.sendEmptyMessage(0);
		}
	}
