/*
 * On confirmation, deletes a cost entry through costDao. If the delete succeeds, it recomputes the
 * payer account's balance, reloads the list and shows a stored prompt.
 */
package ptool.account;

import android.content.DialogInterface;

import java.util.Calendar;

import ptool.account.dao.AccountService;
import ptool.account.model.AccountRecord;
import ptool.account.model.PaymentOrder;
import ptool.account.util.AccountUtil;

class TemplateConfirmListener implements DialogInterface.OnClickListener{
		final CostList list;
		private final PaymentOrder template;
		TemplateConfirmListener(CostList x,PaymentOrder y){
			template = y;
			list = x;
		}
		public void onClick(DialogInterface dialog, int which) {
      		// A failed delete leaves the balances and the list unchanged and shows no prompt.
      		if(list.costDao.delete(template)){
        		    // The first visible row is recorded in savedScrollPos before the list is
        		    // reloaded.
        		    list.savedScrollPos = list.costListView.getFirstVisiblePosition();
        		    //更新账户余额和信贷余额
        			AccountService accountDao = new AccountService(list);
          			AccountRecord obj = accountDao.getObj(template.getPayerBank());
          			Calendar endTime = Calendar.getInstance();
          			// The balance is queried up to twenty years ahead of now, then stored on the
          			// account through setLimit and update.
          			endTime.add(Calendar.YEAR, +20);
          			Double amountLeft = accountDao.getAccountMoney2(obj,endTime,"");
          			obj.setLimit(amountLeft);
          			accountDao.update(obj);
                    list.reloadCosts();
            	    AccountUtil.showMessage(list, list.getResources().getString(R.string.alert_stored),0,R.drawable.choice_right);
        		}
		}

	}
