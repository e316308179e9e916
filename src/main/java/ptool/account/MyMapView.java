/*
 * Shows a recorded position on a Baidu map together with its reverse-geocoded address. The
 * Longitude and Latitude extras give the point. An ACTION_INSERT intent sets mode 0 and the add
 * title; any other action sets mode 1, which also places a marker at the point. Search results go
 * to MyMapViewSearchListener and location fixes go to MyMapViewLocationListener every 3000 ms. The
 * lifecycle callbacks pass each state change on to the MapView.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.umeng.analytics.MobclickAgent;

import ptool.account.util.MapEventListener;
import ptool.account.util.SystemConfig;

/**
 * 显示记录地址的地图
 * 
 */
public class MyMapView extends Activity {

	// 定位控件
	LocationClient locationClient;
	/**
	 * 0 when the screen was opened with ACTION_INSERT, 1 otherwise; only mode 1 adds the marker
	 * overlay.
	 */
	int mode;
	TextView addressView;
	MKSearch search;
	
	private SystemConfig config;
	/**
	 * Degrees read from the intent extras, 0 when an extra is missing.
	 */
	double longitude,latitude;
	MapView mapView = null;
	private MyMapViewItemOverlay routeOverlay = null;
	private GeoPoint point;
	GeoPoint centerPoint;
	LocationData locationData = null;
	public MyMapViewLocationListener locationListener=new MyMapViewLocationListener(this);
	MyMapViewLocationOverlay compassOverlay = null;

	private void initButtons() {
		Button backButton = (Button) findViewById(R.id.title_bar_back);
		backButton.setOnClickListener(new MyMapViewCloseClickListener(this));
		Button saveButton = (Button) findViewById(R.id.title_bar_save);
		saveButton.setText(R.string.map_view_confirm);
		saveButton.setVisibility(View.VISIBLE);
		// The confirm click goes to MapConfirmClickListener, which is handed this activity.
		saveButton.setOnClickListener(new MapConfirmClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		config=(SystemConfig) getApplication();
		setContentView(R.layout.map_view_layout);
		initButtons();

		Intent intent = getIntent();
		String action = intent.getAction();
		longitude = intent.getDoubleExtra("Longitude", 0);
		latitude = intent.getDoubleExtra("Latitude", 0);
		addressView=(TextView) findViewById(R.id.mapViewAddressText);
		// The placeholder stays until the reverse-geocode result arrives.
		addressView.setText(R.string.global_location_searching);
		TextView title = (TextView) findViewById(R.id.title_bar_text);
		
		//设置布局是添加还是编辑状态
		if ((action.equals(Intent.ACTION_INSERT))) {
			title.setText(R.string.account_editor_mapLocation_title);
			mode = 0;
		} else {
			title.setText(R.string.account_editor_mapLocation_title_view);
			mode = 1;
		}
		
		// One map manager is shared on the application object and created on first use.
		if (config.mapManager == null) {
			config.mapManager = new BMapManager(getApplication());
			config.mapManager.init(config.mapKey, new MapEventListener());
		}
		//地址反向查询
		search=new MKSearch();
		search.init(config.mapManager, new MyMapViewSearchListener(this));
		mapView = (MapView) findViewById(R.id.myMapView);
		mapView.setBuiltInZoomControls(true);
		// Degrees are turned into microdegrees, e.g. latitude 31.23 becomes 31230000.
		point = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
		//搜地址
		search.reverseGeocode(point);
		mapView.getController().setCenter(point);
		// The zoom level comes from a SystemConfig getter.
		mapView.getController().setZoom(config.getMaxNoteLength());
		if(mode==1){
			Drawable marker = getResources().getDrawable(R.drawable.marker);
			marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
			routeOverlay = new MyMapViewItemOverlay(this, getResources()
					.getDrawable(R.drawable.marker) ,mapView);
			
			// An empty title and snippet make the item a plain marker at the recorded point.
			routeOverlay.addItem(new OverlayItem(point, "", ""));
			mapView.getOverlays().add(routeOverlay);
		}
		
		//设置定位
		locationClient = new LocationClient(this);
		locationData = new LocationData();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		// 打开gps
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// 设置发起定位请求的间隔时间为3000ms
		option.setScanSpan(3000);
		locationClient.setLocOption(option);
		// Fixes arrive every 3000 ms until onDestroy stops the client.
		locationClient.start();

		// 罗盘
		compassOverlay = new MyMapViewLocationOverlay(this, mapView);
		compassOverlay.setData(locationData);
		mapView.getOverlays().add(compassOverlay);
		compassOverlay.enableCompass();
		mapView.refresh();

	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
		}
		// The map is destroyed after location updates have stopped.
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
