package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.addCost;
import static ptool.account.TestSupport.addIncome;
import static ptool.account.TestSupport.addTransfer;
import static ptool.account.TestSupport.clickButton;
import static ptool.account.TestSupport.clickLatestItem;
import static ptool.account.TestSupport.exec;
import static ptool.account.TestSupport.idle;
import static ptool.account.TestSupport.pickInLatestList;
import static ptool.account.TestSupport.querySingle;
import static ptool.account.TestSupport.text;
import static ptool.account.TestSupport.toastText;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import ptool.account.data.DatabaseHelper;
import ptool.account.model.AccountRecord;
import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.ThemedDialog;
import ptool.account.util.control.WheelView;

/**
 * 账户：列表与合计、新建和编辑、删除、排序、对账、账户明细。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	private Context context;
	private AccountService accounts;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.installShippedDatabase();
		accounts = new AccountService(context);
	}

	// ------------------------------------------------------------------ 列表

	@Test
	public void mainMenuOpensListWithBalancesTotalAndTypeTab() throws Exception {
		addAccount("acc-wallet", "钱包", 0, 300, "是", 3);
		addAccount("acc-card", "信用卡A", 3, -120, "是", 4);
		addAccount("acc-fund", "基金", 4, 1000, "否", 5);

		Intent started = TestSupport.fromMain("账户");
		assertEquals(AccountList.class.getName(), started.getComponent().getClassName());

		AccountList list = Robolectric.buildActivity(AccountList.class, started).setup().get();
		assertEquals(5, list.listView.getAdapter().getCount());
		Map wallet = (Map) list.listView.getAdapter().getItem(2);
		assertEquals("钱包", wallet.get("ListAccountName"));
		assertEquals("300.00", wallet.get("ListAccountCount"));
		// 基金不计入总额：0 + 0 + 300 - 120
		assertEquals(" ￥ 180.00", text(list, R.id.account_list_total_money));
		assertEquals("5个账户", text(list, R.id.account_list_total_text));

		// 页签：收起为按类型汇总（现金、活期存款、信用卡、投资各一行），再展开
		Button tab = (Button) list.findViewById(R.id.account_list_tab_button);
		tab.performClick();
		assertEquals(View.GONE, list.findViewById(R.id.account_list_first_layout).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.account_list_second_layout).getVisibility());
		ListView types = (ListView) list.findViewById(R.id.account_type_list_view);
		assertEquals(4, types.getAdapter().getCount());
		Map cash = (Map) types.getAdapter().getItem(0);
		assertEquals("现金", cash.get("ListAccountName"));
		assertEquals("300.00", cash.get("ListAccountCount"));
		assertEquals("展开账户", tab.getText().toString());
		tab.performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.account_list_first_layout).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.account_list_second_layout).getVisibility());
		assertEquals("收起账户", tab.getText().toString());

		// 更新余额：按记录重新计算（钱包花了 50）
		addCost("cost-lunch", "acc-wallet", 50, Calendar.getInstance());
		list.findViewById(R.id.account_list_update_button).performClick();
		for (int i = 0; i < 200 && list.loadingDialog.isShowing(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals("250.00", ((Map) list.listView.getAdapter().getItem(2)).get("ListAccountCount"));
		assertEquals(" ￥ 130.00", text(list, R.id.account_list_total_money));

		// 只显示启用的账户
		setActive("acc-fund", "否");
		list.toggleActiveButton.performClick();
		assertEquals(4, list.listView.getAdapter().getCount());
	}

	// ------------------------------------------------------------------ 新建与编辑

	@Test
	public void addAccountRefusesEmptyNameThenSaves() throws Exception {
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		shadowOf(list).clickMenuItem(1);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, started.getAction());
		AccountNote note = Robolectric.buildActivity(AccountNote.class, started).setup().get();

		note.submitButton.performClick();
		idle();
		assertEquals("账户名称不能为空", toastText());
		assertFalse(note.isFinishing());
		assertEquals(2, accounts.getAccountCount());
		// 保存按钮在失败后由 AccountNoteLoadThread 恢复
		for (int i = 0; i < 200 && !note.submitButton.isClickable(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(note.submitButton.isClickable());

		((EditText) note.findViewById(R.id.account_note_name)).setText("支付宝");
		// 类型：从类型列表选择“投资”
		note.accountField.performClick();
		pickInLatestList(4);
		assertEquals("投资", note.accountField.getText().toString());
		// 期初金额：金额输入框把结果交给 dialogOwner
		amountEntered(note.dialogOwner, "250");
		((EditText) note.findViewById(R.id.account_note_mark)).setText("网上零钱");
		note.submitButton.performClick();
		idle();

		assertTrue(note.isFinishing());
		assertEquals("Y", shadowOf(note).getResultIntent().getStringExtra("DataChanged"));
		AccountRecord saved = findByName("支付宝");
		assertEquals(4, saved.getLevel());
		assertEquals(250, saved.getBalance(), 0.001);
		assertEquals(250, saved.getLimit(), 0.001);
		assertEquals("网上零钱", saved.getCurrency());
		assertEquals("是", saved.getStatus());

		// 返回列表后看到新账户
		shadowOf(list).receiveResult(started, Activity.RESULT_OK, shadowOf(note).getResultIntent());
		assertEquals(3, list.listView.getAdapter().getCount());
	}

	@Test
	public void editAccountChangesNameAmountAndActiveAndLogsOldAmount() {
		addAccount("acc-wallet", "钱包", 0, 300, "是", 3);
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		// 点击账户行，选择“编辑”
		list.listView.performItemClick(null, 2, 2);
		clickLatestItem(0);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, started.getAction());
		assertEquals("acc-wallet", started.getStringExtra("AccountId"));

		AccountNote note = Robolectric.buildActivity(AccountNote.class, started).setup().get();
		EditText name = (EditText) note.findViewById(R.id.account_note_name);
		assertEquals("钱包", name.getText().toString());
		assertEquals("300.00", note.memoField.getText().toString());
		name.setText("零钱包");
		amountEntered(note.dialogOwner, "500");
		note.pickerField.performClick();
		pickInLatestList(1);
		note.submitButton.performClick();
		idle();

		AccountRecord saved = accounts.getObj("acc-wallet");
		assertEquals("零钱包", saved.getLabel());
		assertEquals(500, saved.getBalance(), 0.001);
		assertEquals("否", saved.getStatus());
		assertEquals(AccountUtil.formatDate(Calendar.getInstance()), AccountUtil.formatDate(saved.getOwner()));
		assertEquals(300, querySingle("select account_amount from account_amount_log where account_id = 'acc-wallet'"), 0.001);

		// 没有修改时直接关闭；有修改时先询问
		AccountNote again = Robolectric.buildActivity(AccountNote.class, started).setup().get();
		assertTrue(again.canFinish());
		((EditText) again.findViewById(R.id.account_note_name)).setText("钱包二");
		assertFalse(again.canFinish());
		clickButton(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(again.isFinishing());
		assertEquals("零钱包", accounts.getObj("acc-wallet").getLabel());
	}

	// ------------------------------------------------------------------ 删除

	@Test
	public void deleteAsksFirstAndRefusesUsedAccount() {
		addAccount("acc-wallet", "钱包", 0, 300, "是", 3);
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();

		list.listView.performItemClick(null, 2, 2);
		clickLatestItem(3);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要删除账户“钱包”吗？", shadowOf(confirm).getMessage().toString());
		clickButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, accounts.getAccountCount());

		list.listView.performItemClick(null, 2, 2);
		clickLatestItem(3);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		idle();
		assertEquals(2, accounts.getAccountCount());
		assertEquals(2, list.listView.getAdapter().getCount());

		// 有支出记录的账户不能删除
		addCost("cost-1", "account-cash", 20, Calendar.getInstance());
		list.listView.performItemClick(null, 0, 0);
		clickLatestItem(3);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		idle();
		assertEquals("“现金”已被使用，不能删除", toastText());
		assertEquals(2, accounts.getAccountCount());

		// 已删除的转账不算使用
		addTransfer("log-gone", "account-bank", "account-cash", 10, Calendar.getInstance(), "");
		exec("update account_log set has_synced = 'D' where log_id = 'log-gone'");

		// 长按菜单的第五项“删除”询问删除该账户
		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, 1, 1);
		idle();
		assertEquals("删除", ((ThemedDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(4));
		clickLatestItem(4);
		assertEquals("确定要删除账户“银行卡”吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		clickButton(DialogInterface.BUTTON_POSITIVE);
		idle();
		assertEquals(1, accounts.getAccountCount());
	}

	// ------------------------------------------------------------------ 排序

	@Test
	public void reorderMoveResetDeleteAndSaveShowsNewOrderInList() {
		addAccount("acc-wallet", "钱包", 0, 300, "是", 3);
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		list.findViewById(R.id.account_list_order_button).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		AccountReOrder order = Robolectric.buildActivity(AccountReOrder.class, started).setup().get();
		assertEquals("[现金, 银行卡, 钱包]", order.accountNames.toString());
		android.widget.ImageView icon = (android.widget.ImageView) order.adapter.getView(0, null, order.getListView())
				.findViewById(R.id.icon);
		assertEquals(null, icon.getDrawable());
		assertNotNull(icon.getBackground());

		new AccountReOrderMoveListener(order).onItemMove(2, 0);
		assertEquals("[钱包, 现金, 银行卡]", order.accountNames.toString());
		order.findViewById(R.id.account_reorder_reset_button).performClick();
		assertEquals("[现金, 银行卡, 钱包]", order.accountNames.toString());

		new AccountReOrderMoveListener(order).onItemMove(0, 2);
		new AccountReOrderDeleteListener(order).onItemRemove(0);
		assertEquals("[钱包, 现金]", order.accountNames.toString());
		order.findViewById(R.id.account_reorder_save_button).performClick();
		assertEquals("Y", shadowOf(order).getResultIntent().getStringExtra("DataChanged"));

		shadowOf(list).receiveResult(started, Activity.RESULT_OK, shadowOf(order).getResultIntent());
		assertEquals("钱包", ((Map) list.listView.getAdapter().getItem(0)).get("ListAccountName"));
		assertEquals("现金", ((Map) list.listView.getAdapter().getItem(1)).get("ListAccountName"));

		// 未保存的顺序：返回时询问，选“否”放弃
		AccountReOrder again = Robolectric.buildActivity(AccountReOrder.class, started).setup().get();
		new AccountReOrderMoveListener(again).onItemMove(0, 1);
		again.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		clickButton(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(again.isFinishing());
		assertEquals("钱包", accounts.getObj("acc-wallet").getLabel());
		assertEquals(1, accounts.getObj("acc-wallet").getType());
	}

	@Test
	public void sortByNameGivesSameNamedAccountsTheirOwnSequence() {
		addAccount("acc-wallet", "钱包", 0, 300, "是", 3);
		addAccount("acc-wallet2", "钱包", 0, 50, "是", 4);
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		// 长按菜单的第二项“按名称排序”
		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, 0, 0);
		clickLatestItem(1);
		idle();
		assertEquals(accounts.getObj("acc-wallet").getType() + 1, accounts.getObj("acc-wallet2").getType());
	}

	// ------------------------------------------------------------------ 对账

	@Test
	public void checkBooksDifferenceAsCostOrIncomeAndBalanceThenMatches() throws Exception {
		addAccount("acc-wallet", "钱包", 0, 300, "是", 3);
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		list.listView.performItemClick(null, 2, 2);
		clickLatestItem(2);
		Intent started = shadowOf(list).getNextStartedActivity();
		AccountCheck check = Robolectric.buildActivity(AccountCheck.class, started).setup().get();
		assertEquals(" ￥ 300.00", text(check, R.id.account_check_book_text));

		// 相等时只提示一致
		check.findViewById(R.id.account_check_ok_button).performClick();
		idle();
		assertEquals("账面余额与实际余额一致", toastText());

		// 实际只有 260：记一笔 40 的支出
		amountEntered(check.uiHandler, "260");
		check.findViewById(R.id.account_check_ok_button).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("实际余额比账面余额少 40.00 元，是否记一笔支出？", shadowOf(ask).getMessage().toString());
		clickButton(DialogInterface.BUTTON_POSITIVE);
		Intent cost = shadowOf(check).getNextStartedActivity();
		assertEquals(CostNote.class.getName(), cost.getComponent().getClassName());
		assertEquals("acc-wallet", cost.getStringExtra("AccountIdCheck"));
		assertEquals(40, cost.getDoubleExtra("CostCountCheck", 0), 0.001);

		// 在支出画面选好分类后保存，回到对账：余额与实际一致
		CostNote costNote = Robolectric.buildActivity(CostNote.class, cost).setup().get();
		idle();
		costNote.subjectButton.performClick();
		pickTitle("餐饮");
		pickTitle("三餐");
		costNote.findViewById(R.id.area_option).performClick();
		idle();
		assertTrue(costNote.isFinishing());
		for (int i = 0; i < 200 && accounts.getObj("acc-wallet").getLimit() != 260; i++) {
			Thread.sleep(10);
			idle();
		}
		shadowOf(check).receiveResult(cost, Activity.RESULT_OK, shadowOf(costNote).getResultIntent());
		idle();
		assertEquals(" ￥ 260.00", text(check, R.id.account_check_book_text));
		assertEquals("账面余额与实际余额一致", toastText());
		assertEquals(260, accounts.getObj("acc-wallet").getLimit(), 0.001);

		// 实际有 300：记一笔 40 的收入
		amountEntered(check.uiHandler, "300");
		check.findViewById(R.id.account_check_ok_button).performClick();
		clickButton(DialogInterface.BUTTON_POSITIVE);
		Intent income = shadowOf(check).getNextStartedActivity();
		assertEquals(IncomeNote.class.getName(), income.getComponent().getClassName());
		assertEquals(40, income.getDoubleExtra("IncomeCountCheck", 0), 0.001);

		// 对账日早于余额设定日：从那天以前最近记下的余额（20 天前 500）算起，减去其后 15 天前的支出 30
		Calendar logged = Calendar.getInstance();
		logged.add(Calendar.DAY_OF_MONTH, -20);
		exec("update account set set_date = '" + AccountUtil.formatDate(Calendar.getInstance())
				+ " 00:00:00' where account_id = 'acc-wallet'");
		exec("insert into account_amount_log (log_id, account_id, account_amount, set_date, has_synced) values"
				+ " ('log-1', 'acc-wallet', 500, '" + AccountUtil.formatDate(logged) + " 00:00:00', '否')");
		Calendar spent = Calendar.getInstance();
		spent.add(Calendar.DAY_OF_MONTH, -15);
		addCost("cost-between", "acc-wallet", 30, spent);
		check = Robolectric.buildActivity(AccountCheck.class, started).setup().get();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -10);
		idle();
		check.dateButton.performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) picker.findViewById(R.id.picker_wheel_year);
		year.setCurrentItem(year.getCurrentItem() + day.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR));
		((WheelView) picker.findViewById(R.id.picker_wheel_month)).setCurrentItem(day.get(Calendar.MONTH));
		((WheelView) picker.findViewById(R.id.picker_wheel_day)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		check.findViewById(R.id.account_check_ok_button).performClick();
		idle();
		assertEquals(" ￥ 470.00", text(check, R.id.account_check_book_text));
	}

	// ------------------------------------------------------------------ 账户明细

	@Test
	public void recordsOfAccountByMonthLockSortAndDelete() throws Exception {
		addAccount("acc-wallet", "钱包", 0, 300, "是", 3);
		Calendar now = Calendar.getInstance();
		Calendar lastMonth = Calendar.getInstance();
		lastMonth.add(Calendar.MONTH, -1);
		lastMonth.set(Calendar.DAY_OF_MONTH, 1);
		addCost("cost-now", "acc-wallet", 30, now);
		addCost("cost-old", "acc-wallet", 70, lastMonth);
		addIncome("income-now", "acc-wallet", 100, now);

		AccountList list = Robolectric.buildActivity(AccountList.class, TestSupport.fromMain("账户")).setup().get();
		list.listView.performItemClick(null, 2, 2);
		clickLatestItem(1);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals("钱包", started.getStringExtra("AccountName"));
		AccountRecordList records = Robolectric.buildActivity(AccountRecordList.class, started).setup().get();
		waitLoaded(records);
		// 没有传入日期：从一个月前到今天，而不是全年
		Calendar monthAgo = Calendar.getInstance();
		monthAgo.add(Calendar.MONTH, -1);
		assertEquals(AccountUtil.formatDate(monthAgo), records.fromDateButton.getText().toString());
		assertEquals(context.getString(R.string.account_info_full), text(records, R.id.accountbook_header_title_text));
		// 底栏“按月”：本月一笔支出一笔收入，上月一笔支出；月份栏随按月面板出现
		assertFalse(records.findViewById(R.id.account_record_previous_btn_layout).isShown());
		records.findViewById(R.id.account_action_layout).performClick();
		waitLoaded(records);
		assertTrue(records.findViewById(R.id.account_record_previous_btn_layout).isShown());
		assertEquals(2, records.recordItems.size());
		// 底栏“筛选”打开筛选框：收支类型选“支出”，账户选择框以提示为标题，“查询”按条件列出
		records.findViewById(R.id.account_refresh_layout).performClick();
		records.accountButton.performClick();
		assertEquals("账户", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
		records.payeeButton.performClick();
		AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("收支类型", shadowOf(types).getTitle().toString());
		((ListView) types.findViewById(R.id.itemListView)).setItemChecked(0, true);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		records.menuPopup.getContentView().findViewById(R.id.account_record_reset_btn_layout).performClick();
		waitLoaded(records);
		assertEquals(1, records.recordItems.size());
		assertEquals("cost-now", records.recordItems.get(0).get("ListRecordId"));
		records.payeeButton.setText("");
		records.menuPopup.getContentView().findViewById(R.id.account_record_reset_btn_layout).performClick();
		waitLoaded(records);
		assertEquals(2, records.recordItems.size());
		records.findViewById(R.id.account_record_previous_btn_layout).performClick();
		waitLoaded(records);
		assertEquals(1, records.recordItems.size());
		assertEquals("cost-old", records.recordItems.get(0).get("ListRecordId"));
		records.findViewById(R.id.account_record_next_btn_layout).performClick();
		waitLoaded(records);
		assertEquals(2, records.recordItems.size());

		// 按金额降序
		records.showSortDialog();
		((ThemedDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
		waitLoaded(records);
		assertEquals("income-now", records.recordItems.get(0).get("ListRecordId"));

		// 锁定后不能删除，解锁后删除一条，余额随之更新
		int costRow = "cost-now".equals(records.recordItems.get(0).get("ListRecordId")) ? 0 : 1;
		sendRecordAction(records, 3, costRow);
		waitLoaded(records);
		assertEquals("是", records.recordItems.get(costRow).get("ListRecordLocked"));
		sendRecordAction(records, 2, costRow);
		assertEquals(context.getString(R.string.accountrecordlist_locked), toastText());
		sendRecordAction(records, 3, costRow);
		waitLoaded(records);
		sendRecordAction(records, 2, costRow);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		waitLoaded(records);
		assertEquals(1, records.recordItems.size());
		assertEquals(300 - 70 + 100, accounts.getObj("acc-wallet").getLimit(), 0.001);

		// 全部删除：先询问
		records.confirmClearRecords();
		clickButton(DialogInterface.BUTTON_POSITIVE);
		waitLoaded(records);
		assertEquals(0, records.recordItems.size());
		assertEquals(0, querySingle("select count(*) from income_details where has_synced <> 'D'"), 0.001);
		records.confirmClearRecords();
		assertEquals(context.getString(R.string.accountrecordlist_is_empty), toastText());
	}

	// ------------------------------------------------------------------ 工具

	private void addAccount(String id, String name, int type, double amount, String counted, int sequence) {
		AccountRecord record = new AccountRecord();
		record.setCode(id);
		record.setLabel(name);
		record.setRegion(counted);
		record.setStatus("是");
		record.setType(sequence);
		record.setBalance(amount);
		record.setOwner("2010-01-01 00:00:00");
		record.setCurrency("");
		record.setEmail("");
		record.setLimit(amount);
		record.setLevel(type);
		assertTrue(accounts.add(record));
	}

	private void setActive(String id, String active) {
		AccountRecord record = accounts.getObj(id);
		record.setStatus(active);
		accounts.update(record);
	}

	private AccountRecord findByName(String name) {
		String id = null;
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor c = db.rawQuery("select account_id from account where account_name = ?", new String[] { name });
		if (c.moveToFirst()) {
			id = c.getString(0);
		}
		c.close();
		db.close();
		assertNotNull(id);
		return accounts.getObj(id);
	}

	/** 金额输入框确认时的做法：把输入的金额放在 Schedule 的 remark 中交给处理器 */
	private void amountEntered(android.os.Handler handler, String amount) {
		Schedule entry = new Schedule();
		entry.setRemark(amount);
		entry.setType(amount);
		Message msg = handler.obtainMessage();
		msg.obj = entry;
		handler.sendMessage(msg);
		idle();
	}

	private void sendRecordAction(AccountRecordList records, int what, int position) {
		Message msg = records.recordHandler.obtainMessage(what);
		msg.arg1 = position;
		records.recordHandler.sendMessage(msg);
		idle();
	}

	/** 选择框中点标题含 title 的项 */
	private void pickTitle(String title) {
		idle();
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.itemListView);
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (String.valueOf(items.getAdapter().getItem(i)).contains(title)) {
				items.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError(title);
	}

	private void waitLoaded(AccountRecordList records) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			idle();
			if (records.progressDialog == null || !records.progressDialog.isShowing()) {
				return;
			}
			Thread.sleep(10);
		}
	}
}
