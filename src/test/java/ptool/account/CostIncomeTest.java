package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.idleMainLooper;
import static ptool.account.TestSupport.latestToast;
import static ptool.account.TestSupport.launchMain;
import static ptool.account.TestSupport.tap;
import static ptool.account.TestSupport.text;
import static ptool.account.TestSupport.type;
import static ptool.account.TestSupport.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import ptool.account.dao.AccountService;
import ptool.account.dao.CostDetailDao;
import ptool.account.dao.IncomeDao;
import ptool.account.data.DatabaseHelper;
import ptool.account.data.ListHelper;
import ptool.account.model.PaymentOrder;
import ptool.account.util.AccountUtil;

/**
 * 支出、收入、快速记账与桌面微件：从主界面进入，经界面操作后检查数据库、余额和界面显示。
 */
@RunWith(RobolectricTestRunner.class)
public class CostIncomeTest {

	private Application app;
	private Main main;

	@Before
	public void start() throws Exception {
		main = launchMain(Start.prepare());
		app = RuntimeEnvironment.getApplication();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void costFromMainChangesBalanceAndTotals() throws Exception {
		System.setProperty("ptool.location.lat", "31.23");
		System.setProperty("ptool.location.lng", "121.47");
		CostNote note = (CostNote) open(main, R.id.mainToolCost);
		try {
			// 取消“记录位置”后框仍在，位置行隐藏；再勾选重新定位，位置行回来
			waitFor(() -> note.layoutPlan.isShown());
			tap(note.cbRecordState);
			assertFalse(note.layoutPlan.isShown());
			assertTrue(note.cbRecordState.isShown());
			tap(note.cbRecordState);
			waitFor(() -> note.layoutPlan.isShown());
		} finally {
			System.clearProperty("ptool.location.lat");
			System.clearProperty("ptool.location.lng");
		}
		type(note.amountButton, "12.5");
		assertEquals("12.5", note.amountButton.getText().toString());
		tap(note.subjectButton);
		pick("餐饮");
		pick("三餐");
		tap(note.accountButton);
		pick("现金");
		note.memoEdit.setText("午饭");
		tap(note.findViewById(R.id.area_option));
		assertTrue(note.isFinishing());
		waitFor(() -> balance("account-cash") == -12.5);

		CostDetailDao costs = new CostDetailDao(app);
		assertEquals(12.5, costs.getTodayCost(), 0.001);
		assertEquals(12.5, costs.getMonthCost(), 0.001);
		assertEquals(12.5, costs.getYearCost(), 0.001);
		// 主界面重新显示时读取今日、本月、本年合计
		new StatsLoaderThread(main).start();
		waitFor(() -> main.tvCostDay.getText().toString().contains("12.50"));
		assertTrue(main.tvCostMonth.getText().toString().contains("12.50"));
		assertTrue(main.tvCostYear.getText().toString().contains("12.50"));
	}

	@Test
	public void costListOpensEditsAndDeletesACost() throws Exception {
		String id = seedCost(30, "item-meal", "category-food", 0);
		CostList list = openCostMonthList();
		assertEquals(1, list.costListView.getAdapter().getCount());

		list.costListView.performItemClick(null, 0, 0);
		CostNote note = (CostNote) follow(list);
		assertEquals("30.00", note.amountButton.getText().toString());
		// 打开的记录不定位，也不显示“记录位置”框
		assertFalse(note.cbRecordState.isShown());
		type(note.amountButton, "20");
		assertTrue(note.findViewById(R.id.area_option).getHeight() > 0);
		tap(note.findViewById(R.id.area_option));
		waitFor(() -> balance("account-cash") == -20);
		assertEquals(20, new CostDetailDao(app).getObj(id).getAmount(), 0.001);

		// 删除先询问，确认后才删除
		list.costListView.getOnItemLongClickListener().onItemLongClick(list.costListView, null, 0, 0);
		AlertDialog actions = dialog();
		shadowOf(actions).clickOnItem(2);
		AlertDialog confirm = dialog();
		assertTrue(confirm.isShowing());
		assertEquals(id, new CostDetailDao(app).getObj(id).getPayeeName());
		tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		idleMainLooper();
		assertEquals(null, new CostDetailDao(app).getObj(id).getPayeeName());
		assertEquals(0, balance("account-cash"), 0.001);
	}

	@Test
	public void costListShowsMonthsFiltersSortsAndTotals() throws Exception {
		seedCost(10, "item-meal", "category-food", 0);
		seedCost(30, "item-bus", "category-traffic", 0);
		seedCost(5, "item-meal", "category-food", -1);
		CostList list = openCostMonthList();
		assertEquals(2, list.costListView.getAdapter().getCount());
		assertEquals("40.00", text(list, R.id.costCountLabel));
		assertTrue(text(list, R.id.costSumLabel).startsWith("2"));

		// 上一月、下一月
		tap(list.findViewById(R.id.dateStartRow));
		waitLoaded(list);
		assertEquals(1, list.costListView.getAdapter().getCount());
		assertEquals("5.00", text(list, R.id.costCountLabel));
		tap(list.findViewById(R.id.dateEndRow));
		waitLoaded(list);
		assertEquals("40.00", text(list, R.id.costCountLabel));

		// 按金额升序
		list.showSortDialog();
		shadowOf(dialog()).clickOnItem(3);
		waitLoaded(list);
		assertEquals("CountAsc", list.config.getSortType());
		assertTrue(String.valueOf(list.costMaps.get(0)).contains("10"));

		// 日期范围：第二项“今天”只列今天的支出
		tap(list.filterPopup.getContentView().findViewById(R.id.accountRow));
		assertEquals(app.getString(R.string.ChooseTodayFilter),
				((ptool.account.util.ThemedDialog) dialog()).getListView().getAdapter().getItem(1));
		shadowOf(dialog()).clickOnItem(1);
		waitLoaded(list);
		assertEquals("40.00", text(list, R.id.costCountLabel));
		assertEquals(app.getString(R.string.ChooseTodayFilter), list.titleText);

		// 筛选面板的选择框以按钮的提示文字为标题
		for (Button picker : new Button[] { list.categoryButton, list.accountButton, list.forButton }) {
			tap(picker);
			AlertDialog picked = dialog();
			assertEquals(picker.getHint().toString(), shadowOf(picked).getTitle().toString());
			picked.dismiss();
		}

		// 按类别筛选：在筛选面板填写类别后查询
		list.categoryButton.setText("交通");
		tap(list.filterPopup.getContentView().findViewById(R.id.markRow));
		waitLoaded(list);
		assertEquals(1, list.costListView.getAdapter().getCount());
		assertEquals("30.00", text(list, R.id.costCountLabel));
	}

	@Test
	public void incomeFromMainIsListedAndDeleted() throws Exception {
		System.setProperty("ptool.location.lat", "31.23");
		System.setProperty("ptool.location.lng", "121.47");
		IncomeNote note;
		try {
			note = (IncomeNote) open(main, R.id.mainToolIncome);
			waitFor(() -> note.sharedLayout.isShown());
			assertTrue(note.optionCheck.isShown());
		} finally {
			System.clearProperty("ptool.location.lat");
			System.clearProperty("ptool.location.lng");
		}
		type(note.amountButton, "500");
		tap(note.projectButton);
		pick("工资");
		tap(note.accountButton);
		pick("现金");
		tap(note.findViewById(R.id.title_layout));
		waitFor(() -> balance("account-cash") == 500);
		IncomeDao incomes = new IncomeDao(app);
		assertEquals(500, incomes.getTodayIncome(), 0.001);
		assertEquals(500, incomes.getMonthIncome(), 0.001);

		tap(main.calWindow.getContentView().findViewById(R.id.mainIncomeMonthRow));
		IncomeList list = (IncomeList) follow(main);
		waitFor(() -> list.listView.getAdapter() != null && list.listView.getAdapter().getCount() == 1);
		list.listView.performItemClick(null, 0, 0);
		assertFalse(((IncomeNote) follow(list)).optionCheck.isShown());

		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, 0, 0);
		AlertDialog actions = dialog();
		shadowOf(actions).clickOnItem(2);
		AlertDialog confirm = dialog();
		assertTrue(confirm.isShowing());
		assertEquals(500, incomes.getTodayIncome(), 0.001);
		tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		idleMainLooper();
		assertEquals("已删除收入", latestToast());
		assertEquals(0, incomes.getTodayIncome(), 0.001);
		assertEquals(0, balance("account-cash"), 0.001);
	}

