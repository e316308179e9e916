package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.addTransfer;
import static ptool.account.TestSupport.clickLatestItem;
import static ptool.account.TestSupport.count;
import static ptool.account.TestSupport.idle;
import static ptool.account.TestSupport.pickInLatestList;
import static ptool.account.TestSupport.text;
import static ptool.account.TestSupport.toastText;
import static ptool.account.TestSupport.waitForBalance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ptool.account.dao.AccountLogDao;
import ptool.account.dao.AccountService;
import ptool.account.data.DatabaseHelper;
import ptool.account.model.Schedule;
import ptool.account.model.TransferRecord;
import ptool.account.util.ThemedDialog;

/**
 * 转账：从主界面记一笔转账、校验、列表（期间、筛选、全部）、编辑与复制。
 */
@RunWith(RobolectricTestRunner.class)
public class TransfersTest {

	private Context context;
	private AccountService accounts;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.installShippedDatabase();
		accounts = new AccountService(context);
	}

	@Test
	public void transferFromMainMovesMoneyBetweenTheTwoAccounts() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
		main.findViewById(R.id.mainToolAction).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ActionNote.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.ACTION_INSERT, started.getAction());

		// 定位服务给出的位置随转账保存
		System.setProperty("ptool.location.lat", "31.23");
		System.setProperty("ptool.location.lng", "121.47");
		ActionNote note;
		try {
			note = Robolectric.buildActivity(ActionNote.class, started).setup().get();
			idle();
		} finally {
			System.clearProperty("ptool.location.lat");
			System.clearProperty("ptool.location.lng");
		}
		assertEquals(android.view.View.VISIBLE, note.flagRow.getVisibility());
		note.fromAccountNameButton.performClick();
		pickInLatestList("现金");
		note.toAccountNameButton.performClick();
		pickInLatestList("银行卡");
		amountEntered(note, "ActionCount", "150");
		note.memoEditText.setText("存钱");
		note.findViewById(R.id.btnAccountPlan).performClick();
		idle();

		assertEquals(context.getString(R.string.save_success), toastText());
		assertTrue(note.isFinishing());
		TransferRecord saved = onlyTransfer();
		assertEquals(150, saved.getLogCount(), 0.001);
		assertEquals("account-cash", saved.getAccountFrom());
		assertEquals("account-bank", saved.getAccountTo());
		assertEquals("存钱", saved.getMark());
		assertEquals("Y", saved.getHasMap());
		assertEquals(31.23, saved.getLatitude(), 0.0001);
		assertEquals(121.47, saved.getLongitude(), 0.0001);
		// 后台线程重算两个账户的余额
		waitForBalance("account-bank", 150);
		assertEquals(-150, accounts.getObj("account-cash").getLimit(), 0.001);
	}

	@Test
	public void transferIsRefusedWithoutAccountsOrWithTheSameAccountOnBothSides() {
		ActionNote note = Robolectric.buildActivity(ActionNote.class,
				new Intent(context, ActionNote.class).setAction(Intent.ACTION_INSERT)).setup().get();
		amountEntered(note, "ActionCount", "20");
		note.findViewById(R.id.btnAccountPlan).performClick();
		assertEquals(context.getString(R.string.name_title) + context.getString(R.string.validate_empty_info), toastText());

		note.fromAccountNameButton.performClick();
		pickInLatestList("现金");
		note.findViewById(R.id.btnAccountPlan).performClick();
		assertEquals(context.getString(R.string.save_error_1) + context.getString(R.string.validate_empty_info), toastText());

		note.toAccountNameButton.performClick();
		pickInLatestList("现金");
		note.findViewById(R.id.btnAccountPlan).performClick();
		assertEquals("转出账户和转入账户不能相同", toastText());

		assertFalse(note.isFinishing());
		assertEquals(0, count("select count(*) from account_log"));
		// 有未保存的输入时，返回键先询问
		note.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.exit_info), shadowOf(ask).getMessage().toString());
	}

	@Test
	public void transferListOpensATransferForEditingAndTheBalancesFollow() throws Exception {
		Calendar now = Calendar.getInstance();
		addTransfer("t-1", "account-cash", "account-bank", 100, now, "工资转存");
		Calendar earlier = Calendar.getInstance();
		earlier.add(Calendar.DAY_OF_MONTH, -3);
		addTransfer("t-2", "account-bank", "account-cash", 40, earlier, "取现");

		ActionList list = openListFromMain();
		assertEquals(2, list.actionListView.getAdapter().getCount());
		assertEquals("140.00", text(list, R.id.text_list_total));
		assertEquals("2条记录", text(list, R.id.text_list_count));

		// 点击第一行（日期最近的）打开编辑
		list.actionListView.performItemClick(null, 0, 0);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, started.getAction());
		ActionNote note = Robolectric.buildActivity(ActionNote.class, started).setup().get();
		assertEquals("100.00", note.amountButton.getText().toString());
		assertEquals("现金", note.fromAccountNameButton.getText().toString());
		assertEquals("银行卡", note.toAccountNameButton.getText().toString());
		assertEquals("工资转存", note.memoEditText.getText().toString());
		assertEquals("1/2", note.indexText.getText().toString());

		amountEntered(note, "ActionCount", "80");
		note.findViewById(R.id.btnAccountPlan).performClick();
		assertEquals(context.getString(R.string.save_success1), toastText());
		assertEquals(80, new AccountLogDao(context).getLogById("t-1").getLogCount(), 0.001);
		// 现金：-80 + 40；银行卡：80 - 40
		waitForBalance("account-bank", 40);
		assertEquals(-40, accounts.getObj("account-cash").getLimit(), 0.001);

		// 下一条
		note.findViewById(R.id.rowActSearch).performClick();
		assertEquals("40.00", note.amountButton.getText().toString());
		assertEquals("2/2", note.indexText.getText().toString());

		// 返回列表后刷新合计
		shadowOf(list).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("DataChanged", "Y"));
		waitLoaded(list);
		assertEquals("120.00", text(list, R.id.text_list_total));
	}

	@Test
	public void transferListByMonthFilterAndAll() throws Exception {
		addTransfer("t-now", "account-cash", "account-bank", 100, Calendar.getInstance(), "");
		Calendar old = Calendar.getInstance();
		old.add(Calendar.MONTH, -2);
		addTransfer("t-old", "account-cash", "account-bank", 50, old, "");
		ActionList list = Robolectric.buildActivity(ActionList.class).setup().get();
		waitLoaded(list);
		// 默认只列出一个月内的转账
		assertEquals(1, list.actionListView.getAdapter().getCount());

		// 按月：本月，再往前翻两个月
		shadowOf(list).clickMenuItem(android.view.Menu.FIRST + 2);
		waitLoaded(list);
		assertEquals(android.view.View.VISIBLE, list.findViewById(R.id.layout_search).getVisibility());
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月转账", text(list, R.id.text_search_count));
		assertEquals(1, list.actionListView.getAdapter().getCount());
		list.findViewById(R.id.layout_search_panel).performClick();
		waitLoaded(list);
		list.findViewById(R.id.layout_search_panel).performClick();
		waitLoaded(list);
		assertEquals(old.get(Calendar.YEAR) + "年" + (old.get(Calendar.MONTH) + 1) + "月转账", text(list, R.id.text_search_count));
		assertEquals("t-old", ((Map) list.actionListView.getAdapter().getItem(0)).get("ListActionId"));
		list.findViewById(R.id.layout_search_title).performClick();
		waitLoaded(list);
		assertEquals(0, list.actionListView.getAdapter().getCount());

		// 筛选：不限日期，金额不小于 60
		shadowOf(list).clickMenuItem(android.view.Menu.FIRST + 3);
		assertTrue(list.filterPopup.isShowing());
		list.filterStartDate.setText("");
		list.filterEndDate.setText("");
		list.filterMinCount.setText("60");
		list.filterPopup.getContentView().findViewById(R.id.layout_action_mark).performClick();
		waitLoaded(list);
		assertFalse(list.filterPopup.isShowing());
		assertEquals(1, list.actionListView.getAdapter().getCount());
		assertEquals("100.00", text(list, R.id.text_list_total));
		list.filterMinCount.setText("");
		list.filterPopup.getContentView().findViewById(R.id.layout_action_mark).performClick();
		waitLoaded(list);
		assertEquals(2, list.actionListView.getAdapter().getCount());

		// 全部：回到默认条件
		shadowOf(list).clickMenuItem(android.view.Menu.FIRST + 1);
		waitLoaded(list);
		assertEquals(1, list.actionListView.getAdapter().getCount());
		assertEquals(context.getString(R.string.record_list_all), text(list, R.id.text_global_title));
	}

	@Test
	public void transferListChecksAndCopiesAfterAsking() throws Exception {
		addTransfer("t-1", "account-cash", "account-bank", 100, Calendar.getInstance(), "");
		ActionList list = Robolectric.buildActivity(ActionList.class).setup().get();
		waitLoaded(list);

		// 长按：标记为已核对，再取消
		list.actionListView.getOnItemLongClickListener().onItemLongClick(list.actionListView, null, 0, 0);
		clickLatestItem(0);
		waitLoaded(list);
		assertEquals("是", new AccountLogDao(context).getLogById("t-1").getIsClosed());
		assertEquals("是", ((Map) list.actionListView.getAdapter().getItem(0)).get("ListActionChecked"));
		list.actionListView.getOnItemLongClickListener().onItemLongClick(list.actionListView, null, 0, 0);
		clickLatestItem(0);
		waitLoaded(list);
		assertEquals("否", new AccountLogDao(context).getLogById("t-1").getIsClosed());

		// 复制：先询问，取消则不变
		list.actionListView.getOnItemLongClickListener().onItemLongClick(list.actionListView, null, 0, 0);
		clickLatestItem(2);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.record_copy), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(1, count("select count(*) from account_log"));
		list.actionListView.getOnItemLongClickListener().onItemLongClick(list.actionListView, null, 0, 0);
		clickLatestItem(2);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitLoaded(list);
		assertEquals(2, list.actionListView.getAdapter().getCount());
		assertEquals(200, accounts.getObj("account-bank").getLimit(), 0.001);
		assertEquals(-200, accounts.getObj("account-cash").getLimit(), 0.001);
	}

	@Test
	public void newTransferLoadsTemplateMemoAndOpensItsPhoto() throws Exception {
		TestSupport.exec("insert into account_log_template (template_id,template_name,log_name,log_count,account_from,"
				+ "account_to,mark,last_md_date,has_synced,for_edit,for_plan) values ('tp-1','存工资','',60,"
				+ "'account-cash','account-bank','每月存款','','否','是','否')");
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
		main.findViewById(R.id.mainToolAction).performClick();
		ActionNote note = Robolectric.buildActivity(ActionNote.class, shadowOf(main).getNextStartedActivity()).setup().get();
		idle();
		// 模板：备注取模板的备注，不是转出账户名称
		note.findViewById(R.id.rowAdd).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListDialog)).performItemClick(null, 0, 0);
		idle();
		assertEquals("现金", note.fromAccountNameButton.getText().toString());
		assertEquals("每月存款", note.memoEditText.getText().toString());
		// 新转账的照片：锁定标志已设为“否”，照片界面可以打开
		note.photoView.performClick();
		Intent photo = shadowOf(note).getNextStartedActivity();
		assertEquals("否", photo.getStringExtra("Flag"));
		assertTrue(Robolectric.buildActivity(PhotoView.class, photo).setup().get() != null);
	}

	@Test
	public void transferFilterByFromAccountAndQuickDates() throws Exception {
		Calendar now = Calendar.getInstance();
		addTransfer("t-cash", "account-cash", "account-bank", 30, now, "");
		addTransfer("t-bank", "account-bank", "account-cash", 20, now, "");
		Calendar earlier = Calendar.getInstance();
		earlier.add(Calendar.DAY_OF_MONTH, -10);
		addTransfer("t-old", "account-bank", "account-cash", 10, earlier, "");
		ActionList list = openListFromMain();
		shadowOf(list).clickMenuItem(android.view.Menu.FIRST + 3);
		// “转出账户”下的按钮按转出账户筛选
		View label = ((android.view.ViewGroup) list.filterAccountTo.getParent()).getChildAt(0);
		assertEquals("转出账户", ((android.widget.TextView) label).getText().toString());
		list.filterAccountTo.performClick();
		assertEquals("转出账户", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
		pickInLatestList("银行卡");
		TestSupport.clickButton(DialogInterface.BUTTON_POSITIVE);
		list.filterStartDate.setText("");
		list.filterEndDate.setText("");
		list.filterPopup.getContentView().findViewById(R.id.layout_action_mark).performClick();
		waitLoaded(list);
		assertEquals(2, list.actionListView.getAdapter().getCount());
		assertEquals("t-bank", ((Map) list.actionListView.getAdapter().getItem(0)).get("ListActionId"));

		// 快捷日期：今天、本周、本月、本年；“今天”只列出今天的转账
		list.filterPopup.getContentView().findViewById(R.id.layout_action_date).performClick();
		idle();
		android.widget.ListAdapter ranges = ((ThemedDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
		assertEquals("今天本周本月本年", "" + ranges.getItem(0) + ranges.getItem(1) + ranges.getItem(2) + ranges.getItem(3));
		clickLatestItem(0);
		waitLoaded(list);
		assertEquals(2, list.actionListView.getAdapter().getCount());
	}

	// ------------------------------------------------------------------ 工具

	private ActionList openListFromMain() throws Exception {
		Intent started = TestSupport.fromMain("转账列表");
		assertEquals(ActionList.class.getName(), started.getComponent().getClassName());
		ActionList list = Robolectric.buildActivity(ActionList.class, started).setup().get();
		waitLoaded(list);
		return list;
	}


	private void waitLoaded(ActionList list) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			idle();
			if (list.loadingDialog == null || !list.loadingDialog.isShowing()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("list did not load");
	}

	private TransferRecord onlyTransfer() {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor c = db.rawQuery("select log_id from account_log where has_synced <> 'D'", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		String id = c.getString(0);
		c.close();
		db.close();
		return new AccountLogDao(context).getLogById(id);
	}

	/** 金额输入框确认时的做法：把输入的金额放在 Schedule 的 remark 中交给处理器 */
	private void amountEntered(ActionNote note, String id, String amount) {
		Schedule entry = new Schedule();
		entry.setId(id);
		entry.setRemark(amount);
		Message msg = note.uiHandler.obtainMessage();
		msg.obj = entry;
		note.uiHandler.sendMessage(msg);
		idle();
	}
}
