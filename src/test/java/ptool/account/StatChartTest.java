package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.addCost;
import static ptool.account.TestSupport.idle;
import static ptool.account.TestSupport.latestPopup;
import static ptool.account.TestSupport.text;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ptool.account.dao.IncomeDao;
import ptool.account.model.TradeOrder;
import ptool.account.util.AccountUtil;

/**
 * 统计图表：收支结余、按类别的比例与趋势、前后期间、明细。
 * 本月：餐饮 100（现金）、居家 60（银行卡）、工资 500；上个月：餐饮 40。
 */
@RunWith(RobolectricTestRunner.class)
public class StatChartTest {

	private Context context;
	private Calendar thisMonth;
	private Calendar lastMonth;
	private int month;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.installShippedDatabase();
		context.getSharedPreferences("PToolPrefsFile", 0).edit().clear().commit();

		thisMonth = Calendar.getInstance();
		thisMonth.set(Calendar.DAY_OF_MONTH, 1);
		thisMonth.set(Calendar.HOUR_OF_DAY, 10);
		month = thisMonth.get(Calendar.MONTH);
		lastMonth = (Calendar) thisMonth.clone();
		lastMonth.add(Calendar.MONTH, -1);
		addCost("cost-food", "category-food", "item-meal", "account-cash", 100, thisMonth);
		addCost("cost-home", "category-home", "item-daily", "account-bank", 60, thisMonth);
		addCost("cost-last", "category-food", "item-snack", "account-cash", 40, lastMonth);
		TradeOrder income = new TradeOrder();
		income.setOrderId("income-1");
		income.setSymbol("income-salary");
		income.setVenue("account-bank");
		income.setOrderType(AccountUtil.formatLogDate(thisMonth));
		income.setPrice(500);
		income.setTrader("");
		income.setClientRef("");
		income.setOrderState("N");
		income.setFillNote("");
		income.setCreatedAt("");
		assertTrue(new IncomeDao(context).add(income));
	}

	@Test
	public void mainMenuShowsCostIncomeAndRemainByMonthThenByYearAndOpensOneMonth() throws Exception {
		Intent started = TestSupport.fromMain(context.getString(R.string.stat));
		assertEquals(StatChart.class.getName(), started.getComponent().getClassName());

		StatChart chart = Robolectric.buildActivity(StatChart.class, started).setup().get();
		waitLoaded(chart);
		// 默认：按月的支出、收入、结余三组柱
		XYMultipleSeriesDataset bars = chart(chart).getDataset();
		assertEquals(3, bars.getSeriesCount());
		assertEquals(12, bars.getSeriesAt(0).getItemCount());
		assertEquals(160, bars.getSeriesAt(0).getY(month), 0.001);
		assertEquals(500, bars.getSeriesAt(1).getY(month), 0.001);
		assertEquals(340, bars.getSeriesAt(2).getY(month), 0.001);
		assertEquals(thisMonth.get(Calendar.YEAR) + "年", text(chart, R.id.period_text));

		// 明细列表：十二个月加合计，点本月打开本月的记录
		chart.findViewById(R.id.unit_layout).performClick();
		idle();
		ListView list = (ListView) chart.findViewById(R.id.list_content);
		assertEquals(View.VISIBLE, chart.findViewById(R.id.detail_container).getVisibility());
		assertEquals(13, list.getAdapter().getCount());
		list.performItemClick(null, month, month);
		Intent records = shadowOf(chart).getNextStartedActivity();
		assertEquals(AccountRecordList.class.getName(), records.getComponent().getClassName());
		assertEquals(AccountUtil.formatDate(thisMonth), records.getStringExtra("DateFrom"));
		assertEquals(101, records.getIntExtra("DateUnit", 0));

		// 按年：前三年至明年五个年度，回到图表
		chart.findViewById(R.id.time_layout).performClick();
		waitLoaded(chart);
		assertEquals(100, chart.dateUnit);
		assertEquals(View.VISIBLE, chart.findViewById(R.id.chart_container).getVisibility());
		bars = chart(chart).getDataset();
		assertEquals(5, bars.getSeriesAt(1).getItemCount());
		assertEquals(500, bars.getSeriesAt(1).getY(3), 0.001);
		assertEquals(0, bars.getSeriesAt(1).getY(4), 0.001);
	}

	@Test
	public void chartMenuPieOfCategoriesStepsByMonthAndOpensTheCostsOfOneSlice() throws Exception {
		StatChart chart = Robolectric.buildActivity(StatChart.class).setup().get();
		waitLoaded(chart);
		// 菜单先显示趋势页，点“比例”标签换到饼图页
		chart.findViewById(R.id.view_type_layout).performClick();
		idle();
		View menu = latestPopup().getContentView();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.less_layout).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.more_layout).getVisibility());
		menu.findViewById(R.id.tab_more).performClick();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.more_layout).getVisibility());
		menu.findViewById(R.id.menu_item_11).performClick();
		waitLoaded(chart);
		assertEquals(11, chart.chartType);
		CategorySeries pie = chart(chart).getPieSeries();
		assertEquals(2, pie.getItemCount());
		assertEquals("餐饮", pie.getCategory(0));
		assertEquals(100, pie.getValue(0), 0.001);
		assertEquals("居家", pie.getCategory(1));
		assertEquals(60, pie.getValue(1), 0.001);
		assertEquals(thisMonth.get(Calendar.YEAR) + "年" + (month + 1) + "月", text(chart, R.id.period_text));

		// 上个月只有餐饮 40，再回到本月
		chart.findViewById(R.id.category_layout).performClick();
		waitLoaded(chart);
		pie = chart(chart).getPieSeries();
		assertEquals(1, pie.getItemCount());
		assertEquals(40, pie.getValue(0), 0.001);
		chart.findViewById(R.id.series_layout).performClick();
		waitLoaded(chart);
		assertEquals(2, chart(chart).getPieSeries().getItemCount());

		// 列表中点一类，打开该类本月的支出
		chart.findViewById(R.id.unit_layout).performClick();
		idle();
		ListView list = (ListView) chart.findViewById(R.id.list_content);
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent costs = shadowOf(chart).getNextStartedActivity();
		assertEquals(CostList.class.getName(), costs.getComponent().getClassName());
		assertEquals("餐饮", costs.getStringExtra("CostCategory"));
		assertEquals(AccountUtil.formatDate(chart.calendar), costs.getStringExtra("DateFrom"));
		// 合计行不打开
		list.performItemClick(null, 2, 2);
		assertEquals(null, shadowOf(chart).getNextStartedActivity());
	}

	@Test
	public void pickedCategoryChartsOnlyItsCostsOpensThemAndIsKeptOnBack() throws Exception {
		StatChart chart = Robolectric.buildActivity(StatChart.class).setup().get();
		waitLoaded(chart);
		chooseFromMenu(chart, R.id.menu_item_3);
		assertEquals(160, chart(chart).getDataset().getSeriesAt(0).getY(month), 0.001);

		// 选支出类别“餐饮”后按它重新统计
		chart.findViewById(R.id.id_layout).performClick();
		TestSupport.pickInLatestList("餐饮");
		waitLoaded(chart);
		assertEquals("category-food", text(chart, R.id.common_id_button));
		assertEquals(100, chart(chart).getDataset().getSeriesAt(0).getY(month), 0.001);
		assertEquals(context.getString(R.string.stat_tip_prefix).replace("{0}", "餐饮"),
				((TextView) latestPopup().getContentView().findViewById(R.id.popup_hint)).getText().toString());

		// 列表中点本月，打开餐饮本月的支出
		chart.findViewById(R.id.unit_layout).performClick();
		idle();
		ListView list = (ListView) chart.findViewById(R.id.list_content);
		list.performItemClick(null, month, month);
		Intent costs = shadowOf(chart).getNextStartedActivity();
		assertEquals(CostList.class.getName(), costs.getComponent().getClassName());
		assertEquals("餐饮", costs.getStringExtra("CostCategory"));

		// 返回时记住图表类型与所选类别，下次按它统计
		chart.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		SharedPreferences prefs = context.getSharedPreferences("PToolPrefsFile", 0);
		assertEquals(3, prefs.getInt("StatChartType", 0));
		assertEquals("category-food", prefs.getString("StatCommonId", ""));
		prefs.edit().putInt("StatShowType", 200).commit();
		chart = Robolectric.buildActivity(StatChart.class).setup().get();
		waitLoaded(chart);
		assertEquals("餐饮", text(chart, R.id.common_name_button));
		assertEquals(100, chart(chart).getDataset().getSeriesAt(0).getY(month), 0.001);
	}

	@Test
	public void pickedCostItemChartsItsCostsAndOpensThemFromTheMonthRow() throws Exception {
		addCost("cost-taxi", "category-traffic", "item-taxi", "account-cash", 25, thisMonth);
		StatChart chart = Robolectric.buildActivity(StatChart.class,
				TestSupport.fromMain(context.getString(R.string.stat))).setup().get();
		waitLoaded(chart);
		chooseFromMenu(chart, R.id.menu_item_4);
		chart.findViewById(R.id.id_layout).performClick();
		TestSupport.pickInLatestList("交通");
		TestSupport.pickInLatestList("打车");
		waitLoaded(chart);
		assertEquals("交通>>打车", text(chart, R.id.common_name_button));
		assertEquals(25, chart(chart).getDataset().getSeriesAt(0).getY(month), 0.001);
		View row = (View) chart.findViewById(R.id.id_layout).getParent();
		assertEquals("名称\n交通>>打车\n选择\nitem-taxi\n", Start.texts(row));

		chart.findViewById(R.id.unit_layout).performClick();
		idle();
		((ListView) chart.findViewById(R.id.list_content)).performItemClick(null, month, month);
		Intent costs = shadowOf(chart).getNextStartedActivity();
		assertEquals("交通", costs.getStringExtra("CostCategory"));
		assertEquals("打车", costs.getStringExtra("CostItem"));
		// 换到按账本的图表：行里仍是“名称”“选择”两个标签，不留上次的类别
		chooseFromMenu(chart, R.id.menu_item_5);
		assertEquals("名称\n选择\n", Start.texts(row));
	}

	// ------------------------------------------------------------------ 工具


	/** 打开图表菜单，点其中一项 */
	private void chooseFromMenu(StatChart chart, int item) throws InterruptedException {
		chart.findViewById(R.id.view_type_layout).performClick();
		idle();
		latestPopup().getContentView().findViewById(item).performClick();
		waitLoaded(chart);
	}

	private GraphicalView chart(StatChart chart) {
		LinearLayout container = (LinearLayout) chart.findViewById(R.id.chart_container);
		assertEquals(1, container.getChildCount());
		return (GraphicalView) container.getChildAt(0);
	}

	/** 等后台线程读完数据、加载框关闭 */
	private void waitLoaded(StatChart chart) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			idle();
			Dialog loading = chart.loadingDialog;
			if (loading == null || !loading.isShowing()) {
				idle();
				return;
			}
			Thread.sleep(10);
		}
	}
}