	@Test
	public void quickNoteCalculatesAndSavesACost() throws Exception {
		SQLiteDatabase db = new DatabaseHelper(app).openWritableDatabase();
		db.execSQL("insert into cost_template (template_id, template_name, category, item, account_id, cost_count,"
				+ " cost_for, cost_flag, mark, for_edit, for_plan, last_md_date, has_synced)"
				+ " values (?, ?, ?, ?, ?, ?, '', '', '', '是', '是', '2020-01-01 00:00:00', '否')",
				new Object[] { "tpl-lunch", "午饭", "category-food", "item-meal", "account-cash", 12 });
		db.close();

		Intent shortcut = new Intent(Intent.ACTION_INSERT).setClass(app, QuickNote.class)
				.putExtra("TemplateId", "tpl-lunch").putExtra("Type", 1);
		QuickNote quick = Robolectric.buildActivity(QuickNote.class, shortcut).setup().get();
		assertEquals("12.0", QuickNote.display.getText().toString());
		for (int key : new int[] { R.id.plus, R.id.three, R.id.divide, R.id.two, R.id.equals }) {
			tap(quick.findViewById(key));
		}
		// 12 + 3 先得 15，再 × 2（× 键的 id 是 divide）
		assertEquals("30.0", QuickNote.display.getText().toString());
		tap(quick.findViewById(R.id.quicknote_confirm));
		assertTrue(quick.isFinishing());
		assertEquals(30, new CostDetailDao(app).getTodayCost(), 0.001);
		// 没有 Type 的快捷方式也能打开，显示为空
		Robolectric.buildActivity(QuickNote.class, new Intent(app, QuickNote.class)).setup();
		assertEquals("", QuickNote.display.getText().toString());
	}

