/*
 * Statistics screen of the accounting tool, showing income and expense figures either as an
 * AChartEngine bar or pie chart or as a detail list. onCreate restores the chart type, date unit
 * and view mode from shared preferences, binds views, and then calls loadDataInBackground, which
 * shows a loading dialog and starts a worker thread. loadByChartType fills dataRows through
 * StatService and builds the pie or bar model from those rows; refreshChart then builds the chart
 * view or list adapter from that model, so the load must run first. The chosen state is written
 * back to preferences when Back is pressed.
 */
package ptool.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart.Type;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import ptool.account.data.ListHelper;
import ptool.account.dao.CostItemDao;
import ptool.account.dao.StatService;
import ptool.account.util.AccountUtil;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.IconEditorView;
import ptool.account.util.control.StatDetailViewAdapter;
import ptool.account.util.control.StatMonthDetailViewAdapter;
import ptool.account.util.control.StatPieDetailViewAdapter;

public class StatChart extends Activity {

	/**
	 * Lazily filled icon lists, each a list of maps keyed by "ListItemId" and "ListItemImage";
	 * loadIconImage fills one the first time it finds it empty and reuses it after that.
	 */
	List accountIcons = new ArrayList();
	List bookIcons = new ArrayList();
	List memberIcons = new ArrayList();
	List projectIcons = new ArrayList();
	List typeIcons = new ArrayList();
	List channelList = new ArrayList();
	List channelIcons = new ArrayList();
	List creditIcons = new ArrayList();
	List loanIcons = new ArrayList();

	/**
	 * Selects what is charted: 1 is the three-series cost/income/remain bar chart, 3 to 10 are
	 * single-series bar charts, and 11 to 18 are pie charts; loadByChartType and refreshChart
	 * leave the display untouched for any other value.
	 */
	int chartType;
	/**
	 * 100 groups the figures by year and 101 by month; it is read from preferences with 101 as the
	 * default.
	 */
	int dateUnit;
	/**
	 * 200 shows the chart container and anything else shows the detail list; updateViewMode and
	 * the show methods test only for 200, and refreshChart tests for 201 when it picks the list
	 * icon.
	 */
	int showType;

	private TextWatcher commonIdWatcher = new CommonIdWatcher(this);

	private OnClickListener idLayoutListener = new ChartModeClickListener(this);
	private OnClickListener timeLayoutListener = new ChartToggleClickListener(this);
	private OnClickListener nameLayoutListener = new ChartLegendClickListener(this);
	private OnClickListener viewTypeListener = new ChartMenuOpenListener(this);
	/**
	 * Public so that objects outside the activity can post to it; it is built during field
	 * initialisation, before onCreate runs.
	 */
	public Handler uiHandler = new ChartRefreshHandler(this);

	/**
	 * Fills dataRows with query results; it is created in onCreate, so no load method may run
	 * before onCreate.
	 */
	private StatService statLoader;
	LinearLayout headerLayout;
	private LinearLayout timeLayout;
	private LinearLayout nameLayout;
	private LinearLayout idLayout;
	private LinearLayout viewTypeLayout;
	private TextView periodText;
	private TextView titleText;
	private ListView detailList;
	private GraphicalView chartView;
	CustomDialog loadingDialog;

	/**
	 * Rows shared by every load and display step. Each row is a map, and the first row must hold a
	 * Double under "Max" for the bar charts. Every loop in this class stops one short of the end,
	 * so the final row never becomes a bar, slice or X label, although the list adapters receive
	 * the whole list.
	 */
	List dataRows = new ArrayList();
	LinearLayout chartContainer;
	LinearLayout listContainer;
	private LinearLayout contentLayout;
	TextView dateUnitText;
	ImageView chartTypeIcon;

	TextView viewModeText;
	Button primaryButton;
	Button secondaryButton;
	Button commonNameButton;
	Button commonIdButton;
	private LinearLayout unitLayout;
	private LinearLayout categoryLayout;
	private LinearLayout seriesLayout;

	/**
	 * Pie model rebuilt by loadPieData on each load; it stays null until a pie chart type has been
	 * loaded, so showSummary must not run in chart mode before that.
	 */
	private CategorySeries pieSeries;
	private DefaultRenderer pieRenderer;

	/**
	 * Replaced with a fresh dataset on every bar load so that series from an earlier load never
	 * pile up. Its series order must match the series renderers added to barRenderer.
	 */
	private XYMultipleSeriesDataset barDataset = new XYMultipleSeriesDataset();
	private XYMultipleSeriesRenderer barRenderer = new XYMultipleSeriesRenderer();
	IconEditorView photoEditor;
	/**
	 * Full-width popup holding photoEditor and a hint text; togglePopup shows it only while a
	 * common name is selected.
	 */
	private PopupWindow popupWindow;
	private TextView popupText;
    /**
     * Date whose year, and for monthly pies also whose month, drives every query and title;
     * onCreate sets it to the current date.
     */
    Calendar calendar;
	private TextView hintText;

