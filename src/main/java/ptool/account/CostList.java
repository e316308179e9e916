/*
 * Lists cost records that match a set of filters, lets the user check, edit, delete, sort and add
 * them, and shows a running total. onCreate loads the layout, binds the filter controls and
 * applies any date range and filter values passed in the Intent, then calls reloadCosts, which
 * shows a blocking loading dialog and starts CostLoadThread. buildQuery turns the text of the
 * filter buttons into a SQL condition and fills costMaps through costDao. refreshList redraws the
 * screen from costMaps and from the date and visibility fields. The filter buttons' text,
 * startDate/endDate, the two cleared flags and costMaps are the shared state these methods read
 * and write.
 */
package ptool.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TableRow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ptool.account.data.DataMaintenance;
import ptool.account.dao.AccountService;
import ptool.account.dao.CostCategoryDao;
import ptool.account.dao.CostDetailDao;
import ptool.account.dao.CostForDao;
import ptool.account.dao.CostItemDao;
import ptool.account.model.PaymentOrder;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.CostListViewAdapter;
import ptool.account.util.control.IconEditorView;

public class CostList extends Activity {
	/**
	 * Index of the first visible row, saved before any action that reloads the list so refreshList
	 * can scroll back to it with setSelection.
	 */
	int savedScrollPos;
	String titleText;
	boolean filterVisible;
	boolean popupShowing;
	/**
	 * When true, refreshList blanks the start date button instead of writing startDate into it;
	 * endCleared does the same for the end date.
	 */
	boolean startCleared;
	boolean endCleared;
	
	CustomDialog loadingDialog;
	SystemConfig config;
	List cachedCosts = new ArrayList();
	List changedCosts = new ArrayList();
	List checkedCosts = new ArrayList();
	List selectedRows = new ArrayList();
	List deletedRows = new ArrayList();
	/**
	 * One Map per listed cost, keyed by names such as ListCostId, ListCostChecked and
	 * ListCostCount; row positions from the adapter index into this list.
	 */
	List costMaps = new ArrayList();
	/**
	 * Cost ids in the same order as costMaps, rebuilt by updateTotals on every refresh; editCost
	 * hands it to CostNote along with a position into it.
	 */
	private ArrayList costIds = new ArrayList();
	
	PopupWindow filterPopup;
	private PopupWindow tipPopup;
	ListView costListView;
	private TextView titleView;
	CostDetailDao costDao;
	private Boolean queryOk;
	private TextView headerView;
	private TextView noteView;
	private IconEditorView iconView;
	private TextView filterTitleView;
	private LinearLayout emptyView;

	private LinearLayout dateStartRow;
	private LinearLayout dateEndRow;
	private TextView rangeLabel;
	private LinearLayout filterPanel;
	private LinearLayout categoryFilterRow;
	private LinearLayout itemFilterRow;
	private LinearLayout accountFilterRow;
	private LinearLayout forFilterRow;
	private LinearLayout sortBar;
	ImageView arrowIcon;
	LinearLayout searchBar;
	
	Calendar startDate;
	Calendar endDate;
	
	Button categoryButton;
	Button itemButton;
	Button accountButton;
	Button forButton;
	Button flagButton;
	Button markButton;
	Button minCountButton;
	Button maxCountButton;
	LinearLayout popupToggleRow;
	Button startDateButton;
	Button endDateButton;
	private LinearLayout accountRow;
	private LinearLayout forRow;
	private LinearLayout markRow;
	private LinearLayout flagRow;

	Handler uiHandler = new CostListDismissHandler(this);
	
	public Handler adapterHandler = new CostListMessageHandler(this);

	/**
	 * Flips the checked state of the cost at the given row: a row whose ListCostChecked holds the
	 * marker value is reopened, any other row is closed. The list is then reloaded, and the toast
	 * reports the new state.
	 */
	final void toggleChecked(int param) {
		// Saved before the reload so the list returns to the same scroll spot.
		savedScrollPos = costListView.getFirstVisiblePosition();
		String str1 = ((Map) costMaps.get(param)).get("ListCostId").toString();
		String str2 = ((Map) costMaps.get(param)).get("ListCostChecked").toString();
		if (str2.equals("是")) {
			costDao.setOpened(str1);
		} else {
			costDao.setClosed(str1);
		}
		this.reloadCosts();
		if (str2.equals("是")) {
			AccountUtil.showToast(this, getResources().getString(R.string.application_costUnchecked), 0, R.drawable.ic_has_checked);
		} else {
			AccountUtil.showToast(this, getResources().getString(R.string.application_costChecked), 0, R.drawable.ic_has_checked);
		}
	}
	
