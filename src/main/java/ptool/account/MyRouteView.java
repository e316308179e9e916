/*
 * Shows where recorded entries were made as markers on a Baidu map, for one month, one year or all
 * records. recordType ("1", "2" or anything else) and the calendars startCalendar and calendar
 * choose both the query in loadTracks and the header text and zoom in updateView. The header and
 * dialog listeners are handed this activity. loadTracks reads records as maps, turns their
 * coordinates into overlay items, merges markers that lie close together and redraws the single
 * RouteOverlay. onCreate creates the map and the overlay before loadTracks runs, and the header
 * views before updateView runs.
 */
package ptool.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ptool.account.dao.AccountService;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.GeoUtils;
import ptool.account.util.MapEventListener;
import ptool.account.util.SystemConfig;

/**
 * 显示足迹
 * 
 */
public class MyRouteView extends Activity {

	MapView mapView = null;
	// 标识显示的记录类型 1 按月 2 按年 其他 全部
	String recordType;
	//地图足迹图层
	private RouteOverlay routeOverlay = null;
	/**
	 * Overlay items built by loadTracks, rebuilt from empty on every call.
	 */
	private ArrayList items = null;
	Context context;
	private Calendar startCalendar;
	/**
	 * End of the selected range; its year also selects the year view.
	 */
	Calendar calendar;
	//存储系统设置
	private SystemConfig config;
	//汇总文字及日期、类型选择布局
	private TextView summaryView;
	private LinearLayout dateLayout, timeLayout;

	OverlayItem selectedItem = null;

	private String getTypeLabel(Context context) {
		// Labels follow recordType: "1" is month, "2" is year, and anything else gets the label
		// used for all records. showTypeDialog matches this label to preselect an entry.
		if (recordType.equals("1"))
			return context.getResources().getString(
					R.string.global_routeview_type_month);
		else if (recordType.equals("2"))
			return context.getResources().getString(
					R.string.global_routeview_type_year);
		else
			return context.getResources().getString(
					R.string.global_routeview_type_day);
	}

	//初始化控件
	private void initViews() {
		summaryView = (TextView) findViewById(R.id.appTexttViewHeader);
		LinearLayout zoomLayout = (LinearLayout) findViewById(R.id.mapViewLocationLayout);
		zoomLayout.setVisibility(View.GONE);
		LinearLayout headerLayout = (LinearLayout) findViewById(R.id.cashDetailListHeader);
		headerLayout.setVisibility(View.VISIBLE);
		TextView title = (TextView) findViewById(R.id.title_bar_text);
		title.setText(R.string.global_routeview_title);
		Button backButton = (Button) findViewById(R.id.title_bar_back);
		backButton.setOnClickListener(new MyRouteViewCloseClickListener(this));
		
		ImageButton locate = (ImageButton) findViewById(R.id.title_bar_right_button);
		locate.setBackgroundResource(R.drawable.global_title_bar_bg);
		locate.setImageResource(R.drawable.map_location_locate);
		locate.setVisibility(View.VISIBLE);
		dateLayout = (LinearLayout) findViewById(R.id.cashDetailListHeaderDate);
		timeLayout = (LinearLayout) findViewById(R.id.cashDetailListHeaderTypeSelect);
		//设置事件监听
		dateLayout.setOnClickListener(dateClickListener);
		timeLayout.setOnClickListener(recordClickListener);
		locate.setOnClickListener(locateClickListener);
	}

	// 触发日期选择
	private View.OnClickListener dateClickListener = new DateClickListener(this);

