package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import ptool.account.dao.AccountLogDao;
import ptool.account.dao.AccountService;
import ptool.account.dao.CloudConfig;
import ptool.account.dao.CostDetailDao;
import ptool.account.dao.IncomeDao;
import ptool.account.data.DatabaseHelper;
import ptool.account.data.StoragePaths;
import ptool.account.model.PaymentOrder;
import ptool.account.model.TradeOrder;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.ThemedDialog;
import ptool.account.util.control.DraggableListView;
import ptool.account.util.control.OnItemMoveListener;

/**
 * 各测试共用的辅助方法：放入首次启动的数据库、从启动画面到主界面、主线程消息、对话框与提示、读写数据库。
 * 启动过程本身（挂载存储、启动 Loading）在 Start 中。
 */
public final class TestSupport {

	private TestSupport() {
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	// ---------------------------------------------------------------- start and data

	/**
	 * 挂载存储并放入首次启动时的数据库：与 DataMaintenance.initDatabase 一样把 R.raw.sysdb 复制为 an_sysdb.db。
	 */
	public static Context installShippedDatabase() throws Exception {
		resetClickClock();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = app();
		File folder = new File(StoragePaths.accountDir);
		folder.mkdirs();
		File db = new File(folder, DatabaseHelper.DB_FILE);
		db.delete();
		try (InputStream is = context.getResources().openRawResource(R.raw.sysdb);
				FileOutputStream fos = new FileOutputStream(db)) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
		}
		return context;
	}

	/**
	 * 每个测试像一个新进程：Robolectric 每个测试把时钟拨回起点，AccountUtil 的上次点击时间却留在静态变量里，
	 * 碰巧与本测试的某次点击同一时刻时，这次点击会被当作连点而忽略。
	 */
	static void resetClickClock() throws Exception {
		java.lang.reflect.Field last = AccountUtil.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
	}

	/** 从启动画面（Start.launch）开始，直到主界面。 */
	static Main launchMain(Intent launcher) throws Exception {
		Start.Screen screen = Start.launch(launcher);
		assertTrue("Loading should open Main, got " + screen.activity, screen.activity instanceof Main);
		return (Main) screen.activity;
	}

	/** 主菜单中点标题为 itemText 的项，返回它启动的界面 */
	static Intent fromMain(String itemText) {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
		GridView grid = (GridView) main.findViewById(R.id.mainMenuGrid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (itemText.equals(((Map) grid.getAdapter().getItem(i)).get("ItemText"))) {
				grid.performItemClick(null, i, i);
				return shadowOf(main).getNextStartedActivity();
			}
		}
		throw new AssertionError("主菜单没有 " + itemText);
	}

	/** Opens an entry of Main's settings list and the activity it starts. */
	static Activity openSet(Main main, int titleId) throws Exception {
		int position = -1;
		for (int i = 0; i < Main.SET_ITEMS.length; i++) {
			if (Main.SET_ITEMS[i] == titleId) {
				position = i;
			}
		}
		ListView list = (ListView) main.findViewById(R.id.mainSetList);
		idleMainLooper();
		list.performItemClick(null, position, position);
		return follow();
	}

	static BaseData openBaseData(Main main) {
		int position = 0;
		while (Main.SET_ITEMS[position] != R.string.base_data) {
			position++;
		}
		main.lvSet.performItemClick(null, position, position);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(BaseData.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(BaseData.class, started).setup().get();
	}

	static Activity follow() throws Exception {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started", next);
		return Start.follow(next);
	}

	/** 编辑界面关闭后把结果交回列表（与系统回调 onActivityResult 相同） */
	static void returnResult(Activity list, Intent request, Activity note) {
		shadowOf(list).receiveResult(request, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
		idle();
	}

	// ---------------------------------------------------------------- main looper and clicks

	/** 主线程消息处理；每次前进一秒，避开 AccountUtil 的防重复点击 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** 主线程消息处理，时钟不前进 */
	static void idleMainLooper() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view after the app's click throttle has passed. */
	static void tap(View view) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.performClick();
		idleMainLooper();
	}

	/** Types an amount on the keypad that the amount button opens, then confirms it. */
	static void type(Button amountButton, String amount) {
		tap(amountButton);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View keypad = popup.getContentView();
		tap(keypad.findViewById(R.id.input_clear_button));
		int[] digits = { R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
				R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9 };
		for (char c : amount.toCharArray()) {
			tap(keypad.findViewById(c == '.' ? R.id.button_dot : digits[c - '0']));
		}
		tap(keypad.findViewById(R.id.date_ok_button));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			idleMainLooper();
			try {
				if (condition.getAsBoolean()) {
					return;
				}
			} catch (IndexOutOfBoundsException refilling) {
				// a list the program's thread is clearing and filling again: look once more
			}
			Thread.sleep(20);
		}
		assertTrue("condition not reached in time", condition.getAsBoolean());
	}