	@Test
	public void flagListsSkipARecordWithoutAFlag() throws Exception {
		SQLiteDatabase db = new DatabaseHelper(app).openWritableDatabase();
		db.execSQL("insert into cost_details (detail_id, cost_flag, has_synced) values ('c1', null, '否'), ('c2', '出差', '否')");
		db.execSQL("insert into income_details (detail_id, income_flag, has_synced) values ('i1', null, '否'), ('i2', '年终', '否')");
		db.close();
		java.util.List<Map<String, ?>> flags = new java.util.ArrayList<>();
		ListHelper.fillGroupsWithEmpty(flags, app);
		assertEquals("出差", flags.get(flags.size() - 1).get("ListItemTitle"));
		ListHelper.fillWeekdaysWithEmpty(flags, app);
		assertEquals("年终", flags.get(flags.size() - 1).get("ListItemTitle"));
	}

	@Test
	public void widgetsOpenQuickEntryAndShowPlanAndCreditState() throws Exception {
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		ShadowAppWidgetManager shadow = shadowOf(manager);
		int small = shadow.createWidget(WidgetQuickMin.class, R.layout.widget_quick_min);
		tap(shadow.getViewFor(small).findViewById(R.id.widget_img_cost));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(CostNote.class.getName(), started.getComponent().getClassName());
		assertEquals("true", started.getStringExtra("IsWiget"));

		int big = shadow.createWidget(WidgetQuick.class, R.layout.widget_quick);
		tap(shadow.getViewFor(big).findViewById(R.id.widget_img_income));
		assertEquals(IncomeNote.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// 计时器立即送出刷新消息：没有计划和信用卡时两栏都隐藏
		waitFor(() -> shadow.getViewFor(big).findViewById(R.id.widget_quick_layout_plan) != null);
		View view = shadow.getViewFor(big);
		assertEquals(View.GONE, view.findViewById(R.id.widget_quick_layout_plan).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.widget_quick_layout_credit).getVisibility());
		tap(view.findViewById(R.id.widget_img_cost));
		assertEquals(CostNote.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		WidgetQuick.cancelTimers();
	}

	@Test
	public void incomeTemplateFillsTheNoteAndTheSaveBooksTypeAndAccount() throws Exception {
		TestSupport.exec("insert into income_template (template_id, template_name, type, account_id, income_count,"
				+ " income_flag, mark, for_edit, for_plan, last_md_date, has_synced) values ('tpl-pay', '月薪',"
				+ " 'income-salary', 'account-bank', 800, '', '', '是', '否', '2020-01-01', '否')");
		double bank = balance("account-bank");
		IncomeNote note = (IncomeNote) open(main, R.id.mainToolIncome);
		tap(note.findViewById(R.id.pick_layout));
		((ListView) dialog().findViewById(R.id.dropdownListView)).performItemClick(null, 0, 0);
		assertEquals("工资", note.projectButton.getText().toString());
		assertEquals("银行卡", note.accountButton.getText().toString());
		tap(note.findViewById(R.id.title_layout));
		waitFor(() -> balance("account-bank") == bank + 800);
		assertEquals("income-salary|account-bank", TestSupport.queryText("select type || '|' || account_id from income_details"));
	}

	@Test
	public void incomeListSortsByDateUpMarksAndUnmarksAndReloadsAfterAnEdit() throws Exception {
		Calendar morning = Calendar.getInstance();
		morning.set(Calendar.HOUR_OF_DAY, 0);
		TestSupport.addIncome("inc-late", "account-cash", 20, Calendar.getInstance());
		TestSupport.addIncome("inc-early", "account-cash", 10, morning);
		tap(main.calWindow.getContentView().findViewById(R.id.mainIncomeMonthRow));
		IncomeList list = (IncomeList) follow(main);
		waitFor(() -> list.listView.getAdapter() != null && list.listView.getAdapter().getCount() == 2);
		list.showSortDialog();
		shadowOf(dialog()).clickOnItem(1);
		waitFor(() -> "inc-early".equals(((Map) list.incomeRecords.get(0)).get("ListIncomeId")));
		for (Button picker : new Button[] { list.typeButton, list.accountButton }) {
			tap(picker);
			AlertDialog picked = dialog();
			assertEquals(picker.getHint().toString(), shadowOf(picked).getTitle().toString());
			picked.dismiss();
		}

		for (String closed : new String[] { "是", "否" }) {
			list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, 0, 0);
			shadowOf(dialog()).clickOnItem(0);
			waitFor(() -> closed.equals(TestSupport.queryText("select is_closed from income_details where detail_id = 'inc-early'")));
		}

		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, 0, 0);
		shadowOf(dialog()).clickOnItem(1);
		Intent edit = shadowOf(list).getNextStartedActivity();
		IncomeNote note = (IncomeNote) Start.follow(edit);
		type(note.amountButton, "15");
		tap(note.findViewById(R.id.title_layout));
		TestSupport.returnResult(list, edit, note);
		waitFor(() -> AccountUtil.formatMoney(15).equals(((Map) list.incomeRecords.get(0)).get("ListIncomeCount")));
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void editWithoutRecordIdsClosesTheNote() {
		for (Class<? extends Activity> note : java.util.List.of(CostNote.class, IncomeNote.class)) {
			assertTrue(Robolectric.buildActivity(note, new Intent(app, note).setAction(Intent.ACTION_EDIT))
					.setup().get().isFinishing());
		}
	}

