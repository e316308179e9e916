/*
 * Shows yearly statistics for one credit item, as a bar chart or as a per-row list depending on a
 * display mode saved in shared preferences. onCreate reads the item id and start date from the
 * intent, finds the views, wires the buttons and then shows a non-cancelable loading dialog while
 * a worker thread built from this activity runs. loadData fills the shared statRows list and
 * rebuilds the chart dataset, and refresh shows the summary popup and then draws either the chart
 * or the list from those same rows. Pressing back writes the current mode back to preferences
 * before the activity finishes.
 */
package ptool.account;

import android.app.Activity;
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

import ptool.account.dao.AccountService;
import ptool.account.dao.CreditDao;
import ptool.account.model.ReportHeader;
import ptool.account.util.AccountUtil;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.IconEditorView;
import ptool.account.util.control.StatDetailViewAdapter;

public class CreditStat extends Activity {
    /**
     * Static, and assigned in onCreate; every scaled size in applyChartStyle and showPopup depends
     * on it being set first.
     */
    private static SystemConfig appConfig;
    
    String creditId;
    
    /**
     * 200 selects the bar chart, and any other value selects the detail list; refresh treats 201
     * as the list mode.
     */
    int showType;
    
    CreditDao statManager;
    /**
     * Rows are maps: row 0 supplies "Max", and each row except the last supplies "StatValue" and
     * "StatFlag". The DAO fills this list and the list adapter reads it.
     */
    List statRows = new ArrayList();

    ReportHeader creditItem;
    
    Calendar calendar;
    
    CustomDialog progressDialog;

    private AccountService photoLoader;

    LinearLayout listContainer;
    private LinearLayout chartContainer;
    private GraphicalView chartView;
    private LinearLayout yearButton;
    private LinearLayout nextButton;
    private LinearLayout prevButton;
    private LinearLayout detailContainer;
    private ListView detailList;
    
    private TextView yearLabel;
    private TextView detailTitle;
    
    private IconEditorView photoView;
    private TextView popupName;
    private TextView popupCount;
    private PopupWindow detailPopup;
    
    private TextView typeLabel;
    private ImageView typeIcon;
    private LinearLayout typeExtraLayout;
    private LinearLayout titleExtraLayout;
    private LinearLayout backExtraLayout;
    private TextView titleView;
    private LinearLayout backButton;
    
    /**
     * Replaced in loadData and handed to ChartFactory in showStat.
     */
    private XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
 
    private View.OnClickListener backListener = new CreditStatDetailToggleListener(this);
    
    private View.OnClickListener yearListener = new CreditStatModeListener(this);
    
    private View.OnClickListener prevListener = new CreditStatPrevMonthListener(this);
    
    private View.OnClickListener nextListener = new CreditStatNextMonthListener(this);
    
    /**
     * Package-visible so that helper classes holding this activity can post to it.
     */
    Handler refreshHandler = new CreditStatDismissHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        appConfig = (SystemConfig)CreditStat.this.getApplication();
        setContentView(R.layout.credit_stat);

        statManager = new CreditDao(this);
        photoLoader = new AccountService(this);
        creditId = getIntent().getStringExtra("CreditId");
        // The year of this calendar picks the period that is charted and counted.
        calendar = AccountUtil.parseDate(getIntent().getStringExtra("DateFrom"));

        SharedPreferences settings = CreditStat.this
        														.getSharedPreferences("PToolPrefsFile", 0);
        // A missing key falls back to 200, so the chart is the default view.
        showType = settings.getInt("StatShowType", 200);
        
