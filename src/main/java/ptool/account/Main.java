package ptool.account;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptool.account.dao.CostDetailDao;
import ptool.account.dao.IncomeDao;
import ptool.account.data.DataMaintenance;
import ptool.account.data.ListHelper;
import ptool.account.support.AppUpdater;
import ptool.account.support.VersionInfo;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.SystemConfig;

/**
 * 主界面：功能菜单、今日/本月/本年收支合计（底部中间按钮弹出）、右侧滑出的设置列表。
 * 菜单的排列位置和显示状态由 ListHelper.loadMenuConfig 从偏好设置读取（MainConfig 中设置），
 * 每个菜单位对应一项功能（MENU_FUNCTIONS），菜单项显示该功能的名称。
 */
public class Main extends Activity {

	/**
	 * 菜单位（loadMenuConfig 的标题）与功能（MainMenuItemClickListener 的 case）的对应；
	 * 新增转账由底部工具栏打开。
	 */
	static final int[][] MENU_FUNCTIONS = {
		{ R.string.menu_title_other, R.string.cost_list },
		{ R.string.menu_title_in, R.string.income_list },
		{ R.string.menu_title_fixed, R.string.account },
		{ R.string.menu_title_current, R.string.record },
		{ R.string.menu_title_credit, R.string.credit },
		{ R.string.menu_title_deposit, R.string.action_list },
		{ R.string.menu_title_investment, R.string.agency },
		{ R.string.menu_title_budget, R.string.plan },
		{ R.string.menu_title_sum, R.string.stat },
		{ R.string.menu_title_repayment, R.string.claims },
		{ R.string.menu_title_borrow, R.string.in_list },
		{ R.string.menu_title_accrued, R.string.tickler },
		{ R.string.menu_title_lend, R.string.out_list },
		{ R.string.menu_title_loss_earnings, R.string.calendar_note },
		{ R.string.menu_title_report, R.string.map } };

	/** 右侧设置列表的项目 */
	static final int[] SET_ITEMS = { R.string.config, R.string.base_data, R.string.cloud,
		R.string.help_book, R.string.about_ptool, R.string.exit };
	static final int[] SET_ICONS = { R.drawable.config, R.drawable.asserts, R.drawable.sync_success,
		R.drawable.help, R.drawable.about, R.drawable.exit };

	SystemConfig app;

	/* 收支合计 */
	TextView tvCostDay;
	TextView tvCostMonth;
	TextView tvCostYear;
	TextView tvIncomeDay;
	TextView tvIncomeMonth;
	TextView tvIncomeYear;
	String costDayVal = "";
	String costMonthVal = "";
	String costYearVal = "";
	String incomeDayVal = "";
	String incomeMonthVal = "";
	String incomeYearVal = "";
	CostDetailDao costService;
	IncomeDao incomeService;
	Handler statsHandler = new MainStatsHandler(this);

	/* 合计弹出窗口与底部工具栏 */
	PopupWindow calWindow;
	ImageView imgMiddle;
	LinearLayout tabCalculator;

	/* 左右面板 */
	LinearLayout layLeft;
	LinearLayout layRight;
	ListView lvSet;
	View btnRight;
	int MAX_WIDTH;
	int window_width;
	boolean hasMeasured = false;

	/* 菜单 */
	GridView menuGrid;
	ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();
	SimpleAdapter menuAdapter;
	Map<Integer, Integer> iconResMap = new HashMap<Integer, Integer>();
	List<Integer> menuKeys = new ArrayList<Integer>();
	Map<Integer, Boolean> visibleMap = new HashMap<Integer, Boolean>();

	/* 版本更新 */
	AppUpdater autoUpdate;
	VersionInfo updateObj;
	int vercode;
	Handler handleUpdate = new UpdateCheckHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		app = (SystemConfig) getApplication();
		costService = new CostDetailDao(this);
		incomeService = new IncomeDao(this);

		TextView titleView = (TextView) findViewById(R.id.mainTitle);
		titleView.setText(getResources().getString(R.string.mainTitleCurrent) + app.getCurrentAccount());

		// 左右面板，首次绘制前按屏幕宽度摆放
		layLeft = (LinearLayout) findViewById(R.id.mainleft);
		layRight = (LinearLayout) findViewById(R.id.mainRight);
		lvSet = (ListView) findViewById(R.id.mainSetList);
		layLeft.getViewTreeObserver().addOnPreDrawListener(new MeasureLayoutListener(this));
		btnRight = findViewById(R.id.mainBtnRight);
		btnRight.setOnClickListener(new PanelToggleListener(this));

		// 功能菜单
		menuGrid = (GridView) findViewById(R.id.mainMenuGrid);
		menuAdapter = new SimpleAdapter(this, menuItems, R.layout.main_menu_item,
				new String[] { "ItemImage", "ItemText" }, new int[] { R.id.ItemImage, R.id.ItemText });
		menuGrid.setAdapter(menuAdapter);
		menuGrid.setOnItemClickListener(new MainMenuItemClickListener(this));
		menuGrid.setOnTouchListener(new LeftPanelTouchListener(this));

