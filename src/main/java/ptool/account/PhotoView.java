/*
 * Shows one photo full screen with zoom and pan, and lets the user take a new photo with the
 * camera or pick one from the gallery. onCreate loads the file named by the PhotoName extra from
 * StorageConfig.photoDir, or asks for a source when the name is empty. Both sources end in
 * onActivityResult, which locates or copies the file under a millisecond timestamp name, scales it
 * to the screen and shows it. One ZoomState is shared by the image view and the touch listener, so
 * both work on the same zoom and offset.
 */
package ptool.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import ptool.account.data.DataMaintenance;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.StorageConfig;
import ptool.account.util.control.ImageZoomView;
import ptool.account.util.control.ZoomPanTouchListener;
import ptool.account.util.control.ZoomState;

public class PhotoView extends Activity {

	// bitmap为图片
	Bitmap photo;
	
	//图片存储路径
	private String photoPath;
	/**
	 * Static file name of the current photo inside photoDir; an empty name means there is no
	 * photo.
	 */
	static String photoName = "";
	private String flag;
	//自定义imageView
	ImageZoomView imageView;
	ZoomState zoomState;
	private ZoomPanTouchListener touchHandler;
	/**
	 * Filled by readScreenSize before any bitmap is loaded and passed to loadBitmap as size
	 * bounds.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;

	//触发照相操作，保存图片
	final void takePhoto() {
		String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			try {
				photoName = "";
				// The current time in milliseconds becomes the file name, so each capture gets a
				// new name.
				photoName = String.valueOf(new Date().getTime());
				Log.i("change", photoName);
				File dir = new File(StorageConfig.photoDir);
				if (!dir.exists()) {
					// Creates the photo directory and any missing parents before the camera writes
					// into it.
					dir.mkdirs();
				}

				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				Uri uri = Uri.fromFile(new File(dir, photoName));
				intent.putExtra("orientation", 0);
				// The camera app writes the full image to this file, which is why request 441
				// reads it back by name.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// If no camera app exists, the exception is caught and the photo name is cleared.
				startActivityForResult(intent, 441);
			} catch (ActivityNotFoundException e) {
				photoName = "";
			}
		}
	}

	//初始化放大缩小
	private void initZoom() {
		// Resets zoom and offset, and notifyObservers passes the change on to the state's
		// observers.
		zoomState.setBaseZoom(0.5f);
		zoomState.setOffset(0.5f);
		zoomState.setZoom(1.0f);
		zoomState.notifyObservers();
	}

	//读取屏幕尺寸
	private void readScreenSize() {
		// 获取屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	final void exitPhoto() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//当requestCode为440时说明是从相册获取图片，复制到sd卡
		if (requestCode == 440) {
			if (data != null) {
				Uri uri = data.getData();
				//有authority时通过内容提供者查询文件路径
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver().query(uri,
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					// A null cursor maps to column -1, so the not-found branch below covers both a
					// failed query and a missing column.
					int column = null == cursor ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// 如果没有找到图片
					if (column < 0 || !cursor.moveToFirst()) {
						if (null != cursor) {
							cursor.close();
						}
						AccountUtil.showToast(
								PhotoView.this,
								"图片没找到",
								Toast.LENGTH_SHORT,
								R.drawable.global_caution);
						return;
					}
					photoPath = cursor.getString(column);
					cursor.close();
				} else {
					photoPath = uri.getPath();
				}
				//复制到其他文件位置
				photoName = "";
				photoName = String.valueOf(new Date().getTime());
				try {
					// The picked image is copied into photoDir under a new timestamp name, so the
					// stored photo no longer depends on the gallery file.
					DataMaintenance.copyFile(photoPath, StorageConfig.photoDir
							+ photoName);
				} catch (IOException e) {
					e.printStackTrace();
					// When the copy fails the name is cleared and the image on screen stays as it
					// was.
					photoName = "";
					return;
				}
				photoPath = StorageConfig.photoDir + photoName;
				// The bitmap is scaled against the screen size read in onCreate.
				photo = AccountUtil.loadBitmap(photoPath, screenWidth,
						screenHeight);
				imageView.setImage(photo);
			}
		} else if (requestCode == 441) {
			// Only a successful capture loads the file named before the camera started.
			if (resultCode != RESULT_OK) {
				photoName = "";
				return;
			}
			photoPath = StorageConfig.photoDir + photoName;
			photo = AccountUtil.loadBitmap(photoPath, screenWidth,
					screenHeight);
			imageView.setImage(photo);
			Log.i("now", photoName);
		} else {
			// Any other request code clears the name, the bitmap and the view.
			photoName = "";
			photo = null;
			imageView.setImage(photo);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.photo_view_layout);
		//获取屏幕大小
		readScreenSize();

		// 获取传递过来的图片名称
		photoName = getIntent().getStringExtra("PhotoName");
		photoPath = StorageConfig.photoDir + photoName;
		flag = getIntent().getStringExtra("Flag");
		Log.i("old", photoName);
		//如果不存在图片，则选择相册图片或者拍照
		if (!photoName.equals("")) {
			photo = AccountUtil.loadBitmap(photoPath, screenWidth,
					screenHeight);
		} else {
			AlertDialog alert = new AlertDialogBuilder(this).setTitle(
					R.string.button_photo).setItems(
					new String[] { getResources().getString(R.string.photo_dialog_cameraButton),
							getResources().getString(R.string.photo_dialog_filecardButton) },
					new PhotoSourceSelectListener(this)).setNegativeButton(R.string.global_button_cancel,
					new PhotoDialogCancelListener(this)).create();
			alert.show();

		}

		imageView = (ImageZoomView) findViewById(R.id.photoImageView);
		imageView.setImage(photo);
		// The view and the touch listener share this one state: touches change it and the view
		// follows.
		zoomState = new ZoomState();
		imageView.setZoomState(zoomState);
		touchHandler = new ZoomPanTouchListener();
		touchHandler.setModel(zoomState);

		imageView.setOnTouchListener(touchHandler);

		initZoom();
		// 按钮初始化
		ImageButton left = (ImageButton) findViewById(R.id.photoRotateLeftImageButton);
		left.setOnClickListener(new RotateLeftClickListener(this));
		ImageButton right = (ImageButton) findViewById(R.id.photoRotateRightImageButton);
		right.setOnClickListener(new RotateRightClickListener(this));
		Button down = (Button) findViewById(R.id.photoZoomInButton);
		down.setOnClickListener(new PhotoZoomInListener(this));
		Button up = (Button) findViewById(R.id.photoZoomOutButton);
		up.setOnClickListener(new PhotoZoomOutListener(this));
		Button save = (Button) findViewById(R.id.photoSaveButton);
		save.setOnClickListener(new PhotoConfirmListener(this));
		Button delete = (Button) findViewById(R.id.photoDeleteButton);
		delete.setOnClickListener(new PhotoClearListener(this));

		Button back = (Button) findViewById(R.id.photoBackButton);
		back.setOnClickListener(new BackButtonListener(this));
		LinearLayout photoLayout = (LinearLayout) findViewById(R.id.photoZoomLayout);
		// A Flag extra ending in 是 hides the photoZoomLayout row.
		if (flag.endsWith("是")) {
			photoLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onDestroy() {
		// Recycling frees the bitmap's pixel memory, and the isRecycled check keeps it from being
		// recycled twice.
		if (photo != null) {
			if (!photo.isRecycled()) {
				photo.recycle();
				photo = null;
			}
		}
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and only finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPhoto();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
