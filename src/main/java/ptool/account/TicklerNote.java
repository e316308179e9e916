/*
 * Form activity for tickler notes stored as AccountDetail records through TicklerDao.
 * ACTION_INSERT opens a blank form (mode 0), while ACTION_EDIT opens the note at IndexValue in the
 * TicklerIdList extra (mode 1) and pages through that list by swipes or popup arrows. The record's
 * fields hold the form: code is the title, name the category, type the other remark, remark the
 * stored date, balance and amount the longitude and latitude, and note "Y" marks a saved location.
 * onCreate sets the mode before initialize binds views, listeners and content; new notes also
 * start Baidu location updates, which onDestroy stops along with the timer task.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ptool.account.data.DataMaintenance;
import ptool.account.data.StoragePaths;
import ptool.account.dao.TicklerDao;
import ptool.account.model.AccountDetail;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.MyScrollView;

public class TicklerNote extends Activity implements GestureDetector.OnGestureListener {
	/**
	 * 0 for a new note, 1 for paging through existing ones; any intent action other than insert or
	 * edit leaves the default 0.
	 */
	int mode;
	/**
	 * String ids of the notes to page through; replaced by the TicklerIdList extra in edit mode,
	 * and empty for new notes.
	 */
	private ArrayList ticklerIds = new ArrayList();
	/**
	 * Position in ticklerIds of the note on screen; showNext and showPrevious keep it within
	 * 0..size-1 by wrapping.
	 */
	private int currentIndex;
	Button dateButton;
	private EditText titleEdit;
	Button categoryButton;
	private ImageButton moreButton;
	private EditText remarkEdit;
	List accounts = new ArrayList();
	SystemConfig config;
	Calendar calendar;
	LinearLayout locationLayout;
	TextView pageText;
	/**
	 * Record behind the form; its code, date, name and type are kept equal to the form views on
	 * load, so confirmExit can detect edits by comparing them.
	 */
	AccountDetail note;
	LocationClient locationClient;
	public TicklerNoteLocationListener locationListener = new TicklerNoteLocationListener(
			this);
	PopupWindow popup;
	private ImageView prevArrow;
	private ImageView nextArrow;
	private ScheduledExecutorService scheduler;
	private GestureDetector gestureDetector;
	/**
	 * Epoch millis of the latest page change or popup show.
	 */
	long lastActionTime;
	/**
	 * Guards showPopup so the arrow popup is shown only once; the Back key clears it after
	 * dismissing the popup.
	 */
	boolean popupShown;
	CheckBox locationCheck;
	double longitude = 0;
	private double latitude = 0;
	Handler clockHandler = new TicklerNoteHandler(this);
	private View.OnClickListener saveClickListener = new TicklerNoteSaveListener(
			this);
	private View.OnClickListener cancelClickListener = new TicklerNoteActionListener(
			this);
	Button saveButton;
	Handler locationHandler = new TicklerNoteEnableHandler(this);
	Handler updateHandler = new TicklerNoteDismissHandler(this);

	/**
	 * Every activity touch goes to the gesture detector, which calls back into this class's
	 * OnGestureListener methods.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Horizontal distance decides direction. A fling from x=400 to x=200 gives 200 > 120 and shows
	 * the next note, and one from 100 to 300 gives -200 and shows the previous note. Shorter
	 * flings, and any fling in mode 0, are not consumed.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// swipe left shows the next note, swipe right the previous one
		if (mode == 1) {
			if (e1.getX() - e2.getX() > 120) {
				showPopup();
				showNext();
				return true;
			}
			if (e1.getX() - e2.getX() < -120) {
				showPopup();
				showPrevious();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * The order matters: listeners attach to the views bindViews finds, and setupContent writes
	 * into those views and uses the gesture detector created in onCreate.
	 */
	private void initialize() {
		this.bindViews();
		this.bindListeners();
		this.setupContent();
	}

	private void bindViews() {
		this.titleEdit = ((EditText) findViewById(R.id.form_remark));
		this.categoryButton = ((Button) findViewById(R.id.form_category));
		this.remarkEdit = ((EditText) findViewById(R.id.form_otherRemark));
		this.dateButton = ((Button) findViewById(R.id.form_form_date));
		this.moreButton = ((ImageButton) findViewById(R.id.formMore));
		this.pageText = ((TextView) findViewById(R.id.HomeCountInfo));
		this.locationCheck = ((CheckBox) findViewById(R.id.panel_checkBoxLocate));
		this.locationLayout = ((LinearLayout) findViewById(R.id.panelLocateInfo));
		LayoutInflater localLayoutInflater = (LayoutInflater) getSystemService("layout_inflater");
		View localView = localLayoutInflater.inflate(R.layout.pager_arrow,
				null);
		// -1 and -2 are LayoutParams MATCH_PARENT and WRAP_CONTENT, so the arrow bar is full width
		// and as tall as its content.
		this.popup = new PopupWindow(localView, -1, -2);
		this.prevArrow = ((ImageView) localView.findViewById(R.id.arrow_left));
		this.nextArrow = ((ImageView) localView.findViewById(R.id.arrow_right));
	}

	private void bindListeners() {
		this.dateButton.setOnClickListener(new TicklerNoteRecordListener(this));
		this.categoryButton.setOnClickListener(new TicklerNoteSelectListener(
				this));
		this.moreButton.setOnClickListener(new TicklerNoteSelectDateListener(
				this));
		this.locationLayout.setOnClickListener(new TicklerNoteRefreshListener(
				this));
		this.prevArrow.setOnClickListener(new TicklerNoteFirstClickListener(
				this));
		this.nextArrow.setOnClickListener(new TicklerNoteSecondClickListener(
				this));
		this.locationCheck
				.setOnCheckedChangeListener(new TicklerNoteCheckedChangeListener(
						this));
	}

	private void setupContent() {
		new TicklerDao(this).queryCategories(this.accounts);
		TextView localTextView = (TextView) findViewById(R.id.head_text);
		((MyScrollView) findViewById(R.id.content)).setGestureDetector(this.gestureDetector);
		// Starts the repeating timer task in both modes; the content scroll view above receives
		// the same gesture detector, so swipes over it also page.
		startClock();
		// A new note starts dated today with every text field blank, and the record gets the same
		// values, so leaving without typing finishes without a prompt.
		if (mode == 0) {
			this.note = new AccountDetail();
			this.calendar = Calendar.getInstance();
			this.dateButton.setText(AccountUtil
					.formatDate(this.calendar));
			this.note.setDate(AccountUtil
					.formatDate(this.calendar));
			this.titleEdit.setText("");
			this.note.setCode("");
			this.categoryButton.setText("");
			this.note.setName("");
			this.remarkEdit.setText("");
			this.note.setType("");
			localTextView.setText(R.string.ticklerTitleNew);
			this.pageText.setVisibility(View.GONE);
			this.locationCheck.setVisibility(View.VISIBLE);
		} else {
			showNote();
			localTextView.setText(R.string.ticklerTitleOpen);
			findViewById(R.id.form_center).requestFocus();
		}
	}

	/**
	 * Takes coordinates from either map screen. The request code isn't checked, so any result
	 * whose extras have DataChanged "Y" and a Longitude key updates the fields and the record
	 * (longitude into balance, latitude into amount).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle localBundle = AccountUtil.getExtras(
				data);
		if ((localBundle != null) && (localBundle.getString("DataChanged").equals("Y"))) {
			if (localBundle.containsKey("Longitude")) {
				this.longitude = localBundle.getDouble("Longitude", 0.0D);
				this.latitude = localBundle.getDouble("Latitude", 0.0D);
				this.note.setBalance(this.longitude);
				this.note.setAmount(this.latitude);
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The Application object doubles as the app-wide SystemConfig.
		this.config = (SystemConfig) getApplication();
		// Must exist before initialize, because setupContent passes it to the scroll view.
		this.gestureDetector = new GestureDetector(this);

		this.popupShown = false;

		// While the current account is "0", the account config, database and user settings are
		// loaded here, ahead of the DAO calls in initialize.
		if (this.config.getCurrentAccount().equals("0")) {
			AccountUtil.loadAccountConfig(this,
					this.config);
			DataMaintenance.initDatabase(this, this.config);
			AccountUtil.loadUserSettings(this,
					this.config);
		}
		setContentView(R.layout.form_layout_tickler);

		Intent intent = getIntent();
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_INSERT)) {
			this.mode = 0;
		} else if (action.equals(Intent.ACTION_EDIT)) {
			this.mode = 1;
			this.currentIndex = intent.getIntExtra("IndexValue", 0);
			this.ticklerIds = intent.getStringArrayListExtra("TicklerIdList");
			// An empty id list has nothing to show, so the activity alerts and finishes without
			// calling initialize.
			if (this.ticklerIds.size() == 0) {
				AccountUtil.showAlert(this, R.string.lable_error,
						"数据不合法，TicklerId为空！", R.drawable.error);
				finish();
				return;
			}
		}
		initialize();
		bindDialogButtons();

		// Location updates run only for new notes; fixes reach locationListener at the 1000 ms
		// scan span until onDestroy stops the client.
		if (mode == 0) {
			// 开始定位：
			this.locationClient = new LocationClient(this);
			// 创建LocationClientOption对象
			LocationClientOption option = new LocationClientOption();
			// 开启GPS：
			option.setOpenGps(true);
			// 使用百度坐标
			option.setCoorType("bd09ll");
			option.setPriority(2);
			// 设置产品名称：
			option.setProdName("币多");
			// 设置定位间隔：
			option.setScanSpan(1000);
			// 设置locationClientOption：
			this.locationClient.setLocOption(option);
			this.locationClient.registerLocationListener(this.locationListener);
			this.locationClient.start();
		}
	}

	/**
	 * Loads the record at currentIndex and rebuilds the form from it; called when opening in edit
	 * mode and after each page change.
	 */
	final void showNote() {
		this.note = new TicklerDao(this).findById((String) this.ticklerIds.get(this.currentIndex));
		// The date is kept in remark in stored form; it is parsed to a Calendar and reformatted,
		// so note.getDate matches the date button text exactly.
		this.calendar = AccountUtil.parseStoredDate(this.note
				.getRemark());
		this.dateButton.setText(AccountUtil
				.formatDate(this.calendar));
		this.note.setDate(AccountUtil
				.formatDate(this.calendar));
		this.titleEdit.setText(this.note.getCode());
		this.note.setCode(this.note.getCode());
		this.categoryButton.setText(this.note.getName());
		this.note.setName(this.note.getName());
		this.remarkEdit.setText(this.note.getType());
		this.note.setType(this.note.getType());
		// The page label is 1-based: index 0 of three ids shows "1/3".
		this.pageText.setText(new StringBuilder(String
				.valueOf(this.currentIndex + 1)).append("/")
				.append(this.ticklerIds.size()).toString());
		if (this.note.getNote().equals("Y")) {
			this.locationLayout.setVisibility(View.VISIBLE);
			// The map hint toast appears once, and then the flag is cleared in the shared config
			// so later notes skip it.
			if (this.config.isShowMapInfo()) {
				this.config.setShowMapInfo(false);
				AccountUtil
						.showToastWithGravity(this,
								getResources().getString(
										R.string.loc_map_show_onece), 1,
								R.drawable.iconmarka, Gravity.CENTER);
			}
		} else {
			this.locationLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Existing notes open MyMapView (request 200) and new ones open MapLocationGet (request 201);
	 * both receive the record's current coordinates, and the result returns through
	 * onActivityResult.
	 */
	final void openMap() {
		if (mode == 1) {
			Intent intent = new Intent(this, ptool.account.MyMapView.class);
			intent.setAction(Intent.ACTION_EDIT);
			intent.putExtra("Longitude", note.getBalance());
			intent.putExtra("Latitude", note.getAmount());
			startActivityForResult(intent, 200);
		} else {
			Intent intent = new Intent(this, MapLocationGet.class);
			intent.setAction(Intent.ACTION_INSERT);
			intent.putExtra("Longitude", note.getBalance());
			intent.putExtra("Latitude", note.getAmount());
			startActivityForResult(intent, 201);
		}
	}

	private void bindDialogButtons() {
		this.saveButton = ((Button) findViewById(R.id.btn_save));
		Button localButton = (Button) findViewById(R.id.btn_close);
		this.saveButton.setOnClickListener(this.saveClickListener);
		localButton.setOnClickListener(this.cancelClickListener);
	}

	/**
	 * Back never reaches the default handling: it closes the arrow popup, lets confirmExit decide
	 * whether to finish, and reports the event as unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.popup.dismiss();
			this.popupShown = false;
			confirmExit();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Finishes at once when the title, date, category and remark views all equal the record's
	 * values; otherwise the dialog's OK and Cancel listeners decide. Coordinates are not compared.
	 */
	final void confirmExit() {
		if ((this.note.getCode().equals(this.titleEdit
				.getText().toString()))
				&& (this.note.getDate().equals(this.dateButton
						.getText().toString()))
				&& (this.note.getName().equals(this.categoryButton
						.getText().toString()))
				&& (this.note.getType().equals(this.remarkEdit
						.getText().toString()))) {
			finish();
		} else {
			AlertDialogBuilder localAlertDialogBuilder = new AlertDialogBuilder(
					this);
			localAlertDialogBuilder.setMessage(R.string.exit_note_message);
			localAlertDialogBuilder.setIcon(R.drawable.question);
			localAlertDialogBuilder.setPositiveButton(R.string.button_ok,
					new TicklerNoteConfirmExitListener(this));
			localAlertDialogBuilder.setNegativeButton(R.string.button_cancel,
					new TicklerNoteCancelExitListener(this));
			localAlertDialogBuilder.create().show();
		}
	}

	/**
	 * Item ids 1 (export, edit mode only) and 2 (map) match the switch in onMenuItemSelected, and
	 * onMenuOpened hides item 2 while the location panel is gone.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem localMenuItem;
		if (this.mode == 1) {
			localMenuItem = menu.add(0, 1, 1, R.string.note_menu_backup);
			localMenuItem.setIcon(android.R.drawable.ic_menu_save);
		}
		if (mode == 0) {
			localMenuItem = menu.add(0, 2, 2, R.string.input_map_info);
			localMenuItem.setIcon(R.drawable.ic_menu_map);
		} else {
			localMenuItem = menu.add(0, 2, 2, R.string.op_map_info);
			localMenuItem.setIcon(R.drawable.ic_menu_map);
		}
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			exportToFile();
			break;
		case 2:
			openMap();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Writes the form as UTF-8 text, one label-value pair per CRLF-separated line, into a backup
	 * folder under StoragePaths.accountDir; coordinates are appended only when the record has a
	 * location. Any failure appears as a toast with the exception message.
	 */
	private void exportToFile() {
		try {
			String sdcardPath = StoragePaths.accountDir
					+ getResources().getString(R.string.ticklerBackupFolderName);
			File sdcardPathFile = new File(sdcardPath);
			// mkdir creates only the last folder, so accountDir itself must already exist.
			if (!sdcardPathFile.exists()) {
				sdcardPathFile.mkdir();
			}
			// The file is named after the current title text, so exporting another note with the
			// same title replaces the earlier file.
			String fileName = sdcardPath + "/" + this.titleEdit.getText()
					+ ".txt";
			File f = new File(fileName);
			if (f.exists()) {
				f.delete();
			}
			StringBuilder localStringBuilder = new StringBuilder();
			localStringBuilder.append(getResources().getString(
					R.string.formRemark));
			localStringBuilder.append(this.titleEdit.getText());
			localStringBuilder.append("\r\n");
			localStringBuilder.append(getResources().getString(
					R.string.formCategory));
			localStringBuilder.append(this.categoryButton.getText());
			localStringBuilder.append("\r\n");
			localStringBuilder.append(getResources().getString(
					R.string.formDate));
			localStringBuilder.append(this.dateButton.getText());
			localStringBuilder.append("\r\n");
			localStringBuilder.append(getResources().getString(
					R.string.formOtherRemark));
			localStringBuilder.append(this.remarkEdit.getText());
			// The text comes from the views, but the location flag and the coordinates come from
			// the record.
			if (this.note.getNote().equals("Y")) {
				localStringBuilder.append("\r\n");
				localStringBuilder.append(getResources().getString(
						R.string.loc_pig_longitude));
				localStringBuilder.append(this.note.getBalance());
				localStringBuilder.append("\r\n");
				localStringBuilder.append(getResources().getString(
						R.string.loc_pig_latitude));
				localStringBuilder.append(this.note.getAmount());
			}
			// The stream is closed in the finally block even when write or flush throws.
			FileOutputStream localFileOutputStream = new FileOutputStream(f);
			try {
				localFileOutputStream.write(localStringBuilder.toString().getBytes(
						"utf-8"));
				localFileOutputStream.flush();
			} finally {
				localFileOutputStream.close();
			}
			AccountUtil.showToast(this,
					getResources().getString(R.string.ticklerBackuped), 0,
					R.drawable.infos);
		} catch (Exception e) {
			AccountUtil.showToast(this, e.getMessage(), 0, R.drawable.error);
		}
	}

	/**
	 * An empty title fades the field and shows an error toast; titles made only of whitespace
	 * pass.
	 */
	private boolean validateTitle() {
		boolean valid = false;
		if (this.titleEdit.getText().toString().equals("")) {
			Animation localAnimation = AnimationUtils.loadAnimation(this,
					R.anim.fade);
			this.titleEdit.startAnimation(localAnimation);
			String message = getResources().getString(R.string.formRemark)
					+ getResources().getString(R.string.message_model_4);
			AccountUtil.showToast(this, message, 0, R.drawable.error);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Returns true whenever the title is valid and nothing throws, even if insert or update
	 * reports false; the success toast appears only when the DAO call returns true.
	 */
	final boolean saveNote() {
		boolean result;
		try {
			if (validateTitle()) {
				// Disabled before writing, because a second tap in mode 0 would generate another
				// UUID and insert a duplicate row; nothing here turns it back on.
				this.saveButton.setClickable(false);
				this.note.setCode(this.titleEdit
						.getText().toString());
				this.note.setName(this.categoryButton
						.getText().toString());
				this.note.setType(this.remarkEdit
						.getText().toString());
				// The stored date comes from the calendar, not from the date button text.
				this.note.setRemark(AccountUtil
						.formatStoredDate(this.calendar));
				TicklerDao localTicklerDao = new TicklerDao(this);
				UUID localUUID;
				if (this.mode == 0) {
					localUUID = UUID.randomUUID();
					this.note.setId(localUUID.toString());
					if (localTicklerDao.insert(this.note)) {
						AccountUtil.showToast(this, getResources()
								.getString(R.string.noteSaved), 0,
								R.drawable.infos);
					}
				} else {
					if (localTicklerDao.update(this.note)) {
						AccountUtil.showToast(this, getResources()
								.getString(R.string.noteUpdated), 0,
								R.drawable.infos);
					}
				}
				AccountUtil.notifyDataChanged(this);
				new TicklerNoteLoadThread(this).start();
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			// Exceptions from the DAO or the data-changed notification become an error toast and a
			// false result.
			AccountUtil.showToast(this, e.getMessage(), 0, R.drawable.error);
			result = false;
		}
		return result;
	}

	/**
	 * One background thread runs TicklerNoteTimeoutTask 1 s after start and then every 2 s, until
	 * onDestroy calls shutdownNow.
	 */
	private void startClock() {
		this.scheduler = Executors.newSingleThreadScheduledExecutor();
		this.scheduler.scheduleAtFixedRate(new TicklerNoteTimeoutTask(this),
				1L, 2L, TimeUnit.SECONDS);
	}

	final void showPrevious() {
		// Wraps around: with three ids, going back from index 0 lands on 2.
		if (this.currentIndex == 0) {
			this.currentIndex = (this.ticklerIds.size() - 1);
		} else {
			this.currentIndex -= 1;
		}
		this.lastActionTime = new Date().getTime();
		showNote();
	}

	final void showNext() {
		// Wraps around: with three ids, going forward from index 2 lands on 0, and a single id
		// stays at 0 in both directions.
		if (this.currentIndex == this.ticklerIds.size() - 1) {
			this.currentIndex = 0;
		} else {
			this.currentIndex += 1;
		}
		this.lastActionTime = new Date().getTime();
		showNote();
	}

	protected void onDestroy() {
		if ((this.locationClient != null) && (this.locationClient.isStarted())) {
			this.locationClient.stop();
			this.locationClient = null;
		}
		if (this.scheduler != null) {
			this.scheduler.shutdownNow();
		}
		super.onDestroy();
	}

	/**
	 * Shows the popup centered over body_layout only when it isn't already showing; popupShown
	 * must be reset whenever the popup is dismissed, or it never reappears.
	 */
	protected void showPopup() {
		if (!this.popupShown) {
			this.popup.setAnimationStyle(R.style.PopupAnimationTickler);
			this.popup.showAtLocation((View) findViewById(R.id.body_layout),
					Gravity.CENTER, 0, 0);
			this.popupShown = true;
			this.lastActionTime = new Date().getTime();
		}
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The map item is visible exactly when the location panel is visible.
	 */
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (this.locationLayout.getVisibility() == View.GONE) {
			menu.findItem(2).setVisible(false);
		} else {
			menu.findItem(2).setVisible(true);
		}
		return super.onMenuOpened(featureId, menu);
	}
}