	// Y axis tick labels, scaled to the largest value shown
	private void addYLabels(double maxValue,
			XYMultipleSeriesRenderer multipleRenderer) {
		// Exactly one branch runs, chosen by the upper bound of the band that maxValue falls in.
		// For example, a maxValue of 12000 lands in the 5000 to 20000 band and gets ticks every
		// 2500 from 2500 to 20000. A value of exactly 40000 takes the 20000 to 40000 band, and 0
		// or negative values fall through to the 1 to 10 ticks. Because each renderer is newly
		// created before it reaches this method, labels from one call are never mixed with labels
		// from another.
		if (maxValue > 400000) {
			multipleRenderer.addYTextLabel(200000, "20万");
			multipleRenderer.addYTextLabel(400000, "40万");
			multipleRenderer.addYTextLabel(600000, "60万");
			multipleRenderer.addYTextLabel(800000, "80万");
			multipleRenderer.addYTextLabel(1000000, "100万");
			multipleRenderer.addYTextLabel(1200000, "120万");
			multipleRenderer.addYTextLabel(1400000, "140万");
			multipleRenderer.addYTextLabel(1600000, "160万");
			multipleRenderer.addYTextLabel(1800000, "180万");
			multipleRenderer.addYTextLabel(2000000, "200万");
			multipleRenderer.addYTextLabel(2200000, "220万");
		} else if (maxValue > 40000) {
			multipleRenderer.addYTextLabel(20000, "2万");
			multipleRenderer.addYTextLabel(40000, "4万");
			multipleRenderer.addYTextLabel(60000, "6万");
			multipleRenderer.addYTextLabel(80000, "8万");
			multipleRenderer.addYTextLabel(100000, "10万");
			multipleRenderer.addYTextLabel(120000, "12万");
			multipleRenderer.addYTextLabel(140000, "14万");
			multipleRenderer.addYTextLabel(160000, "16万");
			multipleRenderer.addYTextLabel(180000, "18万");
			multipleRenderer.addYTextLabel(200000, "20万");
			multipleRenderer.addYTextLabel(220000, "22万");
		} else if ((maxValue <= 40000 && maxValue > 20000)) {
			multipleRenderer.addYTextLabel(5000, "5仟");
			multipleRenderer.addYTextLabel(10000, "1万");
			multipleRenderer.addYTextLabel(15000, "1.5万");
			multipleRenderer.addYTextLabel(20000, "2万");
			multipleRenderer.addYTextLabel(25000, "2.5万");
			multipleRenderer.addYTextLabel(30000, "3万");
			multipleRenderer.addYTextLabel(35000, "3.5万");
			multipleRenderer.addYTextLabel(40000, "4万");
		} else if ((maxValue <= 20000 && maxValue > 5000)) {
			multipleRenderer.addYTextLabel(2500, "2.5仟");
			multipleRenderer.addYTextLabel(5000, "5仟");
			multipleRenderer.addYTextLabel(7500, "7.5仟");
			multipleRenderer.addYTextLabel(10000, "1万");
			multipleRenderer.addYTextLabel(12500, "1.25万");
			multipleRenderer.addYTextLabel(15000, "1.5万");
			multipleRenderer.addYTextLabel(17500, "1.75万");
			multipleRenderer.addYTextLabel(20000, "2万");
		} else if ((maxValue <= 5000 && maxValue > 1000)) {
			multipleRenderer.addYTextLabel(1000, "1仟");
			multipleRenderer.addYTextLabel(1500, "1.5仟");
			multipleRenderer.addYTextLabel(2000, "2仟");
			multipleRenderer.addYTextLabel(2500, "2.5仟");
			multipleRenderer.addYTextLabel(3000, "3仟");
			multipleRenderer.addYTextLabel(3500, "3.5仟");
			multipleRenderer.addYTextLabel(4000, "4仟");
			multipleRenderer.addYTextLabel(4500, "4.5仟");
			multipleRenderer.addYTextLabel(5000, "5仟");
		} else if ((maxValue <= 1000 && maxValue > 500)) {
			multipleRenderer.addYTextLabel(1000, "1仟");
			multipleRenderer.addYTextLabel(900, "9佰");
			multipleRenderer.addYTextLabel(800, "8佰");
			multipleRenderer.addYTextLabel(700, "7佰");
			multipleRenderer.addYTextLabel(600, "6佰");
			multipleRenderer.addYTextLabel(500, "5佰");
			multipleRenderer.addYTextLabel(400, "4佰");
			multipleRenderer.addYTextLabel(300, "3佰");
			multipleRenderer.addYTextLabel(200, "2佰");
			multipleRenderer.addYTextLabel(100, "1佰");
		} else if ((maxValue <= 500 && maxValue > 100)) {
			multipleRenderer.addYTextLabel(500, "5佰");
			multipleRenderer.addYTextLabel(450, "4.5佰");
			multipleRenderer.addYTextLabel(400, "4佰");
			multipleRenderer.addYTextLabel(350, "3.5佰");
			multipleRenderer.addYTextLabel(300, "3佰");
			multipleRenderer.addYTextLabel(250, "2.5佰");
			multipleRenderer.addYTextLabel(200, "2佰");
			multipleRenderer.addYTextLabel(150, "1.5佰");
			multipleRenderer.addYTextLabel(100, "1佰");
		} else if ((maxValue <= 100 && maxValue > 10)) {
			multipleRenderer.addYTextLabel(100, "100");
			multipleRenderer.addYTextLabel(90, "90");
			multipleRenderer.addYTextLabel(80, "80");
			multipleRenderer.addYTextLabel(70, "70");
			multipleRenderer.addYTextLabel(60, "60");
			multipleRenderer.addYTextLabel(50, "50");
			multipleRenderer.addYTextLabel(40, "40");
			multipleRenderer.addYTextLabel(30, "30");
			multipleRenderer.addYTextLabel(20, "20");
			multipleRenderer.addYTextLabel(10, "10");
		} else {
			multipleRenderer.addYTextLabel(10, "10");
			multipleRenderer.addYTextLabel(9, "9");
			multipleRenderer.addYTextLabel(8, "8");
			multipleRenderer.addYTextLabel(7, "7");
			multipleRenderer.addYTextLabel(6, "6");
			multipleRenderer.addYTextLabel(5, "5");
			multipleRenderer.addYTextLabel(4, "4");
			multipleRenderer.addYTextLabel(3, "3");
			multipleRenderer.addYTextLabel(2, "2");
			multipleRenderer.addYTextLabel(1, "1");
		}
	}

	// Colour resources for the pie slices, one per entry
	private int colorIds[] = { R.color.red, R.color.blue, R.color.green,
			R.color.darkviolet, R.color.orange, R.color.pink, R.color.brown, R.color.turquoise,
			R.color.crimson, R.color.wheat, R.color.darkmagenta, R.color.orangered, R.color.tan,
			R.color.darkblue, R.color.cadetblue, R.color.chartreuse, R.color.cornflowerblue, R.color.crimson,
			R.color.rosybrown, R.color.darkgoldenrod, R.color.fuchsia, R.color.darkgray, R.color.moccasin,
			R.color.darkorange, R.color.darkorchid, R.color.darksalmon, R.color.darkslateblue, R.color.darkslategray,
			R.color.khaki, R.color.darkturquoise, R.color.deeppink, R.color.dimgray, R.color.dodgerblue,
			R.color.lime, R.color.gainsboro, R.color.blueviolet, R.color.gold, R.color.greenyellow,
			R.color.indianred, R.color.indigo, R.color.darkseagreen, R.color.lemonchiffon, R.color.midnightblue,
			R.color.mistyrose, R.color.slateblue, R.color.lightblue, R.color.lightcyan, R.color.lightgray,
			R.color.lightgreen, R.color.lightpink, R.color.lightsalmon, R.color.lightseagreen, R.color.lightslategray,
			R.color.lightsteelblue, R.color.darkkhaki, R.color.darkolivegreen, R.color.mediumaquamarine, R.color.mediumblue,
			R.color.mediumorchid, R.color.mediumpurple, R.color.mediumseagreen, R.color.mediumslateblue, R.color.mediumspringgreen,
			R.color.mediumturquoise, R.color.mediumvioletred, R.color.olive, R.color.olivedrab, R.color.orangered,
			R.color.orchid, R.color.palegoldenrod, R.color.palegreen, R.color.paleturquoise, R.color.palevioletred,
			R.color.papayawhip, R.color.peachpuff, R.color.peru, R.color.plum, R.color.powderblue,
			R.color.purple, R.color.rosybrown, R.color.royalblue, R.color.saddlebrown, R.color.salmon,
			R.color.sandybrown, R.color.seagreen, R.color.seashell, R.color.sienna, R.color.skyblue,
			R.color.springgreen, R.color.steelblue, R.color.tan, R.color.teal, R.color.thistle,
			R.color.tomato, R.color.turquoise, R.color.violet, R.color.wheat, R.color.darkviolet };

