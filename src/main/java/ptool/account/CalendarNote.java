/*
 * Shows a month calendar of notes that the user steps through by swipe, header buttons or a
 * year/month picker, and opens note editing and list screens from it. onCreate builds the view
 * tree in buildCalendarView, aligns the display date with alignToWeekStart, loads notes and
 * prepares the slide animations and gesture detector. The shared fields displayDate, monthIndex
 * and yearIndex hold the shown month. The move methods change that month, and refreshGrids
 * rebuilds the previous, current and next month grids inside the flipper. Notes are reloaded into
 * the same list object whenever a started screen reports a change.
 */
package ptool.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ptool.account.dao.NoteStore;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.control.ArrayWheelAdapter;
import ptool.account.util.control.CalendarGridView;
import ptool.account.util.control.CalendarGridViewAdapter;
import ptool.account.util.control.NumericWheelAdapter;
import ptool.account.util.control.WheelView;

@SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
public class CalendarNote extends Activity implements View.OnTouchListener {
	GestureDetector gestureDetector = null;
	Animation.AnimationListener animationListener = new CalendarAnimationListener(this);
	Animation slideInLeft;
	Animation slideOutRight;
	Animation slideInRight;
	Animation slideOutLeft;
	ViewFlipper flipper;
	private GridView titleGrid;
	private GridView prevMonthGrid;
	GridView currentMonthGrid;
	private GridView nextMonthGrid;
	CalendarGridViewAdapter currentAdapter;
	private CalendarGridViewAdapter prevAdapter;
	private CalendarGridViewAdapter nextAdapter;
	private Context context = this;
	private RelativeLayout calendarLayout;
	private LinearLayout prevMonthButton;
	private LinearLayout todayButton;
	private LinearLayout nextMonthButton;
	private TextView titleText;
	Calendar displayDate = Calendar.getInstance();
	Calendar selectedDate = Calendar.getInstance();
	private Calendar today = Calendar.getInstance();
	// monthIndex and yearIndex hold the shown month separately, because alignToWeekStart rewinds
	// displayDate to a week start that can fall in the previous month.
	private int monthIndex = 0;
	private int yearIndex = 0;
	int firstDayOfWeek = Calendar.MONDAY;
	private LinearLayout bottomBar;
	private LinearLayout pickYearButton;
	private LinearLayout pickMonthButton;
	private LinearLayout pickDayButton;
	private NoteStore noteManager;
	// This single list instance is filled in place by the note store and handed to the current
	// month adapter, so reloading it later needs no new adapter.
	private List notes = new ArrayList();
	DialogInterface.OnKeyListener dialogKeyListener = new BackKeyListener(this);

	private LinearLayout createRow(int orientation) {
		LinearLayout r = new LinearLayout(this);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rowParams.topMargin = 10;
		r.setLayoutParams(rowParams);
		r.setOrientation(orientation);
		r.setGravity(Gravity.LEFT);
		return r;

	}

	// When the screen height is exactly 320 or 640 pixels the whole bottom bar is hidden and its
	// three buttons never get click listeners.
	private void bindViews() {
		bottomBar = (LinearLayout) findViewById(R.id.calendar_bottom);
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		if (dm.heightPixels != 320 && dm.heightPixels != 640) {
			pickYearButton = (LinearLayout) findViewById(R.id.calendar_bottom_pickyear);
			pickMonthButton = (LinearLayout) findViewById(R.id.calendar_bottom_pickmonth);
			pickDayButton = (LinearLayout) findViewById(R.id.calendar_bottom_notelist);
			pickYearButton.setOnClickListener(new NewNoteClickListener(this));
			pickMonthButton.setOnClickListener(new RefreshCalendarClickListener(this));
			pickDayButton.setOnClickListener(new NoteListClickListener(this));
		} else {
			bottomBar.setVisibility(View.GONE);
		}
	}

	// The header row views are looked up in the inflated layout, so the passed row stays empty.
	private void bindHeader(LinearLayout r) {
		prevMonthButton = (LinearLayout) findViewById(R.id.head_prev);
		todayButton = (LinearLayout) findViewById(R.id.pos_code);
		nextMonthButton = (LinearLayout) findViewById(R.id.head_next);
		titleText = (TextView) findViewById(R.id.calendar_head_text);
		prevMonthButton.setOnClickListener(new PrevClickListener(this));
		todayButton.setOnClickListener(new TodayClickListener(this));
		nextMonthButton.setOnClickListener(new NextClickListener(this));
	}

