package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.clickButton;
import static ptool.account.TestSupport.clickLatestItem;
import static ptool.account.TestSupport.count;
import static ptool.account.TestSupport.exec;
import static ptool.account.TestSupport.idle;
import static ptool.account.TestSupport.launchMain;
import static ptool.account.TestSupport.openBaseData;
import static ptool.account.TestSupport.pickInLatestList;
import static ptool.account.TestSupport.queryText;
import static ptool.account.TestSupport.returnResult;
import static ptool.account.TestSupport.text;
import static ptool.account.TestSupport.toastText;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ptool.account.dao.AccountService;
import ptool.account.model.Schedule;

/**
 * 支出、收入、转账模板：新增、编辑、改名、删除（基础数据菜单进入）。
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

	private Context context;
	private Main main;

	@Before
	public void setUp() throws Exception {
		// 从程序的启动画面开始（首次启动：建库并放入随软件发布的数据），直到主界面
		main = launchMain(Start.prepare());
		context = RuntimeEnvironment.getApplication();
	}

	// ------------------------------------------------------------------ 支出模板

	@Test
	public void costTemplateAddRefusesMissingFieldsThenSavesAndLists() {
		TemplateCostList list = (TemplateCostList) openFromBaseData(R.id.BaseDataListRowFour, TemplateCostList.class);
		assertEquals("0" + context.getString(R.string.info_items), text(list, R.id.section_count));
		list.findViewById(R.id.list_btn_single_add).performClick();
		Intent insert = shadowOf(list).getNextStartedActivity();
		TemplateCostNote note = Robolectric.buildActivity(TemplateCostNote.class, insert).setup().get();

		note.findViewById(R.id.templateCloseLayout).performClick();
		assertEquals(context.getString(R.string.ruleName) + context.getString(R.string.not_null), toastText());
		((EditText) note.findViewById(R.id.templateEditTifInputEt)).setText("午餐");
		note.findViewById(R.id.templateCloseLayout).performClick();
		assertEquals(context.getString(R.string.loanterms) + context.getString(R.string.not_null), toastText());
		assertFalse(note.isFinishing());
		assertEquals(0, count("select count(*) from cost_template"));

		fillCostTemplate(note, "25.5", "公司食堂");
		note.findViewById(R.id.templateCloseLayout).performClick();
		idle();
		assertTrue(note.isFinishing());
		assertEquals("午餐|category-food|item-meal|account-cash|25.5|for-self|公司食堂|是|是", queryText(
				"select template_name || '|' || category || '|' || item || '|' || account_id || '|' || cost_count || '|'"
						+ " || cost_for || '|' || mark || '|' || for_edit || '|' || for_plan from cost_template"));

		returnResult(list, insert, note);
		Map row = (Map) ((ListView) list.findViewById(R.id.list_main)).getAdapter().getItem(0);
		assertEquals("午餐", row.get("ListItemTitle"));
		assertEquals("餐饮>>三餐", row.get("ListItemTypeName"));
		assertEquals("现金", row.get("ListItemAccountName"));
	}

	@Test
	public void costTemplateEditShowsSavedValuesRenameAndDeleteAskFirst() {
		TemplateCostList list = (TemplateCostList) openFromBaseData(R.id.BaseDataListRowFour, TemplateCostList.class);
		list.findViewById(R.id.list_btn_single_add).performClick();
		TemplateCostNote note = Robolectric.buildActivity(TemplateCostNote.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		((EditText) note.findViewById(R.id.templateEditTifInputEt)).setText("午餐");
		fillCostTemplate(note, "25.5", "公司食堂");
		note.findViewById(R.id.templateCloseLayout).performClick();
		idle();
		list.refreshList();

		// 点一行打开编辑：保存的内容原样显示，未改动时返回直接关闭
		ListView rows = (ListView) list.findViewById(R.id.list_main);
		rows.performItemClick(null, 0, 0);
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		TemplateCostNote editor = Robolectric.buildActivity(TemplateCostNote.class, edit).setup().get();
		assertEquals("午餐", text(editor, R.id.templateEditTifInputEt));
		assertEquals("25.50", text(editor, R.id.templateEditAmountButton));
		assertEquals("三餐", text(editor, R.id.templateEditRemarkButton));
		assertEquals("现金", text(editor, R.id.templateEditCategoryButton));
		assertEquals("本人", text(editor, R.id.templateEditDateButton));
		assertEquals("公司食堂", text(editor, R.id.templateNotesValue));
		assertEquals("1/1", text(editor, R.id.pageCountTv));
		editor.findViewById(R.id.cancelButton).performClick();
		assertTrue(editor.isFinishing());

		// 改名：空名不接受，重新打开改名框
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		clickLatestItem(3);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_1st)).setText("");
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_1st)).setText("工作餐");
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("工作餐", queryText("select template_name from cost_template"));

		// 删除：先问；被计划使用时不删
		String id = queryText("select template_id from cost_template");
		exec("insert into plan (plan_id, plan_name, template_id, has_synced) values ('p1', '午饭', '" + id + "', '否')");
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(toastText().contains("工作餐"));
		assertEquals(1, count("select count(*) from cost_template"));
		exec("delete from plan");
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, count("select count(*) from cost_template"));
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("select count(*) from cost_template where has_synced <> 'D'"));
		assertEquals(0, rows.getAdapter().getCount());
	}

	@Test
	public void costRecordFilledFromTemplateAndSavedAsNewTemplate() throws Exception {
		TemplateCostList list = (TemplateCostList) openFromBaseData(R.id.BaseDataListRowFour, TemplateCostList.class);
		list.findViewById(R.id.list_btn_single_add).performClick();
		TemplateCostNote template = Robolectric.buildActivity(TemplateCostNote.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		((EditText) template.findViewById(R.id.templateEditTifInputEt)).setText("午餐");
		fillCostTemplate(template, "25.5", "公司食堂");
		template.findViewById(R.id.templateCloseLayout).performClick();
		idle();

		// 主界面记一笔支出：从模板填入
		main.findViewById(R.id.mainToolCost).performClick();
		CostNote note = (CostNote) Start.follow(shadowOf(main).getNextStartedActivity());
		note.findViewById(R.id.area_template).performClick();
		idle();
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
		idle();
		assertEquals("25.50", note.amountButton.getText().toString());
		assertEquals("餐饮>>三餐", note.subjectButton.getText().toString());
		assertEquals("现金", note.accountButton.getText().toString());
		assertEquals("本人", note.itemButton.getText().toString());
		assertEquals("公司食堂", note.memoEdit.getText().toString());

		// 把这笔记录存为新模板
		shadowOf(note).clickMenuItem(android.view.Menu.FIRST);
		idle();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name_edit)).setText("晚餐");
		clickButton(DialogInterface.BUTTON_POSITIVE);
		String columns = "category || '|' || item || '|' || account_id || '|' || cost_count || '|' || cost_for || '|' || mark";
		assertEquals(queryText("select " + columns + " from cost_template where template_name = '午餐'"),
				queryText("select " + columns + " from cost_template where template_name = '晚餐'"));
		list.refreshList();
		assertEquals(2, ((ListView) list.findViewById(R.id.list_main)).getAdapter().getCount());
	}

	// ------------------------------------------------------------------ 收入模板

	@Test
	public void incomeTemplateAddRefusesEmptyNameThenSavesAndEditsBack() {
		TemplateIncomeList list = (TemplateIncomeList) openFromBaseData(R.id.BaseDataListRowFive,
				TemplateIncomeList.class);
		list.findViewById(R.id.templateAddLayout).performClick();
		Intent insert = shadowOf(list).getNextStartedActivity();
		TemplateIncomeNote note = Robolectric.buildActivity(TemplateIncomeNote.class, insert).setup().get();
		note.findViewById(R.id.expense_holding_footer).performClick();
		assertEquals(context.getString(R.string.amount) + context.getString(R.string.field_empty), toastText());
		assertFalse(note.isFinishing());

		((EditText) note.findViewById(R.id.holding_note_edit)).setText("月薪");
		enterAmount(note.handler, "5000");
		note.findViewById(R.id.categoryid).performClick();
		pickInLatestList(0);
		note.findViewById(R.id.transaction_date).performClick();
		pickInLatestList(1);
		((EditText) note.findViewById(R.id.memo_edit)).setText("每月十日");
		note.findViewById(R.id.expense_holding_footer).performClick();
		idle();
		assertTrue(note.isFinishing());
		assertEquals("月薪|income-salary|account-bank|5000.0|每月十日|是|是", queryText(
				"select template_name || '|' || type || '|' || account_id || '|' || income_count || '|' || mark || '|'"
						+ " || for_edit || '|' || for_plan from income_template"));

		returnResult(list, insert, note);
		ListView rows = (ListView) list.findViewById(R.id.incomeList);
		assertEquals("月薪", ((Map) rows.getAdapter().getItem(0)).get("ListItemTitle"));
		rows.performItemClick(null, 0, 0);
		TemplateIncomeNote editor = Robolectric.buildActivity(TemplateIncomeNote.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("月薪", text(editor, R.id.holding_note_edit));
		assertEquals("5000.00", text(editor, R.id.amount));
		assertEquals("工资", text(editor, R.id.categoryid));
		assertEquals("银行卡", text(editor, R.id.transaction_date));
		assertEquals("每月十日", text(editor, R.id.memo_edit));
		// 改为不在记账时列出，保存后仍在编辑界面
		editor.findViewById(R.id.method_selector).performClick();
		editor.findViewById(R.id.expense_holding_footer).performClick();
		idle();
		assertEquals("否", queryText("select for_edit from income_template"));
		assertFalse(editor.isFinishing());
	}

	// ------------------------------------------------------------------ 转账模板

	@Test
	public void actionTemplateNeedsTwoDifferentAccountsSavesAndDeletes() {
		TemplateActionList list = (TemplateActionList) openFromBaseData(R.id.BaseDataListRowSix,
				TemplateActionList.class);
		list.findViewById(R.id.list_btn_single_add).performClick();
		Intent insert = shadowOf(list).getNextStartedActivity();
		TemplateActionNote note = Robolectric.buildActivity(TemplateActionNote.class, insert).setup().get();
		((EditText) note.findViewById(R.id.txt_title_template_actionlist)).setText("存钱");
		enterAmount(note.saveHandler, "800");
		note.findViewById(R.id.btn_label).performClick();
		pickInLatestList(0);
		note.findViewById(R.id.btn_place).performClick();
		pickInLatestList(0);
		note.findViewById(R.id.list_btn_update).performClick();
		assertEquals(context.getString(R.string.error_datetime), toastText());
		assertEquals(0, count("select count(*) from account_log_template"));

		note.findViewById(R.id.btn_place).performClick();
		pickInLatestList(1);
		note.findViewById(R.id.btn_quickclear).performClick();
		idle();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.picker_input)).setText("定存");
		clickButton(DialogInterface.BUTTON_POSITIVE);
		note.findViewById(R.id.list_btn_update).performClick();
		idle();
		assertTrue(note.isFinishing());
		assertEquals("存钱|定存|800.0|account-cash|account-bank|是|是", queryText(
				"select template_name || '|' || log_name || '|' || log_count || '|' || account_from || '|' || account_to"
						+ " || '|' || for_edit || '|' || for_plan from account_log_template"));

		returnResult(list, insert, note);
		ListView rows = (ListView) list.findViewById(R.id.list_main);
		assertEquals("现金→银行卡", ((Map) rows.getAdapter().getItem(0)).get("ListItemTypeName"));
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("select count(*) from account_log_template"));
		assertEquals(0, rows.getAdapter().getCount());
	}

	@Test
	public void shortcutsOpenQuickNoteWhichBooksWithFlagAndBalance() throws Exception {
		exec("insert into cost_template (template_id, template_name, category, item, account_id, cost_count, cost_for,"
				+ " cost_flag, mark, for_edit, for_plan, last_md_date, has_synced) values ('tpl-lunch', '午饭',"
				+ " 'category-food', 'item-meal', 'account-cash', 20, '', '', '', '是', '是', '2020-01-01', '否')");
		exec("insert into income_template (template_id, template_name, type, account_id, income_count, income_flag,"
				+ " mark, for_edit, for_plan, last_md_date, has_synced) values ('tpl-pay', '月薪', 'income-salary',"
				+ " 'account-bank', 800, 'flag-x', '', '是', '否', '2020-01-01', '否')");
		exec("insert into account_log_template (template_id, template_name, log_name, log_count, account_from,"
				+ " account_to, mark, last_md_date, has_synced, for_edit, for_plan) values ('tpl-move', '存钱', '定存',"
				+ " 50, 'account-cash', 'account-bank', '', '2020-01-01', '否', '是', '是')");
		AccountService accounts = new AccountService(context);
		double cash = accounts.getObj("account-cash").getLimit();
		double bank = accounts.getObj("account-bank").getLimit();
		BaseData base = openBaseData(main);
		quickNoteFromShortcut(base, R.id.BaseDataListRowFour, R.id.list_main);
		quickNoteFromShortcut(base, R.id.BaseDataListRowFive, R.id.incomeList);
		quickNoteFromShortcut(base, R.id.BaseDataListRowSix, R.id.list_main);
		assertEquals(1, count("select count(*) from account_log where account_from = 'account-cash' and log_count = 50"));
		assertEquals(cash - 20, accounts.getObj("account-cash").getLimit(), 0.001);
		assertEquals(bank + 800, accounts.getObj("account-bank").getLimit(), 0.001);
		assertEquals("flag-x", queryText("select income_flag from income_details"));
	}

	@Test
	public void templateEditorsWithoutIdsCloseInsteadOfCrashing() {
		for (Class<? extends Activity> editor : new Class[] { TemplateCostNote.class, TemplateIncomeNote.class,
				TemplateActionNote.class }) {
			Intent edit = new Intent(context, editor).setAction(Intent.ACTION_EDIT)
					.putStringArrayListExtra("TemplateIdList", new java.util.ArrayList<String>());
			assertTrue(Robolectric.buildActivity(editor, edit).setup().get().isFinishing());
		}
	}

	// ------------------------------------------------------------------ helpers

	/** 在支出模板界面选项目（餐饮>>三餐）、账户（现金）、成员（本人），填金额与备注 */
	private void fillCostTemplate(TemplateCostNote note, String amount, String memo) {
		enterAmount(note.uiHandler, amount);
		note.findViewById(R.id.templateEditRemarkButton).performClick();
		pickInLatestList(0);
		pickInLatestList(0);
		note.findViewById(R.id.templateEditCategoryButton).performClick();
		pickInLatestList(0);
		note.findViewById(R.id.templateEditDateButton).performClick();
		pickInLatestList(1);
		((EditText) note.findViewById(R.id.templateNotesValue)).setText(memo);
	}

	/** 长按第一个模板选“快速记账”，用桌面快捷方式的 Intent 打开快速记账并确定 */
	private void quickNoteFromShortcut(BaseData base, int row, int listId) throws Exception {
		TestSupport.tap(base.findViewById(row));
		ListView rows = (ListView) Start.follow(shadowOf(base).getNextStartedActivity()).findViewById(listId);
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		clickLatestItem(4);
		List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
		Intent shortcut = sent.get(sent.size() - 1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		Activity quick = Start.follow(shortcut);
		quick.findViewById(R.id.quicknote_confirm).performClick();
		assertTrue(quick.isFinishing());
	}

	private Activity openFromBaseData(int row, Class<? extends Activity> screen) {
		BaseData base = openBaseData(main);
		base.findViewById(row).performClick();
		Intent started = shadowOf(base).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	/** 金额输入框确定时发给界面的消息 */
	private void enterAmount(Handler handler, String amount) {
		Schedule entry = new Schedule();
		entry.setRemark(amount);
		Message msg = handler.obtainMessage();
		msg.obj = entry;
		handler.sendMessage(msg);
		idle();
	}
}