	/**
	 * Static and set from getApplication() in onCreate; every size in the styling methods is
	 * multiplied by its map scale, so those methods depend on onCreate having run.
	 */
	static SystemConfig appConfig;

	/**
	 * Titles and shows a pie result. The period prefix is the year alone for yearly data, or the
	 * year and month otherwise, and periodText shows only that prefix. The chart title or list
	 * title appends categoryName to it. In chart mode a new pie view replaces whatever sits in
	 * chartContainer; in list mode the rows go to a pie detail adapter instead.
	 */
	private void showSummary(String categoryName) {
		String summary = "";
		if (dateUnit == 100) {
			summary = MessageFormat.format(getResources().getString(
					R.string.stat_prefix_year), String.valueOf(calendar
					.get(Calendar.YEAR)));
			periodText.setText(summary);
			summary += categoryName;
		} else {
			// Calendar.MONTH is zero-based, so the +1 makes March, held as 2, print as 3.
			summary = MessageFormat.format(getResources().getString(
					R.string.stat_prefix_year_month), String.valueOf(calendar
					.get(Calendar.YEAR)), String.valueOf(calendar
					.get(Calendar.MONTH) + 1));
			periodText.setText(summary);
			summary += categoryName;
		}
		// Chart mode reads pieSeries and pieRenderer, which loadPieData must already have built.
		if (showType == 200) {
			pieRenderer.setChartTitle(summary);
			applyPieStyle(pieRenderer);
			chartView = ChartFactory.getPieChartView(this, pieSeries,
					pieRenderer);
			// Removing the old views first keeps exactly one chart in the container after each
			// refresh.
			chartContainer.removeAllViews();
			chartContainer.addView(chartView, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} else {
			titleText.setText(summary);
			StatPieDetailViewAdapter statDetailAdapter = new StatPieDetailViewAdapter(
					this, dataRows);
			detailList.setAdapter(statDetailAdapter);
			detailList.setOnItemClickListener(new StatChartItemClickListener(
					this));
		}
	}

	/**
	 * Titles and shows a single-series bar result, or its detail list, for the year in calendar.
	 * The prefix is always the year because the bars span either the months of that year or
	 * several years. seriesColorId colours the single bar series and is also handed to the list's
	 * item click listener.
	 */
	private void showBarOrDetail(String categoryName, int seriesColorId) {
		String summary = MessageFormat.format(getResources().getString(
				R.string.stat_prefix_year), String.valueOf(calendar
				.get(Calendar.YEAR)));
		periodText.setText(summary);
		summary += categoryName;
		if (showType == 200) {
			// A new renderer is created on each refresh, so the axis and tick labels added by
			// configureYearChart start from empty each time.
			barRenderer = createSingleRenderer(seriesColorId);
			barRenderer.setChartTitle(summary);
			configureYearChart(barRenderer);
			chartView = ChartFactory.getBarChartView(this, barDataset,
					barRenderer, Type.DEFAULT);
			chartContainer.removeAllViews();
			chartContainer.addView(chartView, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} else {
			titleText.setText(summary);
			StatDetailViewAdapter statDetailAdapter = new StatDetailViewAdapter(
					this, dataRows);
			detailList.setAdapter(statDetailAdapter);
			// The list is scrolled to a current-period row only when calendar is in the current
			// year; for other years it keeps its default position.
			if (dateUnit == 100) {
				if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(
						Calendar.YEAR)) {
					// Rows start three years before the shown year, so the current year is row 3.
					detailList.setSelection(3);
				}
			} else if (dateUnit == 101) {
				if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(
						Calendar.YEAR)) {
					// Monthly rows are selected by the zero-based current month, so in July row 6
					// is selected.
					detailList.setSelection(Calendar.getInstance().get(
							Calendar.MONTH));
				}
			}
			detailList.setOnItemClickListener(new StatChartDetailClickListener(
					this, seriesColorId));
		}
	}

	/**
	 * Shared bar-chart styling used by both configure methods. Text sizes, margins and legend size
	 * are scaled by appConfig.getMapScale(); with a scale of 1.5 the title is 33 and the top
	 * margin 45.
	 */
	private void applyChartStyle(XYMultipleSeriesRenderer multipleRenderer) {
		multipleRenderer.setApplyBackgroundColor(true);
		multipleRenderer.setBackgroundColor(getResources().getColor(
				R.color.barChart_backgroud_color));
		multipleRenderer.setMarginsColor(getResources().getColor(
				R.color.barChart_backgroud_color));
		multipleRenderer.setChartTitleTextSize((float) (22 * appConfig
				.getMapScale()));
		multipleRenderer.setLabelsColor(getResources().getColor(
				R.color.barChart_title_color));
		multipleRenderer.setAxisTitleTextSize((float) (18 * appConfig
				.getMapScale()));
		multipleRenderer.setLabelsTextSize((float) (12 * appConfig
				.getMapScale()));
		multipleRenderer.setAntialiasing(true);
		multipleRenderer.setAxesColor(getResources().getColor(
				R.color.barChart_axis_color));
		// This second labels colour call overrides the title colour set a few lines above, so the
		// axis labels end up in the label colour.
		multipleRenderer.setLabelsColor(getResources().getColor(
				R.color.barChart_label_color));
		// Margins are given in top, left, bottom, right order, the order AChartEngine uses, so the
		// right margin is kept to 1 scaled unit.
		multipleRenderer.setMargins(new int[] {
				(int) (30 * appConfig.getMapScale()),
				(int) (30 * appConfig.getMapScale()),
				(int) (30 * appConfig.getMapScale()),
				(int) (1 * appConfig.getMapScale()) });
		// Slanting the X labels lets long text labels from "StatFlag" fit under the bars.
		multipleRenderer.setXLabelsAngle(-25f);
		multipleRenderer.setBarSpacing(0.1d);
		multipleRenderer.setFitLegend(true);
		multipleRenderer.setLegendTextSize((float) (14 * appConfig
				.getMapScale()));
	}

