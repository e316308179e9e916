package ptool.account.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Calendar;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ptool.account.TestSupport;
import ptool.account.model.AccountRecord;
import ptool.account.model.PaymentOrder;
import ptool.account.model.TradeOrder;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;

/**
 * 账户余额随支出、收入、转账及其删除而变（按各界面保存后重算余额的做法：getAccountMoney2 写入 account_remain）。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBalanceTest {

	private Context context;
	private AccountService accounts;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.installShippedDatabase();
		accounts = new AccountService(context);
	}

	@Test
	public void balanceFollowsCostIncomeTransferAndTheirDeletion() throws Exception {
		AccountRecord wallet = new AccountRecord();
		wallet.setCode("wallet");
		wallet.setLabel("钱包");
		wallet.setRegion("是");
		wallet.setStatus("是");
		wallet.setType(3);
		wallet.setBalance(100);
		wallet.setOwner("2010-01-01 00:00:00");
		wallet.setCurrency("零钱");
		wallet.setEmail("wallet.png");
		wallet.setLimit(100);
		wallet.setLevel(0);
		assertTrue(accounts.add(wallet));

		Calendar now = Calendar.getInstance();
		CostDetailDao costs = new CostDetailDao(context);
		PaymentOrder cost = new PaymentOrder();
		cost.setPayeeName(UUID.randomUUID().toString());
		cost.setPayeeAccount("category-food");
		cost.setPayerName("item-meal");
		cost.setPayerBank("wallet");
		cost.setPriority(AccountUtil.formatLogDate(now));
		cost.setAmount(30);
		cost.setEndToEndId("for-self");
		cost.setExecutionDate("午饭");
		cost.setCurrency("");
		cost.setStatusNote("N");
		cost.setAckRef("");
		cost.setOrderId("");
		assertTrue(costs.add(cost));
		assertEquals(70, balance("wallet"), 0.001);

		IncomeDao incomes = new IncomeDao(context);
		TradeOrder income = new TradeOrder();
		income.setOrderId(UUID.randomUUID().toString());
		income.setSymbol("income-salary");
		income.setVenue("wallet");
		income.setOrderType(AccountUtil.formatLogDate(now));
		income.setPrice(500);
		income.setTrader("");
		income.setClientRef("");
		income.setOrderState("N");
		income.setFillNote("");
		income.setCreatedAt("");
		assertTrue(incomes.add(income));
		assertEquals(570, balance("wallet"), 0.001);

		AccountLogDao logs = new AccountLogDao(context);
		TransferRecord transfer = new TransferRecord();
		transfer.setLogId(UUID.randomUUID().toString());
		transfer.setLogName("存钱");
		transfer.setLogCount(200);
		transfer.setLogDate(AccountUtil.formatLogDate(now));
		transfer.setAccountFrom("wallet");
		transfer.setAccountTo("account-bank");
		transfer.setMark("");
		transfer.setHasMap("N");
		transfer.setMapId("");
		transfer.setPicture("");
		assertTrue(logs.addLog(transfer));
		assertEquals(370, balance("wallet"), 0.001);
		assertEquals(200, balance("account-bank"), 0.001);

		// 记录上的账户名称、备注与图标不因余额更新而改变
		AccountRecord saved = accounts.getObj("wallet");
		assertEquals("钱包", saved.getLabel());
		assertEquals("零钱", saved.getCurrency());
		assertEquals("wallet.png", saved.getEmail());
		assertEquals(100, saved.getBalance(), 0.001);

		assertTrue(costs.delete(costs.getObj(cost.getPayeeName())));
		assertEquals(400, balance("wallet"), 0.001);
		assertTrue(incomes.delete(incomes.getObj(income.getOrderId())));
		assertEquals(-100, balance("wallet"), 0.001);
		assertTrue(logs.deleteLog(logs.getLogById(transfer.getLogId())));
		assertEquals(100, balance("wallet"), 0.001);
		assertEquals(0, balance("account-bank"), 0.001);
	}

	/** 与 SyncAccountThread 相同：以二十年后为截止日重算余额并保存 */
	private double balance(String accountId) {
		AccountRecord account = accounts.getObj(accountId);
		Calendar dueDate = Calendar.getInstance();
		dueDate.add(Calendar.YEAR, 20);
		account.setLimit(accounts.getAccountMoney2(account, dueDate, ""));
		accounts.update(account);
		return accounts.getObj(accountId).getLimit();
	}
}
