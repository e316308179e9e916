/*
 * Recomputes stored balances for the accounts a borrow record touches, on a background thread,
 * then sends a message to the owner's update handler. The record's current region and sequence
 * accounts are always refreshed. The account ids passed in are also refreshed when they differ
 * from those, so an account the record no longer uses gets its balance updated too.
 */
package ptool.account;

import java.util.Calendar;

import ptool.account.dao.AccountService;
import ptool.account.model.AccountRecord;

class SyncAccountThread extends Thread {

	final BorrowNote owner;
	private final String accountId;
	private final String otherAccountId;

	/**
	 * 同步帐户余额
	 */
	SyncAccountThread(BorrowNote owner, String accountId, String otherAccountId) {
		this.owner = owner;
		this.accountId = accountId;
		this.otherAccountId = otherAccountId;
	}

	@Override
	public void run() {
		// 帐户余额同步
		AccountService accountDao = new AccountService(owner);

		// 转出账户余额
		AccountRecord account = accountDao.getObj(owner.borrowRecord.getRegion());
		Calendar dueDate = Calendar.getInstance();
		// Every balance call below shares one cutoff, twenty years from now, and the same empty
		// sql string.
		dueDate.add(Calendar.YEAR, 20);
		String sql = "";
		account.setLimit(accountDao.getAccountMoney2(account, dueDate, sql));
		accountDao.update(account);

		// 转入账户余额
		account = accountDao.getObj(owner.borrowRecord.getSequence());
		account.setLimit(accountDao.getAccountMoney2(account, dueDate, sql));
		accountDao.update(account);

		// 原转出账号已变更
		if (!accountId.equals(owner.borrowRecord.getRegion())) {
			// 原转出账户余额同步
			account = accountDao.getObj(accountId);
			account.setLimit(accountDao.getAccountMoney2(account, dueDate, sql));
			accountDao.update(account);
		}
		// 原转入账号已变更
		if (!otherAccountId.equals(owner.borrowRecord.getSequence())) {
			// 原转入账户余额同步
			account = accountDao.getObj(otherAccountId);
			account.setLimit(accountDao.getAccountMoney2(account, dueDate, sql));
			accountDao.update(account);
		}
		// 刷新列表
		owner.updateHandler.sendEmptyMessage(0);
	}
}