	/**
	 * Axis setup for the three-series chart. Its visible X range is always 0 to 6, while the pan
	 * limits allow 0 to 6 for years and 0 to 13 for months, so monthly data is scrolled into view
	 * by panning. It requires dataRows to be non-empty, with a Double under "Max" in row 0.
	 */
	private void configureMonthChart(
			XYMultipleSeriesRenderer multipleRenderer) {
		// Unboxing fails if row 0 has no "Max" entry, so a query must always supply at least that
		// first row.
		double maxValue = (Double) ((Map) dataRows.get(0)).get("Max");
		applyChartStyle(multipleRenderer);
		multipleRenderer.setYTitle(getResources().getString(
				R.string.stat_axis_amount));
		// Pan limits are X min, X max, Y min, Y max; a Y limit of maxValue stops the user panning
		// above the tallest bar.
		if (dateUnit == 100) {
			multipleRenderer.setXTitle(getResources().getString(
					R.string.stat_axis_year));
			double xbegin = 0;
			double xend = 6;
			double ybegin = 0;
			double yend = maxValue;
			multipleRenderer.setPanLimits(new double[] { xbegin, xend, ybegin,
					yend });
		} else if (dateUnit == 101) {
			multipleRenderer.setXTitle(getResources().getString(
					R.string.stat_axis_month));
			double xbegin = 0;
			double xend = 13;
			double ybegin = 0;
			double yend = maxValue;
			multipleRenderer.setPanLimits(new double[] { xbegin, xend, ybegin,
					yend });
		}
		multipleRenderer.setXAxisMin(0);
		multipleRenderer.setXAxisMax(6);
		multipleRenderer.setYAxisMin(0);
		multipleRenderer.setYAxisMax(maxValue);
		// A count of zero turns off AChartEngine's numeric labels, so only the text labels added
		// below appear on the axis.
		multipleRenderer.setXLabels(0);
		// Labels are placed at i + 1 because CategorySeries.toXYSeries puts the first value at x =
		// 1, so each "StatFlag" text sits under its own bar.
		for (int i = 0; i < dataRows.size() - 1; i++) {
			multipleRenderer.addXTextLabel((i + 1), ((Map) dataRows.get(i))
					.get("StatFlag").toString());
		}
		multipleRenderer.setYLabels(0);
		addYLabels(maxValue, multipleRenderer);
	}

	/**
	 * Puts the icon of the currently selected common id into photoEditor, with a default icon per
	 * chart type when no match is found. It does nothing when the id text is empty, and chart
	 * types with no branch below leave the editor unchanged.
	 */
	private void loadIconImage() {
		if (!commonIdButton.getText().toString().equals("")) {
			Drawable iconImage = null;
			// The list scans below do not break, so if several entries share the id, the last one
			// wins.
			if (chartType == 3 || chartType == 12) {
				// The list is filled only when it is empty, so one database fill serves every
				// later lookup for the life of the activity.
				if (accountIcons.size() == 0) {
					ListHelper.fillProjectList(accountIcons, this);
				}
				if (accountIcons.size() > 0) {
					for (int i = 0; i < accountIcons.size(); i++) {
						if (((Map) accountIcons.get(i)).get("ListItemId")
								.equals(commonIdButton.getText().toString())) {
							iconImage = (Drawable) ((Map) accountIcons.get(i))
									.get("ListItemImage");
						}
					}
				}
				if (iconImage == null) {
					iconImage = AccountUtil.getDefaultProjectIcon(this);
				}
			} else if (chartType == 4) {
				// The cost item icon is looked up directly by id instead of through a cached list.
				CostItemDao finder = new CostItemDao(this);
				iconImage = AccountUtil.getItemIcon(finder.getObj(
						commonIdButton.getText().toString()).getIcon());
				if (iconImage == null) {
					iconImage = AccountUtil.getDefaultCostItemIcon((Context) this);
				}
			} else if (chartType == 5 || chartType == 9) {
				if (bookIcons.size() == 0) {
					ListHelper.fillTypeList(bookIcons, this, false);
				}
				if (bookIcons.size() > 0) {
					for (int i = 0; i < bookIcons.size(); i++) {
						if (((Map) bookIcons.get(i)).get("ListItemId").equals(
								commonIdButton.getText().toString())) {
							iconImage = (Drawable) ((Map) bookIcons.get(i))
									.get("ListItemImage");
						}
					}
				}
				if (iconImage == null) {
					iconImage = AccountUtil.getDefaultTypeIcon(this, 0);
				}
			} else if (chartType == 6) {
				// This fill puts an empty entry at the head of the list, which the removal below
				// drops before any lookup.
				if (memberIcons.size() == 0) {
					ListHelper.fillCostCategoriesWithEmpty(memberIcons, this);
					// drop the leading empty entry
					memberIcons.remove(0); 
				}
				if (memberIcons.size() > 0) { 
					for (int i = 0; i < memberIcons.size(); i++) {
						if (((Map) memberIcons.get(i)).get("ListItemId").equals(
								commonIdButton.getText().toString())) {
							iconImage = (Drawable) ((Map) memberIcons.get(i))
									.get("ListItemImage"); 
						} 
					} 
				} 
				if (iconImage == null) {
					iconImage = AccountUtil.getDefaultCategoryIcon(this);
				}
			} else if (chartType == 7 || chartType == 10) {
				// These two chart types show a fixed flag icon whatever id is chosen.
				iconImage = getResources().getDrawable(R.drawable.flag_format_query);
			} else if (chartType == 8) {
				if (creditIcons.size() == 0) {
					ListHelper.fillAccountList(creditIcons, this);
				}
				if (creditIcons.size() > 0) {
					for (int i = 0; i < creditIcons.size(); i++) {
						if (((Map) creditIcons.get(i)).get("ListItemId").equals(
								commonIdButton.getText().toString())) {
							iconImage = (Drawable) ((Map) creditIcons.get(i))
									.get("ListItemImage");
						}
					}
				}
				if (iconImage == null) {
					iconImage = AccountUtil.getDefaultAccountIcon(this);
				}
			}
			if (iconImage != null) {
				photoEditor.setPhotoDrawable(iconImage);
			}
		}
	}

	/**
	 * Axis setup for single-series bar charts; unlike configureMonthChart it sets the visible X
	 * maximum to match the date unit, 6 for years and 13 for months, so twelve monthly bars at x =
	 * 1 to 12 all fit without panning.
	 */
	private void configureYearChart(
			XYMultipleSeriesRenderer multipleRenderer) {
		// Styling is applied first here, and the Max read follows; both orders give the same
		// result because the style calls never touch the Y range.
		applyChartStyle(multipleRenderer);
		double maxValue = (Double) ((Map) dataRows.get(0)).get("Max");
		multipleRenderer.setYTitle(getResources().getString(
				R.string.stat_axis_amount));
		if (dateUnit == 100) {
			multipleRenderer.setXTitle(getResources().getString(
					R.string.stat_axis_year));
			double xbegin = 0;
			double xend = 6;
			double ybegin = 0;
			double yend = maxValue;
			multipleRenderer.setPanLimits(new double[] { xbegin, xend, ybegin,
					yend });
			multipleRenderer.setXAxisMax(6);
		} else if (dateUnit == 101) {
			multipleRenderer.setXTitle(getResources().getString(
					R.string.stat_axis_month));
			double xbegin = 0;
			double xend = 13;
			double ybegin = 0;
			double yend = maxValue;
			multipleRenderer.setPanLimits(new double[] { xbegin, xend, ybegin,
					yend });
			multipleRenderer.setXAxisMax(13);
		}
		multipleRenderer.setXAxisMin(0);
		multipleRenderer.setYAxisMin(0);
		multipleRenderer.setYAxisMax(maxValue);
		multipleRenderer.setXLabels(0);
		for (int i = 0; i < dataRows.size() - 1; i++) {
			multipleRenderer.addXTextLabel((i + 1), ((Map) dataRows.get(i))
					.get("StatFlag").toString());
		}
		multipleRenderer.setYLabels(0);
		addYLabels(maxValue, multipleRenderer);
	}

