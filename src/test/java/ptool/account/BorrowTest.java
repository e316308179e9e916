package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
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
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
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
import ptool.account.model.AccountRecord;
import ptool.account.model.ContactInfo;
import ptool.account.model.Schedule;
import ptool.account.model.TransferRecord;
import ptool.account.util.ThemedDialog;

/**
 * 借贷：借出、借入、报销列表，记一笔借贷、收回（还款）、核销、关联记录、删除。
 */
@RunWith(RobolectricTestRunner.class)
public class BorrowTest {

	private Context context;
	private AccountService accounts;
	private AccountLogDao logs;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.installShippedDatabase();
		accounts = new AccountService(context);
		logs = new AccountLogDao(context);
		// 往来对象也是账户：6 债务人（借出），5 债权人（借入），10 报销单位
		addAccount("p-zhang", "张三", 6);
		addAccount("p-li", "李四", 5);
	}

	@Test
	public void lendFromMainThenSeeTheLoanOpenAndBothBalances() throws Exception {
		BorrowList list = openListFromMain("借出列表", "OUT");
		assertEquals(View.VISIBLE, list.findViewById(R.id.layoutEmpty).getVisibility());

		list.findViewById(R.id.layoutFilterStatus).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, started.getAction());
		assertEquals("OUT", started.getStringExtra("Type"));
		System.setProperty("ptool.location.lat", "31.23");
		System.setProperty("ptool.location.lng", "121.47");
		BorrowNote note;
		try {
			note = Robolectric.buildActivity(BorrowNote.class, started).setup().get();
			idle();
		} finally {
			System.clearProperty("ptool.location.lat");
			System.clearProperty("ptool.location.lng");
		}
		assertTrue(note.feeCheckBox.isShown());
		assertEquals("新增借出记录", text(note, R.id.d13_title));
		note.fromButton.performClick();
		pickInLatestList("现金");
		note.toButton.performClick();
		pickInLatestList("张三");
		amountEntered(note, "500");
		note.remarkEdit.setText("周转");
		note.saveLayout.performClick();
		assertEquals(context.getString(R.string.save_account_success), toastText());
		assertEquals(1, note.mode);

		TransferRecord saved = logs.getLogById(note.borrowId);
		assertEquals(500, saved.getLogCount(), 0.001);
		assertEquals("account-cash", saved.getAccountFrom());
		assertEquals("p-zhang", saved.getAccountTo());
		assertEquals("周转", saved.getMark());
		assertEquals(31.23, saved.getLatitude(), 0.001);
		waitForBalance("p-zhang", 500);
		assertEquals(-500, accounts.getObj("account-cash").getLimit(), 0.001);

		// 列表：一笔借出，尚未收回
		shadowOf(list).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("DataChanged", "Y"));
		waitLoaded(list);
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.listBorrow);
		assertEquals(1, view.getExpandableListAdapter().getGroupCount());
		assertEquals("500.00", text(list, R.id.lblAccountTotalIn));
		assertEquals("-500.00", text(list, R.id.chkAccount1));
		assertEquals("1条记录", text(list, R.id.lblAccountCount));
		Map child = (Map) view.getExpandableListAdapter().getChild(0, 0);
		assertEquals("尚未收回", child.get("ListBorrowBackDate"));

		// 长按 → 编辑借出：打开的记录不定位，不显示“记录位置”框；照片图标下写着“照片”
		longPress(list, 0);
		clickLatestItem(1);
		BorrowNote edit = Robolectric.buildActivity(BorrowNote.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		assertEquals("编辑借出记录", text(edit, R.id.d13_title));
		assertFalse(edit.feeCheckBox.isShown());
		View photoLabel = ((android.view.ViewGroup) edit.findViewById(R.id.img).getParent()).getChildAt(1);
		assertEquals("照片", ((android.widget.TextView) photoLabel).getText().toString());
	}

	@Test
	public void locationPickedOnTheMapIsSavedWithTheLoan() throws Exception {
		BorrowNote note = Robolectric.buildActivity(BorrowNote.class, new Intent(context, BorrowNote.class)
				.setAction(Intent.ACTION_INSERT).putExtra("Type", "OUT")).setup().get();
		note.openMap();
		shadowOf(note).receiveResult(shadowOf(note).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
				.putExtra("DataChanged", "Y").putExtra("Longitude", 116.4).putExtra("Latitude", 39.9));
		note.fromButton.performClick();
		pickInLatestList("现金");
		note.toButton.performClick();
		pickInLatestList("张三");
		amountEntered(note, "500");
		note.saveLayout.performClick();
		assertEquals(39.9, logs.getLogById(note.borrowId).getLatitude(), 0.001);
		// 等保存启动的余额线程写完，下一个测试才重建数据库
		waitForBalance("p-zhang", 500);
	}

	@Test
	public void eachLoanListsItsOwnRepayments() throws Exception {
		addAccount("p-wang", "王五", 6);
		addLog("loan-1", "account-cash", "p-zhang", 500, 10);
		addLog("back-1", "p-zhang", "account-cash", 200, 6);
		addLog("back-2", "p-zhang", "account-cash", 100, 4);
		addLink("loan-1", "back-1");
		addLink("loan-1", "back-2");
		addLog("loan-2", "account-cash", "p-wang", 300, 2);
		BorrowList list = openListFromMain("借出列表", "OUT");
		ExpandableListAdapter adapter = ((ExpandableListView) list.findViewById(R.id.listBorrow)).getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		for (int g = 0; g < 2; g++) {
			Object loan = ((Map) adapter.getGroup(g)).get("ListBorrowId");
			assertEquals("loan-1".equals(loan) ? 2 : 1, adapter.getChildrenCount(g));
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				Map child = (Map) adapter.getChild(g, c);
				assertEquals(loan, child.get("ListBorrowId"));
				assertEquals("loan-2".equals(loan), "尚未收回".equals(child.get("ListBorrowBackDate")));
			}
		}
	}

	@Test
	public void loanIsRefusedWithoutAmountOrAccountsOrWithTheSameAccount() {
		BorrowNote note = Robolectric.buildActivity(BorrowNote.class, new Intent(context, BorrowNote.class)
				.setAction(Intent.ACTION_INSERT).putExtra("Type", "IN")).setup().get();
		note.saveLayout.performClick();
		assertEquals("金额不能为空", toastText());
		amountEntered(note, "300");
		note.saveLayout.performClick();
		assertEquals("债权人：不能为空", toastText());
		// 借入：对象只列出债权人
		note.fromButton.performClick();
		pickInLatestList("李四");
		note.saveLayout.performClick();
		assertEquals("借入账户：不能为空", toastText());
		note.toAccountButton.setText("p-li");
		note.saveLayout.performClick();
		assertEquals(context.getString(R.string.reverse_account), toastText());
		assertEquals(0, count("select count(*) from account_log"));
		assertFalse(note.isFinishing());
	}

	@Test
	public void repaymentIsLinkedAndTheCheckListSettlesAndReopensTheLoan() throws Exception {
		addLog("loan-1", "account-cash", "p-zhang", 500, 5);
		BorrowList list = Robolectric.buildActivity(BorrowList.class,
				new Intent(context, BorrowList.class).putExtra("Type", "OUT")).setup().get();
		waitLoaded(list);

		// 长按借出记录：收回资金
		longPress(list, 0);
		clickLatestItem(3);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals("OUT_BACK", started.getStringExtra("Type"));
		assertEquals("loan-1", started.getStringExtra("LinkBorrowId"));
		BorrowNote note = Robolectric.buildActivity(BorrowNote.class, started).setup().get();
		assertEquals("500.00", note.amountButton.getText().toString());
		assertEquals("张三", note.fromButton.getText().toString());
		assertFalse(note.fromButton.isClickable());
		note.toButton.performClick();
		pickInLatestList("银行卡");
		note.saveLayout.performClick();
		assertTrue(note.isFinishing());
		assertEquals(1, count("select count(*) from account_log_back where log_from = 'loan-1' and log_to = '" + note.borrowId + "'"));
		waitForBalance("account-bank", 500);
		waitForBalance("p-zhang", 0);

		// 收回的金额列在借出之下；核销之前差额仍按整笔借出计
		shadowOf(list).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("DataChanged", "Y"));
		waitLoaded(list);
		assertEquals("500.00", text(list, R.id.lblAccountTotalOut));
		assertEquals("-500.00", text(list, R.id.chkAccount1));

		// 对账单：借出与收回相抵，核销后两笔都已终结
		BorrowCheckList check = openCheckList(list);
		assertEquals(2, check.checkItems.size());
		assertEquals("0.00", text(check, R.id.ListCheckTotals));
		assertEquals(View.VISIBLE, check.findViewById(R.id.ListCheckFinish).getVisibility());
		check.findViewById(R.id.ListCheckFinish).performClick();
		assertEquals(context.getString(R.string.msg_borrow_check_done), toastText());
		assertTrue(check.isFinishing());
		assertEquals(2, count("select count(*) from account_log where is_closed = '是'"));
		shadowOf(list).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("DataChanged", "Y"));
		waitLoaded(list);
		assertEquals("0.00", text(list, R.id.chkAccount1));

		// 取消核销先询问
		check = openCheckList(list);
		assertEquals(View.VISIBLE, check.findViewById(R.id.ListCheckCancel).getVisibility());
		check.findViewById(R.id.ListCheckCancel).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, count("select count(*) from account_log where is_closed = '是'"));
	}

	@Test
	public void partRepaidLoanIsSettledWithACostForTheRest() throws Exception {
		addLog("loan-1", "account-cash", "p-zhang", 500, 10);
		addLog("back-1", "p-zhang", "account-cash", 300, 5);
		addLink("loan-1", "back-1");
		BorrowList list = Robolectric.buildActivity(BorrowList.class,
				new Intent(context, BorrowList.class).putExtra("Type", "OUT")).setup().get();
		waitLoaded(list);
		assertEquals("300.00", text(list, R.id.lblAccountTotalOut));

		BorrowCheckList check = openCheckList(list);
		assertEquals("-200.00", text(check, R.id.ListCheckTotals));
		check.findViewById(R.id.ListCheckFinish).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("还有借出资金200.00元尚未收回，是否记录支出？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent cost = shadowOf(check).getNextStartedActivity();
		assertEquals(CostNote.class.getName(), cost.getComponent().getClassName());
		assertEquals(200, cost.getDoubleExtra("CostCountCheck", 0), 0.001);
		assertEquals("p-zhang", cost.getStringExtra("AccountIdCheck"));
		assertEquals(2, count("select count(*) from account_log where is_closed = '是'"));
	}

	@Test
	public void linkListShowsLinkedRecordsAndSavesANewLink() throws Exception {
		addLog("loan-1", "account-cash", "p-zhang", 500, 10);
		addLog("back-1", "p-zhang", "account-cash", 300, 5);
		addLog("back-2", "p-zhang", "account-bank", 200, 2);
		addLink("loan-1", "back-1");

		BorrowNote note = Robolectric.buildActivity(BorrowNote.class, new Intent(context, BorrowNote.class)
				.setAction(Intent.ACTION_EDIT).putExtra("Type", "OUT").putExtra("BorrowId", "loan-1")).setup().get();
		assertEquals("编辑借出记录", text(note, R.id.d13_title));
		assertEquals("500.00", note.amountButton.getText().toString());
		note.findViewById(R.id.DesLink_back).performClick();
		Intent started = shadowOf(note).getNextStartedActivity();
		assertEquals(BorrowLinkList.class.getName(), started.getComponent().getClassName());
		assertEquals("关联收回记录", started.getStringExtra("Title"));

		BorrowLinkList links = Robolectric.buildActivity(BorrowLinkList.class, started).setup().get();
		waitLoaded(links);
		assertEquals(2, links.linkItems.size());
		assertEquals("500.00", text(links, R.id.LinkBaseAmount));
		assertEquals("300.00", text(links, R.id.LinkTotalAmount));
		ListView view = (ListView) links.findViewById(R.id.ListRecordLink);
		int unlinked = "back-2".equals(((Map) links.linkItems.get(0)).get("ListLinkId")) ? 0 : 1;
		view.performItemClick(null, unlinked, unlinked);
		assertEquals("500.00", text(links, R.id.LinkTotalAmount));
		links.findViewById(R.id.ListCheckFinish).performClick();
		assertTrue(links.isFinishing());
		assertEquals(2, count("select count(*) from account_log_back where log_from = 'loan-1' and has_synced <> 'D'"));
	}

	@Test
	public void deleteLoanAsksFirstThenRecomputesTheBalances() throws Exception {
		addLog("loan-1", "account-cash", "p-zhang", 500, 5);
		BorrowList list = openListFromMain("借出列表", "OUT");
		assertEquals(1, groupCount(list));

		longPress(list, 0);
		clickLatestItem(2);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.Message), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(1, count("select count(*) from account_log"));

		longPress(list, 0);
		clickLatestItem(2);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitLoaded(list);
		assertEquals(0, count("select count(*) from account_log"));
		assertEquals(0, groupCount(list));
		assertEquals(0, accounts.getObj("p-zhang").getLimit(), 0.001);
		assertEquals(0, accounts.getObj("account-cash").getLimit(), 0.001);
	}

	@Test
	public void borrowListsFilterOpenOnesResetAndOpenTheRmbTool() throws Exception {
		addLog("in-1", "p-li", "account-bank", 1000, 20);
		addLog("in-2", "p-li", "account-cash", 80, 3);
		logs.closeLog("in-2");
		BorrowList list = openListFromMain("借入列表", "IN");
		assertEquals(2, groupCount(list));
		assertEquals("1080.00", text(list, R.id.lblAccountTotalIn));

		// 只显示未结清，再切回全部
		shadowOf(list).clickMenuItem(Menu.FIRST + 4);
		waitLoaded(list);
		assertEquals(1, groupCount(list));
		assertEquals("未终结", list.statusButton.getText().toString());
		shadowOf(list).clickMenuItem(Menu.FIRST + 4);
		waitLoaded(list);
		assertEquals(2, groupCount(list));

		// 筛选：金额不小于 100
		list.findViewById(R.id.layoutFilterMark).performClick();
		assertTrue(list.filterShowing);
		list.countMinButton.setText("100");
		list.filterPopup.getContentView().findViewById(R.id.listBorrowReset).performClick();
		waitLoaded(list);
		assertFalse(list.filterShowing);
		assertEquals(1, groupCount(list));
		// 重置：显示全部
		list.findViewById(R.id.layoutFilterCount).performClick();
		waitLoaded(list);
		assertEquals(2, groupCount(list));

		list.findViewById(R.id.layoutFilterName).performClick();
		assertEquals(ToolRmb.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	// ------------------------------------------------------------------ 工具

	private BorrowList openListFromMain(String menu, String type) throws Exception {
		Intent started = TestSupport.fromMain(menu);
		assertEquals(BorrowList.class.getName(), started.getComponent().getClassName());
		assertEquals(type, started.getStringExtra("Type"));
		BorrowList list = Robolectric.buildActivity(BorrowList.class, started).setup().get();
		waitLoaded(list);
		return list;
	}

	private BorrowCheckList openCheckList(BorrowList list) throws Exception {
		longPress(list, 0);
		clickLatestItem(((ThemedDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount() - 1);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(BorrowCheckList.class.getName(), started.getComponent().getClassName());
		BorrowCheckList check = Robolectric.buildActivity(BorrowCheckList.class, started).setup().get();
		for (int i = 0; i < 300 && (check.loadingDialog.isShowing()); i++) {
			idle();
			Thread.sleep(10);
		}
		return check;
	}

	private void longPress(BorrowList list, int position) {
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.listBorrow);
		view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
	}

	private int groupCount(BorrowList list) {
		return ((ExpandableListView) list.findViewById(R.id.listBorrow)).getExpandableListAdapter().getGroupCount();
	}

	private void addAccount(String id, String name, int type) {
		AccountRecord record = new AccountRecord();
		record.setCode(id);
		record.setLabel(name);
		record.setRegion("是");
		record.setStatus("是");
		record.setType(10 + type);
		record.setBalance(0);
		record.setOwner("2010-01-01 00:00:00");
		record.setCurrency("");
		record.setEmail("");
		record.setLimit(0);
		record.setLevel(type);
		assertTrue(accounts.add(record));
	}

	/** 一笔转账（借贷）记录，日期为 daysAgo 天前 */
	private void addLog(String id, String from, String to, double amount, int daysAgo) {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, -daysAgo);
		TestSupport.addTransfer(id, from, to, amount, date, "");
	}

	private void addLink(String from, String to) {
		ContactInfo link = new ContactInfo();
		link.setContactName(from + "-" + to);
		link.setContactEmail(from);
		link.setContactPhone(to);
		assertTrue(logs.addLink(link));
	}

	private void waitLoaded(BorrowList list) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			idle();
			if (list.progressDialog == null || !list.progressDialog.isShowing()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("list did not load");
	}

	private void waitLoaded(BorrowLinkList list) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			idle();
			if (list.loadingDialog == null || !list.loadingDialog.isShowing()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("list did not load");
	}

	/** 金额输入框确认时的做法：把输入的金额放在 Schedule 的 remark 中交给处理器 */
	private void amountEntered(BorrowNote note, String amount) {
		Schedule entry = new Schedule();
		entry.setId("BorrowCount");
		entry.setRemark(amount);
		Message msg = note.pendingHandler.obtainMessage();
		msg.obj = entry;
		note.pendingHandler.sendMessage(msg);
		idle();
	}
}
