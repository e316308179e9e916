package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.exec;
import static ptool.account.TestSupport.fromMain;
import static ptool.account.TestSupport.idle;
import static ptool.account.TestSupport.querySingle;
import static ptool.account.TestSupport.queryText;
import static ptool.account.TestSupport.text;
import static ptool.account.TestSupport.toastText;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import ptool.account.dao.TicklerDao;
import ptool.account.model.AccountDetail;
import ptool.account.util.AccountUtil;
import ptool.account.util.ThemedDialog;

/**
 * 计划（PlanList、PlanNote）与提醒（TicklerList、TicklerNote）：从主菜单所用的 Intent 打开，在界面上操作，查数据库和列表。
 */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.installShippedDatabase();
		context.getSharedPreferences("PToolPrefsFile", 0).edit().clear().commit();
		// 计划可选用的支出模板：居家/日用品，现金账户，1500
		exec("insert into cost_template (template_id, template_name, category, item, account_id, cost_count, cost_for, cost_flag, mark, for_edit, for_plan, last_md_date, has_synced)"
				+ " values ('tpl-rent', '房租', 'category-home', 'item-daily', 'account-cash', 1500, 'for-self', '', '房租', '否', '是', '2020-01-01 00:00:00', '否')");
	}

	// ------------------------------------------------------------------ 计划

	@Test
	public void expensePlanAddedFromListIsSavedAndListed() throws Exception {
		Intent open = fromMain("计划");
		assertEquals(PlanList.class.getName(), open.getComponent().getClassName());
		PlanList list = Robolectric.buildActivity(PlanList.class, open).setup().get();
		waitPlans(list);
		assertEquals("0个计划", text(list, R.id.txtExpandCount));
		assertEquals(View.VISIBLE, list.findViewById(R.id.listcontent_empty).getVisibility());

		list.findViewById(R.id.layoutExpenseAdd).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(PlanNote.class.getName(), add.getComponent().getClassName());
		assertEquals("计划支出", add.getStringExtra("PlanType"));
		PlanNote note = Robolectric.buildActivity(PlanNote.class, add).setup().get();
		assertEquals(note.getString(R.string.info_plan_add) + "支出计划", text(note, R.id.txtCommHeaderText));
		((EditText) note.findViewById(R.id.txtDraftName)).setText("每月房租");
		pickFirst(note, R.id.btnDraftRemark);
		assertEquals("房租", text(note, R.id.btnDraftRemark));
		assertEquals("tpl-rent", text(note, R.id.btnExpenseAmount));
		note.findViewById(R.id.btnCommFooterSave).performClick();
		assertTrue(note.isFinishing());
		assertEquals("每月房租|计划支出|tpl-rent|1|1|3|是",
				queryText("select plan_name || '|' || plan_type || '|' || template_id || '|' || period_type || '|' || period || '|' || range_days || '|' || active from plan"));

		// 编辑界面返回“数据已变”，列表重新载入
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(note).getResultIntent());
		waitPlans(list);
		assertEquals("1个计划", text(list, R.id.txtExpandCount));
		ExpandableListView plans = (ExpandableListView) list.findViewById(R.id.expandablelist);
		assertEquals(1, plans.getExpandableListAdapter().getGroupCount());
		assertEquals("每月房租", ((Map) plans.getExpandableListAdapter().getGroup(0)).get("ListPlanName"));
	}

	@Test
	public void transferPlanForACreditCardPicksTheCard() throws Exception {
		exec("insert into credit (credit_id, credit_number, credit_name, account_id, credit_bank, account_begin, account_end, account_date, credit_line, credit_lock, remind, remind_time, icon_name, mark, last_md_date, has_synced)"
				+ " values ('card-1', '6225', '招行卡', 'acc-card', '', 1, 20, 5, 10000, 0, '否', '', '', '', '2020-01-01 00:00:00', '否')");
		exec("insert into account_log_template (template_id, template_name, log_name, log_count, account_from, account_to, mark, for_edit, for_plan, last_md_date, has_synced)"
				+ " values ('tpl-repay', '还信用卡', '还款', 800, 'account-bank', 'acc-card', '', '否', '是', '2020-01-01 00:00:00', '否')");
		PlanList list = Robolectric.buildActivity(PlanList.class, fromMain("计划")).setup().get();
		waitPlans(list);
		list.findViewById(R.id.layoutTransferAdd).performClick();
		PlanNote note = Robolectric.buildActivity(PlanNote.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
		((EditText) note.findViewById(R.id.txtDraftName)).setText("还款计划");
		assertFalse(note.findViewById(R.id.btnDraftCard).isShown());
		pickFirst(note, R.id.btnDraftRemark);
		assertTrue(note.findViewById(R.id.btnDraftCard).isShown());
		note.findViewById(R.id.btnDraftCard).performClick();
		ListView cards = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
		cards.performItemClick(null, 1, 1);
		assertEquals("招行卡", text(note, R.id.btnDraftCard));
		Button card = (Button) note.findViewById(R.id.btnDraftCard);
		assertTrue(card.getWidth() > 0 && card.getLineCount() == 1);
		note.findViewById(R.id.btnCommFooterSave).performClick();
		assertEquals("tpl-repay|card-1", queryText("select template_id || '|' || credit_id from plan"));
	}

	@Test
	public void planNoteRefusesMissingNameAndTemplateAndAsksBeforeLeavingChanges() throws Exception {
		Intent add = new Intent(context, PlanNote.class).putExtra("PlanType", "计划支出").setAction(Intent.ACTION_INSERT);
		PlanNote note = Robolectric.buildActivity(PlanNote.class, add).setup().get();
		note.findViewById(R.id.btnCommFooterSave).performClick();
		assertEquals(note.getString(R.string.info_plan_note) + note.getString(R.string.check_data), toastText());
		assertFalse(note.isFinishing());

		((EditText) note.findViewById(R.id.txtDraftName)).setText("无模板");
		note.findViewById(R.id.btnCommFooterSave).performClick();
		assertEquals(note.getString(R.string.info_plan_amount) + note.getString(R.string.check_data), toastText());
		assertFalse(note.isFinishing());
		assertEquals(0, (int) querySingle("select count(*) from plan"));

		// 有改动时关闭先问；取消则不保存直接离开
		((EditText) note.findViewById(R.id.txtDraftName)).setText("房租");
		note.findViewById(R.id.btnCommHeaderClose).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(note.isFinishing());
		assertEquals(0, (int) querySingle("select count(*) from plan"));
	}

	@Test
	public void duePlansAreBookedAsTheirRecords() throws Exception {
		exec("insert into income_template (template_id, template_name, type, account_id, income_count, income_flag, mark, for_edit, for_plan, last_md_date, has_synced)"
				+ " values ('tpl-salary', '工资', 'income-salary', 'account-bank', 8000, '', '月薪', '否', '是', '2020-01-01 00:00:00', '否')");
		addPlan("plan-1", "房租计划", "计划支出", "tpl-rent", "否");
		addPlan("plan-2", "工资计划", "计划收入", "tpl-salary", "否");
		PlanList list = Robolectric.buildActivity(PlanList.class, new Intent(context, PlanList.class)).setup().get();
		waitPlans(list);
		ExpandableListView plans = (ExpandableListView) list.findViewById(R.id.expandablelist);
		assertEquals(2, plans.getExpandableListAdapter().getGroupCount());
		for (String planId : new String[] { "plan-1", "plan-2" }) {
			int group = 0;
			while (!planId.equals(((Map) plans.getExpandableListAdapter().getGroup(group)).get("ListPlanId"))) {
				group++;
			}
			planMenu(list, group, 2);
			AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			waitPlans(list);
			plans = (ExpandableListView) list.findViewById(R.id.expandablelist);
		}
		assertEquals("category-home|item-daily|account-cash|for-self|1500.0",
				queryText("select category || '|' || item || '|' || account_id || '|' || cost_for || '|' || cost_count from cost_details"));
		assertEquals(queryText("select detail_id from cost_details"), queryText("select detail_id from plan where plan_id = 'plan-1'"));
		assertEquals("income-salary|account-bank|8000.0|月薪",
				queryText("select type || '|' || account_id || '|' || income_count || '|' || mark from income_details"));
		assertEquals(queryText("select detail_id from income_details"), queryText("select detail_id from plan where plan_id = 'plan-2'"));
	}

	@Test
	public void planEditedStoppedAndDeletedThroughItsMenu() throws Exception {
		addPlan("plan-1", "房租计划", "是");
		PlanList list = Robolectric.buildActivity(PlanList.class, new Intent(context, PlanList.class)).setup().get();
		waitPlans(list);

		// 编辑：改名保存
		planMenu(list, 0);
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals("plan-1", edit.getStringExtra("PlanId"));
		PlanNote note = Robolectric.buildActivity(PlanNote.class, edit).setup().get();
		assertEquals("房租计划", text(note, R.id.txtDraftName));
		assertEquals("房租", text(note, R.id.btnDraftRemark));
		((EditText) note.findViewById(R.id.txtDraftName)).setText("新房租");
		note.findViewById(R.id.btnCommFooterSave).performClick();
		assertTrue(note.isFinishing());
		assertEquals("新房租", queryText("select plan_name from plan where plan_id = 'plan-1'"));
		shadowOf(list).receiveResult(edit, Activity.RESULT_OK, shadowOf(note).getResultIntent());
		waitPlans(list);

		// 停止本期：确认后记下生成日期
		assertNull(queryText("select generate_date from plan where plan_id = 'plan-1'"));
		planMenu(list, 3);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		waitPlans(list);
		assertNotNull(queryText("select generate_date from plan where plan_id = 'plan-1'"));

		// 删除先问，取消则保留；确定后从列表消失
		planMenu(list, 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, (int) querySingle("select count(*) from plan where has_synced <> 'D'"));
		exec("update plan set has_synced = '是' where plan_id = 'plan-1'");
		planMenu(list, 1);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.msg_delete_reminder), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		waitPlans(list);
		assertEquals(0, (int) querySingle("select count(*) from plan where has_synced <> 'D'"));
		// 已同步的计划只标记删除，删除才能同步出去
		assertEquals("D", queryText("select has_synced from plan where plan_id = 'plan-1'"));
		assertEquals("0个计划", text(list, R.id.txtExpandCount));
	}

	@Test
	public void weeklyPlanStartedFourWeeksAgoIsDueToday() throws Exception {
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DATE, -28);
		exec("insert into plan (plan_id, plan_name, plan_type, template_id, execute_date, range_days, need_confirm, period, period_type, active, credit_id, for_credit_stages, short_remind, not_weekend, generate_date, detail_id, last_md_date, has_synced)"
				+ " values ('plan-w', '周计划', '计划支出', 'tpl-rent', '" + AccountUtil.formatTimestamp(start)
				+ "', 0, '否', 1, '2', '是', '', '否', '是', '否', null, null, '2020-01-01 00:00:00', '否')");
		PlanList list = Robolectric.buildActivity(PlanList.class, new Intent(context, PlanList.class)).setup().get();
		waitPlans(list);
		ExpandableListView plans = (ExpandableListView) list.findViewById(R.id.expandablelist);
		assertEquals("等待执行", ((Map) plans.getExpandableListAdapter().getGroup(0)).get("ListPlanStatus"));
	}

	// ------------------------------------------------------------------ 提醒

	@Test
	public void reminderAddedFromListIsSavedSearchedAndDeleted() throws Exception {
		Intent open = fromMain("提醒");
		assertEquals(TicklerList.class.getName(), open.getComponent().getClassName());
		TicklerList list = Robolectric.buildActivity(TicklerList.class, open).setup().get();
		waitTicklers(list);
		assertEquals(0, list.listView.getAdapter().getCount());

		list.findViewById(R.id.tickler_add).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, add.getAction());
		TicklerNote note = Robolectric.buildActivity(TicklerNote.class, add).setup().get();
		((EditText) note.findViewById(R.id.form_remark)).setText("看牙医");
		idle();
		// 新类型：在文字输入框中填写
		note.findViewById(R.id.formMore).performClick();
		enterText("健康");
		assertEquals("健康", text(note, R.id.form_category));
		((EditText) note.findViewById(R.id.form_otherRemark)).setText("上午十点");
		note.findViewById(R.id.btn_save).performClick();
		assertTrue(note.isFinishing());
		assertEquals("看牙医|健康|上午十点|" + AccountUtil.formatDate(Calendar.getInstance()),
				queryText("select tickler_title || '|' || tickler_type || '|' || tickler_content || '|' || substr(tickler_date, 1, 10) from tickler"));

		shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(note).getResultIntent());
		waitTicklers(list);
		assertEquals(1, list.listView.getAdapter().getCount());
		assertEquals("看牙医", ((Map) list.listView.getAdapter().getItem(0)).get("ListTicklerTitle"));
		// 行尾按钮的操作条：前三项为新增、编辑、删除
		list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.click_area).performClick();
		View bar = TestSupport.latestPopup().getContentView();
		assertEquals("新增编辑删除", text(bar, R.id.popup_item1_text) + text(bar, R.id.popup_item2_text) + text(bar, R.id.popup_item3_text));

		// 搜索：不含该词时列表为空，清空后恢复
		list.findViewById(R.id.tickler_toggle).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.tickler_action_bar).getVisibility());
		((EditText) list.findViewById(R.id.tickler_search)).setText("体检");
		waitTicklers(list);
		assertEquals(0, list.listView.getAdapter().getCount());
		((EditText) list.findViewById(R.id.tickler_search)).setText("牙");
		waitTicklers(list);
		assertEquals(1, list.listView.getAdapter().getCount());
		list.findViewById(R.id.tickler_search_clear).performClick();
		waitTicklers(list);
		assertEquals("", text(list, R.id.tickler_search));

		// 删除先问；确定后从库和列表中去掉
		longClickMenu(list, 0, 2);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.msg_tickler_delete), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, (int) querySingle("select count(*) from tickler"));
		longClickMenu(list, 0, 2);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		waitTicklers(list);
		assertEquals(0, (int) querySingle("select count(*) from tickler"));
		assertEquals(0, list.listView.getAdapter().getCount());
	}

	@Test
	public void reminderListFiltersByTypeAndDateRange() throws Exception {
		Calendar today = Calendar.getInstance();
		Calendar lastMonth = AccountUtil.firstDayOfLastMonth(Calendar.getInstance());
		lastMonth.add(Calendar.DAY_OF_MONTH, 2);
		Calendar lastYear = Calendar.getInstance();
		lastYear.add(Calendar.YEAR, -1);
		addTickler("t-1", "交房租", "生活", today);
		addTickler("t-2", "还信用卡", "账单", lastMonth);
		addTickler("t-3", "年检", "生活", lastYear);
		TicklerList list = Robolectric.buildActivity(TicklerList.class, new Intent(context, TicklerList.class)).setup().get();
		waitTicklers(list);
		assertEquals(3, list.listView.getAdapter().getCount());

		// 日期范围：上月
		list.findViewById(R.id.tickler_toggle).performClick();
		list.findViewById(R.id.tickler_filter).performClick();
		assertTrue(list.popupShowing);
		list.popupWindow.getContentView().findViewById(R.id.tickler_filter_range).performClick();
		chooseItem(1);
		waitTicklers(list);
		assertFalse(list.popupShowing);
		assertEquals("上月", text(list, R.id.tickler_title));
		assertEquals(1, list.listView.getAdapter().getCount());
		assertEquals("还信用卡", ((Map) list.listView.getAdapter().getItem(0)).get("ListTicklerTitle"));

		// 组合查询：清除条件后按空条件查询，显示全部
		list.findViewById(R.id.tickler_filter).performClick();
		View filter = list.popupWindow.getContentView();
		assertEquals(AccountUtil.formatDate(AccountUtil.firstDayOfLastMonth(Calendar.getInstance())),
				((Button) filter.findViewById(R.id.tickler_filter_from)).getText().toString());
		filter.findViewById(R.id.tickler_filter_clear).performClick();
		assertEquals("", ((Button) filter.findViewById(R.id.tickler_filter_from)).getText().toString());
		filter.findViewById(R.id.tickler_filter_apply).performClick();
		waitTicklers(list);
		assertFalse(list.popupShowing);
		assertEquals(context.getString(R.string.lable_muilt_filter), text(list, R.id.tickler_title));
		assertEquals(3, list.listView.getAdapter().getCount());

		// 快速选类型：清除日期后只按类型
		idle();
		list.findViewById(R.id.tickler_pick_type).performClick();
		pickTitle("生活");
		waitTicklers(list);
		assertEquals("生活", text(list, R.id.tickler_title));
		assertEquals(2, list.listView.getAdapter().getCount());

		// 显示全部
		list.findViewById(R.id.tickler_show_all).performClick();
		waitTicklers(list);
		assertEquals(3, list.listView.getAdapter().getCount());
		assertEquals("全部提醒", text(list, R.id.tickler_title));
	}

	@Test
	public void reminderEditorPagesThroughNotesAndRefusesEmptyTitle() throws Exception {
		Calendar day = Calendar.getInstance();
		addTickler("t-1", "交房租", "生活", day);
		day.add(Calendar.DAY_OF_MONTH, -1);
		addTickler("t-2", "还信用卡", "账单", day);
		TicklerList list = Robolectric.buildActivity(TicklerList.class, new Intent(context, TicklerList.class)).setup().get();
		waitTicklers(list);
		list.listView.performItemClick(null, 0, 0);
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		TicklerNote note = Robolectric.buildActivity(TicklerNote.class, edit).setup().get();
		assertEquals("交房租", text(note, R.id.form_remark));
		assertEquals("1/2", text(note, R.id.HomeCountInfo));

		note.popup.getContentView().findViewById(R.id.arrow_right).performClick();
		assertEquals("还信用卡", text(note, R.id.form_remark));
		assertEquals("账单", text(note, R.id.form_category));
		assertEquals("2/2", text(note, R.id.HomeCountInfo));
		note.popup.getContentView().findViewById(R.id.arrow_right).performClick();
		assertEquals("1/2", text(note, R.id.HomeCountInfo));
		note.popup.getContentView().findViewById(R.id.arrow_left).performClick();
		assertEquals("2/2", text(note, R.id.HomeCountInfo));

		// 编辑模式保存后留在本条
		((EditText) note.findViewById(R.id.form_remark)).setText("还招行信用卡");
		note.findViewById(R.id.btn_save).performClick();
		assertFalse(note.isFinishing());
		assertEquals("还招行信用卡", queryText("select tickler_title from tickler where tickler_id = 't-2'"));

		// 标题为空不能保存
		((EditText) note.findViewById(R.id.form_remark)).setText("");
		idle();
		note.findViewById(R.id.btn_save).performClick();
		assertEquals(note.getString(R.string.formRemark) + note.getString(R.string.message_model_4), toastText());
		assertEquals("还招行信用卡", queryText("select tickler_title from tickler where tickler_id = 't-2'"));
	}

	// ------------------------------------------------------------------ 辅助

	private void addPlan(String id, String name, String needConfirm) {
		addPlan(id, name, "计划支出", "tpl-rent", needConfirm);
	}

	private void addPlan(String id, String name, String type, String templateId, String needConfirm) {
		Calendar now = Calendar.getInstance();
		exec("insert into plan (plan_id, plan_name, plan_type, template_id, execute_date, range_days, need_confirm, period, period_type, active, credit_id, for_credit_stages, short_remind, not_weekend, generate_date, detail_id, last_md_date, has_synced)"
				+ " values ('" + id + "', '" + name + "', '" + type + "', '" + templateId + "', '" + AccountUtil.formatTimestamp(now)
				+ "', 3, '" + needConfirm + "', 1, '1', '是', '', '否', '是', '否', null, null, '2020-01-01 00:00:00', '否')");
	}

	private void addTickler(String id, String title, String type, Calendar date) {
		AccountDetail tickler = new AccountDetail();
		tickler.setId(id);
		tickler.setTitle(title);
		tickler.setName(type);
		tickler.setContent("");
		tickler.setRemark(AccountUtil.formatStoredDate(date));
		tickler.setHasMap("N");
		tickler.setMapId("");
		assertTrue(new TicklerDao(context).insert(tickler));
	}

	/** 计划条目长按菜单：0 编辑，1 删除，2 生成，3 停止 */
	private void planMenu(PlanList list, int item) {
		planMenu(list, 0, item);
	}

	private void planMenu(PlanList list, int group, int item) {
		ExpandableListView plans = (ExpandableListView) list.findViewById(R.id.expandablelist);
		plans.getOnItemLongClickListener().onItemLongClick(plans, null, group, group);
		chooseItem(item);
	}

	/** 提醒条目长按菜单：0 新增，1 查看，2 删除，3 导出 */
	private void longClickMenu(TicklerList list, int row, int item) {
		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, row, row);
		chooseItem(item);
	}

	private void chooseItem(int item) {
		ThemedDialog menu = (ThemedDialog) ShadowDialog.getLatestDialog();
		menu.getListView().performItemClick(null, item, item);
		idle();
	}

	/** 单选列表对话框中点第一项 */
	private void pickFirst(Activity activity, int buttonId) {
		idle();
		activity.findViewById(buttonId).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = (ListView) dialog.findViewById(R.id.itemListView);
		items.performItemClick(null, 0, 0);
		idle();
	}

	/** 单选列表对话框中点标题为 title 的一项 */
	private void pickTitle(String title) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = (ListView) dialog.findViewById(R.id.itemListView);
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (title.equals(((Map) items.getAdapter().getItem(i)).get("ListItemTitle"))) {
				items.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("没有 " + title);
	}

	private void enterText(String value) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.picker_input)).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private void waitPlans(PlanList list) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			idle();
			if (list.progressDialog == null || !list.progressDialog.isShowing()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("计划未载入");
	}

	private void waitTicklers(TicklerList list) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			idle();
			if (list.progressBar.getVisibility() == View.GONE && !list.progressDialog.isShowing()) {
				Thread.sleep(30);
				idle();
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("提醒未载入");
	}
}
