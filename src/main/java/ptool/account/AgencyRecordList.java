/*
 * Lists one agency's records for a single year, taking the agency from the AgencyId extra and the
 * year from the DateFrom extra. The screen shows the rows, a header popup, an empty-state panel
 * and a running total. onCreate loads the agency through AgencyDao, builds the views and calls
 * reloadRecords, which blocks input with a progress dialog and starts a load thread. updateView
 * rebinds the list from the shared records list. Row actions read the row map at the given index,
 * save the first visible row in scrollPosition, and then either open CostNote for a result or
 * change the data and reload.
 */
package ptool.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import ptool.account.dao.AccountService;
import ptool.account.dao.AgencyDao;
import ptool.account.dao.CostDetailDao;
import ptool.account.dao.CostItemDao;
import ptool.account.model.StatementLine;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.AccountRecordListViewAdapter;
import ptool.account.util.control.IconEditorView;

public class AgencyRecordList extends Activity {

    /**
     * First visible row, saved before any action that can reload or leave the screen; updateView
     * passes it to setSelection so the list reopens at the same place. onCreate resets it to 0.
     */
    int scrollPosition;
    // 资料数组
    List records = new ArrayList();
    ListView recordList;
    LinearLayout headerLayout;
    private LinearLayout emptyView;
    private PopupWindow popupWindow;
    private IconEditorView photoView;
    private LinearLayout addButton;
    private TextView agencyNameView, yearView, summaryView;
    ImageView headerIcon;
    /**
     * Loaded once in onCreate; its description, batch id, reference and currency feed the header,
     * the photo and the record query.
     */
    private StatementLine agency;
    private String agencyId;
    private AgencyDao recordStore;
    /**
     * Built from the DateFrom extra; this screen reads only its YEAR field.
     */
    Calendar calendar;
    /**
     * Replaced by each reloadRecords call, so it always refers to the most recent loading dialog.
     */
    CustomDialog progressDialog;
    AccountService recordSummary;
    /**
     * Used only by toggleLock, through setOpened and setClosed.
     */
    CostDetailDao lockManager;

    private SystemConfig config;

    /**
     * Created during field initialisation, before onCreate has run, so it can hold the activity
     * but not any of its views.
     */
    Handler refreshHandler = new AgencyRecordRefreshHandler(this);

    /**
     * Must run after setContentView, because every lookup except those in the popup goes through
     * the activity's content layout.
     */
    private void initViews() {
        recordList = (ListView) findViewById(R.id.agency_record_list);
        LinearLayout navigationBar = (LinearLayout) findViewById(R.id.navigation);
        navigationBar.setVisibility(android.view.View.GONE);

        headerLayout = (LinearLayout) findViewById(R.id.agency_record_toolbar);
        addButton = (LinearLayout) findViewById(R.id.agency_record_filter_dialog);
        headerIcon = (ImageView) findViewById(R.id.agency_record_icon);

        emptyView = (LinearLayout) findViewById(R.id.agency_record_list_empty);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.agency_list_view_item, null);

        // The info panel is inflated with no parent and becomes the popup's content; caption, year
        // and photo are found inside it, while summaryView below comes from the activity layout.
        View shadowLayout = inflater.inflate(R.layout.agency_info_panel, null);
        popupWindow = new PopupWindow(shadowLayout,
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        agencyNameView = (TextView) shadowLayout
                .findViewById(R.id.agency_record_info_caption);
        yearView = (TextView) shadowLayout
                .findViewById(R.id.agency_record_info_year);
        photoView = (IconEditorView) shadowLayout
                .findViewById(R.id.info_panel_photo);

        summaryView = (TextView) findViewById(R.id.agency_record_summary);

        addButton.setOnClickListener(new AgencyRecordFilterToggleListener(this));

        Button statButton = (Button) findViewById(R.id.calendar_close_button);
        statButton.setOnClickListener(new AgencyRecordCloseListener(this));

        ImageButton addIcon = (ImageButton) findViewById(R.id.agency_record_empty_add);
        addIcon.setOnClickListener(new AgencyRecordEmptyClickListener(this));

    }

