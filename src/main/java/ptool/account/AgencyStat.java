/*
 * Shows one agency's yearly statistics, either as a bar chart (showType 200) or as a list (any
 * other value). onCreate restores showType from PToolPrefsFile, wires the tabs and calls
 * reloadStat, which shows a blocking dialog and starts a load thread. loadSeries fills items with
 * year statistics and builds a one-series dataset. refreshStat then opens the header popup and
 * calls showStat, which either builds the chart through configureRenderer or binds the list
 * adapter. Rows in items carry StatValue, StatFlag and Max; the last row is left out of the bars
 * and x labels. The back key saves showType, so the next visit opens in the same mode.
 */
package ptool.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import ptool.account.dao.AgencyDao;
import ptool.account.dao.CostItemDao;
import ptool.account.model.StatementLine;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.IconEditorView;
import ptool.account.util.control.StatDetailViewAdapter;

public class AgencyStat extends Activity {

    // 集合数组
    List items = new ArrayList();

    /**
     * Replaced on each loadSeries; showStat draws whatever dataset is current.
     */
    private XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
    private GraphicalView chartView;
    private LinearLayout chartContainer, detailContainer;
    LinearLayout listContainer;
    private ListView listView;
    private TextView agencyNameView, yearView, titleView, detailTitleView,
            tabLabel;
    private IconEditorView photoView;
    private ImageView tabIcon;
    private LinearLayout barTab, pieTab, detailTab, summaryTab, hiddenPanelA,
            hiddenPanelB, hiddenPanelC;
    private PopupWindow popupWindow;

    private StatementLine agency;
    String agencyId;
    private AgencyDao recordStore;
    Calendar calendar;
    /**
     * In chart mode it is replaced by createRenderer on each showStat, so this initial instance is
     * only a placeholder.
     */
    private XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
    // 显示模式
    int showType;
    CustomDialog progressDialog;
    /**
     * Static, so it holds the application set by the most recent onCreate; every renderer size and
     * the popup offset scale by it.
     */
    private static SystemConfig config;

    /**
     * Built during field initialisation, before any view exists.
     */
    Handler refreshHandler = new AgencyStatRefreshHandler(this);

