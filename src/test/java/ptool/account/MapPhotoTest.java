package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.dialog;
import static ptool.account.TestSupport.follow;
import static ptool.account.TestSupport.idleMainLooper;
import static ptool.account.TestSupport.latestToast;
import static ptool.account.TestSupport.tap;
import static ptool.account.TestSupport.type;
import static ptool.account.TestSupport.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import ptool.account.data.DatabaseHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.ThemedDialog;

/**
 * 地图与图片：记账时选位置、拍照，查看记录位置和足迹。位置来自定位替代（系统属性 ptool.location.*）。
 */
@RunWith(RobolectricTestRunner.class)
public class MapPhotoTest {

	private static final double LAT = 31.2304, LNG = 121.4737;
	private Application app;
	private Main main;

	@Before
	public void start() throws Exception {
		System.setProperty("ptool.location.lat", String.valueOf(LAT));
		System.setProperty("ptool.location.lng", String.valueOf(LNG));
		main = (Main) Start.launch(Start.prepare()).activity;
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stop() {
		System.clearProperty("ptool.location.lat");
		System.clearProperty("ptool.location.lng");
	}

	@Test
	public void pickedLocationAndPhotoAreSavedWithTheCost() throws Exception {
		tap(main.findViewById(R.id.mainToolCost));
		CostNote note = (CostNote) follow();
		waitFor(() -> note.layoutPlan.getVisibility() == View.VISIBLE);

		// 选位置：放大、缩小、回到定位点、确定
		tap(note.layoutPlan);
		Intent mapIntent = shadowOf(app).getNextStartedActivity();
		MapLocationGet map = (MapLocationGet) Start.follow(mapIntent);
		idleMainLooper();
		assertTrue(map.locating);
		float zoom = map.mapView.getZoomLevel();
		tap(map.findViewById(R.id.mapZoomInButton));
		assertEquals(zoom + 1, map.mapView.getZoomLevel(), 0.001);
		tap(map.findViewById(R.id.mapZoomOutButton));
		assertEquals(zoom, map.mapView.getZoomLevel(), 0.001);
		map.mapView.getController().setCenter(new GeoPoint(0, 0));
		tap(map.findViewById(R.id.mapLocateButton));
		assertEquals(map.point.getLatitudeE6(), map.mapView.getMapCenter().getLatitudeE6());
		tap(map.findViewById(R.id.title_bar_save));
		assertTrue(map.isFinishing());
		Intent picked = shadowOf(map).getResultIntent();
		assertEquals(LNG, picked.getDoubleExtra("Longitude", 0), 1e-6);
		shadowOf(note).receiveResult(mapIntent, Activity.RESULT_OK, picked);
		assertEquals(LNG, note.record.getTax(), 1e-6);
		assertEquals(LAT, note.record.getFee(), 1e-6);

		// 拍照：放大缩小、左右旋转、保存，缩略图回到记录
		tap(note.photoView);
		Intent photoIntent = shadowOf(app).getNextStartedActivity();
		PhotoView photo = (PhotoView) Start.follow(photoIntent);
		((ThemedDialog) dialog()).getListView().performItemClick(null, 0, 0);
		idleMainLooper();
		Intent capture = shadowOf(app).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream file = new FileOutputStream(out.getPath())) {
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
		}
		shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(40, photo.photo.getWidth());
		tap(photo.findViewById(R.id.photoZoomInButton));
		assertEquals(1.25f, photo.zoomState.getZoom(), 0.001);
		tap(photo.findViewById(R.id.photoZoomOutButton));
		assertEquals(1.0f, photo.zoomState.getZoom(), 0.001);
		tap(photo.findViewById(R.id.photoRotateLeftImageButton));
		assertEquals(20, photo.photo.getWidth());
		assertEquals(20, BitmapFactory.decodeFile(out.getPath()).getWidth());
		tap(photo.findViewById(R.id.photoRotateRightImageButton));
		assertEquals(40, photo.photo.getWidth());
		tap(photo.findViewById(R.id.photoSaveButton));
		assertTrue(photo.isFinishing());
		String name = shadowOf(photo).getResultIntent().getStringExtra("PhotoName");
		assertEquals(out.getLastPathSegment(), name);
		shadowOf(note).receiveResult(photoIntent, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
		assertEquals(name, note.record.getOrderId());
		assertNotNull(note.thumbnail);
		// 再打开图片，删除后保存：记录不再有图片
		tap(note.photoView);
		Intent again = shadowOf(app).getNextStartedActivity();
		PhotoView shown = (PhotoView) Start.follow(again);
		assertEquals(40, shown.photo.getWidth());
		tap(shown.findViewById(R.id.photoDeleteButton));
		tap(shown.findViewById(R.id.photoSaveButton));
		shadowOf(note).receiveResult(again, Activity.RESULT_OK, shadowOf(shown).getResultIntent());
		assertEquals("", note.record.getOrderId());
		assertNull(note.thumbnail);

		// 保存后数据库中有位置和图片
		type(note.amountButton, "9");
		tap(note.subjectButton);
		pick("餐饮");
		pick("三餐");
		tap(note.accountButton);
		pick("现金");
		tap(note.findViewById(R.id.area_option));
		waitFor(() -> rows("select latitude, longitude, picture, has_map from cost_details") != null);
		String[] saved = rows("select latitude, longitude, picture, has_map from cost_details");
		assertEquals(LAT, Double.parseDouble(saved[0]), 1e-6);
		assertEquals(LNG, Double.parseDouble(saved[1]), 1e-6);
		assertEquals("", saved[2]);
		assertEquals("Y", saved[3]);
	}

	@Test
	public void locationIsRequiredBeforeConfirming() throws Exception {
		System.clearProperty("ptool.location.lat");
		MapLocationGet map = (MapLocationGet) Start.follow(new Intent(app, MapLocationGet.class)
				.setAction(Intent.ACTION_INSERT).putExtra("Longitude", 0d).putExtra("Latitude", 0d));
		tap(map.findViewById(R.id.title_bar_save));
		assertEquals(app.getString(R.string.map_location_point_wrong), latestToast());
		assertTrue(!map.isFinishing());
		tap(map.findViewById(R.id.title_bar_back));
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
	}

	@Test
	public void aFixThatMovesOnlyEastIsWhatConfirmReturns() throws Exception {
		MapLocationGet map = (MapLocationGet) Start.follow(new Intent(app, MapLocationGet.class)
				.putExtra("Longitude", 0d).putExtra("Latitude", 0d));
		System.setProperty("ptool.location.lng", String.valueOf(LNG + 0.01));
		map.locationClient.requestLocation();
		idleMainLooper();
		tap(map.findViewById(R.id.title_bar_save));
		assertEquals(LNG + 0.01, shadowOf(map).getResultIntent().getDoubleExtra("Longitude", 0), 1e-6);
	}

	@Test
	public void cancelledCameraReturnsNoPhoto() throws Exception {
		PhotoView photo = (PhotoView) Start.follow(new Intent(app, PhotoView.class)
				.putExtra("PhotoName", "").putExtra("Flag", ""));
		((ThemedDialog) dialog()).getListView().performItemClick(null, 0, 0);
		idleMainLooper();
		shadowOf(photo).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		tap(photo.findViewById(R.id.photoSaveButton));
		assertEquals("", shadowOf(photo).getResultIntent().getStringExtra("PhotoName"));
	}

	@Test
	public void recordMapAndRouteShowTheSavedPoints() throws Exception {
		// 记录的位置：标出保存的点，确定只关闭
		MyMapView view = (MyMapView) Start.follow(new Intent(app, MyMapView.class).setAction(Intent.ACTION_EDIT)
				.putExtra("Longitude", 116.4).putExtra("Latitude", 39.9));
		ItemizedOverlay marker = overlay(view.mapView);
		assertEquals(1, marker.size());
		assertEquals(39900000, marker.getItem(0).getPoint().getLatitudeE6());
		tap(view.findViewById(R.id.title_bar_save));
		assertTrue(view.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(view).getResultCode());

		// 足迹：没有记录时提示
		MyRouteView route = (MyRouteView) Start.follow(new Intent(app, MyRouteView.class));
		assertTrue(latestToast().contains("您尚未开始记录足迹"));
		Calendar lastMonth = Calendar.getInstance();
		lastMonth.add(Calendar.MONTH, -1);
		seedCost("c-now", Calendar.getInstance(), LAT, LNG);
		seedCost("c-last", lastMonth, 39.9, 116.4);

		tap(route.findViewById(R.id.title_bar_right_button)); // 定位：重新加载足迹，回到最后一条
		assertEquals(1, overlay(route.mapView).size());
		assertEquals((int) (LAT * 1E6), route.mapView.getMapCenter().getLatitudeE6());
		// 上个月
		tap(route.findViewById(R.id.cashDetailListHeaderDate));
		((ThemedDialog) dialog()).getListView().performItemClick(null, 0, 0);
		idleMainLooper();
		assertEquals(39900000, overlay(route.mapView).getItem(0).getPoint().getLatitudeE6());
		// 下个月
		tap(route.findViewById(R.id.cashDetailListHeaderDate));
		((ThemedDialog) dialog()).getListView().performItemClick(null, 1, 1);
		idleMainLooper();
		assertEquals((int) (LAT * 1E6), overlay(route.mapView).getItem(0).getPoint().getLatitudeE6());
		// 查看方式：全部，选后对话框关闭
		tap(route.findViewById(R.id.cashDetailListHeaderTypeSelect));
		ThemedDialog types = (ThemedDialog) dialog();
		types.getListView().performItemClick(null, 2, 2);
		idleMainLooper();
		assertFalse(types.isShowing());
		assertEquals("3", route.recordType);
		assertEquals(2, overlay(route.mapView).size());
		assertEquals(View.GONE, route.findViewById(R.id.cashDetailListHeaderDate).getVisibility());
	}

	// ---------------------------------------------------------------- helpers

	private static ItemizedOverlay overlay(MapView map) {
		for (Overlay o : map.getOverlays()) {
			if (o instanceof ItemizedOverlay) {
				return (ItemizedOverlay) o;
			}
		}
		throw new AssertionError("no marker overlay");
	}

	private void seedCost(String id, Calendar day, double lat, double lng) {
		SQLiteDatabase db = new DatabaseHelper(app).openWritableDatabase();
		db.execSQL("insert into cost_details (detail_id, category, item, account_id, happen_date, cost_count, cost_for,"
				+ " cost_flag, mark, latitude, longitude, has_map, map_id, is_closed, picture, last_md_date, has_synced)"
				+ " values (?, 'category-food', 'item-meal', 'account-cash', ?, 5, '', '', '', ?, ?, 'Y', '', '否', '',"
				+ " ?, '否')", new Object[] { id, AccountUtil.formatLogDate(day), lat, lng, AccountUtil.formatLogDate(day) });
		db.close();
	}

	private String[] rows(String sql) {
		SQLiteDatabase db = new DatabaseHelper(app).openReadableDatabase();
		try (Cursor c = db.rawQuery(sql, null)) {
			if (!c.moveToFirst()) {
				return null;
			}
			String[] row = new String[c.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = c.getType(i) == Cursor.FIELD_TYPE_FLOAT ? String.valueOf(c.getDouble(i)) : c.getString(i);
			}
			return row;
		} finally {
			db.close();
		}
	}

	/** Picks the entry with this title in the list dialog now showing. */
	private static void pick(String title) {
		ListView list = (ListView) dialog().findViewById(R.id.itemListView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (String.valueOf(list.getAdapter().getItem(i)).contains(title)) {
				list.performItemClick(list, i, i);
				idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no entry " + title);
	}
}
