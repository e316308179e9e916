package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.clickButton;
import static ptool.account.TestSupport.clickLatestItem;
import static ptool.account.TestSupport.count;
import static ptool.account.TestSupport.dropListener;
import static ptool.account.TestSupport.exec;
import static ptool.account.TestSupport.idle;
import static ptool.account.TestSupport.launchMain;
import static ptool.account.TestSupport.openBaseData;
import static ptool.account.TestSupport.pickInLatestList;
import static ptool.account.TestSupport.queryText;
import static ptool.account.TestSupport.returnResult;
import static ptool.account.TestSupport.text;
import static ptool.account.TestSupport.toastText;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ptool.account.data.ListHelper;

/**
 * 基础数据菜单与编码维护：支出类别、支出项目、成员（支出对象）、收入类型。
 */
@RunWith(RobolectricTestRunner.class)
public class CodesTest {

	private Context context;
	private Main main;

	@Before
	public void setUp() throws Exception {
		// 从程序的启动画面开始（首次启动：建库并放入随软件发布的数据），直到主界面
		main = launchMain(Start.prepare());
		context = RuntimeEnvironment.getApplication();
	}

	// ------------------------------------------------------------------ 基础数据菜单

	@Test
	public void baseDataRowsOpenTheirEditorsAndClearingAsksFirst() {
		BaseData base = openBaseData(main);
		assertEquals("成员" + context.getString(R.string.ini_item_balance_target), text(base, R.id.BalanceTypeText));
		int[] rows = { R.id.BaseDataListRowOne, R.id.BaseDataListRowTwo, R.id.BaseDataListRowThree,
				R.id.BaseDataListRowFour, R.id.BaseDataListRowFive, R.id.BaseDataListRowSix };
		Class<?>[] screens = { CodeCostCategoryList.class, CodeCostForList.class, CodeIncomeTypeList.class,
				TemplateCostList.class, TemplateIncomeList.class, TemplateActionList.class };
		for (int i = 0; i < rows.length; i++) {
			base.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
		}

		// 数据自检
		base.findViewById(R.id.BaseDataListRowSeven).performClick();
		assertTrue(toastText().startsWith("数据自检无误"));

		// 清除：先问，取消时数据不动，确定后清空
		base.findViewById(R.id.BaseDataListRowEight).performClick();
		clickButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(4, count("select count(*) from cost_category"));
		base.findViewById(R.id.BaseDataListRowEight).performClick();
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("select count(*) from cost_category"));
		assertEquals(context.getString(R.string.msg_system_init), toastText());
	}

	// ------------------------------------------------------------------ 支出类别

	@Test
	public void costCategoryAddRefusesEmptyNameThenSavesAndFormsOfferIt() {
		CodeCostCategoryList list = openCategoryList();
		assertEquals(4, list.getListAdapter().getCount());
		list.findViewById(R.id.LinearLayoutAdd).performClick();
		Intent insert = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		CodeCostCategoryNote note = Robolectric.buildActivity(CodeCostCategoryNote.class, insert).setup().get();

		note.findViewById(R.id.ButtonAdd).performClick();
		assertEquals(context.getString(R.string.msg_save_fail) + context.getString(R.string.msg_model), toastText());
		assertFalse(note.isFinishing());
		assertEquals(4, count("select count(*) from cost_category"));

		((EditText) note.findViewById(R.id.EditTextCategoryName)).setText("医疗");
		note.findViewById(R.id.ButtonAdd).performClick();
		idle();
		assertTrue(note.isFinishing());
		assertEquals("是", queryText("select active from cost_category where category_name = '医疗'"));
		assertEquals("4", queryText("select sequence from cost_category where category_name = '医疗'"));

		returnResult(list, insert, note);
		assertEquals(5, list.getListAdapter().getCount());
		assertEquals("医疗", list.getListAdapter().getItem(4));
		// 支出表单的类别选择列表（类别及其项目）里有新类别
		List groups = new ArrayList();
		ListHelper.loadNamesAndTags(groups, new ArrayList(), context);
		assertTrue(titles(groups, "costCategoryTitle").contains("医疗"));
	}

	@Test
	public void costCategoryEditWithIconAndHideAsksBeforeLeaving() throws Exception {
		CodeCostCategoryList list = openCategoryList();
		// 点一行弹出操作框，选“编辑”
		ListView rows = list.getListView();
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.BackgroundBox).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(context.getString(R.string.lay_textview2),
				((TextView) ((ViewGroup) popup.getContentView().findViewById(R.id.DeleteLabel)).getChildAt(1)).getText());
		popup.getContentView().findViewById(R.id.DeleteLabel).performClick();
		idle();
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals("category-food", edit.getStringExtra("CostCategoryId"));
		CodeCostCategoryNote note = Robolectric.buildActivity(CodeCostCategoryNote.class, edit).setup().get();
		assertEquals("餐饮", ((EditText) note.findViewById(R.id.EditTextCategoryName)).getText().toString());

		note.findViewById(R.id.ButtonIcon).performClick();
		pickInLatestList("food.png");
		assertEquals("food.png", ((Button) note.findViewById(R.id.ButtonIcon)).getText().toString());
		note.findViewById(R.id.TableRowIcon).performClick();
		assertEquals("否", ((TextView) note.findViewById(R.id.ToggleButtonInUse)).getText().toString());

		// 有改动时返回先问是否保存
		note.findViewById(R.id.ButtonBack).performClick();
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(note.isFinishing());
		assertEquals("food.png", queryText("select icon_name from cost_category where category_id = 'category-food'"));
		assertEquals("否", queryText("select active from cost_category where category_id = 'category-food'"));

		// 停用的类别不再出现在支出表单的选择列表里
		List groups = new ArrayList();
		ListHelper.loadNamesAndTags(groups, new ArrayList(), context);
		assertFalse(titles(groups, "costCategoryTitle").contains("餐饮"));
		assertEquals(3, groups.size());
	}

	@Test
	public void costCategoryReorderByDragIsSavedOrDiscardedOnExit() throws Exception {
		CodeCostCategoryList list = openCategoryList();
		dropListener(list.getListView()).onItemMove(3, 0);
		assertEquals("其他", list.getListAdapter().getItem(0));
		// 未保存的排序：返回时先问，选“取消”直接退出，不保存
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickButton(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(list.isFinishing());
		assertEquals("4", queryText("select sequence from cost_category where category_id = 'category-other'"));

		list = openCategoryList();
		dropListener(list.getListView()).onItemMove(3, 0);
		list.findViewById(R.id.LinearLayoutSort).performClick();
		idle();
		assertEquals("0", queryText("select sequence from cost_category where category_id = 'category-other'"));
		assertEquals("1", queryText("select sequence from cost_category where category_id = 'category-food'"));
		assertEquals("其他", openCategoryList().getListAdapter().getItem(0));
	}

	@Test
	public void costCategoryDeleteAsksFirstAndKeepsCategoriesInUse() {
		exec("insert into cost_details (detail_id, category, item, account_id, happen_date, cost_count, has_synced)"
				+ " values ('d1', 'category-food', 'item-meal', 'account-cash', '2024-01-02 10:00:00', 12, '否')");
		exec("insert into cost_items (item_id, item_category, item_name, active, sequence, icon_name, last_md_date, has_synced)"
				+ " values ('item-misc', 'category-other', '杂项', '是', 1, '', '2000-01-01 00:00:00', '否')");
		CodeCostCategoryList list = openCategoryList();

		longPress(list.getListView(), 3);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(4, count("select count(*) from cost_category"));

		longPress(list.getListView(), 0);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(toastText().contains("餐饮"));
		assertEquals(1, count("select count(*) from cost_category where category_id = 'category-food'"));

		longPress(list.getListView(), 3);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("select count(*) from cost_category where category_id = 'category-other'"));
		assertEquals(0, count("select count(*) from cost_items where item_category = 'category-other'"));
		assertEquals(3, list.getListAdapter().getCount());
	}

	// ------------------------------------------------------------------ 支出项目

	@Test
	public void costItemsOfACategoryAddWithIconAndDelete() throws Exception {
		CodeCostCategoryList categories = openCategoryList();
		longPress(categories.getListView(), 0);
		clickLatestItem(3);
		Intent open = shadowOf(categories).getNextStartedActivity();
		CodeCostItemList list = Robolectric.buildActivity(CodeCostItemList.class, open).setup().get();
		assertEquals(2, list.getListAdapter().getCount());
		assertTrue(text(list, R.id.title).endsWith("餐饮"));

		list.findViewById(R.id.addLayout).performClick();
		Intent insert = shadowOf(list).getNextStartedActivity();
		CodeCostItemNote note = Robolectric.buildActivity(CodeCostItemNote.class, insert).setup().get();
		note.findViewById(R.id.saveButton).performClick();
		assertEquals(context.getString(R.string.app_null_error) + context.getString(R.string.app_null), toastText());
		((EditText) note.findViewById(R.id.nameEdit)).setText("水果");
		note.findViewById(R.id.categoryButton).performClick();
		pickInLatestList("shopping.png");
		note.findViewById(R.id.saveButton).performClick();
		idle();
		assertTrue(note.isFinishing());
		assertEquals("category-food|shopping.png|2|是", queryText(
				"select item_category || '|' || icon_name || '|' || sequence || '|' || active from cost_items where item_name = '水果'"));
		returnResult(list, insert, note);
		assertEquals(3, list.getListAdapter().getCount());

		longPress(list.getListView(), 1);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("select count(*) from cost_items where item_name = '零食'"));
		assertEquals(2, list.getListAdapter().getCount());

		// 拖动排序后点底部“保存”，新顺序写入库
		dropListener(list.getListView()).onItemMove(1, 0);
		list.findViewById(R.id.bottomadd).performClick();
		idle();
		assertEquals("0", queryText("select sequence from cost_items where item_name = '水果'"));
	}

	// ------------------------------------------------------------------ 成员（支出对象）

	@Test
	public void costForAddHiddenIsNotOfferedAndDeleteAsksFirst() throws Exception {
		BaseData base = openBaseData(main);
		base.findViewById(R.id.BaseDataListRowTwo).performClick();
		CodeCostForList list = Robolectric.buildActivity(CodeCostForList.class,
				shadowOf(base).getNextStartedActivity()).setup().get();
		assertEquals("成员：", text(list, R.id.title));
		assertEquals(2, list.getListAdapter().getCount());

		list.findViewById(R.id.addLayout).performClick();
		Intent insert = shadowOf(list).getNextStartedActivity();
		CodeCostForNote note = Robolectric.buildActivity(CodeCostForNote.class, insert).setup().get();
		((EditText) note.findViewById(R.id.nameEdit)).setText("孩子");
		note.findViewById(R.id.nameRow).performClick();
		note.findViewById(R.id.saveButton).performClick();
		idle();
		assertEquals("否|2", queryText("select active || '|' || sequence from cost_for where for_name = '孩子'"));
		returnResult(list, insert, note);
		assertEquals(3, list.getListAdapter().getCount());
		// 支出表单的成员选择列表：“空”加上启用的成员
		List offered = new ArrayList();
		ListHelper.loadIncomes(offered, context);
		assertEquals(3, offered.size());
		assertFalse(titles(offered, "ListItemTitle").contains("孩子"));

		longPress(list.getListView(), 1);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, count("select count(*) from cost_for where for_name = '家庭'"));
		longPress(list.getListView(), 1);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("select count(*) from cost_for where for_name = '家庭'"));

		// 拖动排序后点底部“保存”，新顺序写入库
		dropListener(list.getListView()).onItemMove(1, 0);
		list.findViewById(R.id.bottomadd).performClick();
		idle();
		assertEquals("0", queryText("select sequence from cost_for where for_name = '孩子'"));
	}

	// ------------------------------------------------------------------ 收入类型

	@Test
	public void incomeTypesAddReorderAndDeleteOnlyUnused() throws Exception {
		exec("insert into income_details (detail_id, type, account_id, happen_date, income_count, has_synced)"
				+ " values ('i1', 'income-salary', 'account-bank', '2024-01-05 09:00:00', 5000, '否')");
		BaseData base = openBaseData(main);
		base.findViewById(R.id.BaseDataListRowThree).performClick();
		Intent open = shadowOf(base).getNextStartedActivity();
		CodeIncomeTypeList list = Robolectric.buildActivity(CodeIncomeTypeList.class, open).setup().get();
		assertEquals(4, list.getListAdapter().getCount());

		list.findViewById(R.id.addRow).performClick();
		Intent insert = shadowOf(list).getNextStartedActivity();
		CodeIncomeTypeNote note = Robolectric.buildActivity(CodeIncomeTypeNote.class, insert).setup().get();
		note.findViewById(R.id.saveBtn).performClick();
		assertEquals(context.getString(R.string.field_subjectsName) + context.getString(R.string.message_requiredFields),
				toastText());
		((EditText) note.findViewById(R.id.nameEdit)).setText("兼职");
		note.findViewById(R.id.saveBtn).performClick();
		idle();
		assertEquals("是|4", queryText("select active || '|' || sequence from income_type where type_name = '兼职'"));
		returnResult(list, insert, note);
		assertEquals(5, list.getListAdapter().getCount());

		dropListener(list.getListView()).onItemMove(4, 0);
		list.findViewById(R.id.restoreButton).performClick();
		idle();
		assertEquals("0", queryText("select sequence from income_type where type_name = '兼职'"));
		assertEquals("1", queryText("select sequence from income_type where type_id = 'income-salary'"));

		// 工资已被收入记录使用：不删；兼职未使用：确认后删除
		longPress(list.getListView(), 1);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("“工资”已被使用，不能删除", toastText());
		assertEquals(1, count("select count(*) from income_type where type_id = 'income-salary'"));
		longPress(list.getListView(), 0);
		clickLatestItem(2);
		clickButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, count("select count(*) from income_type where type_name = '兼职'"));
		assertEquals(4, list.getListAdapter().getCount());
	}

	// ------------------------------------------------------------------ helpers

	private CodeCostCategoryList openCategoryList() {
		BaseData base = openBaseData(main);
		base.findViewById(R.id.BaseDataListRowOne).performClick();
		return Robolectric.buildActivity(CodeCostCategoryList.class, shadowOf(base).getNextStartedActivity()).setup()
				.get();
	}

	private void longPress(ListView view, int position) {
		AdapterView.OnItemLongClickListener listener = view.getOnItemLongClickListener();
		assertNotNull(listener);
		listener.onItemLongClick(view, null, position, position);
		idle();
	}

	private List<String> titles(List items, String key) {
		List<String> result = new ArrayList<String>();
		for (Object item : items) {
			result.add(String.valueOf(((Map) item).get(key)));
		}
		return result;
	}
}