	// The ids set here are what the layout rules refer to: 77 for the header, 66 for the weekday
	// title grid and 55 for the flipper. The flipper sits below the title grid, and a one-pixel
	// grey divider sits below the flipper. bindHeader must run before refreshGrids because
	// refreshGrids writes into titleText.
	private View buildCalendarView() {
		flipper = new ViewFlipper(this);
		flipper.setId(55);
		calendarLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		calendarLayout.setLayoutParams(relativeParams);
		calendarLayout.setId(88);
		calendarLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout headlayout = createRow(LinearLayout.HORIZONTAL);
		bindHeader(headlayout);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp.topMargin = 5;
		rp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 20);
		headlayout.setId(77);
		calendarLayout.addView(headlayout, rp);
		// initCalendarState returns displayDate itself, so this assignment keeps the same object.
		displayDate = initCalendarState();
		initTitleGrid();
		rp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rp.addRule(RelativeLayout.BELOW, 77);
		calendarLayout.addView(titleGrid, rp);
		// Fills the flipper before it is added to the layout.
		refreshGrids();
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.BELOW, 66);
		calendarLayout.addView(flipper, lp2);
		LinearLayout split = new LinearLayout(this);
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		lp3.addRule(RelativeLayout.BELOW, 55);
		split.setBackgroundColor(getResources().getColor(R.color.gray_light));
		calendarLayout.addView(split, lp3);
		return calendarLayout;
	}

	// The weekday header uses the same seven-column grid as the month grids but with no spacing
	// between cells.
	private void initTitleGrid() {
		titleGrid = createGridView();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleGrid.setLayoutParams(params);
		titleGrid.setVerticalSpacing(0);
		titleGrid.setHorizontalSpacing(0);
		TitleGridAdapter adapter = new TitleGridAdapter(this);
		titleGrid.setAdapter(adapter);
		titleGrid.setId(66);
	}
	/**
	 * 3개의 달력이미지 설정
	 */
	final void refreshGrids() {
		Calendar nextMonthDate = Calendar.getInstance();
		Calendar currentDate = Calendar.getInstance();
		Calendar prevMonthDate = Calendar.getInstance();
		nextMonthDate.setTime(displayDate.getTime());
		currentDate.setTime(displayDate.getTime());
		prevMonthDate.setTime(displayDate.getTime());
		prevMonthGrid = new CalendarGridView(context);
		prevMonthDate.add(Calendar.MONTH, -1);
		prevAdapter = new CalendarGridViewAdapter(this, prevMonthDate, null);
		prevMonthGrid.setAdapter(prevAdapter);
		prevMonthGrid.setId(55);
		currentMonthGrid = new CalendarGridView(context);
		currentAdapter = new CalendarGridViewAdapter(this, currentDate, notes);
		currentMonthGrid.setAdapter(currentAdapter);
		currentMonthGrid.setId(55);
		nextMonthGrid = new CalendarGridView(context);
		nextMonthDate.add(Calendar.MONTH, 1);
		nextAdapter = new CalendarGridViewAdapter(this, nextMonthDate, null);
		nextMonthGrid.setAdapter(nextAdapter);
		nextMonthGrid.setId(55);
		currentMonthGrid.setOnTouchListener(this);
		prevMonthGrid.setOnTouchListener(this);
		nextMonthGrid.setOnTouchListener(this);
		// Removes the grids of the last call so the flipper never holds more than three children.
		if (flipper.getChildCount() != 0)
			flipper.removeAllViews();
		flipper.addView(currentMonthGrid);
		flipper.addView(nextMonthGrid);
		flipper.addView(prevMonthGrid);
		String ym = MessageFormat.format(getResources().getString(R.string.ui_void_title_ym), String.valueOf(displayDate.get(Calendar.YEAR)),
				Integer.valueOf(displayDate.get(Calendar.MONTH) + 1));
		titleText.setText(ym);
	}

	// The left padding centres the seven columns in the width lost to integer division. For
	// example, a 1080-pixel display gives columns of 1080/7 = 154, leaving 1080 - 1078 = 2 pixels,
	// so the padding is 1.
	private GridView createGridView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		GridView gv = new GridView(this);
		gv.setLayoutParams(params);
		gv.setNumColumns(7);
		gv.setGravity(Gravity.CENTER_VERTICAL);
		gv.setVerticalSpacing(1);
		gv.setHorizontalSpacing(1);
		gv.setBackgroundColor(getResources().getColor(R.color.gray_light));
		WindowManager wm = getWindowManager();
		Display d = wm.getDefaultDisplay();
		int width = d.getWidth();
		int w2 = width / 7;
		int m2 = (width - w2 * 7) / 2;
		gv.setPadding(m2, 0, 0, 0);
		return gv;
	}

	// The day is set to 1 before the month changes so that a day such as the 31st cannot roll the
	// date into the following month.
	final void moveToPrevMonth() {
		monthIndex--;
		// January steps back to December of the previous year.
		if (monthIndex == -1) {
			monthIndex = 11;
			yearIndex--;
		}
		displayDate.set(Calendar.DAY_OF_MONTH, 1);
		displayDate.set(Calendar.MONTH, monthIndex);
		displayDate.set(Calendar.YEAR, yearIndex);
	}

	// Both dates copy today's instant and week start, so the next redraw shows the current month.
	final void resetToToday() {
		selectedDate.setTimeInMillis(today.getTimeInMillis());
		selectedDate.setFirstDayOfWeek(firstDayOfWeek);
		displayDate.setTimeInMillis(today.getTimeInMillis());
		displayDate.setFirstDayOfWeek(firstDayOfWeek);
	}

	final void moveToNextMonth() {
		monthIndex++;
		// December steps forward to January of the next year.
		if (monthIndex == 12) {
			monthIndex = 0;
			yearIndex++;
		}
		displayDate.set(Calendar.DAY_OF_MONTH, 1);
		displayDate.set(Calendar.MONTH, monthIndex);
		displayDate.set(Calendar.YEAR, yearIndex);
	}

	// First records the shown month in monthIndex and yearIndex and writes the title. It then
	// moves displayDate back to the first cell of the grid's first row. With a Monday start and a
	// month that begins on a Friday, DAY_OF_WEEK is 6, so dow is 6 - 2 = 4 and the date goes back
	// four days. A month beginning on a Sunday gives 1 - 2 = -1, which becomes 6.
	final void alignToWeekStart() {
		displayDate.set(Calendar.DAY_OF_MONTH, 1);
		monthIndex = displayDate.get(Calendar.MONTH);
		yearIndex = displayDate.get(Calendar.YEAR);
		String ym = MessageFormat.format(getResources().getString(R.string.ui_void_title_ym), String.valueOf(displayDate.get(Calendar.YEAR)),
				Integer.valueOf(displayDate.get(Calendar.MONTH) + 1));
		titleText.setText(ym);
		//月初距本周起始日的天数
		int dow;
		if (this.firstDayOfWeek == Calendar.MONDAY) {
			dow = displayDate.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
			if (dow < 0)
				dow = 6;
		} else {
			if(this.firstDayOfWeek == Calendar.SUNDAY) {
				dow = displayDate.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
				if (dow < 0)
					dow = 6;
			} else {
				// Any week start other than Monday or Sunday leaves the date on the 1st.
				dow = 0;
			}
		}
		displayDate.add(Calendar.DAY_OF_WEEK, -dow);
	}

	private Calendar initCalendarState() {
		today.setTimeInMillis(System.currentTimeMillis());
		today.setFirstDayOfWeek(firstDayOfWeek);
		// A selected date of zero milliseconds falls back to the current time; otherwise the
		// display starts from the selected date.
		if (selectedDate.getTimeInMillis() == 0L) {
			displayDate.setTimeInMillis(System.currentTimeMillis());
			displayDate.setFirstDayOfWeek(firstDayOfWeek);
		} else {
			displayDate.setTimeInMillis(selectedDate.getTimeInMillis());
			displayDate.setFirstDayOfWeek(firstDayOfWeek);
		}
		return displayDate;
	}

	// The year wheel lists 60 years, from the selected year minus 30 to plus 29. The starting
	// index works out to 30, the selected year, and the month wheel's zero-based index matches
	// Calendar.MONTH. Any exception while building the dialog is shown as an error toast.
	final void showYearMonthPicker() {
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(this); //提示对话框类
			builder.setTitle(R.string.ui_datepick_title); //设置对话框标题
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
			View chooseDateLayout = inflater.inflate(R.layout.datepick, null);//获取自定义对话框
			builder.setView(chooseDateLayout); //设置对话框主要显示内容控件
			String monthArray[] = new String[60];
			for(int i=0; i<60; i++) {
				monthArray[i] = String.valueOf(selectedDate.get(Calendar.YEAR) - 30 + i);
			}
			WheelView wheel_year = (WheelView) chooseDateLayout.findViewById(R.id.year);
			wheel_year.setAdapter(new ArrayWheelAdapter(monthArray));
			wheel_year.setLabel(getResources().getString(R.string.sys_common_suffix_year));
			final WheelView wheel_month = (WheelView) chooseDateLayout.findViewById(R.id.month);
			wheel_month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
			wheel_month.setLabel(getResources().getString(R.string.sys_common_suffix_month));
			wheel_month.setCyclic(true);
			int curYear = selectedDate.get(Calendar.YEAR); //获取年
			int curMonth = selectedDate.get(Calendar.MONTH); //获取月
			wheel_year.setCurrentItem(curYear - selectedDate.get(Calendar.YEAR) + 30);
			wheel_month.setCurrentItem(curMonth);
			wheel_month.addOnWheelChangedListener(new WheelScrollListener(this, wheel_year, wheel_month));
			builder.setNegativeButton(R.string.btn_cancel, new DialogDismissListener(this)); //设置取消按钮
			builder.setPositiveButton(R.string.btn_ok, new DatePickConfirmListener(this, wheel_year, wheel_month));
			AlertDialog alertDialog = builder.create(); //生成对话框类
			alertDialog.show(); //显示对话框
		} catch(Exception e) {
			AccountUtil.showToast(this,e.getMessage(), Toast.LENGTH_SHORT, R.drawable.error);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Bundle reData = AccountUtil.getExtras(intent);
		if (reData != null) {
			if (reData.getString("DataChanged").equals("Y")) {
				noteManager.queryAllDateList(notes);//重新获得散日志记录
				currentAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar);
		LinearLayout left = (LinearLayout) findViewById(R.id.calendar_view_layout);
		LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// buildCalendarView must run before alignToWeekStart, because the title view it writes is
		// bound during the build.
		left.addView(buildCalendarView(), rp);
		alignToWeekStart(); //日历生成
		TextView title = (TextView) findViewById(R.id.modulename_text);
		title.setText(R.string.main_modulename_diary);
		bindViews();
		Button closeButton = (Button) findViewById(R.id.close_button); //关闭按钮
		closeButton.setOnClickListener(new CloseClickListener(this));
		ImageButton hb = (ImageButton) findViewById(R.id.home_button); //主页图标
		hb.setVisibility(View.GONE);
		noteManager = new NoteStore(this);
		// The notes are loaded after the grids were built; the current adapter already holds this
		// same list.
		noteManager.queryAllDateList(notes);//获得散日志记录
		Log.v("日记本", "获得总记录条数：" + notes.size());
		slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		slideOutRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
		// All four slide animations report to one shared listener.
		slideInLeft.setAnimationListener(animationListener);
		slideOutRight.setAnimationListener(animationListener);
		slideInRight.setAnimationListener(animationListener);
		slideOutLeft.setAnimationListener(animationListener);
		//创建有手势识别的对象
		CalendarNoteGestureListener gestureListener = new CalendarNoteGestureListener(this);
		gestureDetector = new GestureDetector(this, gestureListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item ids 1 to 3 are the cases handled in onMenuItemSelected.
		menu.add(0, 1, 1, R.string.ui_note_noteadd).setIcon(android.R.drawable.ic_menu_add); //添加
		menu.add(0, 2, 2, R.string.ui_datepick_title).setIcon(android.R.drawable.ic_menu_day); //时间选择
		menu.add(0, 3, 3, R.string.ui_calendar_note_list).setIcon(android.R.drawable.ic_menu_search); //查看
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
		case 1:
			intent = new Intent(this, CalendarNoteEdit.class);
			// A new note always starts at the real current date, not the date shown in the
			// calendar.
			intent.putExtra("Date", AccountUtil.formatDate(Calendar.getInstance()));
			// Both started screens use request code 140, and any "DataChanged" flag they return
			// refreshes the calendar.
			this.startActivityForResult(intent, 140);
			break;
		case 2:
			showYearMonthPicker();
			break;
		case 3:
			intent = new Intent(this, CalendarNoteList.class);
			this.startActivityForResult(intent, 140);
			break;
		}
		return super.onMenuItemSelected(featureId, item);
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

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		//将该Activity上的触碰事件交给GestureDetector处理
		return gestureDetector.onTouchEvent(event);
	}

	// Supplies the seven weekday header cells, with Sunday in the first column.
	public class TitleGridAdapter extends BaseAdapter {
		private Activity activity;
		int[] titles = { R.string.ui_void_title_sun, R.string.ui_void_title_mon,
				R.string.ui_void_title_tue, R.string.ui_void_title_wed,
				R.string.ui_void_title_thu, R.string.ui_void_title_fri,
				R.string.ui_void_title_sta };

		public TitleGridAdapter(Activity a) {
			activity = a;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the string resource id, which getView unboxes both to pick the colour and to
			// set the text.
			return titles[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup p) {
			LinearLayout calendarCell = new LinearLayout(activity);
			TextView titleText = new TextView(activity);
			titleText.setFocusable(false);
			titleText.setBackgroundColor(0);
			calendarCell.setOrientation(LinearLayout.VERTICAL);
			titleText.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			int day = ((Integer)getItem(position)).intValue();
			titleText.setTextColor(-1);
			Resources rs = getResources();
			if(day == R.string.ui_void_title_sun) { //星期日
				titleText.setBackgroundColor(rs.getColor(R.color.calendar_bg_sun));
			} else {
				if(day == R.string.ui_void_title_sta) //星期六
					titleText.setBackgroundColor(rs.getColor(R.color.calendar_bg_sta));
			}
			titleText.setText( ((Integer) getItem(position)).intValue());
			calendarCell.addView(titleText, llp);
			return calendarCell;
		}
	}
}
