/*
 * Saves the calculator result from the quick-note screen as a new record whose kind depends on
 * quickNote.type: 1 writes a payment order through CostDetailDao, 2 a trade order through
 * IncomeDao and 3 a transfer record through AccountLogDao. Each record takes its descriptive
 * fields from the screen's preset entry, the stored coordinates and location flag, the current
 * time, the parsed display amount and a random UUID. After a successful cost or income insert, the
 * affected account's balance is recomputed; transfers skip that step.
 */
package ptool.account;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;
import java.util.UUID;

import ptool.account.dao.AccountLogDao;
import ptool.account.dao.AccountService;
import ptool.account.dao.CostDetailDao;
import ptool.account.dao.IncomeDao;
import ptool.account.model.AccountRecord;
import ptool.account.model.PaymentOrder;
import ptool.account.model.TradeOrder;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;

class QuickNoteSaveListener implements View.OnClickListener
{
	final QuickNote quickNote;

	QuickNoteSaveListener(QuickNote paramQuickNote)
	{
		quickNote = paramQuickNote;
	}

	@Override
	public void onClick(View v) {
		// calculate runs first so that the display holds the evaluated result, not a half-typed
		// expression, when it is parsed as the amount.
		QuickNote.calculate();
		try
		{
			// An empty display saves nothing and leaves the screen open.
			if (QuickNote.display.getText().toString().length() > 0)
			{
				if (quickNote.type == 1)
				{
					CostDetailDao localCostDataHandler = new CostDetailDao(quickNote);
					PaymentOrder localCostData = new PaymentOrder();
					// Cost fields come from kEntry; the coordinates and locationText are whatever
					// QuickNoteLocationListener last stored, or their initial values if no fix
					// arrived.
					localCostData.setPayerBank(quickNote.kEntry.getRepaymentPlan());
					localCostData.setPayeeAccount(quickNote.kEntry.getLenderName());
					localCostData.setPayerName(quickNote.kEntry.getTermCode());
					localCostData.setEndToEndId(quickNote.kEntry.getRateType());
					localCostData.setCurrency(quickNote.kEntry.getInterestRate());
					localCostData.setExecutionDate(quickNote.kEntry.getCovenant());
					localCostData.setFee(quickNote.longitude);
					localCostData.setTax(quickNote.latitude);
					localCostData.setStatusNote(quickNote.locationText);
					localCostData.setPriority(AccountUtil.formatTimestamp(Calendar.getInstance()));
					localCostData.setAmount(AccountUtil.parseAmount(QuickNote.display.getText().toString()));
					// A random UUID is stored as the identifier, so two saves with the same
					// content still carry different ids.
					localCostData.setPayeeName(UUID.randomUUID().toString());
					// The balance update and toast happen only when add reports success; a false
					// return shows nothing, but the screen still closes.
					if (localCostDataHandler.add(localCostData))
					{
						updateBalance(localCostData.getPayerBank());
						AccountUtil.showToast(quickNote, quickNote.getResources().getString(
								R.string.message_add_success), 0, R.drawable.success);
					}
				}
				else if (quickNote.type == 2)
				{
					IncomeDao localIncomeDataHandler = new IncomeDao(quickNote);
					TradeOrder localIncomeData = new TradeOrder();
					localIncomeData.setVenue(quickNote.pEntry.getAssetName());
					localIncomeData.setSymbol(quickNote.pEntry.getCustodian());
					localIncomeData.setClientRef(quickNote.pEntry.getCostBasis());
					localIncomeData.setTrader(quickNote.pEntry.getMarketValue());
					localIncomeData.setOrderType(AccountUtil.formatTimestamp(Calendar.getInstance()));
					localIncomeData.setQuantity(quickNote.longitude);
					localIncomeData.setCommission(quickNote.latitude);
					localIncomeData.setOrderState(quickNote.locationText);
					localIncomeData.setPrice(AccountUtil.parseAmount(QuickNote.display.getText().toString()));
					localIncomeData.setOrderId(UUID.randomUUID().toString());
					if (localIncomeDataHandler.add(localIncomeData))
					{
						// The account recomputed here is the value set from pEntry.getAssetName
						// above, just as the cost branch uses the value from
						// kEntry.getRepaymentPlan.
						updateBalance(localIncomeData.getVenue());
						AccountUtil.showToast(quickNote, quickNote.getResources().getString(
								R.string.message_add_success), 0, R.drawable.success);
					}
				}
				else if (quickNote.type == 3)
				{
					AccountLogDao localAccountDataHandler = new AccountLogDao(quickNote);
					TransferRecord localAccountData = new TransferRecord();
					localAccountData.setChannel(quickNote.dEntry.getAccountFrom());
					localAccountData.setSequence(quickNote.dEntry.getAccountTo());
					localAccountData.setTarget(quickNote.dEntry.getLogName());
					localAccountData.setStatus(quickNote.dEntry.getMark());
					localAccountData.setMemo(AccountUtil.formatTimestamp(Calendar.getInstance()));
					localAccountData.setAmount(quickNote.longitude);
					localAccountData.setTax(quickNote.latitude);
					localAccountData.setRemark(quickNote.locationText);
					localAccountData.setFee(AccountUtil.parseAmount(QuickNote.display.getText().toString()));
					localAccountData.setSource(UUID.randomUUID().toString());
					// Transfers are added through addLog, and unlike the other two kinds they
					// trigger no balance recomputation here.
					if (localAccountDataHandler.addLog(
							localAccountData))
					{
						AccountUtil.showToast(quickNote, quickNote.getResources().getString(
								R.string.message_add_success), 0, R.drawable.success);
					}
				}
				// Any other type saves nothing but still closes. An exception before this line
				// leaves the screen open; the catch only logs and reports it.
				quickNote.finish();
			}
		}
		catch (Exception localException)
		{
			// Because finish comes last, a failure in updateBalance after a successful add keeps
			// the screen open, shows no success toast and reports the exception in a long toast.
			Log.e("QuickNoteSaveListener", "save failed", localException);
			Toast.makeText(quickNote, localException.toString(), Toast.LENGTH_LONG).show();
		}
	}

	// 与 CostNoteSaveThread、IncomeNoteSaveThread 一样重算账户余额
	private void updateBalance(String accountId) {
		// If getObj returns null, setLimit throws and the caller's catch reports it. Otherwise the
		// account's limit is replaced with getAccountMoney2 evaluated up to twenty years from now,
		// and the record is written back with update.
		AccountService accountDao = new AccountService(quickNote);
		AccountRecord accountRecord = accountDao.getObj(accountId);
		Calendar endTime = Calendar.getInstance();
		endTime.add(Calendar.YEAR, 20);
		accountRecord.setLimit(accountDao.getAccountMoney2(accountRecord, endTime, ""));
		accountDao.update(accountRecord);
	}
}