	/**
	 * Looks up every view this activity uses and gives each its starting text. It has to run after
	 * setContentView and after dateUnit has been read, because it sets the unit label from
	 * dateUnit.
	 */
	private void bindViews() {
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		chartContainer = (LinearLayout) findViewById(R.id.chart_container);

		hintText = (TextView) findViewById(R.id.header_hint);
		hintText.setText(R.string.stat_page_prompt);

		headerLayout = (LinearLayout) findViewById(R.id.summary_header);
		categoryLayout = (LinearLayout) findViewById(R.id.category_layout);
		seriesLayout = (LinearLayout) findViewById(R.id.series_layout);
		periodText = (TextView) findViewById(R.id.period_text);

		listContainer = (LinearLayout) findViewById(R.id.detail_container);
		detailList = (ListView) findViewById(R.id.list_content);
		titleText = (TextView) findViewById(R.id.analysis_chart_title);

		unitLayout = (LinearLayout) findViewById(R.id.unit_layout);
		viewModeText = (TextView) findViewById(R.id.view_mode_text);
		dateUnitText = (TextView) findViewById(R.id.date_unit_text);
		timeLayout = (LinearLayout) findViewById(R.id.time_layout);
		chartTypeIcon = (ImageView) findViewById(R.id.view_mode_icon);
		viewTypeLayout = (LinearLayout) findViewById(R.id.view_type_layout);
		nameLayout = (LinearLayout) findViewById(R.id.name_layout);
		idLayout = (LinearLayout) findViewById(R.id.id_layout);
		primaryButton = (Button) findViewById(R.id.primary_button);
		secondaryButton = (Button) findViewById(R.id.secondary_button);
		commonNameButton = (Button) findViewById(R.id.common_name_button);
		commonIdButton = (Button) findViewById(R.id.common_id_button);
		// Both buttons are cleared here, and onCreate then fills them from preferences; since the
		// text watcher is attached only later, in bindListeners, neither step fires it.
		commonNameButton.setText("");
		commonIdButton.setText("");

		if (dateUnit == 100) {
			dateUnitText.setText(R.string.unit_year);
		} else if (dateUnit == 101) {
			dateUnitText.setText(R.string.unit_month);
		}

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The popup view is inflated without a parent, so photoEditor and popupText are found in
		// this view and not through the activity's findViewById.
		View popupView = layoutInflater.inflate(R.layout.popup, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupText = (TextView) popupView.findViewById(R.id.popup_hint);
		popupText.setText(R.string.stat_page_prompt);

		photoEditor = (IconEditorView) popupView.findViewById(R.id.photo_editor);

		Button cancelButton = (Button) findViewById(R.id.close_button);
		cancelButton.setOnClickListener(new StatChartCloseListener(this));

		// The overflow button in the shared header layout is not used on this screen.
		ImageButton overflowButton = (ImageButton) findViewById(R.id.overflow_button);
		overflowButton.setVisibility(View.GONE);
	}

	/**
	 * Attaches the click listeners and the id text watcher; it runs after the saved id is
	 * restored, so restoring the id does not trigger the watcher.
	 */
	private void bindListeners() {
		categoryLayout.setOnClickListener(categoryListener);
		seriesLayout.setOnClickListener(seriesListener);
		unitLayout.setOnClickListener(unitListener);
		viewTypeLayout.setOnClickListener(viewTypeListener);
		timeLayout.setOnClickListener(timeLayoutListener);
		nameLayout.setOnClickListener(nameLayoutListener);
		idLayout.setOnClickListener(idLayoutListener);
		commonIdButton.addTextChangedListener(commonIdWatcher);
	}

	private OnClickListener unitListener = new ChartSwitchClickListener(this);

	private OnClickListener categoryListener = new ChartPreviousClickListener(
			this);

	private OnClickListener seriesListener = new ChartNextClickListener(this);

	/**
	 * Startup order matters: appConfig must be set before any scaled styling runs, dateUnit before
	 * bindViews, and the saved id before loadIconImage and bindListeners. The load starts last,
	 * once every view exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		appConfig = (SystemConfig) getApplication();
		setContentView(R.layout.stat);

		calendar = Calendar.getInstance();

		statLoader = new StatService(this);

		// The defaults give the three-series chart (1), grouped by month (101), shown as a chart
		// (200) on first launch.
		SharedPreferences settings = getSharedPreferences("PToolPrefsFile", MODE_PRIVATE);
		chartType = settings.getInt("StatChartType", 1);
		dateUnit = settings.getInt("StatDateUnit", 101);
		showType = settings.getInt("StatShowType", 200);

		bindViews();

		commonNameButton.setText(settings.getString("StatCommonName", ""));
		commonIdButton.setText(settings.getString("StatCommonId", ""));
		loadIconImage();

		updateViewMode();

		bindListeners();

		// Data is loaded on a worker thread behind a dialog that cannot be cancelled, so startup
		// does not block on the queries.
		loadDataInBackground();
	}

	Handler refreshHandler = new StatChartHandler(this);

	/**
	 * Back saves the current selection to the same preference keys that onCreate reads, then
	 * closes the screen; every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences settings = getSharedPreferences(
					"PToolPrefsFile", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("StatChartType", chartType);
			editor.putInt("StatDateUnit", dateUnit);
			editor.putInt("StatShowType", showType);
			editor.putString("StatCommonName", commonNameButton.getText()
					.toString());
			editor.putString("StatCommonId", commonIdButton.getText()
					.toString());
			// commit writes synchronously, so the values are stored before finish runs.
			editor.commit();
			// The popup belongs to this activity's window, so it is dismissed before the activity
			// finishes to avoid leaking it.
			popupWindow.dismiss();
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Shows either the chart or the list container according to showType and sets the mode text
	 * and icon to match. In list mode chart types above 10 get the pie icon and the rest get the
	 * axis icon.
	 */
	final void updateViewMode() {
		if (showType == 200) {
			chartContainer.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.GONE);
			viewModeText.setText(R.string.chart_view);
			chartTypeIcon.setImageResource(R.drawable.barchart);
		} else {
			chartContainer.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
			viewModeText.setText(R.string.list_view);
			if (chartType > 10) {
				chartTypeIcon.setImageResource(R.drawable.pie);
			} else {
				chartTypeIcon.setImageResource(R.drawable.axis);
			}
		}
	}

