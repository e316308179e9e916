/*
 * Shows lent, borrowed or reimbursement records as an expandable list with a totals header and a
 * slide-up filter popup; recordType, read from the "Type" extra, picks which one. The popup's
 * buttons hold the criteria as text. queryRecords turns that text into an SQL where clause and
 * passes it, with the shared groupData and childData lists, to the AccountLogDao query for the
 * current type. loadData shows a non-cancelable loading dialog and starts a BorrowLoadThread.
 * refreshList rebinds the list from the two lists, closes the popup and recomputes the totals. The
 * startDateCleared and endDateCleared flags decide what refreshList writes back onto the date
 * buttons, and the show_close_only setting preselects the unclosed status filter.
 */
package ptool.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ptool.account.data.DataMaintenance;
import ptool.account.data.DatabaseHelper;
import ptool.account.dao.AccountLogDao;
import ptool.account.dao.AccountService;
import ptool.account.dao.CloudConfig;
import ptool.account.model.AccountRecord;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.control.BorrowExpandableAdapter;

public class BorrowList extends Activity {
	// 分组列表的数据，每项为一条记录
	private List groupData = new ArrayList();
	// 每条记录下的子项列表
	List childData = new ArrayList();
	// 记录类型：OUT、IN 或其他（报销回款）
	String recordType = "";

	/**
	 * Only read in onActivityResult, where a non-empty list causes the selection to be cleared
	 * after a reload.
	 */
	List changedItems = new ArrayList();
	List extraList = new ArrayList();
	/**
	 * This class itself only ever clears this list, through clearSelection.
	 */
	List selectionList = new ArrayList();

	/**
	 * Mirrors the show_close_only setting: onCreate reads it, menu item FIRST+4 flips and saves
	 * it, and onMenuOpened labels that item from it.
	 */
	private Boolean showCloseOnly; // 是否只显示未终结的记录

	private LinearLayout layoutFilterName;
	private LinearLayout layoutFilterStatus;
	private LinearLayout layoutFilterCount;
	private LinearLayout layoutFilterMark;
	private TextView titleView; // 查询结果标题文字
	/**
	 * Text that refreshList puts into titleView; it is set to the search, all or not-closed title
	 * before each load.
	 */
	String searchTitle;
	private LinearLayout layoutEmpty;
	LinearLayout layoutSummaryTotal;
	ImageView imageIndicator;
	LinearLayout layoutFilterToggle;
	LinearLayout layoutSummaryHeader;
	/**
	 * Holds the borrow_list_filter layout, so the filter buttons below live inside the popup and
	 * not in the activity layout.
	 */
	PopupWindow filterPopup;
	boolean filterShowing; // 过滤控件是否显示
	private LinearLayout layoutFilterExtra;
	private LinearLayout layoutStatusRow;
	private AccountLogDao borrowDao;
	Button statusButton;
	Button partyButton;
	Button logNameButton;
	Button markButton;
	Button startDateButton;
	Button endDateButton;
	Button countMinButton;
	Button countMaxButton;

	/**
	 * The chosen date range; queryRecords only uses each date when its matching button shows text.
	 */
	Calendar startDate;
	Calendar endDate;

	private LinearLayout layoutFilterReset;
	private LinearLayout layoutFilterCancel;
	private LinearLayout layoutFilterConfirm;
	CustomDialog progressDialog;
	/**
	 * When set, refreshList blanks the matching date button instead of writing the stored date
	 * into it, which drops that bound from the next query.
	 */
	boolean startDateCleared;
	boolean endDateCleared;
	Handler uiHandler = new BorrowListHandler(this);

