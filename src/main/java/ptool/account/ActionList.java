/*
 * An Android activity that lists account-log records and lets the user filter, sort, tick them as
 * checked, and open them in ActionNote to view, edit, copy or add. reloadActions shows a loading
 * dialog and starts a background ReloadThread. applyFilter builds SQL conditions from the filter
 * popup's buttons and fills the shared actionData list through the DAO. refreshList rebuilds the
 * adapter from actionData, restores the scroll position and recomputes the totals. onCreate must
 * call initViews before resetFilter and reloadActions, because both use the views that initViews
 * looks up.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

import ptool.account.data.DataMaintenance;
import ptool.account.dao.AccountLogDao;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.ActionListViewAdapter;

public class ActionList extends Activity {

	/**
	 * When true, refreshList makes the search panel visible after a reload. When false, it hides
	 * the panel.
	 */
	boolean filterVisible;
	String title;
	/**
	 * When these flags are true, refreshList shows an empty date button instead of the formatted
	 * startDate or endDate.
	 */
	boolean startDateCleared;
	boolean endDateCleared;
	LinearLayout headerLayout;
	private LinearLayout backLayout;
	ImageView statusIcon;
	private LinearLayout sortLayout;
	private LinearLayout addLayout;
	private LinearLayout totalLayout;
	private LinearLayout filterBarLayout;
	private LinearLayout emptyStateLayout;
	/**
	 * First visible row, saved before leaving the list or reloading. refreshList restores it with
	 * setSelection, so the user keeps their place after returning from ActionNote.
	 */
	int listScrollPosition;
	ListView actionListView;
	CustomDialog loadingDialog;
	AccountLogDao actionDao;
	SystemConfig systemConfig;
	Button filterAccountTo;
	Button filterAccountFrom;
	Button filterLogName;
	Button filterMinCount;
	Button filterMaxCount;
	Button filterStartDate;
	Button filterEndDate;
	Button filterMark;
	/**
	 * Bounds of the date filter. applyFilter reads them only when the matching button shows text.
	 */
	Calendar startDate;
	Calendar endDate;
	private LinearLayout popupMarkLayout;
	private LinearLayout popupCountLayout;
	private LinearLayout popupNameLayout;
	private LinearLayout popupDateLayout;
	LinearLayout popupToggleLayout;
	PopupWindow filterPopup;
	/**
	 * Set in togglePopup when the popup opens. onKeyDown and togglePopup use it to close the popup
	 * instead of leaving or reopening.
	 */
	boolean popupShown;
	private TextView titleView;
	private LinearLayout searchLayout;
	private LinearLayout clearFilterLayout;
	private TextView countView;
	private LinearLayout filterPanelLayout;
	/**
	 * onActivityResult calls clearSelection only when this list is non-empty, so a refresh also
	 * drops any selected ids.
	 */
	List pendingList = new ArrayList();
	List selectedIds = new ArrayList();
	//列表数据
	List actionData = new ArrayList();
	/**
	 * Row ids in the same order as actionData, rebuilt on every updateTotals pass. editAction
	 * sends the whole list with the row index.
	 */
	private ArrayList<String> actionIdList = new ArrayList<String>();
	//处理加载线程执行完成的消息
	Handler reloadHandler = new ActionListHandler(this);
	//列表项上的操作消息
	public Handler itemActionListener = new ActionMessageHandler(this);

	/*搜索筛选条件面板切换*/
	final void toggleFilterPanel() {

		// The panel is not made visible here. The branch only sets filterVisible and reloads, and
		// refreshList then shows the panel.
		if (View.GONE == filterPanelLayout.getVisibility()) {
			// 显示筛选面板
			filterVisible = true;
			endDateCleared = false;
			startDateCleared = false;
			// startDate is computed from the current endDate before endDate is reassigned.
			// Swapping these two lines would derive startDate from the already changed endDate.
			startDate = AccountUtil.getMonthStart(endDate);
			endDate = AccountUtil.getMonthEnd(endDate);

			title = this.getResources().getString(R.string.record_list_moment);
			// The year goes in as a String because MessageFormat would put a grouping separator
			// into a four-digit number. The month gets +1 because Calendar.MONTH is zero-based, so
			// March (2) shows as 3.
			title = MessageFormat.format(title,
					String.valueOf(endDate.get(Calendar.YEAR)),
					endDate.get(Calendar.MONTH) + 1);
			reloadActions();
			AccountUtil.showTip(ActionList.this, getResources().getString(R.string.record_list_filter), 0, R.drawable.img_tip_o);

		} else {
			// 隐藏筛选面板
			filterVisible = false;
			filterPanelLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Pushes the current state (panel flag, date flags, title, actionData) into the views. It also
	 * closes the filter popup by simulating a click on its close area.
	 */
	final void refreshList() {

		if (filterVisible) {
			filterPanelLayout.setVisibility(View.VISIBLE);
		} else {
			filterPanelLayout.setVisibility(View.GONE);
		}

		if (startDateCleared == true) {
			filterStartDate.setText("");
		} else {
			filterStartDate.setText(AccountUtil.formatDate(startDate));
		}
		if (endDateCleared == true) {
			filterEndDate.setText("");
		} else {
			filterEndDate.setText(AccountUtil.formatDate(endDate));
		}

		countView.setText(this.title);
		titleView.setText(this.title);

		//关闭Popup
		popupToggleLayout.performClick();

		// With no rows, the list is hidden and the empty-state layout is shown instead.
		if (actionData.isEmpty()) {

			actionListView.setVisibility(View.GONE);
			emptyStateLayout.setVisibility(View.VISIBLE);

		} else {
			actionListView.setVisibility(View.VISIBLE);
			emptyStateLayout.setVisibility(View.GONE);

		}

		// A new adapter is built on each refresh, and both item listeners are attached again.
		ActionListViewAdapter adapter = new ActionListViewAdapter(ActionList.this, actionData, itemActionListener);
		actionListView.setAdapter(adapter);
		actionListView.setSelection(listScrollPosition); //listview滚动到指定位置(刷新列前先记住滚动位置)
		actionListView.setOnItemClickListener(new ItemClickListener(this));
		actionListView.setOnItemLongClickListener(new ItemLongClickListener(this));
		updateTotals();
	}

	/*************************************
	 * 计算总计金额				         *
	 ************************************/
	private void updateTotals() {

		// Blank amounts count as zero. For example, the rows "12.5", "" and "3" total 15.5.
		double total = 0;
		// This local shadows the countView field: it is the list total text, not the search count
		// text.
		TextView countView = (TextView) ActionList.this.findViewById(R.id.text_list_total);
		actionIdList.clear();

		for (int i = 0; i < actionData.size(); i++) {
			String moneyStr = ((Map) actionData.get(i)).get("ListActionCount").toString();

			if (moneyStr.trim().equals("")) {
				moneyStr = "0";
			}
			total = total + AccountUtil.parseMoney(moneyStr);                      //将字符串转换为金额类型后累加
			actionIdList.add(((Map) actionData.get(i)).get("ListActionId").toString());

		}

		countView.setText(AccountUtil.formatMoney(total));
		TextView listView = (TextView) ActionList.this.findViewById(R.id.text_list_count);
		// The row count comes first, then the footer string, so three rows give "3" followed by
		// the footer.
		listView.setText(actionData.size() + getResources().getString(R.string.record_list_footer));

	}

	//打开修改报销项的Activity
	final void editAction(int index) {

		// Request code 3 is used for every ActionNote launch. onActivityResult ignores the code
		// and reacts only to the DataChanged extra.
		listScrollPosition = actionListView.getFirstVisiblePosition();
		Intent intent = new Intent(this, ActionNote.class);
		intent.putExtra("IndexValue", index);
		intent.putStringArrayListExtra("ActionIdList", actionIdList);
		intent.setAction(Intent.ACTION_EDIT); //设置Action为编辑
		startActivityForResult(intent, 3);
	}

	//进入查账界面
	final void pickAction(int index) {

		listScrollPosition = actionListView.getFirstVisiblePosition();
		//获取ID
		String id = ((Map) actionData.get(index)).get("ListActionId").toString();
		Intent intent = new Intent(this, ActionNote.class);
		intent.putExtra("ActionId", id);
		intent.setAction(Intent.ACTION_PICK); //设置Action为选择
		startActivityForResult(intent, 3);

	}

	/*记一笔功能*/
	private void startInsertAction() {
		Intent intent = new Intent(this, ActionNote.class);
		//传递插入请求，用以标识，当前是插入记录，不需要进行特别的属性定制
		intent.setAction(Intent.ACTION_INSERT); //设置Action
		startActivityForResult(intent, 3);
	}

	//快速增加记录
	final void addActionForAccounts(int index) {

		listScrollPosition = actionListView.getFirstVisiblePosition();
		//获取ID
		String id = ((Map) actionData.get(index)).get("ListActionId").toString();
		// Loads the full stored record by id. Its accounts and fee then prefill a new insert in
		// ActionNote.
		TransferRecord action = actionDao.getAction(id);

		Intent intent = new Intent(this, ActionNote.class);
		intent.putExtra("AccountToId", action.getChannel());
		intent.putExtra("AccountToName", action.getFromAccountName());
		intent.putExtra("AccountFromId", action.getSequence());
		intent.putExtra("AccountFromName", action.getToAccountName());
		intent.putExtra("ActionCount", action.getFee());
		intent.setAction(Intent.ACTION_INSERT); //设置Action为插入
		startActivityForResult(intent, 3);
	}

	//单条复制
	final void confirmDeleteAction(int index) {

		listScrollPosition = actionListView.getFirstVisiblePosition();

		String id = ((Map) actionData.get(index)).get("ListActionId").toString();

		TransferRecord action = actionDao.getAction(id);

		// A record whose note equals "是" only shows a tip and is not offered for copying. The
		// confirm dialog appears only for other records.
		if (action.getNote().equals("是")) {
			AccountUtil.showTip(ActionList.this, getResources().getString(R.string.record_list_foot), 0, R.drawable.img_tip_cal);

		} else {
			// 进行复制提示对话框
			AlertDialogBuilder delDialog = new AlertDialogBuilder(ActionList.this);
			delDialog.setMessage(R.string.record_copy);
			delDialog.setIcon(R.drawable.img_confirm);
			// The positive button receives the loaded record so the listener can copy it. The
			// negative button only dismisses the dialog.
			delDialog.setPositiveButton(R.string.record_copy_button, new CopyAccountClickListener(this, action));
			delDialog.setNegativeButton(R.string.record_delete_cancel, new DismissDialogListener2(this));
			delDialog.create().show();
		}	
	}

	/*重置筛选面板*/
	final void resetFilter() {

		filterAccountTo.setText("");
		filterAccountFrom.setText("");
		filterMark.setText("");
		filterLogName.setText("");
		filterMinCount.setText("");
		filterMaxCount.setText("");
		// Start date is one month back from now; Calendar.add clamps the day, so the 31st of a
		// month becomes the last day of the previous month. The end date is left blank, and
		// endDateCleared stays true so refreshList keeps it blank.
		startDate=Calendar.getInstance();
		endDate=Calendar.getInstance();
		startDate.add(Calendar.MONTH, -1);
		filterStartDate.setText(AccountUtil.formatDate(startDate));
		filterEndDate.setText("");

		startDateCleared = false;
		endDateCleared = true;
	}

	//对不同操作进行相应处理
	@Override
	protected void onActivityResult(int reqcode, int errcode, Intent intent) {
		// A null extras bundle skips the refresh, so returning from ActionNote without data leaves
		// the list as it was.
		Bundle extras = AccountUtil.getExtras(intent);

		//当返回修改信息变化标志为‘Y’则进行刷新操作
		if (extras != null) {
			String strBack = extras.getString("DataChanged");
			if (strBack.equals("Y")) {
				//刷新列表
				reloadActions();
				if (pendingList.size() > 0) {
					clearSelection();
				}
			}
		}
	}

	final void toggleActionCheck(int index) {

		listScrollPosition = actionListView.getFirstVisiblePosition();
		String logid = ((Map) actionData.get(index)).get("ListActionId").toString();
		// The checked flag is read before the toggle. The same value then picks the tip after the
		// reload, because the reload may replace actionData.
		String note = ((Map) actionData.get(index)).get("ListActionChecked").toString();

		if (note.equals("是")) {
			actionDao.uncheck(logid);

		} else {
			actionDao.check(logid);
		}
		// The reload runs on another thread, so the tip appears before the refreshed list does.
		reloadActions();

		if (note.equals("是")) {
			AccountUtil.showTip(ActionList.this, getResources().getString(R.string.prompt_uncheck), 0, R.drawable.img_tip_o);
		} else {
			AccountUtil.showTip(ActionList.this, getResources().getString(R.string.prompt_check), 0, R.drawable.img_tip_o);
		}
	}

	//显示排序选择对话框
	final void showSortMenu() {

		AlertDialogBuilder sortDialog = new AlertDialogBuilder(this);
		sortDialog.setTitle(R.string.sort_select);
		// The stored sort type is turned into an index that preselects one of the four options.
		// Picking an option is handled by SortOptionClickListener.
		String sort = systemConfig.getSortType();
		sortDialog.setSingleChoiceItems(new String[] { getResources().getString(R.string.sort_datedesc),getResources().getString(R.string.sort_dateasc),
				getResources().getString(R.string.sort_countdesc),getResources().getString(R.string.sort_countasc) }, AccountUtil
				.getSortIndex(this, sort), new SortOptionClickListener(this));
		sortDialog.setPositiveButton(R.string.sort_cancel, new EmptyDialogListener(this));
		sortDialog.create().show();
	}

	//reload会重新从数据库读取记录列表
	final void reloadActions() {

		// The dialog cannot be cancelled, which blocks interaction while loading. It is kept in a
		// field, not a local, so it stays reachable outside this method after the thread starts.
		loadingDialog = new LoadingDialogBuilder(this).setMessage(
				R.string.processing_data).create();
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		ReloadThread reloadThread = new ReloadThread(this);
		reloadThread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The item ids Menu.FIRST through Menu.FIRST + 3 are the cases that onMenuItemSelected
		// switches on.
		menu.add(Menu.NONE, Menu.FIRST, 1, R.string.menu_add).setIcon(android.R.drawable.ic_menu_add);
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, R.string.record_list_all).setIcon(android.R.drawable.ic_menu_search);
		menu.add(Menu.NONE, Menu.FIRST + 2, 3, R.string.record_list_filter).setIcon(android.R.drawable.ic_menu_search);
		menu.add(Menu.NONE, Menu.FIRST + 3, 4, R.string.record_list_menu_list).setIcon(R.drawable.ic_list_options2);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		switch (item.getItemId()) {
		// 当选择‘新建’时注册Intent
		case Menu.FIRST:
			startInsertAction();
			break;
		// "All" resets the filter, then clears both date flags so both dates are shown again, and
		// hides the panel before reloading.
		case Menu.FIRST + 1:
			// 当选择‘全部’时
			this.resetFilter();
			filterVisible=false;
			endDateCleared = false;
			startDateCleared = false;
			title = this.getResources().getString(R.string.record_list_all);
			reloadActions();
			AccountUtil.showTip(ActionList.this, getResources().getString(R.string.record_list_all), 0, R.drawable.img_tip_o);
			break;
		case Menu.FIRST + 2:
			toggleFilterPanel();
			break;
		case Menu.FIRST + 3:
			this.togglePopup();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/*显示Popup选项*/
	protected void togglePopup() {

		if (!popupShown) {
			// preparePopup runs before the window is shown, on every opening.
			AccountUtil.preparePopup(this);
			filterPopup.setAnimationStyle(R.style.PopupAnimation);
			// The popup is anchored to the root list view at the bottom centre, and spans the full
			// width set in initViews.
			filterPopup.showAtLocation((View) findViewById(R.id.action_list), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			popupShown = true;

		} else {
			// 已显示时，关闭Popup
			popupToggleLayout.performClick();
		}
	}

	/**************************************************************
	 * 界面控件初始化											  *
	 **************************************************************/
	private void initViews() {

		actionListView = (ListView) findViewById(R.id.listView);

		TextView TitlePage = (TextView) ActionList.this.findViewById(R.id.text_global_app);
		TitlePage.setText(R.string.cost_remark);

		titleView=(TextView)findViewById(R.id.text_global_title);
		title=this.getResources().getString(R.string.record_list_all);

		//获取筛选Popup控件
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The popup layout is inflated with no parent. Its buttons therefore live outside the
		// activity's view tree and must be found through layout.findViewById.
		View layout = layoutInflater.inflate(R.layout.popup_list_update, null);
		filterPopup = new PopupWindow(layout,
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		filterAccountTo = (Button) layout.findViewById(R.id.button_action_to);
		filterAccountFrom = (Button) layout.findViewById(R.id.button_action_from);
		filterLogName = (Button) layout.findViewById(R.id.button_action_name);
		filterMark = (Button) layout.findViewById(R.id.button_action_tag);
		filterStartDate = (Button) layout.findViewById(R.id.button_action_first);
		filterEndDate = (Button) layout.findViewById(R.id.button_action_last);
		filterMinCount = (Button) layout.findViewById(R.id.editload_filter_mincount);
		filterMaxCount = (Button) layout.findViewById(R.id.editload_filter_maxcount);
		popupNameLayout = (LinearLayout) layout.findViewById(R.id.layout_action_name);
		popupCountLayout = (LinearLayout) layout.findViewById(R.id.layout_action_count);
		popupDateLayout = (LinearLayout) layout.findViewById(R.id.layout_action_date);
		popupMarkLayout = (LinearLayout) layout.findViewById(R.id.layout_action_mark);
		popupToggleLayout = (LinearLayout) layout.findViewById(R.id.layout_close_panel);
		searchLayout = (LinearLayout) findViewById(R.id.layout_search_panel);

		clearFilterLayout = (LinearLayout) findViewById(R.id.layout_search_title);
		filterPanelLayout = (LinearLayout) findViewById(R.id.layout_search);
		countView = (TextView) findViewById(R.id.text_search_count);

		headerLayout = (LinearLayout) findViewById(R.id.layout_list_title);
		backLayout = (LinearLayout) findViewById(R.id.layout_back_home);
		statusIcon = (ImageView) findViewById(R.id.img_title_status);

		sortLayout = (LinearLayout) findViewById(R.id.layout_list_sort);
		addLayout = (LinearLayout) findViewById(R.id.layout_action_update);
		totalLayout = (LinearLayout) findViewById(R.id.layout_action_add);
		filterBarLayout = (LinearLayout) findViewById(R.id.layout_list_refresh);
		emptyStateLayout = (LinearLayout) findViewById(R.id.layout_action_empty);

		// Listeners are bound last, because they attach to the fields assigned above.
		this.bindClickListeners();
	}

	//绑定事件
	private void bindClickListeners() {

		((Button) findViewById(R.id.button_global_backed)).setOnClickListener(new FinishClickListener(this));
		((ImageButton) findViewById(R.id.button_global_delete)).setOnClickListener(new NoOpClickListener(this));

		sortLayout.setOnClickListener(new InsertNoteClickListener(this));
		addLayout.setOnClickListener(new UpdateClickListener(this));
		totalLayout.setOnClickListener(new SaveClickListener(this));
		filterBarLayout.setOnClickListener(new ActionListRefreshClick(this));

		backLayout.setOnClickListener(new ActionPanelToggleClick(this));
		popupToggleLayout.setOnClickListener(new ActionDismissClick(this));

		searchLayout.setOnClickListener(new PrevMonthClickListener(this));
		clearFilterLayout.setOnClickListener(new NextMonthClickListener(this));

		filterStartDate.setOnClickListener(new PrimaryFieldClickListener(this));
		filterEndDate.setOnClickListener(new SecondaryFieldClickListener(this));
		filterMinCount.setOnClickListener(new HeaderFieldClickListener(this));
		filterMaxCount.setOnClickListener(new FooterFieldClickListener(this));
		filterMark.setOnClickListener(new FlagFieldClickListener(this));

		filterAccountTo.setOnClickListener(new NameFieldClickListener(this));
		filterAccountFrom.setOnClickListener(new MemoFieldClickListener(this));
		filterLogName.setOnClickListener(new RecordFieldClickListener(this));
		popupMarkLayout.setOnClickListener(new ResetClickListener(this));

		popupDateLayout.setOnClickListener(new ShowDateMenuClickListener(this));
		popupCountLayout.setOnClickListener(new RefreshClickListener(this));
		popupNameLayout.setOnClickListener(new ReloadClickListener(this));

	}

	/*按照输入的筛选条件进行筛选*/
	final void applyFilter() {

		// Each piece starts with " and", so the result is a chain of extra conditions rather than
		// a complete clause.
		StringBuilder queryString = new StringBuilder();

		// Comma-separated text in the button becomes several accepted values for one column.
		queryString.append(DataMaintenance.buildEqualsFilter(filterAccountTo.getText().toString().split(","), "b.account_name"));
		queryString.append(DataMaintenance.buildEqualsFilter(filterAccountFrom.getText().toString().split(","), "c.account_name"));
		queryString.append(DataMaintenance.buildEqualsFilter(filterLogName.getText().toString().split(","), "a.log_name"));

		if (!filterStartDate.getText().equals("")) {
			queryString.append(" and a.log_date >= datetime('");
			queryString.append(AccountUtil.formatDateTime(startDate));
			queryString.append("')");
		}

		if (!filterEndDate.getText().equals("")) {
			// The end bound is the day after endDate with a strict "<", so records later on the
			// end day are still included. The clone keeps endDate unchanged.
			Calendar queryDate = (Calendar) endDate.clone();
			queryDate.add(Calendar.DAY_OF_MONTH, 1);

			queryString.append(" and a.log_date < datetime('");
			queryString.append(AccountUtil.formatDateTime(queryDate));
			queryString.append("')");
		}


		if (!filterMinCount.getText().equals("")) {
			// The amount text from the button is appended directly after the comparison operator.
			queryString.append(" and a.log_count >=");
			queryString.append(filterMinCount.getText());
		}
		if (!filterMaxCount.getText().equals("")) {
			queryString.append(" and a.log_count <=");
			queryString.append(filterMaxCount.getText());
		}

		if (!filterMark.getText().equals("")) {
			// Space-separated words in the mark become LIKE conditions on a.mark.
			queryString.append(DataMaintenance.buildLikeFilter(filterMark.getText().toString().split(" "), "a.mark "));
		}

		//获取排序参数并进行排序
		String sortType = systemConfig.getSortType();

		// A sort type that matches none of the four values adds no order by clause.
		if (sortType.equals("DateDesc")) {
			queryString.append(" order by a.log_date desc");

		} else if (sortType.equals("DateAsc")) {
			queryString.append(" order by a.log_date asc");

		} else if (sortType.equals("CountDesc")) {
			queryString.append(" order by a.log_count desc");

		} else if (sortType.equals("CountAsc")) {
			queryString.append(" order by a.log_count asc");
		}

		// The DAO fills actionData, the list that refreshList and updateTotals read.
		actionDao.queryActions(actionData, queryString.toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		//去除程序标题，对窗口功能进行请求
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The application object is cast to SystemConfig, which supplies the sort type.
		systemConfig = (SystemConfig) this.getApplication();
		//初始化值
		listScrollPosition = 0;
		filterVisible = false;
		popupShown=false;

		actionDao = new AccountLogDao(this);

		// The layout must be set before initViews, because findViewById needs the inflated views.
		setContentView(R.layout.activity_action_list);

		initViews();
		this.resetFilter();
		reloadActions();
	}

	/*关闭Popup面板，否则退出该界面*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;

		// Back closes an open popup first and finishes the activity otherwise. Both paths return
		// false, and other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if(popupShown)
			{
				// 关闭Popup
				popupToggleLayout.performClick();
			}
			else
			{
				// 当用户按键为返回时，退出界面
				finish();
			}

		} else {

			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/*取消选择*/
	private void clearSelection() {

		// Only selectedIds is emptied; pendingList keeps its contents.
		selectedIds.clear();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// The Umeng analytics session calls in onResume and onPause are paired so each visit to
		// this screen is recorded.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);

	}

}