	/**
	 * Builds and shows a modal loading dialog, stored in loadingDialog, and then starts the worker
	 * thread.
	 */
	final void loadDataInBackground() {
		LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
		builder.setMessage(R.string.loading_data);
		loadingDialog = builder.create();
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		new StatChartLoadThread(this).start();
	}

	/**
	 * Dispatches the data load by chart type: type 1 goes to the three-series load, 3 to 10 to the
	 * single-series load, and 11 to 18 to the pie load. Other values load nothing and leave
	 * dataRows and the chart models as they were.
	 */
	final void loadByChartType() {
		if (chartType == 1) {
			loadThreeSeries();
		} else if (chartType == 3) {
			loadSeriesData();
		} else if (chartType == 4) {
			loadSeriesData();
		} else if (chartType == 5) {
			loadSeriesData();
		} else if (chartType == 6) {
			loadSeriesData();
		} else if (chartType == 7) {
			loadSeriesData();
		} else if (chartType == 8) {
			loadSeriesData();
		} else if (chartType == 9) {
			loadSeriesData();
		} else if (chartType == 10) {
			loadSeriesData();
		} else if (chartType == 11) {
			loadPieData();
		} else if (chartType == 12) {
			loadPieData();
		} else if (chartType == 13) {
			loadPieData();
		} else if (chartType == 14) {
			loadPieData();
		} else if (chartType == 15) {
			loadPieData();
		} else if (chartType == 16) {
			loadPieData();
		} else if (chartType == 17) {
			loadPieData();
		} else if (chartType == 18) {
			loadPieData();
		}

	}

	/**
	 * Runs the pie query for the chart type into dataRows, then builds a new pie series and
	 * renderer with one slice per row, leaving out the final row. The series name is empty because
	 * the title comes from showSummary. Only chart type 12 passes the selected common id to its
	 * query.
	 */
	private void loadPieData() {
		if (chartType == 11) {
			statLoader.queryStatCostCategoryPie(this, dataRows, calendar,
					dateUnit);
		} else if (chartType == 12) {
			statLoader.queryStatCostItemPie(this, dataRows, calendar, dateUnit,
					commonIdButton.getText().toString());
		} else if (chartType == 13) {
			statLoader.queryStatCostAccountPie(this, dataRows, calendar,
					dateUnit);
		} else if (chartType == 14) {
			statLoader.queryStatCostForPie(this, dataRows, calendar, dateUnit);
		} else if (chartType == 15) {
			statLoader.queryStatCostFlagPie(dataRows, calendar, dateUnit);
		} else if (chartType == 16) {
			statLoader.queryStatIncomeTypePie(this, dataRows, calendar, dateUnit);
		} else if (chartType == 17) {
			statLoader.queryStatIncomeAccountPie(this, dataRows, calendar,
					dateUnit);
		} else if (chartType == 18) {
			statLoader.queryStatIncomeFlagPie(dataRows, calendar, dateUnit);
		}

		// New objects are created on each load so that slices from an earlier load do not carry
		// over.
		pieSeries = new CategorySeries("");
		pieRenderer = new DefaultRenderer();
		for (int i = 0; i < dataRows.size() - 1; i++) {
			pieSeries.add(((Map) dataRows.get(i)).get("StatName").toString(),
					((Double) ((Map) dataRows.get(i)).get("StatValue"))
							.doubleValue());
			SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
			// Slice i takes colour i from colorIds, so slice colours stay in row order across
			// reloads.
			seriesRenderer.setColor(getResources().getColor(colorIds[i]));
			pieRenderer.addSeriesRenderer(seriesRenderer);
		}
	}

	/**
	 * Runs the bar query for chart types 3 to 10 into dataRows for the year in calendar, filtered
	 * by the common id text. It then builds one bar series from each row's "StatValue", leaving
	 * out the final row. Types 3 to 7 take cost series names and 8 to 10 income names, in year or
	 * month form by dateUnit.
	 */
	private void loadSeriesData() {
		String seriesName = "";
		if (chartType == 3) {
			if (dateUnit == 100) {
				seriesName = getResources().getString(
						R.string.stat_axis_year_cost);
			} else {
				seriesName = getResources().getString(
						R.string.stat_axis_month_cost);
			}
			statLoader.queryStatCostCategoryBar(dataRows, calendar
					.get(Calendar.YEAR), commonIdButton.getText().toString(),
					dateUnit);
		} else if (chartType == 4) {
			if (dateUnit == 100) {
				seriesName = getResources().getString(
						R.string.stat_axis_year_cost);
			} else {
				seriesName = getResources().getString(
						R.string.stat_axis_month_cost);
			}
			statLoader.queryStatCostItemBar(dataRows,
					calendar.get(Calendar.YEAR), commonIdButton
							.getText().toString(), dateUnit);
		} else if (chartType == 5) {
			if (dateUnit == 100) {
				seriesName = getResources().getString(
						R.string.stat_axis_year_cost);
			} else {
				seriesName = getResources().getString(
						R.string.stat_axis_month_cost);
			}
			statLoader.queryStatCostAccountBar(dataRows, calendar
					.get(Calendar.YEAR), commonIdButton.getText().toString(),
					dateUnit);

		} else if (chartType == 6) {
			if (dateUnit == 100) {
				seriesName = getResources().getString(
						R.string.stat_axis_year_cost);
			} else {
				seriesName = getResources().getString(
						R.string.stat_axis_month_cost);
			}
			statLoader.queryStatCostForBar(dataRows, calendar
					.get(Calendar.YEAR), commonIdButton.getText().toString(),
					dateUnit);
		} else if (chartType == 7) {
			if (dateUnit == 100) {
				seriesName = getResources().getString(
						R.string.stat_axis_year_cost);
			} else {
				seriesName = getResources().getString(
						R.string.stat_axis_month_cost);
			}
			statLoader.queryStatCostFlagBar(dataRows, calendar
					.get(Calendar.YEAR), commonIdButton.getText().toString(),
					dateUnit);
		} else if (chartType == 8) {
			if (dateUnit == 100) {
				seriesName = getResources().getString(
						R.string.stat_axis_year_income);
			} else {
				seriesName = getResources().getString(
						R.string.stat_axis_month_income);
			}
			statLoader.queryStatIncomeTypeBar(dataRows, calendar
					.get(Calendar.YEAR), commonIdButton.getText().toString(),
					dateUnit);
		} else if (chartType == 9) {
			if (dateUnit == 100) {
				seriesName = getResources().getString(
						R.string.stat_axis_year_income);
			} else {
				seriesName = getResources().getString(
						R.string.stat_axis_month_income);
			}
			statLoader.queryStatIncomeAccountBar(dataRows, calendar
					.get(Calendar.YEAR), commonIdButton.getText().toString(),
					dateUnit);
		} else if (chartType == 10) {
			if (dateUnit == 100) {
				seriesName = getResources().getString(
						R.string.stat_axis_year_income);
			} else {
				seriesName = getResources().getString(
						R.string.stat_axis_month_income);
			}
			statLoader.queryStatIncomeFlagBar(dataRows, calendar
					.get(Calendar.YEAR), commonIdButton.getText().toString(),
					dateUnit);
		}
		barDataset = new XYMultipleSeriesDataset();
		// A selected common name takes the place of the generic series name in the legend.
		if (!commonNameButton.getText().toString().equals("")) {
			seriesName = commonNameButton.getText().toString();
		}

		CategorySeries amountSeries = new CategorySeries(seriesName);
		// CategorySeries numbers its values from 1 when turned into an XY series, which lines each
		// bar up with its label at i + 1 in configureYearChart.
		for (int k = 0; k < dataRows.size() - 1; k++) {
			amountSeries.add(((Double) ((Map) dataRows.get(k)).get("StatValue"))
					.doubleValue());
		}
		barDataset.addSeries(amountSeries.toXYSeries());
	}