	static void waitForBalance(String accountId, double expected) throws InterruptedException {
		AccountService accounts = new AccountService(app());
		for (int i = 0; i < 200 && Math.abs(accounts.getObj(accountId).getLimit() - expected) > 0.001; i++) {
			Thread.sleep(10);
		}
		assertEquals(expected, accounts.getObj(accountId).getLimit(), 0.001);
	}

	// ---------------------------------------------------------------- dialogs, popups, toasts

	static AlertDialog dialog() {
		idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** 最新对话框的按钮 */
	static void clickButton(int which) {
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}

	/** 选择框（PickerHelper 的列表）中点第 index 项 */
	static void pickInLatestList(int index) {
		idle();
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.itemListView);
		items.performItemClick(null, index, index);
		idle();
	}

	/** 选择框中点显示 title 的项 */
	static void pickInLatestList(String title) {
		idle();
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.itemListView);
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			// 标题在 ListItemTitle，或两级列表的 xxxTitle 中
			if (((Map) items.getAdapter().getItem(i)).containsValue(title)) {
				items.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no " + title + " in the picker");
	}

	/** 操作菜单（AlertDialogBuilder.setItems）中点第 index 项 */
	static void clickLatestItem(int index) {
		idle();
		((ThemedDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
		idle();
	}

	/** 列表所用的拖动监听器（DraggableListView 放下时调用它） */
	static OnItemMoveListener dropListener(ListView view) throws Exception {
		Field field = DraggableListView.class.getDeclaredField("mDropListener");
		field.setAccessible(true);
		return (OnItemMoveListener) field.get(view);
	}

	static PopupWindow latestPopup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		return popup;
	}

	static String toastText() {
		idle();
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_notice_text)).getText()
				.toString();
	}

	static String latestToast() {
		android.widget.Toast toast = ShadowToast.getLatestToast();
		assertNotNull("no message shown", toast);
		return toast.getView() != null ? Start.texts(toast.getView()).trim() : ShadowToast.getTextOfLatestToast();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	// ---------------------------------------------------------------- database

	static void exec(String sql) {
		SQLiteDatabase db = new DatabaseHelper(app()).getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}

	static String queryText(String sql) {
		SQLiteDatabase db = new DatabaseHelper(app()).getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return value;
	}

	static double querySingle(String sql) {
		SQLiteDatabase db = new DatabaseHelper(app()).getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		double value = c.moveToFirst() ? c.getDouble(0) : -1;
		c.close();
		db.close();
		return value;
	}

	static int count(String sql) {
		SQLiteDatabase db = new DatabaseHelper(app()).getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		int value = c.moveToFirst() ? c.getInt(0) : -1;
		c.close();
		db.close();
		return value;
	}

	static String value(String key) {
		return new CloudConfig(app()).getValue(key);
	}

	/** 一条支出记录：类别、项目、账户、金额和时间，其余字段是新记录的空值 */
	public static PaymentOrder cost(String id, String category, String item, String accountId, double amount,
			Calendar date) {
		PaymentOrder cost = new PaymentOrder();
		cost.setPayeeName(id);
		cost.setPayeeAccount(category);
		cost.setPayerName(item);
		cost.setPayerBank(accountId);
		cost.setPriority(AccountUtil.formatLogDate(date));
		cost.setAmount(amount);
		cost.setEndToEndId("for-self");
		cost.setExecutionDate("");
		cost.setCurrency("");
		cost.setStatusNote("N");
		cost.setAckRef("");
		cost.setOrderId("");
		return cost;
	}

	static void addCost(String id, String accountId, double amount, Calendar date) {
		addCost(id, "category-food", "item-meal", accountId, amount, date);
	}

	static void addCost(String id, String category, String item, String accountId, double amount, Calendar date) {
		assertTrue(new CostDetailDao(app()).add(cost(id, category, item, accountId, amount, date)));
	}

	static void addTransfer(String id, String from, String to, double amount, Calendar date, String mark) {
		TransferRecord record = new TransferRecord();
		record.setLogId(id);
		record.setLogName("");
		record.setLogCount(amount);
		record.setLogDate(AccountUtil.formatLogDate(date));
		record.setAccountFrom(from);
		record.setAccountTo(to);
		record.setMark(mark);
		record.setHasMap("N");
		record.setMapId("");
		record.setPicture("");
		assertTrue(new AccountLogDao(app()).addLog(record));
	}

	static void addIncome(String id, String accountId, double amount, Calendar date) {
		TradeOrder income = new TradeOrder();
		income.setOrderId(id);
		income.setSymbol("income-salary");
		income.setVenue(accountId);
		income.setOrderType(AccountUtil.formatLogDate(date));
		income.setPrice(amount);
		income.setTrader("");
		income.setClientRef("");
		income.setOrderState("N");
		income.setFillNote("");
		income.setCreatedAt("");
		assertTrue(new IncomeDao(app()).add(income));
	}
}
