package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.addCost;
import static ptool.account.TestSupport.addIncome;
import static ptool.account.TestSupport.idle;
import static ptool.account.TestSupport.latestPopup;
import static ptool.account.TestSupport.querySingle;
import static ptool.account.TestSupport.queryText;
import static ptool.account.TestSupport.text;
import static ptool.account.TestSupport.toastText;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ptool.account.dao.AccountService;
import ptool.account.dao.CreditDao;
import ptool.account.model.AccountRecord;
import ptool.account.model.ReportHeader;
import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.ThemedDialog;

/**
 * 信用卡：列表与详情、设置、按账期的明细、统计、锁定额度、还款提醒。
 * 卡片的账单日与还款日都取今天（工商银行：固定日），消费记在昨天和三天前，本期账单即为这两笔。
 */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

	private Context context;
	private Calendar today;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.installShippedDatabase();
		context.getSharedPreferences("PToolPrefsFile", 0).edit().clear().commit();
		today = Calendar.getInstance();

		addAccount("acc-card", "招行卡", 3);
		int day = today.get(Calendar.DAY_OF_MONTH);
		addCard("card-1", "acc-card", "bank-icbc", day, day, 10000, 1000, "是");
		addCost("cost-1", "acc-card", 100, daysAgo(1));
		addCost("cost-2", "acc-card", 50, daysAgo(3));
		addCost("cost-old", "acc-card", 70, daysAgo(40));
	}

	// ------------------------------------------------------------------ 列表与详情

	@Test
	public void mainMenuListsCardsWithBillOwedAndDetailPopupOpensTheScreens() throws Exception {
		Intent started = TestSupport.fromMain("信用卡");
		assertEquals(CreditList.class.getName(), started.getComponent().getClassName());

		CreditList list = Robolectric.buildActivity(CreditList.class, started).setup().get();
		waitLoaded(list);
		LinearLayout rows = (LinearLayout) list.findViewById(R.id.listLayout);
		assertEquals(1, rows.getChildCount());
		View row = rows.getChildAt(0);
		assertEquals("招行卡", text(row, R.id.txtAccountName));
		assertEquals(" ￥ 150.00", text(row, R.id.txtCount));
		assertEquals("未还款", text(row, R.id.txtHas));

		// 点条目弹出详情：上期 70 未还，应还 150 + 70；剩余额度 10000 - 220 - 0（未出账）- 1000（锁定）
		row.performClick();
		idle();
		View detail = latestPopup().getContentView();
		assertEquals(" ￥ 220.00", text(detail, R.id.credit_detail_needpay));
		assertEquals(" ￥ 8780.00", text(detail, R.id.credit_detail_remain));
		detail.findViewById(R.id.credit_detail_view).performClick();
		Intent note = shadowOf(list).getNextStartedActivity();
		assertEquals(CreditNote.class.getName(), note.getComponent().getClassName());
		assertEquals("card-1", note.getStringExtra("CreditId"));
		detail.findViewById(R.id.credit_detail_delete).performClick();
		assertEquals(CreditLock.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.credit_detail_pay).performClick();
		assertEquals(CreditStat.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.credit_detail_account).performClick();
		Intent repay = shadowOf(list).getNextStartedActivity();
		assertEquals(ActionNote.class.getName(), repay.getComponent().getClassName());
		assertEquals("acc-card", repay.getStringExtra("AccountToId"));

		// 点卡名一行打开本期明细；“新增信用卡”打开信用卡类账户的新建
		row.findViewById(R.id.LinearLayout01).performClick();
		Intent records = shadowOf(list).getNextStartedActivity();
		assertEquals(CreditRecordList.class.getName(), records.getComponent().getClassName());
		assertEquals(AccountUtil.formatDate(today), records.getStringExtra("DateFrom"));
		list.findViewById(R.id.linkButton).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(AccountNote.class.getName(), add.getComponent().getClassName());
		assertEquals("3", add.getStringExtra("AccountType"));

		// 还款（收入记入信用卡账户）后显示已还款
		addIncome("income-1", "acc-card", 150, daysAgo(0));
		Intent back = new Intent();
		back.putExtra("DataChanged", "Y");
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, back);
		waitLoaded(list);
		assertEquals("已还款", text(rows.getChildAt(0), R.id.txtHas));
	}

	@Test
	public void cardAddedFromNewCreditCardAppearsInTheListAndFollowsRenames() throws Exception {
		CreditList list = Robolectric.buildActivity(CreditList.class).setup().get();
		waitLoaded(list);
		list.findViewById(R.id.linkButton).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		AccountNote note = Robolectric.buildActivity(AccountNote.class, add).setup().get();
		((android.widget.EditText) note.findViewById(R.id.account_note_name)).setText("新信用卡");
		note.submitButton.performClick();
		idle();
		assertTrue(note.isFinishing());
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(note).getResultIntent());
		waitLoaded(list);
		LinearLayout rows = (LinearLayout) list.findViewById(R.id.listLayout);
		assertEquals(2, rows.getChildCount());
		assertTrue("新信用卡".equals(text(rows.getChildAt(0), R.id.txtAccountName))
				|| "新信用卡".equals(text(rows.getChildAt(1), R.id.txtAccountName)));
		String account = queryText("select account_id from account where account_name = '新信用卡'");
		assertEquals("bank-other", queryText("select credit_bank from credit where account_id = '" + account + "'"));

		// 改账户名称后卡名跟着改
		Intent edit = new Intent(context, AccountNote.class).setAction(Intent.ACTION_EDIT).putExtra("AccountId", account);
		AccountNote again = Robolectric.buildActivity(AccountNote.class, edit).setup().get();
		((android.widget.EditText) again.findViewById(R.id.account_note_name)).setText("改名卡");
		again.submitButton.performClick();
		idle();
		assertEquals("改名卡", queryText("select credit_name from credit where account_id = '" + account + "'"));
	}

	// ------------------------------------------------------------------ 设置

	@Test
	public void editCardChangesBankLimitAndReminderAndRefusesEmptyLimit() {
		Intent intent = new Intent(context, CreditNote.class).putExtra("CreditId", "card-1").setAction(Intent.ACTION_EDIT);
		CreditNote note = Robolectric.buildActivity(CreditNote.class, intent).setup().get();
		assertEquals("工商银行", note.startDateButton.getText().toString());
		assertEquals("10000.00", note.amountButton.getText().toString());

		// 额度为 0 时拒绝保存并提示
		fieldEntered(note.dueHandler, "CreditLine", "0.00");
		note.saveButton.performClick();
		assertEquals(context.getString(R.string.err_empty) + context.getString(R.string.checker_money), toastText());
		assertFalse(note.isFinishing());
		assertEquals(10000, querySingle("select credit_line from credit where credit_id = 'card-1'"), 0.001);

		// 选发卡银行：招商银行按免息天数还款
		note.startDateButton.performClick();
		idle();
		ListView banks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choicevalueListView);
		banks.performItemClick(null, 1, 1);
		idle();
		assertEquals("招商银行", note.startDateButton.getText().toString());
		assertEquals("免息还款期：", note.labelView.getText().toString());
		assertEquals("18", note.termButton.getText().toString());
		fieldEntered(note.dueHandler, "CreditLine", "20000");
		fieldEntered(note.dueHandler, "CreditNumber", "6225");
		// 单位“天”跟在还款期之后；点提醒这一行切换还款提醒
		assertEquals(note.termButton.getParent(), note.findViewById(R.id.txtDayUnit).getParent());
		assertEquals(note.findViewById(R.id.dayRow), note.repayToggle.getParent());
		note.findViewById(R.id.dayRow).performClick();
		assertEquals(View.GONE, note.repayDetailRow.getVisibility());
		note.saveButton.performClick();
		idle();
		assertTrue(note.isFinishing());
		assertEquals("bank-cmb", queryText("select credit_bank from credit where credit_id = 'card-1'"));
		assertEquals(20000, querySingle("select credit_line from credit where credit_id = 'card-1'"), 0.001);
		assertEquals(18, querySingle("select account_end from credit where credit_id = 'card-1'"), 0.001);
		assertEquals("否", queryText("select remind from credit where credit_id = 'card-1'"));
		assertEquals("6225", queryText("select credit_number from credit where credit_id = 'card-1'"));
	}

	// ------------------------------------------------------------------ 按账期的明细

	@Test
	public void recordsByBillPeriodLockDeleteAndLockOrUnlockAll() throws Exception {
		addIncome("income-1", "acc-card", 80, daysAgo(1));
		Intent intent = new Intent(context, CreditRecordList.class).putExtra("CreditId", "card-1")
				.putExtra("DateFrom", AccountUtil.formatDate(today));
		CreditRecordList list = Robolectric.buildActivity(CreditRecordList.class, intent).setup().visible().get();
		waitLoaded(list);
		assertEquals(3, list.records.size());
		// 合计只算支出、转出
		assertEquals("150.00", text(list, R.id.creditCostTotal));
		assertEquals("3条", text(list, R.id.creditDiffCount));

		// 上一账期只有四十天前那笔，再回到本期
		list.findViewById(R.id.previousbar).performClick();
		waitLoaded(list);
		assertEquals(1, list.records.size());
		assertEquals("cost-old", list.records.get(0).get("ListRecordId"));
		list.findViewById(R.id.nextbar).performClick();
		waitLoaded(list);
		assertEquals(3, list.records.size());

		// 长按菜单锁定一条：锁定的不能删除；解锁后先询问再删除
		int row = rowOf(list, "cost-1");
		longClickItem(list, row, 4);
		waitLoaded(list);
		assertEquals("是", list.records.get(rowOf(list, "cost-1")).get("ListRecordLocked"));
		longClickItem(list, rowOf(list, "cost-1"), 3);
		assertEquals(context.getString(R.string.lable_record_del_no), toastText());
		longClickItem(list, rowOf(list, "cost-1"), 4);
		waitLoaded(list);
		assertEquals("否", list.records.get(rowOf(list, "cost-1")).get("ListRecordLocked"));
		longClickItem(list, rowOf(list, "cost-1"), 3);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitLoaded(list);
		assertEquals(2, list.records.size());
		assertEquals(0, querySingle("select count(*) from cost_details where detail_id = 'cost-1' and has_synced <> 'D'"), 0.001);

		// 菜单：全部锁定、全部解锁，先询问
		shadowOf(list).clickMenuItem(Menu.FIRST);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitLoaded(list);
		assertEquals(2, querySingle("select count(*) from cost_details where is_closed = '是'")
				+ querySingle("select count(*) from income_details where is_closed = '是'"), 0.001);
		shadowOf(list).clickMenuItem(Menu.FIRST + 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitLoaded(list);
		assertEquals(0, querySingle("select count(*) from cost_details where is_closed = '是'")
				+ querySingle("select count(*) from income_details where is_closed = '是'"), 0.001);
		assertEquals(2, list.records.size());

		// 没有记录的账期只提示
		list.findViewById(R.id.nextbar).performClick();
		waitLoaded(list);
		assertEquals(0, list.records.size());
		shadowOf(list).clickMenuItem(Menu.FIRST);
		assertEquals(context.getString(R.string.lable_record_empty), toastText());
	}

	// ------------------------------------------------------------------ 统计

	@Test
	public void statShowsTwelveBillsOfTheYearAsChartOrListAndATappedMonthOpensItsBill() throws Exception {
		CreditList list = Robolectric.buildActivity(CreditList.class, TestSupport.fromMain("信用卡")).setup().get();
		waitLoaded(list);
		((LinearLayout) list.findViewById(R.id.listLayout)).getChildAt(0).performClick();
		idle();
		latestPopup().getContentView().findViewById(R.id.credit_detail_pay).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		CreditStat stat = Robolectric.buildActivity(CreditStat.class, intent).setup().visible().get();
		waitLoaded(stat);
		assertEquals(13, stat.statRows.size());
		int month = today.get(Calendar.MONTH);
		assertEquals(150.0, (Double) ((Map) stat.statRows.get(month)).get("StatValue"), 0.001);
		assertEquals("合计", ((Map) stat.statRows.get(12)).get("StatFlag"));
		assertEquals(1, ((LinearLayout) stat.findViewById(R.id.chartContainer)).getChildCount());

		stat.findViewById(R.id.yearButton).performClick();
		idle();
		assertEquals(View.VISIBLE, stat.findViewById(R.id.detailContainer).getVisibility());
		ListView months = (ListView) stat.findViewById(R.id.detailList);
		assertEquals(13, months.getAdapter().getCount());
		months.performItemClick(null, month, month);
		Intent bill = shadowOf(stat).getNextStartedActivity();
		assertEquals("card-1", bill.getStringExtra("CreditId"));
		CreditRecordList records = Robolectric.buildActivity(CreditRecordList.class, bill).setup().get();
		waitLoaded(records);
		assertEquals("150.00", text(records, R.id.creditCostTotal));

		stat.findViewById(R.id.prevButton).performClick();
		waitLoaded(stat);
		assertEquals(0.0, (Double) ((Map) stat.statRows.get(month)).get("StatValue"), 0.001);
	}

	// ------------------------------------------------------------------ 锁定额度

	@Test
	public void lockAmountIsSavedAndANegativeOneRefused() {
		Intent intent = new Intent(context, CreditLock.class).putExtra("CreditId", "card-1");
		CreditLock lock = Robolectric.buildActivity(CreditLock.class, intent).setup().get();
		assertEquals("1000.00", lock.amountButton.getText().toString());

		amountEntered(lock.handler, "-5");
		lock.findViewById(R.id.saveButton).performClick();
		assertEquals(context.getString(R.string.error_auth_credit_scale_value), toastText());
		assertEquals(1000, querySingle("select credit_lock from credit where credit_id = 'card-1'"), 0.001);

		amountEntered(lock.handler, "2500");
		lock.findViewById(R.id.saveButton).performClick();
		assertTrue(lock.isFinishing());
		assertEquals(2500, querySingle("select credit_lock from credit where credit_id = 'card-1'"), 0.001);
		assertEquals("Y", shadowOf(lock).getResultIntent().getStringExtra("DataChanged"));
	}

	// ------------------------------------------------------------------ 还款提醒

	@Test
	public void cardDueTodayRaisesTheReminderWhichOpensTheNotification() throws Exception {
		// 列表计算出本期未还款并记下还款日，之后的检查（微件服务所用）发出提醒
		CreditList list = Robolectric.buildActivity(CreditList.class).setup().get();
		waitLoaded(list);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(new CreditDao(context).hasCredit(context));
		Notification notice = shadowOf(manager).getAllNotifications().get(0);
		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(CreditNotification.class.getName(), open.getComponent().getClassName());

		CreditNotification shown = Robolectric.buildActivity(CreditNotification.class, open).setup().get();
		assertEquals("招行卡", text(shown, R.id.txtAccountName));
		String content = text(shown, R.id.txtContent);
		assertTrue(content, content.contains("本月的账单为：￥150.00元") && content.contains("还需要还款￥220.00元"));
		assertTrue(content, content.contains("今天就是还款日"));
		shown.findViewById(R.id.txtContent).performClick();
		assertTrue(shown.isFinishing());

		// 还清后不再提醒
		addIncome("income-1", "acc-card", 150, daysAgo(0));
		manager.cancelAll();
		CreditList again = Robolectric.buildActivity(CreditList.class).setup().get();
		waitLoaded(again);
		assertFalse(new CreditDao(context).hasCredit(context));
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
	}

	// ------------------------------------------------------------------ 工具

	private void addAccount(String id, String name, int type) {
		AccountRecord record = new AccountRecord();
		record.setCode(id);
		record.setLabel(name);
		record.setRegion("是");
		record.setStatus("是");
		record.setType(3);
		record.setBalance(0);
		record.setOwner("2010-01-01 00:00:00");
		record.setCurrency("");
		record.setEmail("");
		record.setLimit(0);
		record.setLevel(type);
		assertTrue(new AccountService(context).add(record));
	}

	private void addCard(String id, String accountId, String bank, int billDay, int payDay, int limit, double lock,
			String remind) {
		ReportHeader card = new ReportHeader();
		card.setReportType(id);
		card.setHeader("");
		card.setFooter("招行卡");
		card.setTitle(accountId);
		card.setReportId(billDay);
		card.setRowCount(payDay);
		card.setPeriod("");
		card.setSource(remind);
		card.setDistribution("09:00");
		card.setClassification("");
		card.setPageCount(0);
		card.setPreparedBy(bank);
		card.setGeneratedHour(limit);
		CreditDao dao = new CreditDao(context);
		assertTrue(dao.addCredit(card));
		ReportHeader saved = dao.getCredit(id);
		saved.setScale(lock);
		assertTrue(dao.updateCredit(saved));
	}

	/** 今天零点过一分，往前数 days 天 */
	private Calendar daysAgo(int days) {
		Calendar date = (Calendar) today.clone();
		date.set(Calendar.HOUR_OF_DAY, 0);
		date.set(Calendar.MINUTE, 1);
		date.add(Calendar.DATE, -days);
		return date;
	}

	/** 长按第 row 条记录，在操作菜单中点第 item 项 */
	private void longClickItem(CreditRecordList list, int row, int item) {
		idle();
		ListView view = list.creditRecordList;
		view.getOnItemLongClickListener().onItemLongClick(view, null, row, row);
		((ThemedDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
		idle();
	}

	private int rowOf(CreditRecordList list, String id) {
		for (int i = 0; i < list.records.size(); i++) {
			if (id.equals(list.records.get(i).get("ListRecordId"))) {
				return i;
			}
		}
		return -1;
	}

	/** 金额输入框确认时的做法：结果放在 Schedule 的 remark 中交给处理器 */
	private void amountEntered(Handler handler, String amount) {
		fieldEntered(handler, "", amount);
	}

	private void fieldEntered(Handler handler, String id, String value) {
		Schedule entry = new Schedule();
		entry.setId(id);
		entry.setRemark(value);
		Message msg = handler.obtainMessage();
		msg.obj = entry;
		handler.sendMessage(msg);
		idle();
	}

	/** 等后台线程读完数据、加载框关闭 */
	private void waitLoaded(Activity activity) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			idle();
			Dialog loading = activity instanceof CreditList ? ((CreditList) activity).loadingDialog
					: activity instanceof CreditRecordList ? ((CreditRecordList) activity).loadingDialog
					: ((CreditStat) activity).progressDialog;
			if (loading == null || !loading.isShowing()) {
				idle();
				return;
			}
			Thread.sleep(10);
		}
	}
}