	@Test
	public void requiredFieldsAreRefusedWithTheirMessages() throws Exception {
		CostNote note = (CostNote) open(main, R.id.mainToolCost);
		type(note.amountButton, "8");
		tap(note.findViewById(R.id.area_option));
		assertFalse(note.isFinishing());
		assertEquals(app.getString(R.string.label_agency) + app.getString(R.string.message_input_content),
				latestToast());
		tap(note.subjectButton);
		pick("餐饮");
		pick("三餐");
		tap(note.findViewById(R.id.area_option));
		assertFalse(note.isFinishing());
		assertEquals(app.getString(R.string.label_cost) + app.getString(R.string.message_input_content),
				latestToast());
		assertEquals(0, new CostDetailDao(app).getTodayCost(), 0.001);

		IncomeNote income = (IncomeNote) open(main, R.id.mainToolIncome);
		tap(income.findViewById(R.id.title_layout));
		assertFalse(income.isFinishing());
		assertEquals(app.getString(R.string.hintSelectTag) + app.getString(R.string.nowTry),
				latestToast());

		// 快速记账：显示为空时不保存，窗口不关闭
		QuickNote quick = Robolectric.buildActivity(QuickNote.class,
				new Intent(Intent.ACTION_INSERT).setClass(app, QuickNote.class).putExtra("TemplateId", "none")
						.putExtra("Type", 1)).setup().get();
		tap(quick.findViewById(R.id.clear));
		tap(quick.findViewById(R.id.quicknote_confirm));
		assertFalse(quick.isFinishing());
	}

