package ptool.account.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ptool.account.TestSupport;
import ptool.account.model.AccountRecord;
import ptool.account.model.PaymentOrder;
import ptool.account.model.ReportHeader;
import ptool.account.model.ScheduleDates;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;

/**
 * 信用卡（工商银行规则：每月 5 日账单日、25 日还款日）的账期与应还金额。
 */
@RunWith(RobolectricTestRunner.class)
public class CreditBillTest {

	@Test
	public void billWindowAndAmountOwed() throws Exception {
		Context context = TestSupport.installShippedDatabase();
		AccountService accounts = new AccountService(context);
		AccountRecord card = new AccountRecord();
		card.setCode("card");
		card.setLabel("工行信用卡");
		card.setRegion("是");
		card.setStatus("是");
		card.setType(3);
		card.setOwner("2010-01-01 00:00:00");
		card.setCurrency("");
		card.setEmail("");
		card.setLevel(3);
		assertTrue(accounts.add(card));

		CreditDao credits = new CreditDao(context);
		ReportHeader credit = new ReportHeader();
		credit.setReportType("credit-1");
		credit.setHeader("6222");
		credit.setFooter("工行信用卡");
		credit.setTitle("card");
		credit.setReportId(5);
		credit.setRowCount(25);
		credit.setPeriod("");
		credit.setSource("否");
		credit.setDistribution("");
		credit.setClassification("");
		credit.setPageCount(0);
		credit.setPreparedBy("bank-icbc");
		credit.setGeneratedHour(10000);
		assertTrue(credits.addCredit(credit));
		credit = credits.getCredit("credit-1");
		assertEquals(1, credit.getCopies());

		// 账期：上月 5 日之后到本月 5 日，本月 25 日还款
		Calendar march10 = AccountUtil.buildCalendar(2024, Calendar.MARCH, 10);
		ScheduleDates period = new ScheduleDates();
		credits.computeSchedule(credit, march10, period);
		assertEquals("2024-02-05", AccountUtil.formatDate(period.getStartDate()));
		assertEquals("2024-03-05", AccountUtil.formatDate(period.getEndDate()));

		// 今天所在的这期账单：过了还款日就是下个月的账单
		Calendar now = Calendar.getInstance();
		Calendar ref = (Calendar) now.clone();
		if (now.get(Calendar.DATE) > 25) {
			ref.add(Calendar.MONTH, 1);
		}
		credits.computeSchedule(credit, ref, period);

		CostDetailDao costs = new CostDetailDao(context);
		costs.add(cardCost(period.getStartDate(), 50));  // 上期账单，未还
		costs.add(cardCost(period.getEndDate(), 300));   // 本期刷卡消费
		TransferRecord repay = new TransferRecord();
		repay.setLogId(UUID.randomUUID().toString());
		repay.setLogName("还款");
		repay.setLogCount(100);
		repay.setLogDate(AccountUtil.formatLogDate(now));
		repay.setAccountFrom("account-bank");
		repay.setAccountTo("card");
		repay.setMark("");
		repay.setHasMap("N");
		repay.setMapId("");
		repay.setPicture("");
		AccountLogDao logs = new AccountLogDao(context);
		assertTrue(logs.addLog(repay));
		// 同期从卡中取现 300：与刷卡消费金额相同，也要计入账单
		TransferRecord cash = new TransferRecord();
		cash.setLogId(UUID.randomUUID().toString());
		cash.setLogName("取现");
		cash.setLogCount(300);
		Calendar cashDay = (Calendar) period.getEndDate().clone();
		cashDay.set(Calendar.HOUR_OF_DAY, 9);
		cash.setLogDate(AccountUtil.formatLogDate(cashDay));
		cash.setAccountFrom("card");
		cash.setAccountTo("account-cash");
		cash.setMark("");
		cash.setHasMap("N");
		cash.setMapId("");
		cash.setPicture("");
		assertTrue(logs.addLog(cash));

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		credits.queryAll(context, list);
		assertEquals(1, list.size());
		Map<String, Object> row = list.get(0);
		assertEquals("600.00", row.get("ListCreditCount"));
		assertEquals("550.00", row.get("ListCreditNeedPay"));
		assertEquals(AccountUtil.formatDate(period.getEndDate()),
				AccountUtil.formatDate((Calendar) row.get("ListCreditDateDeptValue")));
		Calendar due = AccountUtil.buildCalendar(ref.get(Calendar.YEAR), ref.get(Calendar.MONTH), 25);
		assertEquals(AccountUtil.formatDate(due), AccountUtil.formatDate((Calendar) row.get("ListCreditDateValue")));
	}

	private static PaymentOrder cardCost(Calendar day, double amount) {
		Calendar noon = (Calendar) day.clone();
		noon.set(Calendar.HOUR_OF_DAY, 12);
		return TestSupport.cost(UUID.randomUUID().toString(), "category-home", "item-daily", "card", amount, noon);
	}
}