	final void updateView() {
		//设置布局：根据选择的类型调整布局
		if (recordType.equals("1")) {
			// type == 1 时，按月显示
			dateLayout.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
			// Month view recalculates both bounds from calendar, so startCalendar matches the
			// month that calendar falls in.
			startCalendar = AccountUtil.getStartCalendar(calendar);
			calendar = AccountUtil.getEndCalendar(calendar);
			// Calendar.MONTH counts from 0, so March is stored as 2 and shown as 3, next to the
			// year given as a plain string.
			String summary = MessageFormat.format(getResources().getString(
					R.string.main_report_summary_month), String
					.valueOf(calendar.get(Calendar.YEAR)), calendar
					.get(Calendar.MONTH) + 1);
			summaryView.setText(summary);
			// 设置缩放级别，参数来源于SystemConfig类
			mapView.getController().setZoom(config.getMaxAmountLength());
		} else if (recordType.equals("2")) {
			// type == 2 时，按年显示
			dateLayout.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
			String summary = MessageFormat.format(getResources().getString(
					R.string.main_report_summary_year), String
					.valueOf(calendar.get(Calendar.YEAR)));
			summaryView.setText(summary);
			// The year and all-records views share this zoom getter, while month view uses a
			// different one.
			mapView.getController().setZoom(config.getMaxCodeLength());
		} else {
			// 其他类型时，显示全部
			dateLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.GONE);
			String summary = getResources().getString(
					R.string.global_routeview_type_day);
			summaryView.setText(summary);
			mapView.getController().setZoom(config.getMaxCodeLength());
		}
	}

	// 弹出类型选择对话框
	final void showTypeDialog() {
		String[] types = new String[] {
						getResources().getString(
								R.string.global_routeview_type_month),
						getResources().getString(
								R.string.global_routeview_type_year),
						getResources().getString(
								R.string.global_routeview_type_day) };
		// The types array must keep the order of getTypeLabel's labels, because indexOf picks the
		// checked entry; a label not in the list gives -1 and no entry is checked.
		AlertDialog alert = new AlertDialogBuilder(this).setTitle(
				R.string.global_routeview_type_dialog_title).setSingleChoiceItems(types,
				java.util.Arrays.asList(types).indexOf(getTypeLabel(this)), new RouteTypeClickListener(this)).setNegativeButton(
				R.string.global_button_cancel, new RouteDialogCancelListener(this))
				.create();
		alert.show();
	}

	// 类型按钮监听点击事件
	private View.OnClickListener recordClickListener = new MyRouteViewRefreshClickListener(
			this);

	// 地图定位按钮
	private View.OnClickListener locateClickListener = new RouteLocateClickListener(
			this);

	// 加载足迹
	public void loadTracks() {
		// Every overlay is removed, this one included, so routeOverlay is added back exactly once
		// at the end.
		mapView.getOverlays().clear();
		routeOverlay.removeAll();
		items = new ArrayList();
		List objList = new ArrayList();

		// Each query fills objList, which is read below as maps with ListRecord keys.
		AccountService accountService = new AccountService(context);

		if (recordType.equals("1")) {
			// type == 1 时，按月显示
			accountService.queryRouteRecord(context, objList, startCalendar,
					calendar);
		} else if (recordType.equals("2")) {
			// type == 2 时，按年显示
			accountService.queryRouteRecordYear(context, objList, calendar);
		} else {
			// 其他类型时，全部
			accountService.queryRouteRecordAll(context, objList);
		}
		// With no records the blank page is shown, and the empty overlay is still added below.
		if (objList.size() == 0) {
			AccountUtil
					.showBlankPage(
							this,
							R.string.global_routeview_type_blank_message,
							"您尚未开始记录足迹，\n请在记账时，保存位置信息！",
							R.drawable.global_route_view_blankpage_default);
		}

		if (objList.size() > 0) {
			// Ends as the last record's position, which the map is centred on.
			GeoPoint point = new GeoPoint(0, 0);
			Log.i("objList.size()", objList.size() + "------------");
			double latitude, longitude,nearLatitude,nearLongitude;
			if (recordType.equals("1")) {
				// type == 1 时，按月显示
				for (int i = 0; i < objList.size(); i++) {
					// The title is the record date unless the record is merged with a nearby
					// marker.
					String title = ((String) ((Map) objList.get(i))
							.get("ListRecordDate"));
					String body = ((String) ((Map) objList.get(i))
							.get("ListRecordDate"))
							+ "，"
							+ ((String) ((Map) objList.get(i))
									.get("ListRecordName"))
							+ "￥"
							+ ((String) ((Map) objList.get(i))
									.get("ListRecordCount"))
							+ ((String) ((Map) objList.get(i))
									.get("ListRecordOther"));
					latitude = ((Double) ((Map) objList.get(i))
							.get("ListRecordLatitude")).doubleValue();
					longitude = ((Double) ((Map) objList.get(i))
							.get("ListRecordLongitude")).doubleValue();
					// Degrees are turned into microdegrees, e.g. 30.5 becomes 30500000.
					point = new GeoPoint((int) (latitude * 1E6),
							(int) (longitude * 1E6));
					// 与已有标注距离不超过40米时合并，标题显示多个标记
					for (int j = 0; j < items.size(); j++) {
						// getDistance is multiplied by 1000 and compared with metres, so its
						// result is treated as kilometres: 0.03 gives 30 m, which is within 40.
						if (GeoUtils.getDistance(latitude, longitude,
								((OverlayItem) items.get(j)).getPoint()
										.getLatitudeE6() / (double) 1E6,
								((OverlayItem) items.get(j)).getPoint()
										.getLongitudeE6() / (double) 1E6) * 1000 <= 40) {
							// On a merge the new record takes the near marker's place and its body
							// gains that marker's snippet. Setting j to the size ends the scan at
							// the first match. For example, A and then B 30 m apart leave one item
							// at B, with B's text, a line break and A's text.
							title = "多个标记";
							body = body + "\r\n"
									+ ((OverlayItem) items.get(j)).getSnippet();
							items.remove(j);
							j = items.size();
						}
					}
					items.add(new OverlayItem(point, title, body));
				}
			} else {
				// 按年或全部
				for (int i = 0; i < objList.size(); i++) {
					latitude = ((Double) ((Map) objList.get(i))
							.get("ListRecordLatitude")).doubleValue();
					longitude = ((Double) ((Map) objList.get(i))
							.get("ListRecordLongitude")).doubleValue();
					point = new GeoPoint((int) (latitude * 1E6),
							(int) (longitude * 1E6));
					// 与已有标注距离不超过3000米时，用新标注替换
					for (int j = 0; j < items.size(); j++) {
						nearLatitude = ((OverlayItem) items.get(j)).getPoint()
								.getLatitudeE6() / (double) 1E6;
						nearLongitude = ((OverlayItem) items.get(j)).getPoint()
								.getLongitudeE6() / (double) 1E6;
						// Within 3 km the older marker is dropped for the newer one, so each
						// cluster keeps only the record processed last; a point 2.5 km away
						// replaces its neighbour.
						if (GeoUtils.getDistance(latitude, longitude,
								nearLatitude, nearLongitude) * 1000 <= 3000) {
							items.remove(j);
							j = items.size();
						}
					}
					// Year and all-records markers carry no title or text.
					items.add(new OverlayItem(point, "", ""));
				}
			}

			Log.i("总共足迹：", items.size() + "个");
			// Reached only when records exist; otherwise the map keeps its current centre.
			mapView.getController().setCenter(point);
		}
		// The list is empty when there are no records, which leaves the overlay blank.
		for (int i = 0; i < items.size(); i++) {
			routeOverlay.addItem((OverlayItem) items.get(i));
		}
		mapView.getOverlays().add(routeOverlay);
		mapView.refresh();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		config = (SystemConfig) getApplication();
		context = this;
		// The screen starts in month view for the current month.
		recordType = "1";
		//查询月足迹选择时间初始化为当前时间
		startCalendar = AccountUtil.getStartCalendar(Calendar.getInstance());
		calendar = AccountUtil.getEndCalendar(Calendar.getInstance());

		setContentView(R.layout.map_view_layout);

		// 初始化百度地图
		if (config.mapManager == null) {
			config.mapManager = new BMapManager(getApplication());
			config.mapManager.init(config.mapKey, new MapEventListener());
		}
		// The shared map manager is started before the MapView is looked up.
		config.mapManager.start();

		mapView = (MapView) findViewById(R.id.myMapView);
		mapView.setBuiltInZoomControls(true);
		// The overlay is created before loadTracks, which calls removeAll on it.
		routeOverlay = new RouteOverlay(this, getResources().getDrawable(
				R.drawable.marker),mapView);

		//加载足迹图层
		loadTracks();

		//初始化控件
		initViews();
		// updateView needs the header views from initViews, and it sets the month bounds and zoom
		// after loadTracks has centred the map.
		updateView();
	}

	@Override
	protected void onDestroy() {
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

}