    /**
     * 初始化视图
     */
    private void initViews() {


        chartContainer = (LinearLayout) findViewById(R.id.chartContainer);
        LinearLayout addButton = (LinearLayout) findViewById(R.id.navigation);
        addButton.setVisibility(android.view.View.GONE);

        listContainer = (LinearLayout) findViewById(R.id.agency_stat_panel_a);
        // The layouts with the month back and month next ids serve as barTab and pieTab; setupTabs
        // gives them the previous-month and next-month listeners.
        barTab = (LinearLayout) findViewById(R.id.agency_record_back_month);
        pieTab = (LinearLayout) findViewById(R.id.agency_record_next_month);
        yearView = (TextView) findViewById(R.id.agency_stat_year);
        detailContainer = (LinearLayout) findViewById(R.id.detailContainer);
        listView = (ListView) findViewById(R.id.listContent);
        detailTitleView = (TextView) findViewById(R.id.detailTitle);
        detailTab = (LinearLayout) findViewById(R.id.collection_stat_detail);

        tabLabel = (TextView) findViewById(R.id.account_delete_label);
        titleView = (TextView) findViewById(R.id.account_title_view);
        titleView.setText(R.string.datadelete);
        // Three panels shared with other screens are hidden because this screen does not use them.
        hiddenPanelB = (LinearLayout) findViewById(R.id.account_panel_b);
        hiddenPanelB.setVisibility(android.view.View.GONE);
        tabIcon = (ImageView) findViewById(R.id.account_tab_icon);
        hiddenPanelA = (LinearLayout) findViewById(R.id.account_panel_a);
        hiddenPanelA.setVisibility(android.view.View.GONE);
        summaryTab = (LinearLayout) findViewById(R.id.collection_stat_summary);
        hiddenPanelC = (LinearLayout) findViewById(R.id.account_panel_c);
        hiddenPanelC.setVisibility(android.view.View.GONE);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup content comes from the same agency_info_panel layout as the record list, but
        // only the caption and photo are used here.
        View shadowLayout = inflater.inflate(R.layout.agency_info_panel, null);
        popupWindow = new PopupWindow(shadowLayout,
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        agencyNameView = (TextView) shadowLayout
                .findViewById(R.id.agency_record_info_caption);
        photoView = (IconEditorView) shadowLayout
                .findViewById(R.id.info_panel_photo);

        Button statButton = (Button) findViewById(R.id.calendar_close_button);
        statButton.setOnClickListener(new AgencyStatCloseListener(this));

        ImageButton addIcon = (ImageButton) findViewById(R.id.agency_record_empty_add);
        // This screen has no add action, so the empty-state add button is hidden.
        addIcon.setVisibility(android.view.View.GONE);

    }

    /**
     * Picks fixed y tick labels for the range that contains max, in ten-thousands, thousands or
     * hundreds. For example, max 12000 falls in the 5000 to 20000 range and gets ticks every 2500
     * up to 20000. Any max of 10 or less, including 0, gets the 1 to 10 ticks, and above 40000 the
     * ticks stop at 220000.
     */
    private void addYLabels(double max, XYMultipleSeriesRenderer renderer) {
        if (max > 40000) {
            renderer.addYTextLabel(20000, "2万");
            renderer.addYTextLabel(40000, "4万");
            renderer.addYTextLabel(60000, "6万");
            renderer.addYTextLabel(80000, "8万");
            renderer.addYTextLabel(100000, "10万");
            renderer.addYTextLabel(120000, "12万");
            renderer.addYTextLabel(140000, "14万");
            renderer.addYTextLabel(160000, "16万");
            renderer.addYTextLabel(180000, "18万");
            renderer.addYTextLabel(200000, "20万");
            renderer.addYTextLabel(220000, "22万");
        } else if (max <= 40000 && max > 20000) {
            renderer.addYTextLabel(5000, "5仟");
            renderer.addYTextLabel(10000, "1万");
            renderer.addYTextLabel(15000, "1.5万");
            renderer.addYTextLabel(20000, "2万");
            renderer.addYTextLabel(25000, "2.5万");
            renderer.addYTextLabel(30000, "3万");
            renderer.addYTextLabel(35000, "3.5万");
            renderer.addYTextLabel(40000, "4万");
        } else if (max <= 20000 && max > 5000) {
            renderer.addYTextLabel(2500, "2.5仟");
            renderer.addYTextLabel(5000, "5仟");
            renderer.addYTextLabel(7500, "7.5仟");
            renderer.addYTextLabel(10000, "1万");
            renderer.addYTextLabel(12500, "1.25万");
            renderer.addYTextLabel(15000, "1.5万");
            renderer.addYTextLabel(17500, "1.75万");
            renderer.addYTextLabel(20000, "2万");
        } else if (max <= 5000 && max > 1000) {
            renderer.addYTextLabel(1000, "1仟");
            renderer.addYTextLabel(1500, "1.5仟");
            renderer.addYTextLabel(2000, "2仟");
            renderer.addYTextLabel(2500, "2.5仟");
            renderer.addYTextLabel(3000, "3仟");
            renderer.addYTextLabel(3500, "3.5仟");
            renderer.addYTextLabel(4000, "4仟");
            renderer.addYTextLabel(4500, "4.5仟");
            renderer.addYTextLabel(5000, "5仟");
        } else if (max <= 1000 && max > 500) {
            renderer.addYTextLabel(1000, "1仟");
            renderer.addYTextLabel(900, "9佰");
            renderer.addYTextLabel(800, "8佰");
            renderer.addYTextLabel(700, "7佰");
            renderer.addYTextLabel(600, "6佰");
            renderer.addYTextLabel(500, "5佰");
            renderer.addYTextLabel(400, "4佰");
            renderer.addYTextLabel(300, "3佰");
            renderer.addYTextLabel(200, "2佰");
            renderer.addYTextLabel(100, "1佰");

        } else if (max <= 500 && max > 100) {
            renderer.addYTextLabel(500, "5佰");
            renderer.addYTextLabel(450, "4.5佰");
            renderer.addYTextLabel(400, "4佰");
            renderer.addYTextLabel(350, "3.5佰");
            renderer.addYTextLabel(300, "3佰");
            renderer.addYTextLabel(250, "2.5佰");
            renderer.addYTextLabel(200, "2佰");
            renderer.addYTextLabel(150, "1.5佰");
            renderer.addYTextLabel(100, "1佰");

        } else if (max <= 100 && max > 10) {
            renderer.addYTextLabel(100, "100");
            renderer.addYTextLabel(90, "90");
            renderer.addYTextLabel(80, "80");
            renderer.addYTextLabel(70, "70");
            renderer.addYTextLabel(60, "60");
            renderer.addYTextLabel(50, "50");
            renderer.addYTextLabel(40, "40");
            renderer.addYTextLabel(30, "30");
            renderer.addYTextLabel(20, "20");
            renderer.addYTextLabel(10, "10");

        } else {

            renderer.addYTextLabel(10, "10");
            renderer.addYTextLabel(9, "9");
            renderer.addYTextLabel(8, "8");
            renderer.addYTextLabel(7, "7");
            renderer.addYTextLabel(6, "6");
            renderer.addYTextLabel(5, "5");
            renderer.addYTextLabel(4, "4");
            renderer.addYTextLabel(3, "3");
            renderer.addYTextLabel(2, "2");
            renderer.addYTextLabel(1, "1");

        }
    }

    /**
     * Builds the year caption, appends labelPostfix for the title, and renders the current mode.
     */
    private void showStat(String labelPostfix, int colorId) {
        String yearText = MessageFormat.format(getResources().getString(
                R.string.currency_statistic_grid_title3), String.valueOf(calendar.get(Calendar.YEAR)));
        yearView.setText(yearText);
        String text = yearText + labelPostfix;

        // Chart mode builds a fresh renderer with the series colour and then applies style, axes
        // and labels before creating the bar view.
        if (showType == 200) {
            renderer = createRenderer(colorId);
            renderer.setChartTitle(text);
            configureRenderer(renderer);
            chartView = ChartFactory.getBarChartView(this, dataset, renderer,
                    Type.DEFAULT);
            // Old chart views are removed first, so repeated refreshes replace the chart instead
            // of stacking charts.
            chartContainer.removeAllViews();
            chartContainer.addView(chartView, new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        } else {
            detailTitleView.setText(text);
            StatDetailViewAdapter adapter = new StatDetailViewAdapter(this,
                    items);
            listView.setAdapter(adapter);
            if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(
                    Calendar.YEAR))
                // Rows start three years before the shown year, so the current year is row 3.
                listView.setSelection(3);
            // The click listener gets the list's resource id along with the activity.
            listView.setOnItemClickListener(new AgencyStatYearItemClickListener(this, R.id.actual_get_stat_list));

        }

    }

    /**
     * Text sizes and margins scale by getMapScale, so a scale of 2 gives a 44 px title. The labels
     * colour is set twice, and the later chart_text_color value is the one that applies.
     */
    private void applyRendererStyle(XYMultipleSeriesRenderer r) {
        r.setApplyBackgroundColor(true);
        r.setBackgroundColor(getResources().getColor(
                R.color.default_backgroud_color));
        r.setMarginsColor(getResources().getColor(
                R.color.default_backgroud_color));

        r.setChartTitleTextSize((float) (22 * config.getMapScale()));
        r.setLabelsColor(getResources().getColor(R.color.text_color));
        r.setAxisTitleTextSize((float) (18 * config.getMapScale()));
        r.setLabelsTextSize((float) (12 * config.getMapScale()));
        r.setAntialiasing(true);
        r.setAxesColor(getResources().getColor(R.color.default_line_color));

        r.setLabelsColor(getResources().getColor(R.color.chart_text_color));
        // 坐标轴四边上的空白
        r.setMargins(new int[]{(int) (30 * config.getMapScale()),
                (int) (30 * config.getMapScale()),
                (int) (30 * config.getMapScale()),
                (int) (1 * config.getMapScale())});
        // Slanted x labels and a 0.1 bar spacing keep year labels from overlapping.
        r.setXLabelsAngle(-25f);
        r.setBarSpacing(0.1d);
        r.setFitLegend(true);
        r.setLegendTextSize((float) (14 * config.getMapScale()));

    }

    private void setupTabs() {
        barTab.setOnClickListener(barClickListener);
        pieTab.setOnClickListener(pieClickListener);
        detailTab.setOnClickListener(detailClickListener);
        summaryTab.setOnClickListener(summaryClickListener);
    }

    private View.OnClickListener summaryClickListener = new AgencyStatToggleListener(this);
    private View.OnClickListener detailClickListener = new AgencyStatModeListener(this);
    private View.OnClickListener barClickListener = new AgencyStatPreviousMonthListener(this);
    private View.OnClickListener pieClickListener = new AgencyStatNextMonthListener(this);

    /**
     * Requires at least one row, since the y maximum comes from the Max value of row 0. The x axis
     * is fixed at 0 to 6 and the pan limits use the same bounds.
     */
    private void configureRenderer(XYMultipleSeriesRenderer renderer) {
        // 设置图表渲染器， 包括图表背景色,图表标题等等
        applyRendererStyle(renderer);

        double maxValue = (Double) ((Map) items.get(0)).get("Max");
        renderer.setYTitle(getResources().getString(R.string.cost_stat_amount));

        renderer.setXTitle(getResources().getString(R.string.x_label));

        renderer.setPanLimits(new double[]{0, 6, 0, maxValue});
        renderer.setXAxisMax(6);
        renderer.setXAxisMin(0);
        renderer.setYAxisMin(0);
        renderer.setYAxisMax(maxValue);
        // Zero automatic labels hide the numeric ticks, so only the text labels added here are
        // shown.
        renderer.setXLabels(0);
        // Labels go at x = i + 1 for all rows but the last; seven rows give six labelled bars at
        // positions 1 to 6, which fills the fixed axis.
        for (int i = 0; i < items.size() - 1; i++) {
            renderer.addXTextLabel(i + 1, ((Map) items.get(i)).get("StatFlag")
                    .toString());

        }
        renderer.setYLabels(0);
        addYLabels(maxValue, renderer);
    }

    /**
     * In chart mode the tab offers the detail view and in list mode it offers the chart, so the
     * label always names the other mode.
     */
    final void updateTabState() {
        if (showType == 200) {
            chartContainer.setVisibility(android.view.View.VISIBLE);
            detailContainer.setVisibility(android.view.View.GONE);
            tabLabel.setText(R.string.cost_stat_detail_view_label);
            tabIcon.setImageResource(R.drawable.stats_icon);
        } else {
            chartContainer.setVisibility(android.view.View.GONE);
            detailContainer.setVisibility(android.view.View.VISIBLE);
            tabLabel.setText(R.string.cost_stat_view_label);
            tabIcon.setImageResource(R.drawable.calendar_view_mode);
        }
    }

    /**
     * Same pattern as the record list: a non-cancelable dialog stored in progressDialog, then the
     * load thread.
     */
    final void reloadStat() {
        LoadingDialogBuilder builder = new LoadingDialogBuilder(
                this);
        builder.setMessage(R.string.menu_settings_statlabel);
        progressDialog = builder.create();
        progressDialog.setCancelable(false);
        progressDialog.show();
        new AgencyStatLoadThread(this).start();
    }

    final void loadSeries() {
        // The agency is read again on every load, so the header and series reflect current data.
        agency = recordStore.getAgency(agencyId);
        recordStore.queryYearStat(items, calendar.get(Calendar.YEAR), agency
                .getBatchId());
        dataset = new XYMultipleSeriesDataset();
        CategorySeries series = new CategorySeries(agency.getDescription());
        // The last row is skipped here as well, keeping the bar values aligned with the x labels
        // set in configureRenderer.
        for (int i = 0; i < items.size() - 1; i++) {
            series.add(((Double) ((Map) items.get(i))
                    .get("StatValue")).doubleValue());
        }
        dataset.addSeries(series.toXYSeries());
    }

    /**
     * Opens the info popup at top centre, offset 26 scaled, with a caption built from the agency
     * description and a photo looked up by batch id.
     */
    private void showHeader() {
        // 打开资料窗口
        popupWindow.showAtLocation(
                (View) findViewById(R.id.collection_stat_main_container),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                (int) (26 * config.getMapScale()));
        String cap = MessageFormat.format(getResources().getString(
                R.string.msg_stat_cost_title), agency.getDescription());

        agencyNameView.setText(cap);
        CostItemDao star = new CostItemDao(
                this);
        photoView.setPhotoDrawable(star.getImage(this, agency.getBatchId()));

    }

    /**
     * Showing the header before showStat means the popup opens even in list mode; showType 201
     * also resets the tab icon.
     */
    final void refreshStat() {
        showHeader();

        if (showType == 201) {
            tabIcon.setImageResource(R.drawable.calendar_view_mode);
        }
        showStat(agency.getDescription(), R.color.light_green);
    }

    /**
     * One series renderer matches the single series that loadSeries adds to the dataset.
     */
    public XYMultipleSeriesRenderer createRenderer(int color) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        SimpleSeriesRenderer r = new SimpleSeriesRenderer();
        r.setColor(getResources().getColor(color));
        renderer.addSeriesRenderer(r);
        return renderer;

    }

    /** Handle activity initial */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        config = (SystemConfig) getApplication();
        setContentView(R.layout.agency_stat_view);

        // Starts at the current year, unlike the record list, which takes its year from an extra.
        calendar = Calendar.getInstance();
        recordStore = new AgencyDao(this);
        agencyId = getIntent().getStringExtra("AgencyId");

        SharedPreferences preference = getSharedPreferences("PToolPrefsFile",
                MODE_PRIVATE);
        // With no saved value the screen opens in chart mode (200).
        showType = preference.getInt("StatShowType", 200);

        initViews();

        updateTabState();
        setupTabs();
        reloadStat();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // showType is committed before the popup is dismissed and the activity finishes, so the
        // next launch reads the last mode used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferences preference = getSharedPreferences(
                    "PToolPrefsFile",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("StatShowType", showType);
            editor.commit();
            popupWindow.dismiss();
            finish();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The chart exists only after a chart-mode refresh, hence the null check before repainting
        // on return.
        if (chartView != null) {
            chartView.repaint();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        popupWindow.dismiss();
        super.onDestroy();
    }

}