    /**
     * 编辑资料
     *
     */
    final void editRecord(int selectedIndex) {
        // Stored before leaving, so the list returns to the same spot when updateView rebinds
        // after a result.
        scrollPosition = recordList.getFirstVisiblePosition();
        String recordId = ((Map) records.get(selectedIndex)).get("ListRecordId")
                .toString();
        // Opens CostNote in edit mode with the RecordId extra and request code 1; onActivityResult
        // ignores the request code, so edit and pick results are handled the same way.
        Intent newIntent = new Intent(this, CostNote.class);
        newIntent.putExtra("RecordId", recordId);
        newIntent.setAction(Intent.ACTION_EDIT);
        startActivityForResult(newIntent, 1);
    }

    /**
     * 工具栏事件监听器
     */
    private View.OnClickListener leftToolbarListener = new MonthBackListener(
            this);

    private View.OnClickListener rightToolbarListener = new AgencyRecordNextMonthListener(
            this);

    /**
     * A failure to find or wire the month buttons is only logged, so the screen still opens, just
     * without month navigation.
     */
    private void setupToolbar() {
        try {
            LinearLayout backButton = (LinearLayout) findViewById(R.id.agency_record_back_month);
            LinearLayout nextButton = (LinearLayout) findViewById(R.id.agency_record_next_month);
            backButton.setOnClickListener(leftToolbarListener);
            nextButton.setOnClickListener(rightToolbarListener);
        } catch (Exception e) {
            Log.e("AgencyRecordList.setToolBar", "获取句柄失败！" + e.getMessage());
        }
    }

    final void confirmDelete(int selectedIndex) {
        scrollPosition = recordList.getFirstVisiblePosition();
        String recordId = ((Map) records.get(selectedIndex)).get("ListRecordId")
                .toString();
        // A row whose ListRecordLocked value is "是" counts as locked and cannot be deleted: only a
        // message is shown and no dialog opens.
        if (((Map) records.get(selectedIndex)).get("ListRecordLocked")
                .toString().equals("是")) {
            AccountUtil.showMessage(this, getResources().getString(
                            R.string.cost_list_cant_delete_message),
                    0, R.drawable.navigation_cancel);
        } else {
            // 提示用户删除
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitle(R.string.master_delele_confirm_message);
            builder.setIcon(R.drawable.warning);
            // The yes button gets the record id, so this dialog stays bound to the row chosen when
            // it opened.
            builder.setPositiveButton(R.string.alert_dialog_yes,
                    new RecordLockConfirmListener(this, recordId));
            builder.setNegativeButton(R.string.alert_dialog_no, new AgencyRecordDismissListener(this));
            builder.create().show();
        }

    }