	/**
	 * Fills dataRows with cost, income and remainder per period and turns each into its own
	 * series, leaving out the final row. The series are added in the order cost, income, remain,
	 * which must match the colour order in createThreeSeriesRenderer. If dateUnit is neither 100
	 * nor 101, the series names stay empty.
	 */
	private void loadThreeSeries() {
		statLoader.queryStat(dataRows, calendar.get(Calendar.YEAR),
				dateUnit);
		barDataset = new XYMultipleSeriesDataset();
		String costSeries = "";
		String incomeSeries = "";
		String remainSeries = "";

		if (dateUnit == 100) {
			costSeries = getResources().getString(R.string.stat_axis_year_cost);
			incomeSeries = getResources()
					.getString(R.string.stat_axis_year_income);
			remainSeries = getResources().getString(
					R.string.stat_axis_year_remain);
		} else if (dateUnit == 101) {
			costSeries = getResources()
					.getString(R.string.stat_axis_month_cost);
			incomeSeries = getResources().getString(
					R.string.stat_axis_month_income);
			remainSeries = getResources().getString(
					R.string.stat_axis_month_remain);
		}
		CategorySeries cost = new CategorySeries(costSeries);
		CategorySeries income = new CategorySeries(incomeSeries);
		CategorySeries remain = new CategorySeries(remainSeries);
		for (int k = 0; k < dataRows.size() - 1; k++) {
			cost.add(((Double) ((Map) dataRows.get(k)).get("StatCost"))
					.doubleValue());
			income.add(((Double) ((Map) dataRows.get(k)).get("StatIncome"))
					.doubleValue());
			remain.add(((Double) ((Map) dataRows.get(k)).get("StatRemain"))
					.doubleValue());
		}
		barDataset.addSeries(cost.toXYSeries());
		barDataset.addSeries(income.toXYSeries());
		barDataset.addSeries(remain.toXYSeries());
	}

