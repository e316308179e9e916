/*
 * Shows the entries tied to one credit header over one computed period and lets the user open,
 * edit, lock or unlock them. onCreate reads "CreditId" and "DateFrom" from the intent, loads the
 * header through CreditDao, derives fromDate and toDate from it, then calls refreshRecords, which
 * starts a background load thread behind a loading dialog. showSummaryPopup then fills the top
 * popup, the list and the totals from the shared records list. Row actions either start a note
 * screen for a result or call the cost, income and log stores and reload. firstVisiblePosition is
 * saved before each action and restored after the list is rebuilt.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import ptool.account.dao.AccountLogDao;
import ptool.account.dao.CostDetailDao;
import ptool.account.dao.CreditDao;
import ptool.account.dao.AccountService;
import ptool.account.dao.IncomeDao;
import ptool.account.model.ReportHeader;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.AccountRecordListViewAdapter;
import ptool.account.util.control.IconEditorView;

public class CreditRecordList extends Activity
{
  LinearLayout diffLayout;
  /**
   * Start of the query range, one month before toDate; set only by computeDateRange.
   */
  private Calendar fromDate;
  /**
   * Date parsed from the "DateFrom" extra; computeDateRange measures the period against it.
   */
  Calendar baseDate;
  ImageView headerImage;
  private CreditDao creditRecordManager;
  AccountService iconLoader;
  private LinearLayout monthSelectorLayout;
  private TextView popupName;
  private LinearLayout emptyLayout;
  CostDetailDao costRecordStore;
  IncomeDao incomeRecordStore;
  AccountLogDao actionRecordStore;
  private IconEditorView popupIcon;
  private TextView periodText;
  private String creditId;
  private TextView popupPeriod;
  /**
   * End of the query range; computeDateRange sets it to the same day it derives for the period.
   */
  private Calendar toDate;
  private SystemConfig config;
  /**
   * Kept in a field rather than a local so code holding this activity can reach the dialog opened
   * by refreshRecords.
   */
  CustomDialog loadingDialog;
  /**
   * Each map is one row: "ListRecordId", "ListRecordTypeValue", "ListRecordLocked" and
   * "ListRecordCount" are read here, and row positions from the list index straight into it.
   */
  List<Map> records = new ArrayList();
  ListView creditRecordList;
  ReportHeader credit;
  private PopupWindow popupWindow;
  /**
   * Scroll position saved before a row action and passed to setSelection when the adapter is
   * rebuilt, so the list does not jump to the top after a reload.
   */
  int firstVisiblePosition;
  
  private View.OnClickListener addCostClickListener = new CreditRecordListPrevClickListener(this);
  private View.OnClickListener addIncomeClickListener = new AddCreditRecordListener(this);
  Handler refreshHandler = new CreditListDismissHandler2(this);
  /**
   * Passed to every AccountRecordListViewAdapter built in showSummaryPopup.
   */
  public Handler itemHandler = new CreditListMessageHandler(this);

  /*
   * 功      能：初始化各控件
   */
  private void initViews()
  {
	 ((LinearLayout)findViewById(R.id.optionLayout)).setVisibility(View.GONE);
    // The list view is kept in a field because every row action reads its first visible position.
    this.creditRecordList = ((ListView)findViewById(R.id.CreditRecordList));
    this.diffLayout = ((LinearLayout)findViewById(R.id.DiffLayout));
    this.monthSelectorLayout = ((LinearLayout)findViewById(R.id.monthSelectorLayout));
    this.headerImage = ((ImageView)findViewById(R.id.headerImage));
    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    LayoutInflater layoutInflater = (LayoutInflater)getSystemService("layout_inflater");
    View etMemo = layoutInflater.inflate(R.layout.credit_detail_popup, null);
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    this.popupWindow = new PopupWindow(etMemo, -1, -2);
    // The popup's name, period and icon views are looked up on the inflated popup view, not on the
    // activity layout.
    this.popupName = ((TextView)etMemo.findViewById(R.id.headerName));
    this.popupPeriod = ((TextView)etMemo.findViewById(R.id.headerPeriod));
    this.popupIcon = ((IconEditorView)etMemo.findViewById(R.id.creditIcon));
    this.periodText = ((TextView)findViewById(R.id.periodText));
    this.emptyLayout = ((LinearLayout)findViewById(R.id.EmptyLayout));

    this.monthSelectorLayout.setOnClickListener(new CreditListToggleListener2(this));
  }
  
  /*
   * 功    能：编辑收支记录
   * 参数说明：position 列表位置
   */  
  final void editRecord(int position)
  {
    this.firstVisiblePosition = this.creditRecordList.getFirstVisiblePosition();
    String recordId = ((Map)this.records.get(position)).get("ListRecordId").toString();
    String recordType = ((Map)this.records.get(position)).get("ListRecordTypeValue").toString();
    this.firstVisiblePosition = this.creditRecordList.getFirstVisiblePosition();
    // Only the exact strings "支出" and "收入" pick the cost and income screens; any other type value,
    // including an unexpected one, opens ActionNote. Request codes 1, 2 and 3 follow the same
    // split.
    if (recordType.equals("支出"))
    {
      Intent costIntent = new Intent(this, CostNote.class);
      // Edit mode passes the id under "RecordId" for all three screens, while viewRecord uses a
      // different key per type.
      costIntent.putExtra("RecordId", recordId);
      costIntent.setAction("android.intent.action.EDIT");
      startActivityForResult(costIntent, 1);
    }
    else if (recordType.equals("收入"))
    {
      Intent incomeIntent = new Intent(this, IncomeNote.class);
      incomeIntent.putExtra("RecordId", recordId);
      incomeIntent.setAction("android.intent.action.EDIT");
      startActivityForResult(incomeIntent, 2);
    }
    else
    {
      Intent actionIntent = new Intent(this, ActionNote.class);
      actionIntent.putExtra("RecordId", recordId);
      actionIntent.setAction("android.intent.action.EDIT");
      startActivityForResult(actionIntent, 3);
    }
  }
  
  /*
   * 功      能：初始化工具导航按钮
   * 
   */  
  private void initToolBar()
  {
    try
    {
      LinearLayout previousBar = (LinearLayout)findViewById(R.id.previousbar);
      LinearLayout nextBar = (LinearLayout)findViewById(R.id.nextbar);
      previousBar.setOnClickListener(addCostClickListener);
      nextBar.setOnClickListener(addIncomeClickListener);
    }
    catch (Exception e)
    {
      Log.e("CreditRecordList.setToolBar", "获取句柄失败！" + e.getMessage());
    }
  }
  
  /*
   * 功      能：删除收支记录
   * 参数说明：position 列表位置
   */  
  final void confirmDeleteRecord(int position)
  {
    this.firstVisiblePosition = this.creditRecordList.getFirstVisiblePosition();
    final String recordId = ((Map)this.records.get(position)).get("ListRecordId").toString();
    String recordType = ((Map)this.records.get(position)).get("ListRecordTypeValue").toString();
    String locked = ((Map)this.records.get(position)).get("ListRecordLocked").toString();
    // A row whose locked value is "是" gets only a warning toast; no dialog is shown.
    if (locked.equals("是"))
      AccountUtil.showToast(this, getResources().getString(R.string.lable_record_del_no), 0, R.drawable.warning);
    else
    {
      AlertDialogBuilder dataNotBuilder = new AlertDialogBuilder(this);
      dataNotBuilder.setTitle(R.string.lable_delete_confirm);
      dataNotBuilder.setIcon(R.drawable.alert_question);
      // The positive listener receives the type and id read here, captured before any reload can
      // replace the records list.
      dataNotBuilder.setPositiveButton(R.string.lable_yes, new ConfirmRenewListener(this, recordType, recordId));
      dataNotBuilder.setNegativeButton(R.string.lable_no, new CreditListCancelListener(this));
      dataNotBuilder.create().show();
    }
  }
  
  /*
   * 功      能：清空所有记录
   */
  final void clearAllRecords()
  {
    // With no rows, a warning toast is shown instead of the dialog.
    if (this.records.size() > 0)
    {
      AlertDialogBuilder dataNotBuilder = new AlertDialogBuilder(this);
      dataNotBuilder.setTitle(R.string.lable_record_lock_question);
      dataNotBuilder.setIcon(R.drawable.alert_question);
      dataNotBuilder.setPositiveButton(R.string.lable_yes, new BatchSettleListener(this));
      dataNotBuilder.setNegativeButton(R.string.lable_no, new CreditBatchCancelListener(this));
      dataNotBuilder.create().show();
    }
    else {
    	AccountUtil.showToast(this, getResources().getString(R.string.lable_record_empty), 0, R.drawable.warning);
    }
  }
  
  /*
   * 功      能：按锁定状态处理一条记录
   * 参数说明：position 列表位置
   */  
  final void deleteRecord(int position)
  {
    this.firstVisiblePosition = this.creditRecordList.getFirstVisiblePosition();
    String recordId = ((Map)this.records.get(position)).get("ListRecordId").toString();
    String recordType = ((Map)this.records.get(position)).get("ListRecordTypeValue").toString();
    String locked = ((Map)this.records.get(position)).get("ListRecordLocked").toString();

    // Despite the method name, nothing is deleted: the type picks the store and the locked flag
    // picks between updateLockedRecord (flag "是") and updateUnlockedRecord (any other value).
    if (recordType.equals("支出"))
      if (locked.equals("是"))
        costRecordStore.updateLockedRecord(recordId);
      else
        costRecordStore.updateUnlockedRecord(recordId);
    else if (recordType.equals("收入"))
      if (locked.equals("是"))
        this.incomeRecordStore.updateLockedRecord(recordId);
      else
        incomeRecordStore.updateUnlockedRecord(recordId);
    else
      if (locked.equals("是"))
        this.actionRecordStore.updateLockedRecord(recordId);
      else
        actionRecordStore.updateUnlockedRecord(recordId);

    // The reload runs on its own thread, so the toast below depends only on the locked value read
    // before it, not on the reloaded list.
    refreshRecords();
    if (locked.equals("是"))
      AccountUtil.showToast(this, getResources().getString(R.string.lable_single_record_unlock_ok), 0, R.drawable.success);
    else
      AccountUtil.showToast(this, getResources().getString(R.string.lable_single_record_lock_ok), 0, R.drawable.success);
  }
  
  /*
   * 功      能：删除所有记录
   */  
  private void deleteAllRecords()
  {
    // Same empty-list guard as clearAllRecords; the dialog also shows the R.string.prompt message.
    if (this.records.size() > 0)
    {
      AlertDialogBuilder dataNotBuilder = new AlertDialogBuilder(this);
      dataNotBuilder.setTitle(R.string.lable_record_unlock_question);
      dataNotBuilder.setMessage(R.string.prompt);
      dataNotBuilder.setIcon(R.drawable.alert_question);
      dataNotBuilder.setPositiveButton(R.string.lable_yes, new DeleteAllCreditListener(this));
      dataNotBuilder.setNegativeButton(R.string.lable_no, new CreditListNoopListener(this));
      dataNotBuilder.create().show();
    }
    else
      AccountUtil.showToast(this, getResources().getString(R.string.lable_record_empty), 0, R.drawable.warning);
  }
  
  /*
   * 功      能：浏览记录详情
   * 参数说明：position 列表位置
   */  
  final void viewRecord(int position)
  {
    String recordId = ((Map)this.records.get(position)).get("ListRecordId").toString();
    String recordType = ((Map)this.records.get(position)).get("ListRecordTypeValue").toString();
    // The scroll position is read after the map lookups, so a bad position fails before any state
    // changes.
    this.firstVisiblePosition = this.creditRecordList.getFirstVisiblePosition();
    if (recordType.equals("支出"))
    {
      Intent costIntent = new Intent(this, CostNote.class);
      costIntent.putExtra("CostId", recordId);
      // PICK opens the note read-only and keys the id by type, so the key must match what each
      // screen reads.
      costIntent.setAction("android.intent.action.PICK");
      startActivityForResult(costIntent, 1);
    }
    else if (recordType.equals("收入"))
    {
      Intent incomeIntent = new Intent(this, IncomeNote.class);
      incomeIntent.putExtra("IncomeId", recordId);
      incomeIntent.setAction("android.intent.action.PICK");
      startActivityForResult(incomeIntent, 2);
    }
    else
    {
      Intent actionIntent = new Intent(this, ActionNote.class);
      actionIntent.putExtra("ActionId", recordId);
      actionIntent.setAction("android.intent.action.PICK");
      startActivityForResult(actionIntent, 3);
    }
  }
  
  /*
   * 功      能：按账单方式计算查询的起止日期
   */
  final void computeDateRange()
  {
    // Calendar constants used below: 1 is YEAR, 2 is MONTH (zero-based) and 5 is DAY_OF_MONTH.
    Calendar cdFrom = Calendar.getInstance();
    Calendar cdTo = Calendar.getInstance();
    // getCopies selects the period rule: 1 and 2 build a day in the base year and month from
    // getReportId, and any other value uses month end.
    if (this.credit.getCopies() == 1)
      cdFrom = AccountUtil.buildDate(this.baseDate.get(1), this.baseDate.get(2), this.credit.getReportId());
    else if (this.credit.getCopies() == 2)
    {
      cdFrom = AccountUtil.buildDate(this.baseDate.get(1), this.baseDate.get(2), this.credit.getReportId());
      // The period is moved back one month only when both cdFrom and cdFrom minus one month plus
      // getRowCount days fall after baseDate. Example: cdFrom on day 10 of month M, baseDate on
      // day 5 of M, rowCount 40: cdTemp is about day 19 of M, both dates are later, so cdFrom
      // becomes day 10 of M-1. With rowCount 20, cdTemp falls in M-1, so nothing moves.
      Calendar cdTemp = (Calendar)cdFrom.clone();
      cdTemp.add(2, -1);
      cdTemp.add(5, this.credit.getRowCount());
      if ((cdFrom.compareTo(this.baseDate) > 0) && (cdTemp.compareTo(this.baseDate) > 0))
        cdFrom.add(2, -1);
    }
    else
    {
      // Month-end rule: base day 15 of M plus (1-15) days gives day 1 of M, plus one month gives
      // day 1 of M+1, minus one day gives the last day of M.
      cdFrom = (Calendar)this.baseDate.clone();
      cdFrom.add(5, 1 - cdFrom.get(5));
      cdFrom.add(2, 1);
      cdFrom.add(5, -1);
    }
    // For copies 3, cdFrom is already a month end from the else branch, and the same three steps
    // give that same date again.
    if  (this.credit.getCopies() == 3) {
      cdFrom.add(5, 1 - cdFrom.get(5));
      cdFrom.add(2, 1);
      cdFrom.add(5, -1);
    }
    // Both ends are cloned so later changes to one Calendar cannot move the other; subtracting a
    // month clamps the day, so day 31 becomes day 30 when the earlier month is shorter.
    this.fromDate = (Calendar) cdFrom.clone();
    this.fromDate.add(2, -1);
    this.toDate = (Calendar) cdFrom.clone();
    Log.i("CreditRecordList cdFrom", AccountUtil.formatDate(this.fromDate));
    Log.i("CreditRecordList cdTo", AccountUtil.formatDate(this.toDate));
  }
  
  final void refreshRecords()
  {
    // The dialog cannot be cancelled, so the user cannot act on rows while the load thread runs.
    LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(this);
    loadingDialogBuilder.setMessage(R.string.lable_search_wait);
    this.loadingDialog = loadingDialogBuilder.create();
    this.loadingDialog.setCancelable(false);
    this.loadingDialog.show();

    Thread loadThread = new CreditRecordListLoadThread(this);
    loadThread.start();
  }
  
  final void showSummaryPopup()
  {
    // Gravity 49 is TOP | CENTER_HORIZONTAL; the y offset is 26 dp turned into pixels by the
    // configured density.
    this.popupWindow.showAtLocation((View)findViewById(R.id.CreditLayout), 49, 0, (int)(26.0D * this.config.getDensity()));
    this.popupName.setText(this.credit.getFooter());
    // Calendar months are zero-based, so 1 is added before formatting; the same year and month
    // fill the popup and the period label.
    String period = MessageFormat.format(getResources().getString(R.string.lable_credit_dept), String.valueOf(this.toDate.get(1)), Integer.valueOf(1 + this.toDate.get(2)));
    this.popupPeriod.setText(period);
    String diffPeriod = MessageFormat.format(getResources().getString(R.string.label_date_format), String.valueOf(this.toDate.get(1)), Integer.valueOf(1 + this.toDate.get(2)));
    this.periodText.setText(diffPeriod);
    this.popupIcon.setPhotoDrawable(this.iconLoader.getIcon(this, this.credit.getSubtitle()));
    // Visibility 8 is GONE and 0 is VISIBLE: only one of the list and the empty layout is shown.
    if (this.records.isEmpty())
    {
      this.creditRecordList.setVisibility(8);
      this.emptyLayout.setVisibility(0);
    }
    else
    {
      this.creditRecordList.setVisibility(0);
      this.emptyLayout.setVisibility(8);
    }
    // A new adapter is built on every refresh, so setSelection must come after setAdapter to
    // restore the saved scroll.
    AccountRecordListViewAdapter adapter = new AccountRecordListViewAdapter(this, this.records, this.itemHandler);
    this.creditRecordList.setAdapter(adapter);
    this.creditRecordList.setSelection(this.firstVisiblePosition);
    this.creditRecordList.setOnItemClickListener(new CreditRecordListItemClickListener(this));
    this.creditRecordList.setOnItemLongClickListener(new CreditRecordListItemLongClickListener(this));
    updateTotals();
  }

  private void updateTotals()
  {
	  TextView diffText = (TextView)findViewById(R.id.diffText);
	  diffText.setText(R.string.LayoutCalendarInfoDiff);
	  TextView costTotalText = (TextView)findViewById(R.id.creditCostTotal);
    double totalPassages = 0.0D;
    // Rows typed "转入" or "收入" are skipped, so the total adds only the other types. A blank count
    // is read as "0": counts "12.5", "" and "3" give 15.5.
    for (int i = 0; i < this.records.size(); ++i) {
      if ((((Map)this.records.get(i)).get("ListRecordTypeValue").equals("转入")) || (((Map)this.records.get(i)).get("ListRecordTypeValue").equals("收入")))
        continue;
      String cost = ((Map)this.records.get(i)).get("ListRecordCount").toString();
      if (cost.trim().equals("")) {
        cost = "0";
      }
      totalPassages += AccountUtil.toDouble(cost);
    }

    costTotalText.setText(AccountUtil.formatAmount(Double.valueOf(totalPassages)));
    TextView diffCount = (TextView)findViewById(R.id.creditDiffCount);
    // The row count uses records.size(), so skipped rows are still counted here.
    diffCount.setText(new StringBuilder(String.valueOf(this.records.size())).append(getResources().getString(R.string.lable_unit_tiao)).toString());
  }
  
  final void exportRecords()
  {
    // The page count is passed as a string, together with the same range that computeDateRange
    // set.
    this.creditRecordManager.queryRecord(this, this.records, this.credit.getTitle(), this.fromDate, this.toDate, String.valueOf(this.credit.getPageCount()));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Bundle bundle = AccountUtil.getExtras(data);
    // requestCode is ignored; the list reloads only when the result extras carry "DataChanged"
    // equal to "Y".
    if ((bundle != null) && (bundle.getString("DataChanged").equals("Y")))
    {
      refreshRecords();
      AccountUtil.notifyDataChanged(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Feature 1 is Window.FEATURE_NO_TITLE, which Android requires to be set before
    // setContentView.
    requestWindowFeature(1);
    // config must be set before showSummaryPopup, which reads its density.
    this.config = ((SystemConfig)getApplication());
    setContentView(R.layout.credit_record_list);
    this.firstVisiblePosition = 0;
    this.creditId = getIntent().getStringExtra("CreditId");
    this.baseDate = AccountUtil.parseDate(getIntent().getStringExtra("DateFrom"));
    this.creditRecordManager = new CreditDao(this);
    // The header must be loaded before computeDateRange, which reads its copies, report id and row
    // count together with baseDate.
    this.credit = this.creditRecordManager.getCredit(this.creditId);
    this.iconLoader = new AccountService(this);
    this.costRecordStore = new CostDetailDao(this);
    this.incomeRecordStore = new IncomeDao(this);
    this.actionRecordStore = new AccountLogDao(this);
    initViews();
    initToolBar();
    // The range is computed before the first refresh, so the first popup and export see fromDate
    // and toDate already set.
    computeDateRange();
    refreshRecords();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {

    menu.add(Menu.NONE, Menu.FIRST, 1, R.string.CostReportOption1).setIcon(R.drawable.options);
    menu.add(Menu.NONE, Menu.FIRST + 1, 2, R.string.CostReportOption2).setIcon(R.drawable.main_alt);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean bool = false;
    // Key code 4 is the back key; the popup is dismissed first so it is not left attached to a
    // finishing activity, and the key is then reported as not handled.
    if (keyCode == 4)
    {
      this.popupWindow.dismiss();
      finish();
    }
    else
    {
      bool = super.onKeyDown(keyCode, event);
    }
    return bool;
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem menuItem)
  {
    switch (menuItem.getItemId())
    {
      // The first option runs clearAllRecords, which asks the lock question; the second runs
      // deleteAllRecords, which asks the unlock question.
      case Menu.FIRST:
        clearAllRecords();
        break;
      case Menu.FIRST + 1:
    	  deleteAllRecords();
    	  break;
    }

    return super.onMenuItemSelected(featureId, menuItem);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // The analytics pause and resume calls pair with the lifecycle so the SDK can time the visible
    // session.
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