    /**
     * The confirmation appears only when at least one row is loaded; an empty list gets the
     * note_cant_delete_message toast instead.
     */
    final void confirmDeleteAll() {
        if (records.size() > 0) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitle(R.string.record_delete_all_header);
            builder.setMessage(R.string.record_delete_all_prompt);
            builder.setIcon(R.drawable.warning);
            builder.setPositiveButton(R.string.alert_dialog_yes,
                    new RecordDeleteConfirmListener2(this));
            builder.setNegativeButton(R.string.alert_dialog_no, new AgencyRecordBatchCancelListener(this));
            builder.create().show();
        } else {
            AccountUtil.showMessage(this,
                    getResources().getString(R.string.note_cant_delete_message),
                    0, R.drawable.navigation_cancel);
        }
    }



    /**
     * Flips the lock of one row: a "是" row is opened and any other value is closed, and a reload
     * follows.
     */
    final void toggleLock(int selectedIndex) {
        scrollPosition = recordList.getFirstVisiblePosition();
        String recordId = ((Map) records.get(selectedIndex)).get("ListRecordId")
                .toString();
        // The flag is read into a local before reloadRecords runs, so the message below still
        // reflects the state before the change.
        String isLocked = ((Map) records.get(selectedIndex))
                .get("ListRecordLocked").toString();
        if (isLocked.equals("是")) {
            lockManager.setOpened(recordId);
        } else {
            lockManager.setClosed(recordId);
        }
        reloadRecords();
        // For example, a row that held "是" gets setOpened and then the unlocked message; a row
        // that held anything else gets setClosed and the locked message.
        if (isLocked.equals("是")) {
            AccountUtil.showMessage(this,
                    getResources().getString(R.string.master_unlocked_message),
                    0,
                    R.drawable.navigation_accept);
        } else {
            AccountUtil.showMessage(this,
                    getResources().getString(R.string.master_locked_message),
                    0,
                    R.drawable.navigation_accept);
        }

    }

    /**
     * Reached from menu item 2; like delete-all, it asks only when rows exist and otherwise shows
     * the same cannot-act message.
     */
    private void confirmReset() {
        if (records.size() > 0) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitle(R.string.lable_record_lock_question);
            builder.setIcon(R.drawable.warning);
            builder.setPositiveButton(R.string.alert_dialog_yes,
                    new AgencyRecordBatchListener(this));
            builder.setNegativeButton(R.string.alert_dialog_no, new RecordCancelListener(this));
            builder.create().show();
        } else {
            AccountUtil.showMessage(this,
                    getResources().getString(R.string.note_cant_delete_message),
                    0, R.drawable.navigation_cancel);
        }
    }

    /**
     * Same flow as editRecord, but with ACTION_PICK and the id sent under the CostId key instead
     * of RecordId.
     */
    final void pickRecord(int selectedIndex) {

        String recordId = ((Map) records.get(selectedIndex)).get("ListRecordId")
                .toString();
        scrollPosition = recordList.getFirstVisiblePosition();
        Intent intent = new Intent(this, CostNote.class);
        intent.putExtra("CostId", recordId);
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, 1);
    }

    /**
     * 重新加载数据
     *
     */
    final void reloadRecords() {
        // Shows a non-cancelable loading dialog, then starts the load thread; the dialog is kept
        // in progressDialog.
        LoadingDialogBuilder builder = new LoadingDialogBuilder(
                this);
        builder.setMessage(R.string.loading_indicator_label);
        progressDialog = builder.create();
        progressDialog.setCancelable(false);
        progressDialog.show();
        new AgencyRecordLoadThread(this).start();
    }

    /**
     * 更新资料清单
     *
     */
    final void updateView() {
        // The popup is anchored to the root layout at top centre, offset 26 scaled by getMapScale;
        // with a scale of 1.5 that is 39 px.
        popupWindow.showAtLocation((View) findViewById(R.id.agency_record_list_view),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                (int) (26 * config.getMapScale()));
        agencyNameView.setText(agency.getDescription());
        // The year line and the summary line fill different string patterns with the same calendar
        // year.
        String yearText = MessageFormat.format(getResources().getString(
                R.string.in_month), String.valueOf(calendar.get(Calendar.YEAR)));
        yearView.setText(yearText);
        String summaryText = MessageFormat.format(getResources().getString(
                R.string.currency_statistic_grid_title3), String
                .valueOf(calendar.get(Calendar.YEAR)));
        summaryView.setText(summaryText);

        CostItemDao imageStore = new CostItemDao(this);
        // The header photo is looked up by the agency's batch id.
        photoView.setPhotoDrawable(imageStore.getImage(this, agency.getBatchId()));

        // listHandler goes to the adapter so that row controls can post actions back to this
        // activity.
        AccountRecordListViewAdapter recordAdapter = new AccountRecordListViewAdapter(
                this, records, listHandler);
        // An empty records list hides the ListView and shows the empty panel with its add button
        // instead.
        if (records.isEmpty()) {
            recordList.setVisibility(android.view.View.GONE);
            emptyView.setVisibility(android.view.View.VISIBLE);
        } else {
            recordList.setVisibility(android.view.View.VISIBLE);
            emptyView.setVisibility(android.view.View.GONE);
        }
        // A new adapter and new listeners are set on every rebind, and the saved position is then
        // restored.
        recordList.setAdapter(recordAdapter);
        recordList.setSelection(scrollPosition);
        recordList
                .setOnItemClickListener(new AgencyRecordItemClickListener(this));
        recordList
                .setOnItemLongClickListener(new AgencyRecordLongClickListener(
                        this));
        updateTotals();
    }

    /**
     * Sums ListRecordCount over all rows and shows the sum with the row count.
     */
    private void updateTotals() {
        TextView labelView = (TextView) findViewById(R.id.account_record_delete_label);
        labelView.setText(R.string.text_total);
        TextView amountView = (TextView) findViewById(R.id.account_record_delete_amount);
        double sum = 0;
        for (int i = 0; i < records.size(); i++) {
            String currencyFmt;
            currencyFmt = ((Map) records.get(i)).get("ListRecordCount")
                    .toString();
            // Blank counts become "0" before conversion, so rows of "12.5", " " and "7" total
            // 19.5.
            if (currencyFmt.trim().equals("")) {
                currencyFmt = "0";
            }
            sum = sum + AccountUtil.toDouble(currencyFmt);
        }
        amountView.setText(AccountUtil.formatMoney(sum));
        TextView deleteCommandView = (TextView) findViewById(R.id.account_record_delete_command);
        // The count label is the row count followed by the unit string, for example 3 followed by
        // quantity_uom_count_fmt.
        deleteCommandView.setText(records.size()
                + getResources().getString(R.string.quantity_uom_count_fmt));
    }

    final void exportRecords() {

        // Hands records to queryRecords together with the agency's reference, currency and batch
        // id and the year as a string; what the list holds afterwards is what updateView shows.
        recordStore.queryRecords(this, records, agency.getReference(), agency
                .getCurrency(), agency.getBatchId(), String.valueOf(calendar
                .get(Calendar.YEAR)));

    }

    /**
     * 响应CostNote返回的事件
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {

        // Results without a bundle are ignored; only DataChanged equal to "Y" triggers a reload
        // and the app-wide change notice.
        Bundle myResults = AccountUtil.getBundle(intent);
        if (myResults != null) {
            String changeDataFlag = myResults.getString("DataChanged");
            if (changeDataFlag.equals("Y")) {
                reloadRecords();
                AccountUtil.notifyDataChanged(this);
            }
        }
    }

    /** Handle activity initial */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which follows.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The cast requires the application class to be SystemConfig; its map scale sizes the
        // popup offset.
        config = (SystemConfig) getApplication();
        scrollPosition = 0;

        setContentView(R.layout.agency_record_list_view);
        // Order matters: the extras and the agency are needed by the views and the reload, and the
        // views must exist before listeners are attached and the first load starts.
        agencyId = getIntent().getStringExtra("AgencyId");
        String dateString = getIntent().getStringExtra("DateFrom");
        calendar = AccountUtil.toCalendar(dateString);
        recordStore = new AgencyDao(this);
        agency = recordStore.getAgency(agencyId);
        recordSummary = new AccountService(this);
        lockManager = new CostDetailDao(
                this);

        initViews();

        // 初始化底部工具栏事件
        setupToolbar();

        reloadRecords();

    }

    /**
     * Given to every adapter that updateView creates.
     */
    public Handler listHandler = new AgencyRecordActionHandler(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu ids 1 and 2 must match the cases in onMenuItemSelected.
        menu.add(Menu.NONE, 1, 1,
                R.string.note_menu_clear_all_label).setIcon(
                R.drawable.note_clear_all);

        menu.add(Menu.NONE, 2, 2,
                R.string.lable_record_all_lock).setIcon(
                R.drawable.note_send);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The popup was shown with showAtLocation, so it is dismissed before finish; otherwise
            // it would outlive the activity's window.
            popupWindow.dismiss();
            finish();
            flag = false;
        } else
             {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public boolean onMenuItemSelected(int featureId,
                                      MenuItem item) {
         // Id 1 asks before deleting all rows and id 2 asks before locking all rows; other ids
         // fall through to super.
         switch (item.getItemId()) {

            case 1:
                confirmDeleteAll();
                break;

            case 2:
                // Item 2 opens the lock-all confirmation.
                confirmReset();
                break;
            default:
                break;
        }

        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics pauses and resumes are paired with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