	/**
	 * While a common name is selected, the popup is shown near the top of the main layout with the
	 * name in its tip, and the main content is hidden; clearing the name dismisses the popup and
	 * shows the content again.
	 */
	private void togglePopup() {
		if (!commonNameButton.getText().toString().equals("")) {
			// The Y offset is 26 scaled units; with a map scale of 2 the popup sits 52 pixels
			// below the top.
			popupWindow.showAtLocation((View) findViewById(R.id.main_layout),
					Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
					(int) (26 * appConfig.getMapScale()));
			String presentation = MessageFormat.format(getResources()
					.getString(R.string.stat_tip_prefix), commonNameButton
					.getText().toString());
			popupText.setText(presentation);
			contentLayout.setVisibility(View.GONE);
		} else { 
			popupWindow.dismiss();
			contentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the visible result from the data the last load prepared, so it must run after
	 * loadByChartType has finished. It first toggles the popup, then sends each chart type to its
	 * show method with the matching title and colour. The id selector is shown only for the types
	 * whose queries are filtered by the common id: 3 to 10, and 12.
	 */
	final void refreshChart() {
		togglePopup();
		// The legend text is chosen by priority: a selected common name gives the common wording,
		// otherwise monthly data gives the month wording, and anything else gives the year
		// wording.
		String costLegend = "";
		if (!commonNameButton.getText().toString().equals("")) {
			costLegend = getResources()
					.getString(R.string.stat_axis_common_cost);
		} else if (dateUnit == 101) {
			costLegend = getResources().getString(
					R.string.stat_axis_month_cost);
		} else {
			costLegend = getResources().getString(R.string.stat_axis_year_cost);
		}
		String incomeLegend = "";
		if (!commonNameButton.getText().toString().equals("")) {
			incomeLegend = getResources().getString(
					R.string.stat_axis_common_income);
		} else if (dateUnit == 101) {
			incomeLegend = getResources().getString(
					R.string.stat_axis_month_income);
		} else {
			incomeLegend = getResources().getString(
					R.string.stat_axis_year_income);
		}
		// In list mode each branch sets the icon again, axis for bar types and pie for pie types,
		// to match the result now shown.
		if (chartType == 1) {
			idLayout.setVisibility(View.GONE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.axis);
			}
			showMonthDetail();
		} else if (chartType == 3) {
			idLayout.setVisibility(View.VISIBLE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.axis);
			}
			// Cost types 3 to 7 use the first series colour, and income types 8 to 10 use the
			// second, the same colours the three-series chart gives cost and income.
			showBarOrDetail(costLegend, R.color.barChart_series_color1);
		} else if (chartType == 4) {
			idLayout.setVisibility(View.VISIBLE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.axis);
			}
			showBarOrDetail(costLegend, R.color.barChart_series_color1);
		} else if (chartType == 5) {
			idLayout.setVisibility(View.VISIBLE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.axis);
			}
			showBarOrDetail(costLegend, R.color.barChart_series_color1);
		} else if (chartType == 6) {
			idLayout.setVisibility(View.VISIBLE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.axis);
			}
			showBarOrDetail(costLegend, R.color.barChart_series_color1);
		} else if (chartType == 7) {
			idLayout.setVisibility(View.VISIBLE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.axis);
			}
			showBarOrDetail(costLegend, R.color.barChart_series_color1);
		} else if (chartType == 8) {
			idLayout.setVisibility(View.VISIBLE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.axis);
			}
			showBarOrDetail(incomeLegend, R.color.barChart_series_color2);
		} else if (chartType == 9) {
			idLayout.setVisibility(View.VISIBLE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.axis);
			}
			showBarOrDetail(incomeLegend, R.color.barChart_series_color2);
		} else if (chartType == 10) {
			idLayout.setVisibility(View.VISIBLE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.axis);
			}
			showBarOrDetail(incomeLegend, R.color.barChart_series_color2);
		} else if (chartType == 11) {
			idLayout.setVisibility(View.GONE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.pie);
			}
			showSummary(getResources().getString(
					R.string.stat_category_percentage));
		} else if (chartType == 12) {
			idLayout.setVisibility(View.VISIBLE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.pie);
			}
			showSummary(getResources().getString(
					R.string.stat_category_item_percentage));
		} else if (chartType == 13) {
			idLayout.setVisibility(View.GONE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.pie);
			}
			showSummary(getResources().getString(
					R.string.stat_category_account_percentage));
		} else if (chartType == 14) {
			idLayout.setVisibility(View.GONE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.pie);
			}
			// Types 14, 15 and 18 share one title pattern and fill it with a label from the
			// application configuration.
			showSummary(MessageFormat.format(getResources().getString(
					R.string.stat_category_project_percentage), appConfig
					.getExpenseTargetLabel()));
		} else if (chartType == 15) {
			idLayout.setVisibility(View.GONE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.pie);
			}
			showSummary(MessageFormat.format(getResources().getString(
					R.string.stat_category_project_percentage), appConfig
					.getExpenseTagLabel()));
		} else if (chartType == 16) {
			idLayout.setVisibility(View.GONE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.pie);
			}
			showSummary(getResources().getString(
					R.string.stat_category_income_percentage));
		} else if (chartType == 17) {
			idLayout.setVisibility(View.GONE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.pie);
			}
			showSummary(getResources().getString(
					R.string.stat_category_income_account_percentage));
		} else if (chartType == 18) {
			idLayout.setVisibility(View.GONE);
			if (showType == 201) {
				chartTypeIcon.setImageResource(R.drawable.pie);
			}
			showSummary(MessageFormat.format(getResources().getString(
					R.string.stat_category_project_percentage), appConfig
					.getIncomeTagLabel()));
		}
	}

	/**
	 * Shows the three-series result as a bar chart or a monthly detail list. The period text is
	 * the year in calendar, and the title is the axis name for the date unit followed by the
	 * category title. In list mode the current period row is selected in the same way as in
	 * showBarOrDetail.
	 */
	private void showMonthDetail() {
		String summary = MessageFormat.format(getResources().getString(
				R.string.stat_prefix_year), String.valueOf(calendar
				.get(Calendar.YEAR)));
		periodText.setText(summary);
		String title = "";
		if (dateUnit == 100) {
			title = getResources().getString(R.string.stat_axis_year)
					+ getResources().getString(R.string.stat_category_title);
		} else if (dateUnit == 101) {
			title = getResources().getString(R.string.stat_axis_month)
					+ getResources().getString(R.string.stat_category_title);
		}
		// The three-series renderer is paired with barDataset, which loadThreeSeries filled with
		// exactly three series.
		if (showType == 200) {
			barRenderer = createThreeSeriesRenderer();
			barRenderer.setChartTitle(title);
			configureMonthChart(barRenderer);
			chartView = ChartFactory.getBarChartView(this, barDataset,
					barRenderer, Type.DEFAULT);
			chartContainer.removeAllViews();
			chartContainer.addView(chartView, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} else {
			titleText.setText(title);
			StatMonthDetailViewAdapter statDetailAdapter = new StatMonthDetailViewAdapter(
					this, dataRows);
			detailList.setAdapter(statDetailAdapter);
			if (dateUnit == 100) {
				if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(
						Calendar.YEAR)) {
					// Rows start three years before the shown year, so the current year is row 3.
					detailList.setSelection(3);
				}
			} else if (dateUnit == 101) {
				if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(
						Calendar.YEAR)) {
					// For monthly data in the current year the zero-based current month is the
					// selected row, so in January that is row 0.
					detailList.setSelection(Calendar.getInstance().get(
							Calendar.MONTH));
				}
			}
			// Month rows get their own click listener instead of the one used for the
			// single-series list.
			detailList
					.setOnItemClickListener(new StatChartDateClickListener(this));
		}
	}

	/**
	 * Returns a renderer with three series colours in the order cost, income, remain; each colour
	 * goes to the dataset series at the same index.
	 */
	public XYMultipleSeriesRenderer createThreeSeriesRenderer() {
		XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
		SimpleSeriesRenderer cost = new SimpleSeriesRenderer();
		cost.setColor(getResources().getColor(R.color.barChart_series_color1));
		multipleRenderer.addSeriesRenderer(cost);

		SimpleSeriesRenderer income = new SimpleSeriesRenderer();
		income.setColor(getResources().getColor(R.color.barChart_series_color2));
		multipleRenderer.addSeriesRenderer(income);

		SimpleSeriesRenderer remain = new SimpleSeriesRenderer();
		remain.setColor(getResources().getColor(R.color.barChart_series_color3));
		multipleRenderer.addSeriesRenderer(remain);
		return multipleRenderer;
	}

	/**
	 * Returns a renderer with one series in the given colour, matching the single series
	 * loadSeriesData puts in barDataset.
	 */
	public XYMultipleSeriesRenderer createSingleRenderer(int seriesColorId) {
		XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
		SimpleSeriesRenderer amount = new SimpleSeriesRenderer();
		amount.setColor(getResources().getColor(seriesColorId));
		multipleRenderer.addSeriesRenderer(amount);
		return multipleRenderer;
	}

	/**
	 * Pie styling: scaled title, label and legend sizes, a background colour, and a 1-unit scaled
	 * margin on every side so the pie fills the container.
	 */
	public void applyPieStyle(DefaultRenderer multipleRenderer) {
		multipleRenderer.setChartTitleTextSize((float) (22 * appConfig
				.getMapScale()));
		multipleRenderer.setApplyBackgroundColor(true);
		multipleRenderer.setBackgroundColor(getResources().getColor(
				R.color.barChart_backgroud_color));
		multipleRenderer.setAntialiasing(true);
		multipleRenderer.setFitLegend(true);
		// One scaled size is used for both slice labels and legend, so at a scale of 1.5 both are
		// 27.
		float textSize = (float) (18 * appConfig.getMapScale());
		multipleRenderer.setLabelsTextSize(textSize);
		multipleRenderer.setLegendTextSize(textSize);
		multipleRenderer.setLabelsColor(getResources().getColor(
				R.color.barChart_title_color));
		multipleRenderer.setMargins(new int[] {
				(int) (1 * appConfig.getMapScale()),
				(int) (1 * appConfig.getMapScale()),
				(int) (1 * appConfig.getMapScale()),
				(int) (1 * appConfig.getMapScale()) });
	}

	/**
	 * The analytics session is paused together with the activity.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// chartView is null until the first chart has been built, so the repaint runs only after a
		// chart exists.
		if (chartView != null) {
			chartView.repaint();
		}
		MobclickAgent.onResume(this);
	}
}
