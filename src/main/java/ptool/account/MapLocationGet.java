/*
 * Lets the user pick a position on a Baidu map and shows that position's reverse-geocoded address.
 * onCreate reads the Longitude and Latitude extras and centres the map there. It also starts a
 * reverse-geocode query, whose results go to MapLocationGetSearchListener, while a LocationClient
 * feeds MapLocationGetLocationListener once a second for the compass overlay. The static
 * updateLocation stores a new point's degrees in the static longitude and latitude and starts
 * another query. updateLocation works only after onCreate has set the static addressView and
 * search, and onDestroy stops location updates and clears those statics.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.umeng.analytics.MobclickAgent;

import ptool.account.util.MapEventListener;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.MyMapControl;

/**
 * 地图获取位置
 * 
 */
public class MapLocationGet extends Activity {

	// 地图
	MyMapControl mapView;
	// 确认控件
	private Button confirmButton;
	//返回控件
	private Button backButton;
	//顶部标题
	private TextView titleView;
	//放大缩小控件
	private ImageButton zoomInButton, zoomOutButton;
	//定位控件
	private Button locateButton;
	
	/**
	 * Static so the static updateLocation can reach it; it is set in initViews and cleared in
	 * onDestroy.
	 */
	static TextView addressView;
	//是否正在定位
	boolean locating=false;
	private MapLocationGetItemOverlay locationOverlay = null;
	GeoPoint point;
	MapLocationGetLocationOverlay compassOverlay = null;
	LocationClient locationClient;
	LocationData locationData = null;
	private SystemConfig config;
	public MapLocationGetLocationListener locationListener=new MapLocationGetLocationListener(this);
	//地址反向地址查询
	static MKSearch search;
	
	/**
	 * Degrees taken from the microdegree integers of the last point passed to updateLocation.
	 */
	static double longitude,latitude;

	//更新坐标并查询地址
	public static void updateLocation(GeoPoint locationPoint) {
		// GeoPoint holds microdegrees, so dividing by 1E6 gives degrees, e.g. 116397000 becomes
		// 116.397.
		longitude = locationPoint.getLongitudeE6() / (double) 1E6;
		latitude = locationPoint.getLatitudeE6() / (double) 1E6;
		// The searching text stays until the search listener delivers the address for the new
		// point.
		addressView.setText(R.string.global_location_searching);
		search.reverseGeocode(locationPoint);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		mapView = (MyMapControl) findViewById(R.id.mapView);
		backButton = (Button) findViewById(R.id.title_bar_back);
		confirmButton = (Button) findViewById(R.id.title_bar_save);
		zoomInButton = (ImageButton) findViewById(R.id.mapZoomInButton);
		zoomOutButton = (ImageButton) findViewById(R.id.mapZoomOutButton);
		locateButton = (Button) findViewById(R.id.mapLocateButton);
		titleView=(TextView) findViewById(R.id.title_bar_text);
		// addressView is static, so this assignment replaces whatever an earlier instance left
		// there.
		addressView=(TextView) findViewById(R.id.mapLocationTextView);
		titleView.setText(R.string.account_editor_mapLocation_title);
		confirmButton.setText(R.string.global_checkBox);
		confirmButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new MapLocationGetCloseClickListener(this));
		confirmButton.setOnClickListener(new MapLocationGetConfirmClickListener(this));
		zoomInButton.setOnClickListener(new MapLocationGetZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new MapLocationGetZoomOutClickListener(this));
		locateButton.setOnClickListener(new MapLocationGetCenterClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		config=(SystemConfig) getApplication();
		setContentView(R.layout.map_location_get_layout);
		initViews();
		Intent intent = getIntent();
		// Missing extras default to 0, so the map then starts at latitude 0, longitude 0.
		double intentLongitude=intent.getDoubleExtra("Longitude", 0);
		double intentLatitude=intent.getDoubleExtra("Latitude", 0);
		// Degrees are turned into microdegrees with truncation, e.g. 39.915 becomes 39915000.
		GeoPoint point=new GeoPoint((int) (intentLatitude * 1E6), (int) (intentLongitude * 1E6));
		//百度地图程序装载
		if (config.mapManager == null) {
			config.mapManager = new BMapManager(getApplication());
			config.mapManager.init(config.mapKey, new MapEventListener());
		}
		//初始化解析类
		search=new MKSearch();
		//初始化监听器
		search.init(config.mapManager, new MapLocationGetSearchListener(this));
		//搜这个点，获得地址
		search.reverseGeocode(point);
		mapView.getController().setCenter(point);
		//设置定位指针
		locationOverlay = new MapLocationGetItemOverlay(this, getResources()
				.getDrawable(R.drawable.marker),mapView);
		//将图层添加到地图
		mapView.getOverlays().add(locationOverlay);
		//设置缩放级别
		mapView.getController().setZoom(config.getMaxNoteLength());
		//设置内置放大缩小控件
		mapView.setBuiltInZoomControls(true);
		mapView.refresh();
		//定位地址设置并尝试获取定位
		//设置定位
		locationClient = new LocationClient(this);
		locationData = new LocationData();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		// 打开gps
		option.setOpenGps(true);
		// Location fixes are requested as bd09ll latitude and longitude.
		option.setCoorType("bd09ll");
		// 设置发起定位请求的间隔时间为1000ms
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		// From here fixes reach locationListener every 1000 ms until onDestroy stops the client.
		locationClient.start();

		// 罗盘
		compassOverlay = new MapLocationGetLocationOverlay(this, mapView);
		compassOverlay.setData(locationData);
		mapView.getOverlays().add(compassOverlay);
		compassOverlay.enableCompass();
		mapView.refresh();

	}

	/**
	 * 
	 * 完成：结束定位，销毁资源
	 */
	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
		}
		mapView.destroy();
		// The statics are cleared only when the view belongs to this instance, so finishing an
		// older instance does not wipe the view and search of a newer one.
		if (addressView != null && addressView.getContext() == this) {
			addressView = null;
			search = null;
		}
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