	/**
	 * Clearing is skipped entirely when the cost flag feature is turned off in config.
	 */
	private void clearChecked() {
		if (config.isCostFlagEnabled()) {
			this.checkedCosts.clear();
		}
	}

	/**
	 * Passes both the row index and the full id list, so CostNote can receive the other listed
	 * costs as well; this only lines up because updateTotals builds costIds in costMaps order.
	 */
	final void editCost(int param) {
		savedScrollPos = costListView.getFirstVisiblePosition();
		Intent intent = new Intent(this, CostNote.class);
		intent.putExtra("IndexValue", param);
		intent.putStringArrayListExtra("CostIdList", this.costIds);
		intent.setAction(Intent.ACTION_EDIT);
		// Request code 1 is used by every CostNote launch here; onActivityResult does not look at
		// the code, so all of them are handled alike.
		this.startActivityForResult(intent, 1);
	}
	
	/**
	 * Looks up the list, header and filter views, and builds two PopupWindows from inflated
	 * layouts: the filter form and a small tip bar. Views inside the popups are found through the
	 * inflated view, not through the activity, because the popups are not part of the content
	 * view.
	 */
	private void initViews() {
		costListView = (ListView) this.findViewById(R.id.costListView);
		this.titleView = (TextView) this.findViewById(R.id.costListTitle);
		this.titleView.setText(R.string.financeType);
		this.headerView = (TextView) this.findViewById(R.id.costListHeaderTitle);
		this.titleText = getResources().getString(R.string.allCost);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 查询面板
		View popupView = mInflater.inflate(R.layout.cost_filter, null);
		filterPopup = new PopupWindow(popupView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		categoryButton = (Button) popupView.findViewById(R.id.categoryNameButton);
		itemButton = (Button) popupView.findViewById(R.id.itemButton);
		accountButton = (Button) popupView.findViewById(R.id.accountButton);
		markButton = (Button) popupView.findViewById(R.id.markEditor);
		forButton = (Button) popupView.findViewById(R.id.forNameButton);
		flagButton = (Button) popupView.findViewById(R.id.flagNameButton);
		startDateButton = (Button) popupView.findViewById(R.id.startDateEditor);
		endDateButton = (Button) popupView.findViewById(R.id.endDateEditor);
		minCountButton = (Button) popupView.findViewById(R.id.minCountEditor);
		maxCountButton = (Button) popupView.findViewById(R.id.maxCountEditor);
		
		accountRow = (LinearLayout) popupView.findViewById(R.id.accountRow);
		forRow = (LinearLayout) popupView.findViewById(R.id.forRow);
		markRow = (LinearLayout) popupView.findViewById(R.id.markRow);
		flagRow = (LinearLayout) popupView.findViewById(R.id.flagRow);

		searchBar = (LinearLayout) this.findViewById(R.id.searchBar);
		sortBar = (LinearLayout) this.findViewById(R.id.sortBar);
		this.arrowIcon = (ImageView) this.findViewById(R.id.arrowIcon);
		
		categoryFilterRow = (LinearLayout) this.findViewById(R.id.categoryFilterRow);
		itemFilterRow = (LinearLayout) this.findViewById(R.id.itemFilterRow);
		accountFilterRow = (LinearLayout) this.findViewById(R.id.accountFilterRow);
		forFilterRow = (LinearLayout) this.findViewById(R.id.forFilterRow);
		emptyView = (LinearLayout) this.findViewById(R.id.empty);
		
		// 根据配置隐藏不需要的筛选项
		if (!(config.isCostFlagEnabled() || config.isCostForEnabled())) {
			TableRow signRow = (TableRow) popupView.findViewById(R.id.signRow);
			signRow.setVisibility(View.GONE);
		} else {
			if (!config.isCostForEnabled()) {
				forButton.setVisibility(View.GONE);
			} else {
				forButton.setHint(config.getCostForName() + "：");
			}
			if (!config.isCostFlagEnabled()) {
				flagButton.setVisibility(View.GONE);
			} else {
				flagButton.setHint(config.getCostFlagName() + "：");
			}
		}
		
		popupToggleRow = (LinearLayout) popupView.findViewById(R.id.popupToggleRow);
		dateStartRow = (LinearLayout) this.findViewById(R.id.dateStartRow);
		dateEndRow = (LinearLayout) this.findViewById(R.id.dateEndRow);
		filterPanel = (LinearLayout) this.findViewById(R.id.filterPanel);
		rangeLabel = (TextView) this.findViewById(R.id.rangeLabel);
		
		// 查询提示
		View tipView = mInflater.inflate(R.layout.cost_filter_tip, null);
		tipPopup = new PopupWindow(tipView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		filterTitleView = (TextView) tipView.findViewById(R.id.tipTitle);
		noteView = (TextView) tipView.findViewById(R.id.tipValue);
		iconView = (IconEditorView) tipView.findViewById(R.id.costForImage);
		
		// Must run last, because it attaches listeners to fields assigned above.
		this.bindListeners();
	}
	
	/**
	 * Refuses deletion with a toast when the cost's order note equals the marker value (the
	 * message says the cost is in a budget); otherwise it asks for confirmation, and the delete is
	 * carried out by TemplateConfirmListener, which holds the loaded PaymentOrder.
	 */
	final void deleteCost(int param) {
		savedScrollPos = costListView.getFirstVisiblePosition();
		String str = ((Map) costMaps.get(param)).get("ListCostId").toString();
		PaymentOrder co = costDao.getObj(str);
		if (co.getOrderNote().equals("是")) {
			AccountUtil.showToast(this, getResources().getString(R.string.budget_costInBudget),
					0, R.drawable.ic_not_deleted);
		} else {
			AlertDialogBuilder alertDialog = new AlertDialogBuilder(this);
			alertDialog.setMessage(R.string.application_isDeleteCost);
			alertDialog.setIcon(R.drawable.ic_dialog_alert);
			alertDialog.setPositiveButton(R.string.application_deleteSure, new TemplateConfirmListener(this, co));
			alertDialog.setNegativeButton(R.string.application_deleteCancel, new CostListDialogNoopListener(this));
			Dialog dialog = alertDialog.create();
			dialog.show();
		}
	}
	
	/**
	 * The four choices are listed in the same order as the four sort keys buildQuery recognises;
	 * the preselected index comes from the current sort type in config.
	 */
	final void showSortDialog() {
		AlertDialogBuilder menuDialog = new AlertDialogBuilder(this);
		menuDialog.setTitle(R.string.application_sort);
		menuDialog.setSingleChoiceItems(new String[] {
			getResources().getString(R.string.application_sortDescDate),
			getResources().getString(R.string.application_sortAscDate),
			getResources().getString(R.string.application_sortDescValue),
			getResources().getString(R.string.application_sortAscValue)
		}, AccountUtil.getSortIndex(this, config.getSortType()), new SortOrderDialogListener(this));
		menuDialog.setPositiveButton(R.string.application_cancel, new CostListCancelListener(this));
		Dialog dialog = menuDialog.create();
		dialog.show();
	}

	/**
	 * Opens the cost for viewing with ACTION_PICK and only its id, unlike editCost, which passes
	 * the whole id list.
	 */
	final void pickCost(int param) {
		String costId = ((Map) costMaps.get(param)).get("ListCostId").toString();
		Intent intent = new Intent(this, CostNote.class);
		intent.putExtra("CostId", costId);
		intent.setAction(Intent.ACTION_PICK);
		this.startActivityForResult(intent, 1);
	}
	
	/**
	 * Each listener gets this activity so it can call back into its package-visible methods and
	 * fields.
	 */
	private void bindListeners() {
		((Button) this.findViewById(R.id.cost_list_clear)).setOnClickListener(new CostListCloseListener(this));
		((ImageButton) this.findViewById(R.id.addButton)).setOnClickListener(new CostListNoopClickListener(this));
		categoryFilterRow.setOnClickListener(new CostListAddClickListener(this));
		itemFilterRow.setOnClickListener(new CostListActionClickListener(this));
		accountFilterRow.setOnClickListener(new CostListLoadClickListener(this));
		forFilterRow.setOnClickListener(new CostListRefreshListener(this));
		sortBar.setOnClickListener(new CostListToggleListener(this));
		
		popupToggleRow.setOnClickListener(new CostListSaveListener(this));
		dateStartRow.setOnClickListener(new PreviousMonthListener(this));
		dateEndRow.setOnClickListener(new NextMonthListener(this));
		
		startDateButton.setOnClickListener(new CostListIncomePickerListener(this));
		endDateButton.setOnClickListener(new CostListExpensePickerListener(this));
		minCountButton.setOnClickListener(new CostListAccountPickerListener(this));
		maxCountButton.setOnClickListener(new CostListPayPickerListener(this));
		markButton.setOnClickListener(new CostListDatePickerListener(this));
		categoryButton.setOnClickListener(new PickCategoryListener(this));
		itemButton.setOnClickListener(new SelectCategoryListener(this));
		accountButton.setOnClickListener(new PickIncomeListener(this));
		forButton.setOnClickListener(new PickAccountListener(this));
		flagButton.setOnClickListener(new PickPayListener(this));
		flagRow.setOnClickListener(new CostListCallFListener(this));
		markRow.setOnClickListener(new ResetFormListener2(this));
		forRow.setOnClickListener(new CostListCallDListener(this));
		accountRow.setOnClickListener(new ShowDialogListener(this));
	}
	
	/**
	 * Restores the default filter: all text filters empty, start date one month before now, end
	 * date left open. endCleared is true so that refreshList keeps the end button blank, which
	 * makes buildQuery add no upper date bound.
	 */
	final void resetFilters() {
		categoryButton.setText("");
		itemButton.setText("");
		accountButton.setText("");
		markButton.setText("");
		forButton.setText("");
		flagButton.setText("");
		minCountButton.setText("");
		maxCountButton.setText("");
		startDate = Calendar.getInstance();
		endDate = Calendar.getInstance();
		startDate.add(Calendar.MONTH, -1);
		startDateButton.setText(AccountUtil.formatDate(startDate));
		endDateButton.setText("");
		startCleared = false;
		endCleared = true;
	}
	
	/**
	 * The dialog cannot be cancelled, so the user cannot act on a half-loaded list; it is kept in
	 * loadingDialog so it can be dismissed once loading ends.
	 */
	final void reloadCosts() {
		LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(this);
		loadingDialogBuilder.setMessage(R.string.application_query);
		loadingDialog = loadingDialogBuilder.create();
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		new CostLoadThread(this).start();
	}
	
	/**
	 * Brings every view in line with the current fields and costMaps, closes the filter popup and
	 * rebuilds the adapter. Any exception is caught and shown as an error toast, so a failure here
	 * leaves the old screen in place instead of crashing.
	 */
	final void refreshList() {
		try {
			boolean flag = false;
			if (this.filterVisible) {
				this.filterPanel.setVisibility(View.VISIBLE);
			} else {
				this.filterPanel.setVisibility(View.GONE);
			}
			if (this.startCleared) {
				this.startDateButton.setText("");
			} else {
				this.startDateButton.setText(AccountUtil.formatDate(startDate));
			}
			if (endCleared) {
				this.endDateButton.setText("");
			} else {
				this.endDateButton.setText(AccountUtil.formatDate(endDate));
			}
			this.rangeLabel.setText(titleText);
			this.headerView.setText(titleText);
			this.noteView.setText(titleText);
			AccountUtil.afterPopupDismiss(this);
			filterPopup.dismiss();
			popupShowing = false;
			String mark = "";
			// The four checks below each require exactly one of the for, account, category and
			// item filters to be set, holding a single name (for example "A" passes, "A,B" splits
			// into 2 and fails). Since each check requires the other three to be empty, at most
			// one of them can match; that name and its icon go into the tip bar.
			final LinearLayout tipLayout = (LinearLayout) this.findViewById(R.id.listTypeLayout);
			if (!this.forButton.getText().equals("") && this.categoryButton.getText().equals("")
					&& this.itemButton.getText().equals("") && this.accountButton.getText().equals("")
					&& this.forButton.getText().toString().split(",").length == 1) {
				mark = this.forButton.getText().toString();
				CostForDao dao = new CostForDao(this);
				this.iconView.setPhotoDrawable(dao.getImage(this, this.forButton.getText().toString()));
				flag = true;
			}
			if (!this.accountButton.getText().equals("") && this.categoryButton.getText().equals("")
					&& this.itemButton.getText().equals("") && this.forButton.getText().equals("")
					&& this.accountButton.getText().toString().split(",").length == 1) {
				mark = this.accountButton.getText().toString();
				AccountService ais = new AccountService(this);
				this.iconView.setPhotoDrawable(ais.getImage(this, this.accountButton.getText().toString()));
				flag = true;
			}
			if (!this.categoryButton.getText().equals("") && this.accountButton.getText().equals("")
					&& this.itemButton.getText().equals("") && this.forButton.getText().equals("")
					&& this.categoryButton.getText().toString().split(",").length == 1) {
				mark = this.categoryButton.getText().toString();
				CostCategoryDao dao = new CostCategoryDao(this);
				this.iconView.setPhotoDrawable(dao.getImage(this, this.categoryButton.getText()
						.toString()));
				flag = true;
			}
			if (!this.itemButton.getText().equals("") && this.accountButton.getText().equals("")
					&& this.categoryButton.getText().equals("") && this.forButton.getText().equals("")
					&& this.itemButton.getText().toString().split(",").length == 1) {
				mark = this.itemButton.getText().toString();
				CostItemDao dao = new CostItemDao(this);
				this.iconView.setPhotoDrawable(dao.getImageByName(this, this.itemButton.getText()
						.toString()));
				flag = true;
			}

			// A match shows the tip bar near the top of the root view, offset by 26 times the
			// configured density (26 px at density 1.0, 39 px at 1.5), and hides the list-type
			// layout it replaces. No match hides the tip and restores the default title.
			if (flag) {
				this.tipPopup.showAtLocation((View) this.findViewById(R.id.costListRoot), 49,
						0, (int) (config.getDensity() * 26.0));
				this.filterTitleView.setText("【" + mark + "】" + getResources().getString(R.string.tip));
				tipLayout.setVisibility(View.GONE);
			} else {
				this.tipPopup.dismiss();
				this.titleView.setText(R.string.financeType);
				tipLayout.setVisibility(View.VISIBLE);
			}

			// When queryAll reports false, the row count is formatted into the cost_listTip
			// message and shown as a longer toast.
			if (!queryOk) {
				AccountUtil.showToast(this, MessageFormat.format(getResources()
						.getString(R.string.cost_listTip), costMaps.size()), 1, R.drawable.ic_not_deleted);
			}

			if (costMaps.isEmpty()) {
				costListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				costListView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}

			// A new adapter is built on each refresh; adapterHandler lets the rows send messages
			// back to this activity.
			CostListViewAdapter listAda = new CostListViewAdapter(this,	costMaps, adapterHandler);
			costListView.setAdapter(listAda);
			costListView.setSelection(this.savedScrollPos);

			costListView.setOnItemClickListener(new CostListItemClickListener(this));
			
			costListView.setOnItemLongClickListener(new CostListItemLongClickListener(this));
			
			updateTotals();
		} catch (Exception ex) {
			AccountUtil.showToast(this, ex.getMessage(), 0, R.drawable.ic_has_error);
		}
	}

	private void addCost() {
		Intent intent = new Intent(this, CostNote.class);
		intent.setAction(Intent.ACTION_INSERT);
		this.startActivityForResult(intent, 1);
	}
	
	// 拼出完整的查询语句
	final void buildQuery() {
		StringBuilder query = new StringBuilder();
		query.append(DataMaintenance.buildEqualsFilter(
				this.categoryButton.getText()
						.toString().split(","), "e.category_name"));
		query.append(DataMaintenance.buildEqualsFilter(this.itemButton.getText()
				.toString().split(","), "b.item_name"));
		query.append(DataMaintenance.buildEqualsFilter(this.forButton.getText()
				.toString().split(","), "d.for_name"));
		query.append(DataMaintenance.buildEqualsFilter(this.accountButton.getText()
				.toString().split(","), "c.account_name"));
		query.append(DataMaintenance.buildEqualsFilter(this.flagButton.getText()
				.toString().split(","), "a.cost_flag"));
		// Only the button text decides whether a date bound is used, not the cleared flags, so a
		// blank button means no bound even if startDate is set.
		if (!this.startDateButton.getText().equals("")) {
			query.append(" and a.happen_date >= datetime('");
			query.append(AccountUtil.formatDateTime(this.startDate));
			query.append("')");
		}
		if (!this.endDateButton.getText().equals("")) {
			Calendar mCal = (Calendar) this.endDate.clone();
			mCal.add(Calendar.DAY_OF_MONTH, 1);
			query.append(" and a.happen_date < datetime('");
			query.append(AccountUtil.formatDateTime(mCal));
			query.append("')");
		}
		if (!this.minCountButton.getText().equals("")) {
			query.append(" and a.cost_count >=");
			query.append(this.minCountButton.getText());
		}
		if (!this.maxCountButton.getText().equals("")) {
			query.append(" and a.cost_count <=");
			query.append(this.maxCountButton.getText());
		}

		if (!this.markButton.getText().equals("")) {
			query.append(DataMaintenance.buildLikeFilter(this.markButton.getText()
					.toString().split(" "), "a.mark "));
		}
		String sortType = config.getSortType();
		if (sortType.equals("DateDesc")) {
			query.append(" order by a.happen_date desc");
		} else if (sortType.equals("DateAsc")) {
			query.append(" order by a.happen_date asc");
		} else if (sortType.equals("CountDesc")) {
			query.append(" order by a.cost_count desc");
		} else if (sortType.equals("CountAsc")) {
			query.append(" order by a.cost_count asc");
		}
		queryOk = this.costDao.queryAll(this, costMaps, query.toString());
	}

	/**
	 * Sums ListCostCount over all rows, reading blank amounts as 0; for example "12.5", " " and
	 * "3" give 15.5. In the same pass it rebuilds costIds so its order matches costMaps.
	 */
	private void updateTotals() {
		TextView totalValueTextView = (TextView) this.findViewById(R.id.costCountLabel);
		double total = 0;

		costIds.clear();
		for (int i = 0; i < costMaps.size(); i++) {
			String str = ((Map) costMaps.get(i)).get("ListCostCount").toString();
			if (str.trim().equals("")) {
				str = "0";
			}
			total += AccountUtil.parseDouble(str);
			costIds.add(((Map) costMaps.get(i)).get("ListCostId").toString());
		}
		totalValueTextView.setText(AccountUtil.formatMoney(total));
		TextView sum = (TextView) this.findViewById(R.id.costSumLabel);
		sum.setText(costMaps.size()
				+ this.getResources().getString(R.string.budget_costMeasure));
	}

	/**
	 * Opening the search panel sets the range to the whole month that contains endDate and reloads
	 * the list; refreshList then shows the panel because filterVisible is true. Closing the panel
	 * only hides it and leaves the current filter and rows as they are.
	 */
	final void toggleSearchPanel() {
		if (this.filterPanel.getVisibility() == View.GONE) {
			this.filterVisible = true;
			this.startDate = AccountUtil.getMonthStart(endDate);
			this.endDate = AccountUtil.getMonthEnd(endDate);
			this.endCleared = false;
			this.startCleared = false;
			this.titleText = getResources().getString(R.string.last_month_this_month);
			// The year is passed as a String so MessageFormat does not add a grouping separator to
			// it; the month gets +1 because Calendar.MONTH counts from 0.
			this.titleText = MessageFormat.format(this.titleText, String.valueOf(endDate.get(Calendar.YEAR)),
					Integer.valueOf(endDate.get(Calendar.MONTH) + 1));
			reloadCosts();
			AccountUtil.showToast(this, getResources().getString(R.string.application_searchTerm), 0, R.drawable.ic_has_checked);
		} else {
			filterVisible = false;
			this.filterPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Closing goes through the toggle row's click handler, the same path the back key uses,
	 * instead of dismissing the popup here.
	 */
	protected void toggleFilterPopup() {
		if (!popupShowing) {
			AccountUtil.beforePopupShow(this);
			filterPopup.setAnimationStyle(R.style.PopupAnimation);
			filterPopup.showAtLocation((View) this.findViewById(R.id.costListRoot), 81, 0, 0);
			popupShowing = true;
		} else {
			this.popupToggleRow.performClick();
		}
	}

	/**
	 * Reloads only when the returned extras carry DataChanged set to "Y"; a result with no extras
	 * leaves the list as it is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Bundle bundle = AccountUtil.getExtras(intent);
		if (bundle != null && bundle.getString("DataChanged").equals("Y")) {
			this.reloadCosts();
			if (changedCosts.size() > 0) {
				clearChecked();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		config = (SystemConfig) getApplication();
		queryOk = false;
		costDao = new CostDetailDao(this);
		filterVisible = false;
		savedScrollPos = 0;
		setContentView(R.layout.cost_list);
		initViews();
		this.resetFilters();
		
		// DateUnit 0, the default when the extra is missing, keeps the range set by resetFilters.
		// 101 selects the month containing DateFrom, and 100 the calendar year of DateFrom. 150
		// selects today, 151 the start of this month up to now, and 152 the start of this year up
		// to now. Every non-zero unit also fills the five text filters from extras and writes both
		// dates into the buttons.
		int DateUnit = getIntent().getIntExtra("DateUnit", 0);
		Calendar bDate = AccountUtil.parseDate(getIntent().getStringExtra(
				"DateFrom"));
		// 如果在Intent中传过来的参数不为0，则设置查询的参数和标题
		if (DateUnit != 0) {
			if (DateUnit == 101) {
				startDate = AccountUtil.getMonthStart(bDate);
				endDate = AccountUtil.getMonthEnd(bDate);
				titleText = getResources().getString(R.string.last_month_this_month);
				titleText = MessageFormat.format(titleText, String.valueOf(endDate.get(Calendar.YEAR)),
						Integer.valueOf(endDate.get(Calendar.MONTH) + 1));
			} else if (DateUnit == 100) {
				// Here the Calendars created by resetFilters are changed in place, so only year,
				// month and day change and their time fields stay as they were.
				startDate.set(bDate.get(Calendar.YEAR), Calendar.JANUARY, 1);
				endDate.set(bDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);
				titleText = getResources().getString(R.string.this_year);
				titleText = MessageFormat.format(titleText, String.valueOf(endDate.get(Calendar.YEAR)));
			} else if (DateUnit == 150) {
				startDate = Calendar.getInstance();
				endDate = Calendar.getInstance();
				titleText = getResources().getString(R.string.today);
			} else if (DateUnit == 151) {
				startDate = AccountUtil.getMonthStart(Calendar.getInstance());
				endDate = Calendar.getInstance();
				titleText = getResources().getString(R.string.this_month);
			} else if (DateUnit == 152) {
				startDate.set(Calendar.getInstance().get(Calendar.YEAR),
						Calendar.JANUARY, 1);
				endDate = Calendar.getInstance();
				titleText = getResources().getString(R.string.thisYear);
			}
			// 设置参数
			categoryButton.setText(getIntent().getStringExtra("CostCategory"));
			itemButton.setText(getIntent().getStringExtra("CostItem"));
			accountButton.setText(getIntent().getStringExtra("CostAccount"));
			forButton.setText(getIntent().getStringExtra("CostFor"));
			flagButton.setText(getIntent().getStringExtra("CostFlag"));
			startDateButton.setText(AccountUtil.formatDate(startDate));
			endDateButton.setText(AccountUtil.formatDate(endDate));
			endCleared = false;
			startCleared = false;
		}
		// 加载数据并更新显示
		reloadCosts();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, R.string.addCost).setIcon(android.R.drawable.ic_menu_add);
		menu.add(0, 2, 2, R.string.allCost).setIcon(android.R.drawable.ic_menu_search);
		menu.add(0, 3, 3, R.string.application_searchTerm).setIcon(android.R.drawable.ic_menu_search);
		menu.add(0, 4, 4, R.string.application_filter).setIcon(R.drawable.ic_menu_filter);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Back closes the filter popup if it is open. Otherwise it dismisses the tip popup, whose
	 * window does not belong to the content view, and finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupShowing) {
				this.popupToggleRow.performClick();
			} else {
				tipPopup.dismiss();
				this.finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 1: {
			addCost();
			break;
		}
		// Shows every cost again: default filters, the "all" title, and the search panel hidden.
		// Both cleared flags are set false so refreshList writes both dates back into their
		// buttons.
		case 2: {
			this.resetFilters();
			this.titleText = getResources().getString(R.string.allCost);
			this.endCleared = false;
			this.startCleared = false;
			this.filterVisible = false;
			reloadCosts();
			AccountUtil.showToast(this, getResources().getString(R.string.allCost), 0, R.drawable.ic_has_checked);
			break;
		}
		case 3: {
			this.toggleSearchPanel();
			break;
		}
		case 4: {
			this.toggleFilterPopup();
			break;
		}
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * The pause and resume hooks report this screen's session to the Umeng analytics agent.
	 */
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