	// 构造查询条款，参数values为下拉筛选选择的选项集合，fieldName为数据库字段名
	private String buildWhereClause(String[] selectedValues, String fieldName) {
		String whereClause = "";
		// A blank button splits into one empty string, so [""] adds no clause, while any other
		// split adds one parenthesised OR group; e.g. "已终结,未终结" on a.is_closed gives " and (
		// a.is_closed = '是' or a.is_closed = '否')".
		if (selectedValues.length > 1 || selectedValues.length == 1 && !selectedValues[0].equals("")) {
			whereClause += " and ( ";

			for (int i = 0; i < selectedValues.length; i++) {
				// 如果是已终结字段需要转换，数据库中存的是“是”或“否”
				String status = "否";
				// Any label other than "已终结" maps to '否', so every other selected value filters on
				// open records.
				if (selectedValues[i].trim().equals("已终结"))
					status = "是";
				if (i == 0)
					whereClause += fieldName + " = '" + status + "'";
				else
					whereClause += " or " + fieldName + " = '" + status + "'";
			}

			whereClause += ")";
		}
		return whereClause;
	}

	// 账户结算的方法
	final void markAccountClosed(String accountId) {
		// The log is fetched before deletion because its Channel and Sequence fields name the two
		// accounts whose balances are recomputed afterwards.
		TransferRecord Account = borrowDao.getLogById(accountId);

		// 删除账户结算记录
		borrowDao.deleteLog(Account);

		// 更新相关两个账户的余额
		AccountService accountDAO = new AccountService(this);
		AccountRecord in = accountDAO.getObj(Account.getChannel());
		Calendar today = Calendar.getInstance();
		// A cut-off twenty years ahead lets getAccountMoney2 count entries dated up to then,
		// future-dated ones included, and the result replaces each account's stored limit.
		today.add(Calendar.YEAR, 20);
		double limit = accountDAO.getAccountMoney2(in, today, "");
		in.setLimit(limit);
		accountDAO.update(in);

		AccountRecord out = accountDAO.getObj(Account.getSequence());
		limit = accountDAO.getAccountMoney2(out, today, "");
		out.setLimit(limit);
		accountDAO.update(out);
		// 刷新界面
		loadData();
		AccountUtil.showToast(this, getResources().getString(R.string.text_list_mark_done), Toast.LENGTH_SHORT, R.drawable.emoticon_tongue);
	}

	// 清除列表的选择状态
	private void clearSelection() {
		selectionList.clear();
	}