		// 设置列表
		List<Map<String, Object>> setItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < SET_ITEMS.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("ListItemImage", SET_ICONS[i]);
			item.put("ListItemTitle", getResources().getString(SET_ITEMS[i]));
			setItems.add(item);
		}
		lvSet.setAdapter(new SimpleAdapter(this, setItems, R.layout.list_item_icon_title,
				new String[] { "ListItemImage", "ListItemTitle" }, new int[] { R.id.ItemImage, R.id.ItemTitle }));
		lvSet.setOnItemClickListener(new MainSetItemClickListener(this));

		// 底部工具栏
		findViewById(R.id.mainToolCost).setOnClickListener(new MainCostClickListener(this));
		findViewById(R.id.mainToolIncome).setOnClickListener(new MainIncomeClickListener(this));
		findViewById(R.id.mainToolAction).setOnClickListener(new MainActionClickListener(this));
		findViewById(R.id.mainToolMore).setOnClickListener(new MainBtnRightClickListener(this));
		tabCalculator = (LinearLayout) findViewById(R.id.mainToolMiddle);
		imgMiddle = (ImageView) findViewById(R.id.mainToolMiddleImage);
		tabCalculator.setOnClickListener(new CalendarShowListener(this));
		initCalendarWindow();

		// 检查新版本
		autoUpdate = new AppUpdater(this);
		updateObj = new VersionInfo();
		new UpdateCheckThread(this).start();
	}

	/**
	 * 收支合计弹出窗口：每一行打开对应期间的支出或收入列表
	 */
	private void initCalendarWindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.main_total_popup, null);
		tvCostDay = (TextView) layout.findViewById(R.id.mainCostDay);
		tvCostMonth = (TextView) layout.findViewById(R.id.mainCostMonth);
		tvCostYear = (TextView) layout.findViewById(R.id.mainCostYear);
		tvIncomeDay = (TextView) layout.findViewById(R.id.mainIncomeDay);
		tvIncomeMonth = (TextView) layout.findViewById(R.id.mainIncomeMonth);
		tvIncomeYear = (TextView) layout.findViewById(R.id.mainIncomeYear);
		layout.findViewById(R.id.mainCostDayRow).setOnClickListener(new MainCostListClickListener(this));
		layout.findViewById(R.id.mainIncomeDayRow).setOnClickListener(new MainIncomeListClickListener(this));
		layout.findViewById(R.id.mainCostMonthRow).setOnClickListener(new CostListOpenListener(this));
		layout.findViewById(R.id.mainIncomeMonthRow).setOnClickListener(new IncomeListOpenListener(this));
		layout.findViewById(R.id.mainCostYearRow).setOnClickListener(new CostListMonthOpenListener(this));
		layout.findViewById(R.id.mainIncomeYearRow).setOnClickListener(new IncomeListMonthOpenListener(this));

		calWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		calWindow.setBackgroundDrawable(new ColorDrawable(0));
		calWindow.setOutsideTouchable(true);
		calWindow.setTouchInterceptor(new CalendarTouchListener(this));
		calWindow.setOnDismissListener(new CalendarDismissListener(this));
	}

	/**
	 * 按菜单设置重建功能菜单：只列出显示状态为真的菜单位，顺序为设置的排列位置
	 */
	final void loadMenu() {
		ListHelper.loadMenuConfig(this, iconResMap, menuKeys, visibleMap);
		menuItems.clear();
		for (int i = 0; i < menuKeys.size(); i++) {
			Integer key = menuKeys.get(i);
			Boolean visible = visibleMap.get(key);
			int function = functionOfMenu(key);
			if (visible == null || !visible || function == 0) {
				continue;
			}
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemImage", iconResMap.get(key));
			item.put("ItemText", getResources().getString(function));
			menuItems.add(item);
		}
		menuAdapter.notifyDataSetChanged();
	}

	/**
	 * 菜单位对应的功能（字符串资源 id），没有对应时返回 0
	 */
	static int functionOfMenu(int menuTitle) {
		for (int i = 0; i < MENU_FUNCTIONS.length; i++) {
			if (MENU_FUNCTIONS[i][0] == menuTitle) {
				return MENU_FUNCTIONS[i][1];
			}
		}
		return 0;
	}

	/**
	 * 菜单项的名称（ItemText）转为功能的字符串资源 id，供 MainMenuItemClickListener 分支
	 */
	final int getIntOfIcon(Object itemText) {
		for (int i = 0; i < MENU_FUNCTIONS.length; i++) {
			if (getResources().getString(MENU_FUNCTIONS[i][1]).equals(itemText)) {
				return MENU_FUNCTIONS[i][1];
			}
		}
		return 0;
	}

	/**
	 * 退出前询问
	 */
	final void showExitDialog() {
		new AlertDialogBuilder(this)
			.setTitle(R.string.app_name)
			.setIcon(R.drawable.questions)
			.setMessage(R.string.main_exit_message)
			.setPositiveButton(R.string.confirm_exit, new ExitDialogListener2(this))
			.setNegativeButton(R.string.cancel, new DialogDismissListener2(this))
			.create().show();
	}

	/**
	 * 退出：按系统设置备份数据库后关闭主界面
	 */
	final void doExit() {
		DataMaintenance.backupDatabase(this);
		DataMaintenance.backupToExternalStorage(this);
		finish();
	}

	/**
	 * 返回键：设置列表打开时先收回，否则询问退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layLeft.getLayoutParams();
			if (params.leftMargin < 0) {
				new MainSlideTask(this).execute(new Integer[] { Integer.valueOf(30) });
			} else {
				showExitDialog();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// 菜单设置与收支可能在其他窗体中改变，回到主界面时重新读取
		loadMenu();
		new StatsLoaderThread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (calWindow != null && calWindow.isShowing()) {
			calWindow.dismiss();
		}
		super.onDestroy();
	}
}
