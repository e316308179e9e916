package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.count;
import static ptool.account.TestSupport.exec;
import static ptool.account.TestSupport.idle;
import static ptool.account.TestSupport.latestPopup;
import static ptool.account.TestSupport.queryText;
import static ptool.account.TestSupport.text;
import static ptool.account.TestSupport.toastText;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Calendar;
import java.util.Map;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ptool.account.dao.AgencyDao;
import ptool.account.model.StatementLine;
import ptool.account.util.AccountUtil;
import ptool.account.util.ThemedDialog;

/**
 * 代扣：列表（明细、打开、修改、先问再删除）、新增与修改、按年的扣款记录、年度统计。
 * 代扣“房租”从银行卡扣居家>>日用品，每月 5 日；今年扣了 100 和 50，去年 80；另有一笔今年的餐饮不属于它。
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyTest {

	private Context context;
	private int year;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.installShippedDatabase();
		context.getSharedPreferences("PToolPrefsFile", 0).edit().clear().commit();
		year = Calendar.getInstance().get(Calendar.YEAR);

		StatementLine agency = new StatementLine();
		agency.setLineId("ag-1");
		agency.setDescription("房租");
		agency.setReference("account-bank");
		agency.setSequenceNo(5);
		agency.setLineCount(1);
		agency.setValueDate("");
		agency.setCreditCode("是");
		agency.setPostingDate("09:00");
		agency.setDebitCode("1");
		agency.setCurrency("category-home");
		agency.setBatchId("item-daily");
		assertTrue(new AgencyDao(context).add(agency));

		addCost("cost-1", "category-home", "item-daily", 100, year, 0);
		addCost("cost-2", "category-home", "item-daily", 50, year, 1);
		addCost("cost-old", "category-home", "item-daily", 80, year - 1, 5);
		addCost("cost-food", "category-food", "item-meal", 30, year, 0);
	}

	// ------------------------------------------------------------------ 列表

	@Test
	public void mainMenuListsAgencyWithItsFiguresAndOpensItsScreens() throws Exception {
		Intent started = TestSupport.fromMain(context.getString(R.string.agency));
		assertEquals(AgencyList.class.getName(), started.getComponent().getClassName());

		AgencyList list = Robolectric.buildActivity(AgencyList.class, started).setup().get();
		waitLoaded(list);
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.expandableListView);
		ExpandableListAdapter adapter = view.getExpandableListAdapter();
		assertEquals(1, adapter.getGroupCount());
		assertEquals("房租", text(adapter.getGroupView(0, false, null, view), R.id.list_agency_name));
		assertEquals("1" + context.getString(R.string.reminBarText2), text(list, R.id.reminderBarTextView2));
		// 历次平均 (100+50+80)/3，最低 50；餐饮那笔不算
		View child = adapter.getChildView(0, 0, true, null, view);
		assertEquals(" ￥ 76.67", text(child, R.id.my_agency_child_average_amount));
		assertEquals(" ￥ 50.00", text(child, R.id.my_agency_child_min_amount));

		// 点明细打开今年的扣款记录
		view.expandGroup(0);
		view.performItemClick(null, 1, 0);
		Intent records = shadowOf(list).getNextStartedActivity();
		assertEquals(AgencyRecordList.class.getName(), records.getComponent().getClassName());
		assertEquals("ag-1", records.getStringExtra("AgencyId"));
		assertEquals(AccountUtil.formatDate(Calendar.getInstance()), records.getStringExtra("DateFrom"));

		// 长按菜单：修改、统计
		longPressMenu(view, 1);
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(AgencyNote.class.getName(), edit.getComponent().getClassName());
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals("ag-1", edit.getStringExtra("AgencyId"));
		longPressMenu(view, 5);
		Intent stat = shadowOf(list).getNextStartedActivity();
		assertEquals(AgencyStat.class.getName(), stat.getComponent().getClassName());
		assertEquals("ag-1", stat.getStringExtra("AgencyId"));

		// 点分组的名称行弹出同样的操作菜单，不直接新增
		view.getChildAt(0).findViewById(R.id.btn_account_layout).performClick();
		idle();
		latestPopup().getContentView().findViewById(R.id.layout6).performClick();
		idle();
		stat = shadowOf(list).getNextStartedActivity();
		assertEquals(AgencyStat.class.getName(), stat.getComponent().getClassName());
		assertEquals("ag-1", stat.getStringExtra("AgencyId"));
	}

	@Test
	public void deleteAsksFirstAndOnlyYesRemovesTheAgency() throws Exception {
		AgencyList list = Robolectric.buildActivity(AgencyList.class).setup().get();
		waitLoaded(list);
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.expandableListView);

		longPressMenu(view, 2);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, count("select count(*) from agency"));

		longPressMenu(view, 2);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitLoaded(list);
		assertEquals(0, count("select count(*) from agency"));
		assertEquals(context.getString(R.string.message_223_43), toastText());
		assertEquals(View.VISIBLE, list.findViewById(R.id.emptyView).getVisibility());
		assertEquals(View.GONE, view.getVisibility());
	}

	// ------------------------------------------------------------------ 新增与修改

	@Test
	public void addFormRefusesMissingFieldsThenSavesPickedValues() throws Exception {
		AgencyList list = Robolectric.buildActivity(AgencyList.class).setup().get();
		waitLoaded(list);
		shadowOf(list).clickMenuItem(1);
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, add.getAction());
		AgencyNote note = Robolectric.buildActivity(AgencyNote.class, add).setup().get();
		Button save = (Button) note.findViewById(R.id.saveButton);
		String empty = context.getString(R.string.error_generic);

		// 名称、支出项目、扣款账户依次必填
		save.performClick();
		assertEquals(context.getString(R.string.error_titleReminder) + empty, toastText());
		((EditText) note.findViewById(R.id.titleEditText)).setText("物业费");
		save.performClick();
		assertEquals(context.getString(R.string.error_dateReminder) + empty, toastText());
		note.findViewById(R.id.cateButton).performClick();
		pick("居家");
		pick("日用品");
		save.performClick();
		assertEquals(context.getString(R.string.errorLocation) + empty, toastText());
		assertEquals(1, count("select count(*) from agency"));

		note.findViewById(R.id.nameEditText).performClick();
		pick("银行卡");
		note.findViewById(R.id.amountButton).performClick();
		pick("20");
		note.findViewById(R.id.quantityButton).performClick();
		pick("3");
		note.findViewById(R.id.reminder_title_select).performClick();
		pick("低于历次最低时提醒");
		save.performClick();
		idle();
		assertTrue(note.isFinishing());
		assertEquals(context.getString(R.string.ta_createdAgency), toastText());
		assertEquals("account-bank|category-home|item-daily|20|3|是|2", queryText(
				"select account_id||'|'||cost_category||'|'||cost_item||'|'||deduct_date||'|'||period||'|'||remind||'|'||remind_type from agency where agency_name = '物业费'"));

		// 回到列表即重新载入
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(note).getResultIntent());
		waitLoaded(list);
		assertEquals(2, ((ExpandableListView) list.findViewById(R.id.expandableListView)).getExpandableListAdapter()
				.getGroupCount());
	}

	@Test
	public void editShowsStoredAgencyAsksBeforeLeavingChangesAndUpdates() throws Exception {
		Intent edit = new Intent(context, AgencyNote.class).setAction(Intent.ACTION_EDIT).putExtra("AgencyId", "ag-1");
		AgencyNote note = Robolectric.buildActivity(AgencyNote.class, edit).setup().get();
		assertEquals("房租", ((EditText) note.findViewById(R.id.titleEditText)).getText().toString());
		assertEquals("5", text(note, R.id.amountButton));
		assertEquals("银行卡", text(note, R.id.nameEditText));
		assertEquals("居家>>日用品", text(note, R.id.cateButton));
		assertEquals("低于历次平均时提醒", text(note, R.id.reminder_title_select));
		assertEquals("09:00", text(note, R.id.timeEditText2));
		assertTrue(note.paidCheckBox.isChecked());

		// 未改动时返回键直接关闭
		note.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(note.isFinishing());

		// 只换了扣款账户，返回键也先询问
		note = Robolectric.buildActivity(AgencyNote.class, edit).setup().get();
		note.findViewById(R.id.nameEditText).performClick();
		pick("现金");
		note.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(!note.isFinishing());

		// 改动后返回键先询问，选“否”不保存
		note = Robolectric.buildActivity(AgencyNote.class, edit).setup().get();
		((EditText) note.findViewById(R.id.titleEditText)).setText("物业费");
		note.findViewById(R.id.paidDateRow).performClick();
		assertEquals(View.GONE, note.findViewById(R.id.paidAmountRow).getVisibility());
		assertEquals(View.GONE, note.findViewById(R.id.paidDateRow2).getVisibility());
		note.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(!note.isFinishing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(note.isFinishing());
		assertEquals("房租", queryText("select agency_name from agency where agency_id = 'ag-1'"));

		// 保存后更新原记录，不新增
		note = Robolectric.buildActivity(AgencyNote.class, edit).setup().get();
		((EditText) note.findViewById(R.id.titleEditText)).setText("物业费");
		note.findViewById(R.id.paidDateRow).performClick();
		note.findViewById(R.id.saveButton).performClick();
		idle();
		assertEquals(context.getString(R.string.ta_updatedAgency), toastText());
		assertEquals("物业费|否|5", queryText("select agency_name||'|'||remind||'|'||deduct_date from agency where agency_id = 'ag-1'"));
		assertEquals(1, count("select count(*) from agency"));
	}

	@Test
	public void nextDeductionIsThisMonthWhenOnlyTheSameMonthLastYearWasPaid() throws Exception {
		// 改为每月 31 日扣三餐：只有去年本月扣过一笔，本月还没扣
		exec("update agency set cost_category = 'category-food', cost_item = 'item-meal', deduct_date = 31");
		exec("delete from cost_details where detail_id = 'cost-food'");
		addCost("cost-food-old", "category-food", "item-meal", 30, year - 1, Calendar.getInstance().get(Calendar.MONTH));
		AgencyList list = Robolectric.buildActivity(AgencyList.class).setup().get();
		waitLoaded(list);
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.expandableListView);
		Calendar due = AccountUtil.createDate(year, Calendar.getInstance().get(Calendar.MONTH), 31);
		if (Calendar.getInstance().compareTo(due) >= 0) {
			due.add(Calendar.MONTH, 1);
		}
		assertEquals(AccountUtil.formatShortDate(due),
				text(view.getExpandableListAdapter().getGroupView(0, false, null, view), R.id.list_agency_date));
	}

	// ------------------------------------------------------------------ 扣款记录

	@Test
	public void recordsByYearWithTotalLockBatchAndDeleteAfterConfirmation() throws Exception {
		AgencyList agencies = Robolectric.buildActivity(AgencyList.class, TestSupport.fromMain(context.getString(R.string.agency))).setup().get();
		waitLoaded(agencies);
		ExpandableListView view = (ExpandableListView) agencies.findViewById(R.id.expandableListView);
		view.expandGroup(0);
		view.performItemClick(null, 1, 0);
		AgencyRecordList list = Robolectric.buildActivity(AgencyRecordList.class, shadowOf(agencies).getNextStartedActivity()).setup().get();
		waitLoaded(list);
		assertEquals(2, list.records.size());
		assertEquals("150.00", text(list, R.id.account_record_delete_amount));
		assertEquals("2" + context.getString(R.string.quantity_uom_count_fmt), text(list, R.id.account_record_delete_command));

		// 上一年只有 80，再回到今年
		list.findViewById(R.id.agency_record_back_month).performClick();
		waitLoaded(list);
		assertEquals(1, list.records.size());
		assertEquals("80.00", text(list, R.id.account_record_delete_amount));
		list.findViewById(R.id.agency_record_next_month).performClick();
		waitLoaded(list);
		assertEquals(2, list.records.size());

		// 过滤栏展开与收起
		LinearLayout toolbar = (LinearLayout) list.findViewById(R.id.agency_record_toolbar);
		int shown = toolbar.getVisibility();
		list.findViewById(R.id.agency_record_filter_dialog).performClick();
		assertTrue(shown != toolbar.getVisibility());

		// 删除先询问：“否”不删，“是”删除
		int row = rowOf(list, "cost-2");
		longPressMenu(list, row, 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(4, count("select count(*) from cost_details"));
		longPressMenu(list, rowOf(list, "cost-2"), 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitLoaded(list);
		assertEquals(0, count("select count(*) from cost_details where detail_id = 'cost-2'"));
		assertEquals(1, list.records.size());
		assertEquals("100.00", text(list, R.id.account_record_delete_amount));

		// 锁定后不能删除
		longPressMenu(list, 0, 2);
		waitLoaded(list);
		assertEquals("是", queryText("select is_closed from cost_details where detail_id = 'cost-1'"));
		longPressMenu(list, 0, 1);
		assertEquals(context.getString(R.string.cost_list_cant_delete_message), toastText());
		assertEquals(1, count("select count(*) from cost_details where detail_id = 'cost-1'"));

		// 菜单：全部锁定、全部删除（都先询问）
		addCost("cost-3", "category-home", "item-daily", 20, year, 0);
		list.reloadRecords();
		waitLoaded(list);
		shadowOf(list).clickMenuItem(2);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitLoaded(list);
		assertEquals(0, count("select count(*) from cost_details where item = 'item-daily' and ifnull(is_closed, '') <> '是'"
				+ " and strftime('%Y', happen_date) = '" + year + "'"));
		shadowOf(list).clickMenuItem(1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitLoaded(list);
		assertEquals(0, list.records.size());
		assertEquals(View.VISIBLE, list.findViewById(R.id.agency_record_list_empty).getVisibility());
		assertEquals(2, count("select count(*) from cost_details where has_synced <> 'D'"));
	}

	// ------------------------------------------------------------------ 统计

	@Test
	public void statisticsShowYearsAsBarsOrListKeepTheModeAndStepByYear() throws Exception {
		AgencyList list = Robolectric.buildActivity(AgencyList.class, TestSupport.fromMain(context.getString(R.string.agency))).setup().get();
		waitLoaded(list);
		longPressMenu((ExpandableListView) list.findViewById(R.id.expandableListView), 5);
		Intent intent = shadowOf(list).getNextStartedActivity();
		AgencyStat stat = Robolectric.buildActivity(AgencyStat.class, intent).setup().get();
		waitLoaded(stat);
		// 五个年度：前三年至明年，去年 80，今年 150
		XYSeries bars = chart(stat).getDataset().getSeriesAt(0);
		assertEquals(5, bars.getItemCount());
		assertEquals(80, bars.getY(2), 0.001);
		assertEquals(150, bars.getY(3), 0.001);
		assertEquals(0, bars.getY(4), 0.001);
		assertEquals(year + "年合计", text(stat, R.id.agency_stat_year));

		// 上一年：今年变成最后一个柱
		stat.findViewById(R.id.agency_record_back_month).performClick();
		waitLoaded(stat);
		bars = chart(stat).getDataset().getSeriesAt(0);
		assertEquals(80, bars.getY(3), 0.001);
		assertEquals(150, bars.getY(4), 0.001);
		stat.findViewById(R.id.agency_record_next_month).performClick();
		waitLoaded(stat);

		// 切换到明细列表：五年加合计
		stat.findViewById(R.id.collection_stat_detail).performClick();
		idle();
		assertEquals(View.VISIBLE, stat.findViewById(R.id.detailContainer).getVisibility());
		ListAdapter rows = ((ListView) stat.findViewById(R.id.listContent)).getAdapter();
		assertEquals(6, rows.getCount());
		assertEquals(230.0, (Double) ((Map) stat.items.get(5)).get("StatValue"), 0.001);
		// 点去年一行：打开去年的扣款记录
		((ListView) stat.findViewById(R.id.listContent)).performItemClick(null, 2, 2);
		AgencyRecordList records = Robolectric.buildActivity(AgencyRecordList.class, shadowOf(stat).getNextStartedActivity()).setup().get();
		waitLoaded(records);
		assertEquals("80.00", text(records, R.id.account_record_delete_amount));

		// 返回时记住显示方式，下次直接显示列表
		stat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(201, context.getSharedPreferences("PToolPrefsFile", 0).getInt("StatShowType", 0));
		stat = Robolectric.buildActivity(AgencyStat.class, intent).setup().get();
		waitLoaded(stat);
		assertEquals(View.GONE, stat.findViewById(R.id.chartContainer).getVisibility());
		assertEquals(6, ((ListView) stat.findViewById(R.id.listContent)).getAdapter().getCount());
	}

	// ------------------------------------------------------------------ 工具

	private void addCost(String id, String category, String item, double amount, int year, int month) {
		Calendar date = Calendar.getInstance();
		date.set(year, month, 15, 10, 0, 0);
		TestSupport.addCost(id, category, item, "account-bank", amount, date);
	}

	/** 长按代扣列表第一项，在菜单中点第 item 项 */
	private void longPressMenu(ExpandableListView view, int item) {
		idle();
		view.getOnItemLongClickListener().onItemLongClick(view, null, 0, 0);
		((ThemedDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
		idle();
	}

	/** 长按第 row 条扣款记录，在操作菜单中点第 item 项 */
	private void longPressMenu(AgencyRecordList list, int row, int item) {
		idle();
		list.recordList.getOnItemLongClickListener().onItemLongClick(list.recordList, null, row, row);
		((ThemedDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
		idle();
	}

	private int rowOf(AgencyRecordList list, String id) {
		for (int i = 0; i < list.records.size(); i++) {
			if (id.equals(((Map) list.records.get(i)).get("ListRecordId"))) {
				return i;
			}
		}
		return -1;
	}

	/** 在打开的选择列表中点标题为 title 的一项 */
	private void pick(String title) {
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView items = (ListView) dialog.findViewById(R.id.itemListView);
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (((Map) items.getAdapter().getItem(i)).containsValue(title)) {
				items.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("选择列表中没有：" + title);
	}

	private GraphicalView chart(AgencyStat stat) {
		LinearLayout container = (LinearLayout) stat.findViewById(R.id.chartContainer);
		assertEquals(1, container.getChildCount());
		return (GraphicalView) container.getChildAt(0);
	}

	/** 等后台线程读完数据、加载框关闭 */
	private void waitLoaded(Activity activity) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			idle();
			Dialog loading = activity instanceof AgencyList ? ((AgencyList) activity).progressDialog
					: activity instanceof AgencyRecordList ? ((AgencyRecordList) activity).progressDialog
					: ((AgencyStat) activity).progressDialog;
			if (loading == null || !loading.isShowing()) {
				idle();
				return;
			}
			Thread.sleep(10);
		}
	}
}