	// 初始化各控件引用
	private void initViews() {
		// The popup is built from borrow_list_filter, so popup controls are looked up on menuView
		// while header and list controls come from the activity layout.
		LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = lay.inflate(R.layout.borrow_list_filter, null);
		filterPopup = new PopupWindow(menuView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		partyButton = (Button) menuView.findViewById(R.id.listBorrowParty);
		statusButton = (Button) menuView.findViewById(R.id.listBorrowStatus);
		logNameButton = (Button) menuView.findViewById(R.id.listBorrowLog);
		markButton = (Button) menuView.findViewById(R.id.listBorrowMark);
		startDateButton = (Button) menuView.findViewById(R.id.listBorrowDateStart);
		endDateButton = (Button) menuView.findViewById(R.id.listBorrowDateEnd);

		countMinButton = (Button) menuView.findViewById(R.id.listBorrowCountMin);
		countMaxButton = (Button) menuView.findViewById(R.id.listBorrowCountMax);

		layoutFilterReset = (LinearLayout) menuView.findViewById(R.id.listBorrowReset);
		layoutFilterCancel = (LinearLayout) menuView.findViewById(R.id.listBorrowCancel);
		layoutFilterConfirm = (LinearLayout) menuView.findViewById(R.id.listBorrowConfirm);

		layoutFilterExtra = (LinearLayout) menuView.findViewById(R.id.listBorrowExtra);
		layoutFilterExtra.setVisibility(View.GONE);

		layoutEmpty = (LinearLayout) findViewById(R.id.layoutEmpty);
		// 设置标题栏
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		// recordType must already be set, as onCreate does before calling this; "OUT" and "IN" get
		// their own titles and hints, and every other value falls to the reimbursement labels.
		if (recordType.equals("OUT")) {
			txtTitle.setText(R.string.title_borrow_out);
			logNameButton.setHint(R.string.list_borrow_log_lable);
			statusButton.setHint(R.string.text_list_out_text_status);
			partyButton.setHint("债务人");
		} else if (recordType.equals("IN")) {
			txtTitle.setText(R.string.title_borrow_in);
			logNameButton.setHint(R.string.list_borrow_in_log_lable);
			statusButton.setHint(R.string.text_list_in_text_status);
			partyButton.setHint("债权人");
		} else {
			// 报销或回款的情况
			txtTitle.setText(R.string.claims);
			logNameButton.setHint(R.string.claims_log_lable);
			statusButton.setHint(R.string.text_list_claims_text_status);
			partyButton.setHint(R.string.text_list_text_reimbursor);
		}

		titleView = (TextView) findViewById(R.id.listTitle);
		searchTitle = this.getResources().getString(R.string.action_button_search);

		layoutFilterToggle = (LinearLayout) menuView.findViewById(R.id.listBorrowSearch);
		layoutSummaryHeader = (LinearLayout) findViewById(R.id.layout_list_borrow_header);

		layoutFilterName = (LinearLayout) findViewById(R.id.layoutFilterName);
		layoutSummaryTotal = (LinearLayout) findViewById(R.id.layoutSummaryTotal);

		imageIndicator = (ImageView) findViewById(R.id.list_image_toggle);

		layoutFilterStatus = (LinearLayout) findViewById(R.id.layoutFilterStatus);
		layoutFilterCount = (LinearLayout) findViewById(R.id.layoutFilterCount);
		layoutFilterMark = (LinearLayout) findViewById(R.id.layoutFilterMark);

		layoutStatusRow = (LinearLayout) findViewById(R.id.borrowListStatus);

		// 绑定监听器
		bindListeners();
	}

	// 绑定各控件的监听器
	private void bindListeners() {
		// 返回按钮
		Button prev = (Button) findViewById(R.id.btnPrev);
		// Each listener is built with this activity, so its handler works on this instance's
		// fields and methods.
		prev.setOnClickListener(new CloseBorrowListener(this));

		ImageButton next = (ImageButton) findViewById(R.id.btnNext);
		next.setOnClickListener(new BorrowListNoopListener(this));

		layoutFilterName.setOnClickListener(new BorrowListToolRmbListener(this));

		layoutFilterStatus.setOnClickListener(new BorrowListAddListener(this));
		layoutFilterCount.setOnClickListener(new BorrowListResetListener(this));
		layoutFilterMark.setOnClickListener(new BorrowListRefreshListener(this));

		layoutStatusRow.setOnClickListener(new BorrowListToggleListener(this));
		layoutFilterToggle.setOnClickListener(new BorrowListDismissListener(this));

		startDateButton.setOnClickListener(new StartDatePickerListener(this));
		endDateButton.setOnClickListener(new EndDatePickerListener(this));
		countMinButton.setOnClickListener(new StartDateFieldListener(this));
		countMaxButton.setOnClickListener(new EndDateFieldListener(this));
		markButton.setOnClickListener(new RemarkFieldListener(this));
		statusButton.setOnClickListener(new FirstFilterSelectListener(this));
		partyButton.setOnClickListener(new SecondFilterSelectListener(this));
		logNameButton.setOnClickListener(new ThirdFilterSelectListener(this));
		layoutFilterConfirm.setOnClickListener(new RefreshBorrowListener(this));
		layoutFilterReset.setOnClickListener(new ResetFilterListener(this));
		layoutFilterCancel.setOnClickListener(new DateRangeMenuListener(this));

	}

	// 重置过滤项为初始状态
	final void resetFilters() {
		// queryRecords reads these button texts, so blank text means no condition for that field.
		partyButton.setText("");
		statusButton.setText("");
		markButton.setText("");
		logNameButton.setText("");
		countMinButton.setText("");
		countMaxButton.setText("");

		startDate = Calendar.getInstance();
		endDate = Calendar.getInstance();

		// Start defaults to six months before now and end is left blank, with endDateCleared true
		// so refreshList keeps it blank; e.g. a day in August gives a start in February and no
		// upper bound.
		startDate.add(Calendar.MONTH, -6);
		startDateButton.setText(AccountUtil.formatDate(startDate));
		endDateButton.setText("");

		startDateCleared = false;
		endDateCleared = true;

	}

	// 加载记录列表并刷新列表
	final void loadData() {
		LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
		// 设置提示信息
		builder.setMessage(R.string.message_request_loading);

		// The dialog cannot be dismissed by the user while the BorrowLoadThread runs; this method
		// returns right after starting the thread.
		progressDialog = builder.build();
		progressDialog.setCancelable(false);
		progressDialog.show();

		// 启动一个线程去查询数据，查询期间显示Loading提示框
		BorrowLoadThread thread = new BorrowLoadThread(this);
		thread.start();
	}

	// 通过线程进行记录的查询
	final void queryRecords() {
		// 构造各个查询条件
		StringBuilder whereClause = new StringBuilder();

		// Each criterion appends its own " and ..." fragment, so an empty builder means no
		// conditions; comma-separated button text becomes a set of alternatives for the equals
		// filters.
		whereClause.append(DataMaintenance.buildEqualsFilter(partyButton.getText().toString().split(","), "b.account_name"));
		whereClause.append(buildWhereClause(statusButton.getText().toString().split(","), "a.is_closed"));
		whereClause.append(DataMaintenance.buildEqualsFilter(logNameButton.getText().toString().split(","), "a.log_name"));

		if (!startDateButton.getText().equals("")) {
			// The start bound is inclusive and uses the full date-time of startDate, not just its
			// day.
			whereClause.append(" and a.log_date >= datetime('").append(AccountUtil.formatDateTime(startDate)).append("')");
		}

		if (!endDateButton.getText().equals("")) {

			// Cloning leaves endDate unchanged. Adding one day and comparing with < puts the
			// chosen end day inside the range; e.g. an end of the 10th gives log_date before the
			// 11th at the same time of day.
			Calendar endtmp = (Calendar) endDate.clone();
			endtmp.add(Calendar.DAY_OF_MONTH, 1);
			whereClause.append(" and a.log_date < datetime('").append(AccountUtil.formatDateTime(endtmp)).append("')");
		}

		if (!countMinButton.getText().equals("")) {
			// Minimum and maximum amounts are appended as the button text itself, and both bounds
			// are inclusive.
			whereClause.append(" and a.log_count >=").append(countMinButton.getText());
		}

		if (!countMaxButton.getText().equals("")) {
			whereClause.append(" and a.log_count <=").append(countMaxButton.getText());
		}
		if (!markButton.getText().equals("")) {
			// Remark text is split on spaces, so each word becomes its own term for the LIKE
			// filter.
			whereClause.append(DataMaintenance.buildLikeFilter(markButton.getText().toString().split(" "), "a.mark "));
		}

		// The same clause goes to one of three DAO queries chosen by recordType. Each receives
		// groupData and childData, which refreshList and updateSummary later read by matching
		// index.
		if (recordType.equals("OUT")) {
			borrowDao.queryBorrowOutAll(this, groupData, childData, whereClause.toString());
		} else if (recordType.equals("IN")) {
			borrowDao.queryBorrowInAll(this, groupData, childData, whereClause.toString());
		} else {
			borrowDao.queryClaimsAll(this, groupData, childData, whereClause.toString());
		}
	}

	// 查询后刷新列表
	final void refreshList() {
		// After a load the date buttons show the stored dates or blanks exactly as the flags say,
		// whatever text the popup held before.
		if (startDateCleared)
			startDateButton.setText("");
		else
			startDateButton.setText(AccountUtil.formatDate(startDate));
		if (endDateCleared)
			endDateButton.setText("");
		else
			endDateButton.setText(AccountUtil.formatDate(endDate));
		// 设置标题栏的文字
		titleView.setText(searchTitle);

		AccountUtil.restoreBackground(this);
		// Closing the popup here and resetting filterShowing keeps toggleFilter's state in step
		// with what is on screen.
		filterPopup.dismiss();
		filterShowing = false;

		LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 绑定当前的查询结果列表
		ExpandableListView accountList = (ExpandableListView) findViewById(R.id.listBorrow);

		// An empty result hides the list and shows layoutEmpty; the adapter is still rebuilt below
		// so no stale rows remain.
		if (groupData.isEmpty()) {
			accountList.setVisibility(View.GONE);
			layoutEmpty.setVisibility(View.VISIBLE);
		} else {
			accountList.setVisibility(View.VISIBLE);
			layoutEmpty.setVisibility(View.GONE);
		}

		// A new adapter is made on every refresh over the same two lists; childData must hold one
		// sublist per group at the same index.
		BorrowExpandableAdapter lsa = new BorrowExpandableAdapter(this, lay, groupData, childData);
		accountList.setAdapter(lsa);
		// 监听列表单击事件
		accountList.setOnChildClickListener(new BorrowChildClickListener(this));
		// 列表长按监听器
		accountList.setOnItemLongClickListener(new BorrowItemLongClickListener(this));
		// 刷新表头信息，包括总金额，已归还总金额，差异总额
		updateSummary();

	}

	// 刷新表头的统计信息
	private void updateSummary() {
		// 刷新列表头
		TextView moneyTitle = (TextView) findViewById(R.id.txtAccountTitleTotalIn);
		TextView moneyTitle2 = (TextView) findViewById(R.id.txtAccountTitleTotalCurrent);
		TextView accountIn = (TextView) findViewById(R.id.lblAccountTotalIn);
		TextView accountCurrent = (TextView) findViewById(R.id.lblAccountTotalOut);
		TextView accountlable = (TextView) findViewById(R.id.lblAccountTotal);
		TextView accountCount = (TextView) findViewById(R.id.lblAccountCount);

		TextView accountCurrentTitle = (TextView) findViewById(R.id.chkAccount1);
		// 设置标题文字
		if (recordType.equals("OUT")) {
			accountlable.setText(R.string.text_list_borrow_out);
			moneyTitle.setText(R.string.text_list_borrow_out_money);
			moneyTitle2.setText(R.string.text_list_borrow_out_bak);
		} else if (recordType.equals("IN")) {
			accountlable.setText(R.string.text_list_borrow_in);
			moneyTitle.setText(R.string.text_list_borrow_in_money);
			moneyTitle2.setText(R.string.text_list_borrow_in_bak);
		} // 如果是报销或回款的情况
		else {
			accountlable.setText(R.string.text_list_claims);
			moneyTitle.setText(R.string.text_list_claims_money);
			moneyTitle2.setText(R.string.text_list_claims_bak);
		}
		// 设置总记录数量
		accountCount.setText(groupData.size() + getResources().getString(R.string.text_list_count_unit));
		// 关联到列表中的各项
		double checkIn = 0;
		double checkOut = 0;
		List checkedList = new ArrayList();
		double curAmount = 0;
		// Group amounts add into curAmount, with blanks counted as 0. Child rows count once per
		// ListBorrowBackId across all groups, so a repayment listed under several records is added
		// once. Rows whose ListBorrowChecked is "否" add to checkOut, the rest to checkIn.
		for (int i = 0; i < groupData.size(); i++) {
			String temp = ((Map) groupData.get(i)).get("ListBorrowCount").toString();
			if (temp.trim().equals(""))
				temp = "0";
			curAmount += AccountUtil.parseAmount(temp);
			List sublist = (List) childData.get(i);
			for (int j = 0; j < sublist.size(); j++) {
				if (!checkedList.contains(((Map) sublist.get(j)).get("ListBorrowBackId"))) {
					checkedList.add(((Map) sublist.get(j)).get("ListBorrowBackId"));

					if (((Map) sublist.get(j)).get("ListBorrowChecked").equals("否")) {
						temp = ((Map) sublist.get(j)).get("ListBorrowBackCount").toString();
						if (temp.trim().equals(""))
							temp = "0";
						checkOut += AccountUtil.parseAmount(temp);
					} else {
						temp = ((Map) sublist.get(j)).get("ListBorrowBackCount").toString();
						if (temp.trim().equals(""))
							temp = "0";
						checkIn += AccountUtil.parseAmount(temp);
					}
				}
			}
		}

		accountIn.setText(AccountUtil.formatAmount(curAmount));
		// 根据类型计算结余
		if (recordType.equals("OUT")) {
			// OUT shows checkIn minus curAmount, while IN and other types show curAmount minus
			// checkIn; e.g. records totalling 1000 with 300 in checked rows show -700 for OUT and
			// 700 for IN.
			accountCurrent.setText(AccountUtil.formatAmount(checkOut));
			double temp = checkIn - curAmount;
			accountCurrentTitle.setText(AccountUtil.formatAmount(temp));
		} else if (recordType.equals("IN")) {
			accountCurrent.setText(AccountUtil.formatAmount(checkOut));
			double temp = curAmount - checkIn;
			accountCurrentTitle.setText(AccountUtil.formatAmount(temp));
		} // 如果是报销和回款记录
		else {
			accountCurrent.setText(AccountUtil.formatAmount(checkOut));
			double temp = curAmount - checkIn;
			accountCurrentTitle.setText(AccountUtil.formatAmount(temp));
		}
	}

	/**
	 * Opening dims the background and anchors the popup at the bottom of borrowListContainer;
	 * closing goes through the popup header's click listener, so both close paths share that
	 * handler.
	 */
	protected void toggleFilter() {
		if (!filterShowing) // 检查过滤框是否显示

		{
			AccountUtil.dimBackground(this);
			filterPopup.setAnimationStyle(R.style.PopupAnimation);
			// 显示上拉过滤框
			filterPopup.showAtLocation((View) findViewById(R.id.borrowListContainer), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			filterShowing = true;

		} // 过滤框已经显示，则关闭
		else {
			// 实际上还是执行表头的点击按钮
			layoutFilterToggle.performClick();
		}
	}

	// 数据变更后刷新列表并清除之前的选择状态
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A missing bundle or a DataChanged value other than "Y" leaves the list as it is.
		Bundle bundle = AccountUtil.getBundle(data);
		if (bundle != null) {
			if (bundle.getString("DataChanged").equals("Y")) {
				loadData();
				// The reload starts before the selection is cleared, and the selection is cleared
				// only when changedItems has entries.
				if (changedItems.size() > 0) {
					clearSelection();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.borrow_list);
		// recordType must be read before initViews, which picks titles and hints from it; later
		// code compares it with equals, so the Type extra has to be present.
		recordType = getIntent().getStringExtra("Type");
		borrowDao = new AccountLogDao(this);

		// 读取配置表，查看是否配置只显示未终结记录
		CloudConfig config = new CloudConfig(this);
		// Only the exact value "Y" turns on the not-closed mode.
		if (config.getString("show_close_only").equals("Y"))
			showCloseOnly = true;
		else
			showCloseOnly = false;

		// 初始化控件
		initViews();
		// initViews has to run first because resetFilters writes into the popup buttons that it
		// looks up.
		resetFilters();

		// 判断读取的配置表是否只显示未终结记录
		if (showCloseOnly) {
			// In not-closed mode both date bounds are cleared, so the first load covers unclosed
			// records of any date.
			this.statusButton.setText("未终结");
			this.startDateCleared = true;
			this.endDateCleared = true;
			startDateButton.setText("");
			endDateButton.setText("");
			searchTitle = getResources().getString(R.string.text_list_title_query_not_close);
		}

		// 加载数据刷新列表界面
		loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 根据类型设置新增记录的文字
		if (recordType.equals("OUT"))
			menu.add(Menu.NONE, Menu.FIRST, 1, "新增借出记录").setIcon(android.R.drawable.ic_menu_add);
		else if (recordType.equals("IN"))
			menu.add(Menu.NONE, Menu.FIRST, 1, "新增借入记录").setIcon(android.R.drawable.ic_menu_add);
		else
			menu.add(Menu.NONE, Menu.FIRST, 1, "新增报销回款").setIcon(android.R.drawable.ic_menu_add);

		menu.add(Menu.NONE, Menu.FIRST + 1, 2, R.string.action_button_search).setIcon(android.R.drawable.ic_menu_search);
		menu.add(Menu.NONE, Menu.FIRST + 2, 3, R.string.action_button_all).setIcon(android.R.drawable.ic_menu_search);
		menu.add(Menu.NONE, Menu.FIRST + 3, 4, R.string.action_button_filter).setIcon(R.drawable.menu_ic_menu_filter);
		// This item starts with an empty title; onMenuOpened sets its title and icon each time the
		// menu opens.
		menu.add(Menu.NONE, Menu.FIRST + 4, 5, "");

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open filter popup through its header click; only when no popup
		// shows does it finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 过滤框在显示状态，取消过滤框
			if (filterShowing) {
				// 其实也是模拟点击过滤框头部的动作
				layoutFilterToggle.performClick();
			} else {
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		switch (item.getItemId()) {
		case Menu.FIRST:
			// Request code 37 brings the outcome back through onActivityResult, which reloads when
			// the result reports DataChanged as "Y".
			Intent t = new Intent(this, BorrowNote.class);// 新增一笔记录
			t.setAction(Intent.ACTION_INSERT);
			t.putExtra("Type", recordType);
			startActivityForResult(t, 37);
			break;
		case Menu.FIRST + 1: {
			// Both cleared flags are turned off after resetFilters, so refreshList shows the
			// six-month start date and today's date on the end button.
			resetFilters();

			endDateCleared = false;
			startDateCleared = false;
			searchTitle = this.getResources().getString(R.string.action_button_search);

			loadData();
			AccountUtil.showToast(this, searchTitle, Toast.LENGTH_SHORT, R.drawable.emoticon_tongue);
		}
			break;
		case Menu.FIRST + 2: {
			// Both dates are blanked and every text filter is empty, so this class adds no
			// criteria to the query.
			resetFilters();

			startDateCleared = true;
			endDateCleared = true;
			startDateButton.setText("");
			endDateButton.setText("");

			searchTitle = this.getResources().getString(R.string.action_button_all);

			loadData();
			AccountUtil.showToast(this, searchTitle, Toast.LENGTH_SHORT, R.drawable.emoticon_tongue);
		}
			break;
		case Menu.FIRST + 3:// 过滤记录
		{
			toggleFilter();
		}
			break;
		case Menu.FIRST + 4:
		{
			// The new mode is saved through CloudConfig so onCreate restores it next time; the
			// status button text is what the reload actually filters on.
			DatabaseHelper dbHelper = new DatabaseHelper(this);
			SQLiteDatabase db = dbHelper.getDatabase();
			CloudConfig config = new CloudConfig(this);
			// 切换显示类型配置
			if (showCloseOnly) {
				showCloseOnly = false;
				statusButton.setText("");
				config.saveString(db, "show_close_only", "N");
				String message = getResources().getString(R.string.action_button_show_all);
				AccountUtil.showToast(this, message, Toast.LENGTH_SHORT, R.drawable.emoticon_tongue);
			} else {
				showCloseOnly = true;
				statusButton.setText("未终结");
				config.saveString(db, "show_close_only", "Y");
				String message = getResources().getString(R.string.action_button_show_not_close);
				AccountUtil.showToast(this, message, Toast.LENGTH_SHORT, R.drawable.emoticon_tongue);

			}
			// 重新加载列表记录
			loadData();
		}
			break;
		}

		return super.onMenuItemSelected(featureId, item);
	}

	// 菜单显示前根据配置切换菜单名称
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// 通过配置表的值确定菜单的显示文字
		if (showCloseOnly) {
			// The item always offers the opposite of the current mode, which is what FIRST+4
			// switches to.
			menu.findItem(Menu.FIRST + 4).setTitle(R.string.action_button_show_all);
			menu.findItem(Menu.FIRST + 4).setIcon(R.drawable.ic_menu_show_all);
		} else {
			menu.findItem(Menu.FIRST + 4).setTitle(R.string.action_button_show_not_close);
			menu.findItem(Menu.FIRST + 4).setIcon(R.drawable.ic_menu_show_not_close);
		}
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the onResume call so the analytics SDK records each time this screen is in
		// front.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