        // Views must be found before updateTypeView and bindListeners touch them, and the loading
        // step comes last because the worker's results are drawn into those views.
        initViews();
        updateTypeView();
        bindListeners();
        showLoading();
    }
    
    private void initViews(){
    	chartContainer = (LinearLayout) this.findViewById(R.id.chartContainer);
    	LinearLayout yearPopup = (LinearLayout) this
			.findViewById(R.id.yearPopup);
    	// The year picker popup inside the layout starts hidden.
    	yearPopup.setVisibility(View.GONE);
    	listContainer = (LinearLayout) this
			.findViewById(R.id.listContainer);
    	prevButton = (LinearLayout) this
			.findViewById(R.id.prevButton);
    	nextButton = (LinearLayout) this
			.findViewById(R.id.nextButton);
    	yearLabel = (TextView) this
			.findViewById(R.id.yearLabel);
    	detailContainer = (LinearLayout)this.findViewById(R.id.detailContainer);
  
    	detailList = (ListView)this.findViewById(R.id.detailList);
    	detailTitle = (TextView)this.findViewById(R.id.detailTitle);
    	yearButton = (LinearLayout) this
    			.findViewById(R.id.yearButton);
    	typeLabel = (TextView)this.findViewById(R.id.typeLabel);
    	titleView = (TextView)this.findViewById(R.id.statTitle);
    	titleView.setText(R.string.credit_stat);
    	titleExtraLayout = (LinearLayout)this
    			.findViewById(R.id.titleExtraLayout);
    	titleExtraLayout.setVisibility(View.GONE);
    	typeIcon = (ImageView)this.findViewById(R.id.typeIcon);
    	typeExtraLayout = (LinearLayout)this
    			.findViewById(R.id.typeExtraLayout);
    	typeExtraLayout.setVisibility(View.GONE);
    	backButton = (LinearLayout)this
    			.findViewById(R.id.backButton);
    	backExtraLayout = (LinearLayout)this
    			.findViewById(R.id.backExtraLayout);
    	backExtraLayout.setVisibility(View.GONE);
    	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// The bottom popup is inflated separately and not attached to the layout; showPopup
			// positions it later.
			View popupView = inflater.inflate(R.layout.credit_stat_bottom, null);
			detailPopup = new PopupWindow(popupView, LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			popupName = (TextView) popupView.findViewById(R.id.creditText);
			popupCount = (TextView) popupView.findViewById(R.id.countText);
			photoView = (IconEditorView) popupView.findViewById(R.id.creditPhoto);
			
			Button resetButton = (Button)CreditStat.this.findViewById(R.id.saveButton);
			// The layout's save button is reused here as the close control.
			resetButton.setOnClickListener(new CreditStatCloseListener(this));
			
			ImageButton addButton = (ImageButton)CreditStat.this.findViewById(R.id.addButton);
			addButton.setVisibility(View.GONE);
    }
    
    // Picks the Y-axis labels that fit the largest value of the chart.
    private void addYLabels(double max, XYMultipleSeriesRenderer multipleRenderer){
    	// Bands are checked from the largest down. For example, a max of 3000 fails the first four
    	// tests and lands in the 1000–5000 band, which labels 1000 to 5000 in steps of 500. A max
    	// of exactly 40000 falls in the second band, and any max of 10 or less, including zero or
    	// a negative value, gets the 1–10 labels.
    	if (max > 40000) {
				double i = 0;
				multipleRenderer.addYTextLabel(i + 20000, "2万");
				multipleRenderer.addYTextLabel(i + 40000, "4万");
				multipleRenderer.addYTextLabel(i + 60000, "6万");
				multipleRenderer.addYTextLabel(i + 80000, "8万");
				multipleRenderer.addYTextLabel(i + 100000, "10万");
				multipleRenderer.addYTextLabel(i + 120000, "12万");
				multipleRenderer.addYTextLabel(i + 140000, "14万");
				multipleRenderer.addYTextLabel(i + 160000, "16万");
				multipleRenderer.addYTextLabel(i + 180000, "18万");
				multipleRenderer.addYTextLabel(i + 200000, "20万");
				multipleRenderer.addYTextLabel(i + 220000, "22万");
			} else if (max <= 40000 && max > 20000) {
				double i = 0;
				multipleRenderer.addYTextLabel(i + 5000, "5仟");
				multipleRenderer.addYTextLabel(i + 10000, "1万");
				multipleRenderer.addYTextLabel(i + 15000, "1.5万");
				multipleRenderer.addYTextLabel(i + 20000, "2万");
				multipleRenderer.addYTextLabel(i + 25000, "2.5万");
				multipleRenderer.addYTextLabel(i + 30000, "3万");
				multipleRenderer.addYTextLabel(i + 35000, "3.5万");
				multipleRenderer.addYTextLabel(i + 40000, "4万");
			} else if (max <= 20000 && max > 5000) {
				double i = 0;
				multipleRenderer.addYTextLabel(i + 2500, "2.5仟");
				multipleRenderer.addYTextLabel(i + 5000, "5仟");
				multipleRenderer.addYTextLabel(i + 7500, "7.5仟");
				multipleRenderer.addYTextLabel(i + 10000, "1万");
				multipleRenderer.addYTextLabel(i + 12500, "1.25万");
				multipleRenderer.addYTextLabel(i + 15000, "1.5万");
				multipleRenderer.addYTextLabel(i + 17500, "1.75万");
				multipleRenderer.addYTextLabel(i + 20000, "2万");
			} else if (max <= 5000 && max > 1000) {
				double i = 0d;
				multipleRenderer.addYTextLabel(i + 1000, "1仟");
				multipleRenderer.addYTextLabel(i + 1500, "1.5仟");
				multipleRenderer.addYTextLabel(i + 2000, "2仟");
				multipleRenderer.addYTextLabel(i + 2500, "2.5仟");
				multipleRenderer.addYTextLabel(i + 3000, "3仟");
				multipleRenderer.addYTextLabel(i + 3500, "3.5仟");
				multipleRenderer.addYTextLabel(i + 4000, "4仟");
				multipleRenderer.addYTextLabel(i + 4500, "4.5仟");
				multipleRenderer.addYTextLabel(i + 5000, "5仟");
			} else if (max <= 1000 && max > 500) {
				double i = 0;
				multipleRenderer.addYTextLabel((i + 1000), "1仟");
				multipleRenderer.addYTextLabel((i + 900), "9佰");
				multipleRenderer.addYTextLabel((i + 800), "8佰");
				multipleRenderer.addYTextLabel((i + 700), "7佰");
				multipleRenderer.addYTextLabel((i + 600), "6佰");
				multipleRenderer.addYTextLabel((i + 500), "5佰");
				multipleRenderer.addYTextLabel((i + 400), "4佰");
				multipleRenderer.addYTextLabel((i + 300), "3佰");
				multipleRenderer.addYTextLabel((i + 200), "2佰");
				multipleRenderer.addYTextLabel((i + 100), "1佰");
			} else if (max <= 500 && max > 100) {
				double i = 0;
				multipleRenderer.addYTextLabel(i + 500, "5佰");
				multipleRenderer.addYTextLabel(i + 450, "4.5佰");
				multipleRenderer.addYTextLabel(i + 400, "4佰");
				multipleRenderer.addYTextLabel(i + 350, "3.5佰");
				multipleRenderer.addYTextLabel(i + 300, "3佰");
				multipleRenderer.addYTextLabel(i + 250, "2.5佰");
				multipleRenderer.addYTextLabel(i + 200, "2佰");
				multipleRenderer.addYTextLabel(i + 150, "1.5佰");
				multipleRenderer.addYTextLabel(i + 100, "1佰");
			} else if (max <= 100 && max > 10) {
				double i = 0;
				multipleRenderer.addYTextLabel(i + 100, "100");
				multipleRenderer.addYTextLabel(i + 90, "90");
				multipleRenderer.addYTextLabel(i + 80, "80");
				multipleRenderer.addYTextLabel(i + 70, "70");
				multipleRenderer.addYTextLabel(i + 60, "60");
				multipleRenderer.addYTextLabel(i + 50, "50");
				multipleRenderer.addYTextLabel(i + 40, "40");
				multipleRenderer.addYTextLabel(i + 30, "30");
				multipleRenderer.addYTextLabel(i + 20, "20");
				multipleRenderer.addYTextLabel(i + 10, "10");
			} else {
				double i = 0;
				multipleRenderer.addYTextLabel(i + 10, "10");
				multipleRenderer.addYTextLabel(i + 9, "9");
				multipleRenderer.addYTextLabel(i + 8, "8");
				multipleRenderer.addYTextLabel(i + 7, "7");
				multipleRenderer.addYTextLabel(i + 6, "6");
				multipleRenderer.addYTextLabel(i + 5, "5");
				multipleRenderer.addYTextLabel(i + 4, "4");
				multipleRenderer.addYTextLabel(i + 3, "3");
				multipleRenderer.addYTextLabel(i + 2, "2");
				multipleRenderer.addYTextLabel(i + 1, "1");
			}
    }
    
    /**
     * Sets the year label from the year_format string, then builds the chart or list title by
     * appending the id to that same text.
     */
    private void showStat(String id, int color) {
		String format = MessageFormat.format(CreditStat.this.getResources().getString(
				R.string.year_format), String.valueOf(calendar.get(Calendar.YEAR)));
		yearLabel.setText(format);
		String name = new StringBuilder(String.valueOf(format)).append(id)
				.toString();
		if (showType == 200) {
			// A new renderer replaces the field on every call, so styles and text labels from an
			// earlier draw do not pile up.
			renderer = createRenderer(color);
			renderer.setChartTitle(name);
			buildChart(renderer);
			chartView = ChartFactory.getBarChartView(this, dataset, renderer,
					Type.DEFAULT);
			// The old chart view is removed first, so repeated refreshes leave a single chart in
			// the container.
			chartContainer.removeAllViews();
			chartContainer.addView(chartView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		} else {
			detailTitle.setText(name);
			StatDetailViewAdapter adapter = new StatDetailViewAdapter(this, statRows);
			detailList.setAdapter(adapter);
			// Only for the current year, the list scrolls to the current month. Calendar.MONTH is
			// zero-based, so in March it selects row 2.
			if(calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)){
				detailList.setSelection(Calendar.getInstance().get(Calendar.MONTH));
			} 
			detailList.setOnItemClickListener(new CreditStatMonthClickListener(this,
					R.id.times_list_view));
		}
	}
    
    private void applyChartStyle(XYMultipleSeriesRenderer multipleRenderer) {
		multipleRenderer.setApplyBackgroundColor(true);
		multipleRenderer.setBackgroundColor(CreditStat.this.getResources()
				.getColor(R.color.stat_bk));
		multipleRenderer.setMarginsColor(CreditStat.this.getResources().getColor(
				R.color.stat_bk));
		// All text sizes and margins are multiplied by the application's map scale, so they grow
		// or shrink with it.
		multipleRenderer.setChartTitleTextSize((float) (22 * appConfig
				.getMapScale()));
		multipleRenderer.setLabelsColor(getResources().getColor(
				R.color.stat_fore));
		multipleRenderer.setAxisTitleTextSize((float) (18 * appConfig
				.getMapScale()));
		multipleRenderer
				.setLabelsTextSize((float) (12 * appConfig.getMapScale()));
		multipleRenderer.setAntialiasing(true);
		multipleRenderer.setAxesColor(CreditStat.this.getResources().getColor(
				R.color.stat_axes));
		// This second setLabelsColor call overrides the stat_fore colour set above, so stat_labels
		// is the colour that takes effect.
		multipleRenderer.setLabelsColor(CreditStat.this.getResources().getColor(
				R.color.stat_labels));
		// In achartengine the margin order is top, left, bottom, right; the right margin is kept
		// almost at zero.
		multipleRenderer.setMargins(new int[] {
				(int) (30 * appConfig.getMapScale()),
				(int) (30 * appConfig.getMapScale()),
				(int) (30 * appConfig.getMapScale()),
				(int) (1 * appConfig.getMapScale()) });
		multipleRenderer.setXLabelsAngle(-25f);
		multipleRenderer.setBarSpacing(0.1);
		multipleRenderer.setFitLegend(true);
		multipleRenderer.setLegendTextSize((float) (14 * appConfig
				.getMapScale()));
	}
    
    private void bindListeners(){
    	prevButton.setOnClickListener(prevListener);
    	nextButton.setOnClickListener(nextListener);
    	yearButton.setOnClickListener(yearListener);
    	backButton.setOnClickListener(backListener);
    }
    
    /**
     * statRows must hold at least one row, and row 0 must carry a Double under "Max"; otherwise
     * the cast or the get fails.
     */
    private void buildChart(XYMultipleSeriesRenderer multipleRenderer) {
		applyChartStyle(multipleRenderer);
		
		double max = (Double)((Map) statRows.get(0)).get("Max");
		multipleRenderer.setYTitle(this.getResources().getString(
				R.string.stat_test_y));
		multipleRenderer.setXTitle(this.getResources().getString(
				R.string.stat_test_x));
		// The X range of 0 to 13 puts the labelled rows at positions 1 onwards. With twelve
		// charted rows this leaves an empty slot at each end.
		double[] panLimits = { 0, 13, 0, max }; // {xMin, xMax, yMin, yMax}
		multipleRenderer.setPanLimits(panLimits);
		multipleRenderer.setXAxisMax(13);
		multipleRenderer.setXAxisMin(0);
		multipleRenderer.setYAxisMin(0);
		multipleRenderer.setYAxisMax(max);
		// A label count of zero turns off achartengine's automatic numeric labels, so only the
		// text labels added below and in addYLabels appear.
		multipleRenderer.setXLabels(0);
		// The last row is skipped, matching the series built in loadData, so the labels and bars
		// line up one to one.
		for (int i = 0; i < statRows.size() - 1; i++) {
			multipleRenderer.addXTextLabel(i + 1, ((Map) statRows.get(i)).get(
					"StatFlag").toString());
		}
		multipleRenderer.setYLabels(0);
		
		addYLabels(max, multipleRenderer);
	}
    
    /**
     * Switches which container is visible. The label and icon name the other mode, the one the
     * toggle will switch to.
     */
    final void updateTypeView() {
			if (showType == 200) {
				chartContainer.setVisibility(View.VISIBLE);
				detailContainer.setVisibility(View.GONE);
				typeLabel.setText(R.string.stat_detail);
				typeIcon.setImageResource(R.drawable.icon_list);

			} else {
				chartContainer.setVisibility(View.GONE);
				detailContainer.setVisibility(View.VISIBLE);
				typeLabel.setText(R.string.stat_chart);
				typeIcon.setImageResource(R.drawable.icon_chart);
				
			}
		}
    
    /**
     * The dialog cannot be cancelled, so it stays up until code elsewhere dismisses it.
     */
    final void showLoading(){
    	LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
			builder.setMessage(R.string.data_load);
			progressDialog = builder.create();
			progressDialog.setCancelable(false);
			progressDialog.show();

			Thread processThread = new CreditStatLoadThread(this);
			processThread.start();
    }
    
    /**
     * Runs the database queries and rebuilds the dataset without touching any views, so it can be
     * called off the main thread. queryStat fills statRows in place.
     */
    final void loadData(){
    	creditItem = statManager.getCredit(creditId);
			 statManager.queryStat(statRows, calendar, creditItem);
			dataset = new XYMultipleSeriesDataset();
			// The series is named after the item's footer, and the loop adds every row except the
			// last as one bar value.
			CategorySeries series = new CategorySeries(creditItem.getFooter());
			for (int i = 0; i < statRows.size() - 1; i++) {
				series.add(((Double) ((Map) statRows.get(i)).get("StatValue"))
						.doubleValue());
			}
			dataset.addSeries(series.toXYSeries());
    }
    
    private void showPopup(){
    	// The popup is anchored at the top centre of the main layout, pushed down by 26 scaled
    	// pixels.
    	detailPopup.showAtLocation((View)CreditStat.this
					.findViewById(R.id.mainlayout), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
					(int) (26 * appConfig.getMapScale()));
			String popupNameText = CreditStat.this.getResources().getString(
					R.string.credit_detail);
			MessageFormat messageFormat = new MessageFormat(popupNameText);
			popupNameText = messageFormat.format(new Object[] { creditItem
					.getFooter() });
			popupName.setText(popupNameText);
			// The photo is looked up by the item's subtitle, while the swipe count below uses its
			// title.
			photoView.setPhotoDrawable(photoLoader.getImage(CreditStat.this,
					creditItem.getSubtitle()));
			// count
			Calendar calendar2 = Calendar.getInstance();
			// Calendar.getInstance keeps the current time of day. set only changes the date, here
			// 1 January to 31 December of the selected year, since months are zero-based.
			Calendar calendar3 = Calendar.getInstance();
			calendar3.set(calendar.get(Calendar.YEAR), 0, 1);
			calendar2
					.set(calendar.get(Calendar.YEAR), 11, 31);
			int count = statManager.countSwipes(calendar3, calendar2, creditItem
					.getTitle());
			String countText = CreditStat.this.getResources().getString(
					R.string.credit_count);
			messageFormat = new MessageFormat(countText);
			countText = messageFormat.format(new Object[] { count });
			popupCount.setText(countText);
    }
    
    /**
     * Needs loadData to have run first, because both showPopup and showStat read creditItem and
     * the filled statRows.
     */
    final void refresh(){
    	showPopup();
			if (showType == 201) {
				typeIcon.setImageResource(R.drawable.icon_chart);
			}
			showStat(creditItem.getFooter(),
					R.color.stat_r3);
    }
    
    /** Builds a renderer holding one series drawn in the given colour. */
	public XYMultipleSeriesRenderer createRenderer(int color) {
		// This local renderer shadows the field; showStat is what stores the returned one into the
		// field.
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		SimpleSeriesRenderer r = new SimpleSeriesRenderer();
		r.setColor(CreditStat.this.getResources().getColor(color));
		renderer.addSeriesRenderer(r);
		return renderer;

	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back saves showType so the next visit opens in the same mode. It dismisses the popup
		// before finish so no window is left attached, and it returns false even though the key
		// was handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SharedPreferences settings = CreditStat.this
					.getSharedPreferences("PToolPrefsFile", 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("StatShowType", showType);
			editor.commit();
			detailPopup.dismiss();
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The chart exists only after a chart-mode refresh, so the null check covers list mode and
		// the time before loading ends.
		if(chartView !=null){
		   chartView.repaint();
		}
		MobclickAgent.onResume(this);
	}
}