	// ---------------------------------------------------------------- helpers

	private static AlertDialog dialog() {
		idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		return dialog;
	}

	/** Clicks a view of the activity and opens the activity it starts, as the user's tap does. */
	private static Activity open(Activity from, int viewId) throws Exception {
		tap(from.findViewById(viewId));
		return follow(from);
	}

	private static Activity follow(Activity from) throws Exception {
		idleMainLooper();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity was started", next);
		return Start.follow(next);
	}

	/** Picks the entry with this title in the list dialog now showing. */
	private static void pick(String title) {
		AlertDialog dialog = dialog();
		ListView list = (ListView) dialog.findViewById(R.id.itemListView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (String.valueOf(list.getAdapter().getItem(i)).contains(title)) {
				list.performItemClick(list, i, i);
				idleMainLooper();
				return;
			}
		}
		throw new AssertionError(title + " not in " + Start.texts(list));
	}

	private CostList openCostMonthList() throws Exception {
		tap(main.calWindow.getContentView().findViewById(R.id.mainCostMonthRow));
		CostList list = (CostList) follow(main);
		waitLoaded(list);
		return list;
	}

	private static void waitLoaded(CostList list) throws InterruptedException {
		waitFor(() -> !list.loadingDialog.isShowing() && list.costListView.getAdapter() != null);
	}

	private double balance(String accountId) {
		return new AccountService(app).getObj(accountId).getLimit();
	}

	/** A cost of the cash account, dated today or the given number of months away. */
	private String seedCost(double amount, String item, String category, int months) {
		Calendar date = Calendar.getInstance();
		if (months != 0) {
			date.set(Calendar.DAY_OF_MONTH, 15);
			date.add(Calendar.MONTH, months);
		}
		PaymentOrder cost = new PaymentOrder();
		cost.setPayeeName(UUID.randomUUID().toString());
		cost.setPayeeAccount(category);
		cost.setPayerName(item);
		cost.setPayerBank("account-cash");
		cost.setPriority(AccountUtil.formatLogDate(date));
		cost.setAmount(amount);
		cost.setEndToEndId("");
		cost.setExecutionDate("");
		cost.setCurrency("");
		cost.setStatusNote("N");
		cost.setAckRef("");
		cost.setOrderId("");
		assertTrue(new CostDetailDao(app).add(cost));
		return cost.getPayeeName();
	}
}
