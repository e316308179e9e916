/*
 * Shows a filterable, sortable list of income records, with totals, a header popup and actions
 * that open the record screen. onCreate builds the views, resets the filters and may apply a date
 * range from the launching intent before it calls loadIncomes. loadIncomes shows a modal loading
 * dialog and starts a load thread that is handed this activity. queryIncomes turns the filter
 * button texts and the configured sort type into a query fragment and fills incomeRecords and
 * queryOk, which refreshList then reads to rebuild the screen. The filter state lives in the
 * button texts, the two Calendar fields and the cleared flags, so these must stay in step.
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
import android.view.ViewGroup;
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
import ptool.account.dao.AccountService;
import ptool.account.dao.IncomeDao;
import ptool.account.dao.IncomeTypeStore;
import ptool.account.model.TradeOrder;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.IconEditorView;
import ptool.account.util.control.IncomeListViewAdapter;

public class IncomeList extends Activity {

    /**
     * Rows are bound in refreshList; item clicks, long clicks and row messages through itemHandler
     * lead to pickIncome, editIncome, confirmDelete and toggleChecked.
     */
    ListView listView;
    private TextView titleView;

    /**
     * Scroll position saved before an action that reloads the list; refreshList restores it with
     * setSelection so the user keeps their place.
     */
    int firstVisiblePosition;
    /**
     * Kept in a field rather than a local so the dialog stays reachable after loadIncomes returns.
     */
    CustomDialog loadingDialog;
    SystemConfig config;
    IncomeDao incomeDao;
    Calendar dateFrom;
    Calendar dateTo;
    String rangeTitle;
    /**
     * When a cleared flag is true, refreshList leaves that date button empty, and queryIncomes
     * then adds no bound on that side.
     */
    boolean dateFromCleared;
    boolean dateToCleared;
    List selectionList  = new ArrayList();
    List cachedIds      = new ArrayList();
    /**
     * Result of the last IncomeDao.queryAll call; it starts false, and refreshList shows a warning
     * toast with the record count whenever it is false.
     */
    private Boolean queryOk;
    List pendingChanges = new ArrayList();
    List incomeRecords  = new ArrayList();
    /**
     * Ids of the records in incomeRecords, in the same order, rebuilt by updateTotals; editIncome
     * sends this list so that an index picks the same record on the edit screen.
     */
    private ArrayList incomeIds = new ArrayList();

    Handler uiHandler = new IncomeListDismissHandler(this);
    /**
     * Handed to each IncomeListViewAdapter built in refreshList, so row widgets can send messages
     * back to this activity.
     */
    public Handler itemHandler = new IncomeListMessageHandler(this);

    private TextView messageView;
    private TextView summaryView;
    private TextView emptyTipView;
    private PopupWindow photoPopup;
    private IconEditorView iconEditor;
    PopupWindow  filterPopup;
    LinearLayout filterToggle;
    /**
     * Tracks whether filterPopup is open; toggleFilterPopup sets it, refreshList clears it, and
     * onKeyDown reads it to decide what Back does.
     */
    boolean filterPopupShown;
    Button   typeButton;
    Button   flagButton;
    Button   accountButton;
    Button  markButton;
    Button   dateFromButton;
    Button   dateToButton;
    Button   minCountButton;
    Button   maxCountButton;
    LinearLayout topBar;
    private LinearLayout toolbarLayout;
    ImageView headerIcon;
    private LinearLayout typeLayout;
    private LinearLayout accountLayout;
    private LinearLayout flagLayout;
    private LinearLayout markLayout;
    private LinearLayout rangeHeader;
    private LinearLayout rangePanel;
    private TextView rangeLabel;
    private LinearLayout rangeResetLayout;
    private LinearLayout sortDateDescLayout;
    private LinearLayout sortDateAscLayout;
    private LinearLayout sortCountDescLayout;
    private LinearLayout sortCountAscLayout;
    private LinearLayout emptyLayout;
    /**
     * Decides in refreshList whether rangePanel is shown; toggleCustomRange and the reset menu
     * item change it.
     */
    boolean rangePanelVisible;

    @Override
    public void onCreate(Bundle incomeListBundle) {
        super.onCreate(incomeListBundle);
        // Must be requested before setContentView, or the platform rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Assigned before initViews because initViews reads isShowCategory and the tag label from
        // it.
        config = (SystemConfig)getApplication();
        rangePanelVisible = false;
        queryOk = false;
        firstVisiblePosition = 0;
        incomeDao = new IncomeDao(this);
        setContentView(R.layout.income_list);
        // initViews has to run before resetFilters, which writes to buttons that are only found
        // here.
        initViews();
        resetFilters();
        // parse parameters
        int dateRange = getIntent().getIntExtra("DateUnit",0);
        // Parsed before the branches run; the branches for 150, 151 and 152 ignore it and take the
        // current time instead.
        Calendar userStartDate = AccountUtil.parseDate(getIntent().getStringExtra("DateFrom"));

        if(dateRange != 0){
            // 101 covers the calendar month of the given date, e.g. any day in a month becomes its
            // first through its last day.
            if(dateRange == 101){
                dateFrom = AccountUtil.startOfMonth(userStartDate);
                dateTo = AccountUtil.endOfMonth(userStartDate);
                rangeTitle = getResources().getString(R.string.label_income_month_list);
                // Calendar.MONTH is zero-based, so one is added for the title; a date in March
                // (value 2) shows as month 3.
                rangeTitle = MessageFormat.format(
                        rangeTitle,String.valueOf(dateTo.get(Calendar.YEAR)),dateTo.get(Calendar.MONTH)+1);
            }else if(dateRange == 100){
                // The set calls change the Calendar objects that resetFilters created, keeping
                // their time-of-day fields while the year span is written into them.
                dateFrom.set(userStartDate.get(Calendar.YEAR), Calendar.JANUARY, 1);
                dateTo.set(userStartDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);
                rangeTitle = getResources().getString(R.string.label_income_year_list);
                rangeTitle = MessageFormat.format(
                        rangeTitle,String.valueOf(dateTo.get(Calendar.YEAR)));
            }else if(dateRange == 150){
                // Both ends are set to the current time here.
                dateFrom = Calendar.getInstance();
                dateTo   = Calendar.getInstance();
                rangeTitle = getResources().getString(R.string.label_income_all_list);
            }else if(dateRange == 151){
                // 151 runs from the start of the current month to the current time.
                dateFrom = AccountUtil.startOfMonth(Calendar.getInstance());
                dateTo   = Calendar.getInstance();
                rangeTitle = getResources().getString(R.string.label_income_this_month_list);
            }else if(dateRange == 152){
                // 152 runs from the first of January of the current year to the current time.
                dateFrom.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.JANUARY, 1);
                dateTo   = Calendar.getInstance();
                rangeTitle = getResources().getString(R.string.label_income_this_year_list);
            }
            // Only for a nonzero DateUnit are the type, flag and account filters copied from the
            // intent extras into the buttons; queryIncomes reads them from there.
            typeButton.setText(getIntent().getStringExtra("IncomeType"));
            flagButton.setText(getIntent().getStringExtra("IncomeFlag"));
            accountButton.setText(getIntent().getStringExtra("IncomeAccount"));
            dateFromButton.setText(AccountUtil.formatDate(dateFrom));
            dateToButton.setText(AccountUtil.formatDate(dateTo));
            // Both flags are cleared so that refreshList keeps the date texts and queryIncomes
            // applies both bounds.
            dateFromCleared = false;
            dateToCleared = false;
        }
        // Runs in every case, so the list loads with either the defaults or the range taken from
        // the intent.
        loadIncomes();
    }

    /**
     * The cached ids are cleared only when the category display is enabled in the configuration;
     * otherwise the list is left as it is.
     */
    private void clearCachedIds() {
        if(config.isShowCategory()){
            cachedIds.clear();
        }
    }

    /**
     * Attaches one listener object per view; each receives this activity, so its handler can call
     * back into the package-visible methods here.
     */
    private void setListeners() {
        ((Button)findViewById(R.id.income_filter_back)).setOnClickListener(new IncomeListCloseClick(this));
        ((ImageButton) findViewById(R.id.income_filter_show)).setOnClickListener(new IncomeListNoopClick(this));
        typeLayout.setOnClickListener(new IncomeListAddClick(this));
        accountLayout.setOnClickListener(new IncomeListReloadClick(this));
        flagLayout.setOnClickListener(new IncomeListLoadClick(this));
        markLayout.setOnClickListener(new IncomeListRefreshListener(this));
        toolbarLayout.setOnClickListener(new IncomeListToggleListener(this));

        filterToggle.setOnClickListener(new IncomeListConfirmListener(this));
        rangeHeader.setOnClickListener(new IncomeListPrevMonthListener(this));
        rangeResetLayout.setOnClickListener(new IncomeListNextMonthListener(this));
        dateFromButton.setOnClickListener(new IncomeListStartDatePickerListener(this));
        dateToButton.setOnClickListener(new IncomeListEndDatePickerListener(this));

        minCountButton.setOnClickListener(new IncomeListFirstPickerListener(this));
        maxCountButton.setOnClickListener(new IncomeListSecondPickerListener(this));
        markButton.setOnClickListener(new IncomeListCategoryPickerListener(this));
        typeButton.setOnClickListener(new IncomeListCategoryListener(this));
        accountButton.setOnClickListener(new IncomeListItemPickerListener(this));
        flagButton.setOnClickListener(new IncomeListSubItemPickerListener(this));

        sortCountAscLayout.setOnClickListener(new IncomeListReloadListener(this));
        sortCountDescLayout.setOnClickListener(new IncomeListSearchClick(this));
        sortDateAscLayout.setOnClickListener(new IncomeListRefreshClick(this));
        sortDateDescLayout.setOnClickListener(new IncomeListDateRangeClick(this));
    }

    /**
     * Finds the views of the main layout and of the two inflated popups, then attaches the
     * listeners.
     */
    private void initViews(){
        listView = (ListView)findViewById(R.id.incomelist);
        emptyTipView = (TextView)findViewById(R.id.listempty);
        emptyTipView.setText(R.string.msg_listview_empty);
        titleView = (TextView)findViewById(R.id.header_label);
        rangeTitle = getResources().getString(R.string.filter_cancel_range_button_label);

        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because it becomes the content of filterPopup instead of a part
        // of the activity layout.
        View filterView = layoutInflater.inflate(R.layout.income_filterview,null);

        // Full width and as tall as the content needs.
        filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.FILL_PARENT,
                                      ViewGroup.LayoutParams.WRAP_CONTENT);

        // The filter controls are looked up in filterView, since the popup content is outside the
        // activity view tree where findViewById searches.
        typeButton       = (Button) filterView.findViewById(R.id.button_income_type);
        flagButton       = (Button) filterView.findViewById(R.id.button_income_flag);
        accountButton    = (Button) filterView.findViewById(R.id.button_income_account);
        markButton    = (Button) filterView.findViewById(R.id.button_income_mark);
        dateFromButton   = (Button) filterView.findViewById(R.id.button_date_from);
        dateToButton     = (Button) filterView.findViewById(R.id.button_date_to);

        minCountButton   = (Button) filterView.findViewById(R.id.button_count_lower);
        maxCountButton   = (Button) filterView.findViewById(R.id.button_count_upper);

        sortDateDescLayout  = (LinearLayout) filterView.findViewById(R.id.layout_sort_date_desc);
        sortDateAscLayout   = (LinearLayout) filterView.findViewById(R.id.layout_sort_date_asc);
        sortCountDescLayout = (LinearLayout) filterView.findViewById(R.id.layout_sort_count_desc);
        sortCountAscLayout  = (LinearLayout) filterView.findViewById(R.id.layout_sort_count_asc);

        // From here on the views belong to the activity layout and are found with the activity's
        // findViewById.
        topBar           = (LinearLayout) findViewById(R.id.list_header);
        toolbarLayout    = (LinearLayout)findViewById(R.id.layout_income_filter);
        headerIcon       = (ImageView)findViewById(R.id.list_header_icon);
        typeLayout       = (LinearLayout)findViewById(R.id.layout_add_income);
        accountLayout    = (LinearLayout)findViewById(R.id.layout_reload_incomes);
        flagLayout       = (LinearLayout)findViewById(R.id.layout_load_incomes);
        markLayout       = (LinearLayout)findViewById(R.id.layout_refresh_incomes);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_listempty);

        // With category display off, the flag filter is hidden; its text stays empty, so it adds
        // no condition in queryIncomes.
        if(!config.isShowCategory()){
            flagButton.setVisibility(View.GONE);
        }else{
            // The empty-string concatenation turns the configured label into a String for the
            // hint.
            flagButton.setHint(""+config.getIncomeTagLabel());
        }

        // filterToggle lives in the filter popup, yet other methods click it in code to run its
        // handler.
        filterToggle = (LinearLayout) filterView.findViewById(R.id.button_filter_close);
        rangeHeader = (LinearLayout) findViewById(R.id.custom_range_control);
        rangeResetLayout  = (LinearLayout) findViewById(R.id.reset_rangelink);
        rangePanel        = (LinearLayout) findViewById(R.id.adjust_timerange);
        rangeLabel    = (TextView) findViewById(R.id.custom_range_indicator);

        // Second popup, shown at the top by refreshList when the list is filtered to one type or
        // one account.
        View photoPickerView = layoutInflater.inflate(R.layout.error_popup_photo, null);
        photoPopup = new PopupWindow(photoPickerView, ViewGroup.LayoutParams.FILL_PARENT,
                                     ViewGroup.LayoutParams.WRAP_CONTENT);
        messageView = (TextView) photoPickerView.findViewById(R.id.title_dlg);
        summaryView = (TextView) photoPickerView.findViewById(R.id.message_dlg);

        // Receives the image of that single type or account in refreshList.
        iconEditor = (IconEditorView) photoPickerView.findViewById(R.id.photo);
        setListeners();
    }

    /**
     * Returns the filters to the default: no text filters and a range starting one month back with
     * no upper bound.
     */
    final void resetFilters(){
        typeButton.setText("");
        accountButton.setText("");
        markButton.setText("");
        flagButton.setText("");
        minCountButton.setText("");
        maxCountButton.setText("");
        // New Calendar objects are made instead of changing the old ones, so callers still holding
        // the old ones are not affected.
        dateFrom = Calendar.getInstance();
        dateTo   = Calendar.getInstance();
        // Moves back one month, clamping the day where needed: from the 31st of a month followed
        // by a 30-day month, it lands on the 30th.
        dateFrom.add(Calendar.MONTH, -1);
        dateFromButton.setText(AccountUtil.formatDate(dateFrom));
        dateToButton.setText("");
        dateFromCleared = false;
        // dateTo still holds the current time, but since the flag is true refreshList keeps its
        // button empty and queryIncomes adds no upper bound.
        dateToCleared = true;
    }

    /**
     * The item ids FIRST+0 to FIRST+3 must match the cases in onMenuItemSelected; the third
     * argument only sets the display order.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Menu.FIRST + 0, 1, R.string.menu_income_list_add)
            .setIcon(android.R.drawable.ic_menu_add);
        menu.add(Menu.NONE, Menu.FIRST + 1, 2, R.string.filter_cancel_range_button_label)
            .setIcon(android.R.drawable.ic_menu_search);
        menu.add(Menu.NONE, Menu.FIRST + 2, 3, R.string.filter_month_range_button_label)
            .setIcon(android.R.drawable.ic_menu_search);
        menu.add(Menu.NONE, Menu.FIRST + 3, 4, R.string.filter_button_label)
            .setIcon(R.drawable.ic_menu_more);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the four ids added in onCreateOptionsMenu; other ids only reach the superclass call
     * at the end.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST + 0:
                addIncome();
                break;
            case Menu.FIRST + 1:
                // resetFilters leaves dateToCleared true, but it is set false below, so the upper
                // bound is shown and applied when this reload runs.
                resetFilters();
                this.rangePanelVisible = false;
                this.rangeTitle = getResources().getString(R.string.filter_cancel_range_button_label);
                dateToCleared = false;
                dateFromCleared = false;
                // Reloads the list and then confirms the reset with a toast.
                loadIncomes();
                AccountUtil.showToast(this,getResources().getString(R.string.filter_cancel_range_button_label),
                    0,R.drawable.ic_toast_light_search);
                break;
            case Menu.FIRST + 2:
                toggleCustomRange();
                break;
            case Menu.FIRST + 3:
                toggleFilterPopup();
                break;
        }
        // Called for every item, including the ones handled above.
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * All three record screens are started with request code 2; onActivityResult does not look at
     * the code.
     */
    private void addIncome() {
        Intent newIncome = new Intent(this, IncomeNote.class);
        newIncome.setAction(Intent.ACTION_INSERT);
        startActivityForResult(newIncome, 2);
    }

    /**
     * Reads the record by the row's id and only when getUpdatedAt is not the empty string asks for
     * confirmation; otherwise it shows the cannot-open toast.
     */
    void confirmDelete(int i) {
        // Saved so that a reload after the dialog can put the list back at the same position.
        firstVisiblePosition = listView.getFirstVisiblePosition();
        // Each row map holds its id under ListIncomeId; i is an index into incomeRecords, which
        // the adapter was built from.
        final String incomeId = ((Map)incomeRecords.get(i)).get("ListIncomeId").toString();
        final TradeOrder selectedObj = incomeDao.getObj(incomeId);
        if (!selectedObj.getUpdatedAt().equals("")) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitle(R.string.prompt_income_delete_title);
            builder.setIcon(R.drawable.ic_dialog_alert);
            // IncomeRepeatConfirmListener gets the loaded record, so the positive button acts on
            // the object read here.
            builder.setPositiveButton(R.string.caption_yes, new IncomeRepeatConfirmListener(this,selectedObj));
            builder.setNegativeButton(R.string.caption_cancel, new IncomeListNoopDialogListener(this));
            builder.create().show();
        } else {
            AccountUtil.showToast(this,getResources().getString(R.string.msg_incomelist_cannot_open),
                0,R.drawable.ic_toast_light_warning);
        }
    }

    /**
     * Opens the record screen in pick mode with just the record's id, unlike editIncome, which
     * passes the whole id list.
     */
    void pickIncome(int i) {
        final String incomeId = ((Map)incomeRecords.get(i)).get("ListIncomeId").toString();
        Intent pickIncome = new Intent(this, IncomeNote.class);
        pickIncome.putExtra("IncomeId", incomeId);
        pickIncome.setAction(Intent.ACTION_PICK);
        startActivityForResult(pickIncome, 2);
    }

    /**
     * Flips the record's checked state according to the row's ListIncomeChecked value, then
     * reloads and shows the matching toast.
     */
    void toggleChecked(int i) {
        firstVisiblePosition = listView.getFirstVisiblePosition();
        final String incomeId = ((Map)incomeRecords.get(i)).get("ListIncomeId").toString();
        // Read before loadIncomes replaces the rows, so both checks below use the value from
        // before the change.
        final String operation = ((Map)incomeRecords.get(i)).get("ListIncomeChecked").toString();
        if(operation.equals("是")){
            incomeDao.setOpened(incomeId);
        }else{
            incomeDao.setClosed(incomeId);
        }
        // Reloads so the row shows the new state; the scroll position saved above is restored in
        // refreshList.
        loadIncomes();
        // A row equal to that literal is opened and gets the normal-income message; any other
        // value is closed and gets the other message.
        if(operation.equals("是")){
            AccountUtil.showToast(this,getResources().getString(R.string.msg_normal_income),0,R.drawable.ic_toast_light_search);
        }else{
            AccountUtil.showToast(this,getResources().getString(R.string.msg_repeat_income),0,R.drawable.ic_toast_light_search);
        }
    }

    /**
     * Handles only the Back key itself; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // With the filter popup open, Back closes it through filterToggle's handler instead of
            // leaving the screen.
            if(filterPopupShown){
                filterToggle.performClick();
            }else{
                // The header popup is dismissed before finish so it is not left attached to a
                // window that is closing.
                photoPopup.dismiss();
                finish();
            }
            // Returning false without calling super means the default Back handling is skipped,
            // since the code above already acted.
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Populate the UI with user data.
     */
    final void refreshList() {

        // Rebuilds the screen from the current state; it relies on queryIncomes having filled
        // incomeRecords and queryOk.
        if(rangePanelVisible){
            rangePanel.setVisibility(View.VISIBLE);
        }else{
            rangePanel.setVisibility(View.GONE);
        }

        // The date buttons are rewritten from the cleared flags so that their texts, which
        // queryIncomes reads, match the state.
        if(dateFromCleared){
            dateFromButton.setText("");
        }else{
            dateFromButton.setText(AccountUtil.formatDate(dateFrom));
        }
        if(dateToCleared){
            dateToButton.setText("");
        }else{
            dateToButton.setText(AccountUtil.formatDate(dateTo));
        }
        // The same range title goes to the range label, the header title and the summary line of
        // the header popup.
        rangeLabel.setText(rangeTitle);
        titleView.setText(rangeTitle);
        summaryView.setText(rangeTitle);

        // Runs filterToggle's handler before the popup is dismissed and its flag cleared, so it is
        // closed after every reload.
        filterToggle.performClick();
        AccountUtil.hideSoftInput(this);
        filterPopup.dismiss();
        filterPopupShown = false;
        LinearLayout filterHintLayout = (LinearLayout)findViewById(R.id.income_list_filter);
        
        // The header popup is shown only when exactly one of the type and account filters holds a
        // single name.
        boolean filterHintShown = false;
        String entityName = "";
        
        // A single name means no comma: "A" splits into one part, "A,B" into two, and an account
        // filter on top also rules it out.
        if(!typeButton.getText().equals("") && accountButton.getText().equals("") && typeButton.getText().toString().split(",").length == 1){
            entityName = typeButton.getText().toString();
            filterHintShown = true;
            IncomeTypeStore itStore = new IncomeTypeStore(this);
            iconEditor.setPhotoDrawable(itStore.getImageByName(this,typeButton.getText().toString()));
        }
        // Mirror of the type case with the account image; both cannot hold at once, as each needs
        // the other filter empty.
        if(!accountButton.getText().equals("") && typeButton.getText().equals("") && accountButton.getText().toString().split(",").length == 1){
            entityName = accountButton.getText().toString();
            filterHintShown = true;
            AccountService accountService = new AccountService(this);
            iconEditor.setPhotoDrawable(accountService.getImage(this,accountButton.getText().toString()));
        }
        // With a single type or account the header popup shows its image and name and the filter
        // hint layout is hidden; otherwise the popup is dismissed and the hint shown.
        if(filterHintShown) {
            // The y offset scales with the configured factor and the int cast truncates: with a
            // factor of 1.5 it is 39 pixels from the top.
            photoPopup.showAtLocation((View) findViewById(R.id.homepanel), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) (26.0*config.getMapScale()));
            messageView.setText(""+entityName+""+getResources().getString(R.string.menu_filter_throw_income));
            filterHintLayout.setVisibility(View.GONE);
        }else{
            photoPopup.dismiss();
            emptyTipView.setText(R.string.msg_listview_empty);
            filterHintLayout.setVisibility(View.VISIBLE);
        }
        // A failed query still goes on to bind whatever incomeRecords holds; the toast reports
        // that record count.
        if (!queryOk) {
            AccountUtil.showToast(this, MessageFormat.format(getResources().getString(
                R.string.msg_incomelist_warning), incomeRecords.size()), 1,
                R.drawable.ic_toast_light_warning);
        }
        // With no rows the list is hidden and the empty layout shown instead, and the totals below
        // show zero.
        if (incomeRecords.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        // A new adapter is made on each refresh over the same incomeRecords list, passing
        // itemHandler for row messages.
        IncomeListViewAdapter simpleAdapter =
            new IncomeListViewAdapter(this, incomeRecords,itemHandler);
        listView.setAdapter(simpleAdapter);
        // Restores the position saved by confirmDelete, toggleChecked or editIncome; it stays 0
        // after onCreate.
        listView.setSelection(firstVisiblePosition);
        listView.setOnItemClickListener(new IncomeListItemClick(this));
        listView.setOnItemLongClickListener(new IncomeListItemLongClick(this));
        updateTotals();
    }

    /**
     * Sums the ListIncomeCount values, rebuilds incomeIds in row order and writes the total and
     * the record count to the footer.
     */
    private void updateTotals() {
        TextView incomeView = (TextView)findViewById(R.id.list_incomes_summary);
        // Cleared first so that incomeIds always matches incomeRecords one to one after a reload.
        incomeIds.clear();
        double incomeSum = 0.0;
        String incomeCount;
        for (int i = 0; i < incomeRecords.size(); i++) {
            incomeCount = ((Map)incomeRecords.get(i)).get("ListIncomeCount").toString();
            // A count of only whitespace is reduced to the empty string before parsing.
            incomeCount = incomeCount.trim().equals("")?"":incomeCount;
            incomeSum += AccountUtil.parseAmount(incomeCount);
            // Added in the same pass as the sum, so position i here is record i of the list.
            incomeIds.add(((Map)incomeRecords.get(i)).get("ListIncomeId").toString());
        }
        incomeView.setText(AccountUtil.formatAmount(incomeSum));
        TextView orderView = (TextView)findViewById(R.id.list_counts_summary);
        // The count is written before the footer text: three records give "3" followed by that
        // string.
        orderView.setText(new StringBuilder(String.valueOf(incomeRecords.size())).append(
            getResources().getString(R.string.msg_incomelist_footer)).toString());
    }

    /**
     * Shows a non-cancelable loading dialog and hands this activity to IncomeListLoadThread, so
     * the query runs away from the main thread.
     */
    final void loadIncomes() {
        LoadingDialogBuilder dialogBuilder = new LoadingDialogBuilder(this);
        dialogBuilder.setMessage(R.string.msg_lording_incomes);
        loadingDialog = dialogBuilder.create();
        // Not cancelable, so the user cannot dismiss it with Back while the load runs.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        new IncomeListLoadThread(this).start();
    }

    /**
     * Offers the four sort orders, preselecting the one stored in the configuration;
     * SortOrderChoiceListener handles the choice.
     */
    void showSortDialog() {
        AlertDialogBuilder alertBuilder;
        alertBuilder = new AlertDialogBuilder(this);
        alertBuilder.setMessage(R.string.prompt_order_input).setSingleChoiceItems(
            new String[] { getResources().getString(R.string.menu_sort_item_income_date_desc),
                                           getResources().getString(R.string.menu_sort_item_income_date_asc),
                                           getResources().getString(R.string.menu_sort_item_income_count_desc),
                                           getResources().getString(R.string.menu_sort_item_income_count_asc) },
                                           AccountUtil.getSortIndex(this, config.getSortType()),
                                           new SortOrderChoiceListener(this)).setPositiveButton(R.string.caption_close,
                                                                                                new IncomeListDismissListener(this)).create().show();
    }

    /**
     * Opens the filter popup at the bottom of the screen with the soft keyboard, or, if it is open
     * already, closes it through filterToggle's handler.
     */
    protected void toggleFilterPopup() {
        if(!filterPopupShown){
            AccountUtil.showSoftInput(this);
            filterPopup.setAnimationStyle(R.style.PopupAnimation);
            filterPopup.showAtLocation((View) this.findViewById(R.id.homepanel), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            filterPopupShown = true;
        }else{
            // Closing goes through filterToggle's handler instead of a direct dismiss, so the same
            // handler runs for both ways of closing.
            filterToggle.performClick();
        }
    }

    /**
     * Builds the filter and sort fragment from the button texts and the sort type, then has
     * IncomeDao fill incomeRecords and report success in queryOk.
     */
    void queryIncomes(){
        StringBuilder filterBuilder = new StringBuilder();
        // The type, account and flag filters may hold several comma-separated names, each split
        // into an array for buildEqualsFilter.
        filterBuilder.append(DataMaintenance.buildEqualsFilter(typeButton.getText().toString().split(","), "b.type_name"));
        filterBuilder.append(DataMaintenance.buildEqualsFilter(accountButton.getText().toString().split(","), "c.account_name"));
        filterBuilder.append(DataMaintenance.buildEqualsFilter(flagButton.getText().toString().split(","), "a.income_flag"));

        // The button text, not dateFromCleared, switches this bound on, which is why refreshList
        // writes the texts from the flags first.
        if (!dateFromButton.getText().equals("")) {
            filterBuilder.append(" and a.happen_date >= datetime('");
            filterBuilder.append(AccountUtil.formatDateTime(dateFrom)).append("')");
        }
        // The upper bound goes on a clone, so dateTo itself is not moved by the added day.
        if (!dateToButton.getText().equals("")) {
            Calendar tmpCalendar = ((Calendar)dateTo.clone());
            // One day is added and the comparison is strict, so every time on the last selected
            // day still matches: an end on the 30th becomes "before the 31st".
            tmpCalendar.add(Calendar.DATE,1);
            filterBuilder.append(" and a.happen_date < datetime('");
            filterBuilder.append(AccountUtil.formatDateTime(tmpCalendar)).append("')");
        }
        // The count bounds are appended to the fragment exactly as typed into the buttons.
        if (!minCountButton.getText().equals("")) {
            filterBuilder.append(" and a.income_count >=");
            filterBuilder.append(minCountButton.getText());
        }
        if (!maxCountButton.getText().equals("")) {
            filterBuilder.append(" and a.income_count <=");
            filterBuilder.append(maxCountButton.getText());
        }
        // The mark filter is split on spaces, not commas, so each word goes to buildLikeFilter
        // separately.
        if (!markButton.getText().equals("")) {
            filterBuilder.append(DataMaintenance.buildLikeFilter(markButton.getText().toString().split(" "), "a.mark "));
        }
        // Only these four values add an order by clause; any other sort type leaves the order to
        // the query.
        String sortType = config.getSortType();
        if (sortType.equals("DateDesc")) {
            filterBuilder.append(" order by a.happen_date desc");
        } else if (sortType.equals("DateAsc")) {
            filterBuilder.append(" order by a.happen_date asc");
        } else if (sortType.equals("CountDesc")) {
            filterBuilder.append(" order by a.income_count desc");
        } else if (sortType.equals("CountAsc")) {
            filterBuilder.append(" order by a.income_count asc");
        }
        // incomeRecords is passed in to be filled, and the returned flag is stored for
        // refreshList's warning.
        queryOk = incomeDao.queryAll(this,incomeRecords,filterBuilder.toString());
    }

    /**
     * Opens the edit screen with index i and the id list from updateTotals, whose order matches
     * the rows.
     */
    void editIncome(int i) {
        firstVisiblePosition = listView.getFirstVisiblePosition();
        Intent editIncome = new Intent(this, IncomeNote.class);
        editIncome.putExtra("IndexValue",i);
        editIncome.putStringArrayListExtra("IncomeIdList",incomeIds);
        editIncome.setAction(Intent.ACTION_EDIT);
        startActivityForResult(editIncome, 2);
    }

    /**
     * Reloads only when the returned extras hold DataChanged equal to "Y"; the request and result
     * codes are not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        // A null bundle, e.g. when no result data was set, skips the reload.
        Bundle incomeRequest = AccountUtil.extractBundle(data);
        if(incomeRequest != null){
            if(incomeRequest.getString("DataChanged").equals("Y")){
                loadIncomes();
                // The cached ids are cleared only when pendingChanges is not empty, and then only
                // if clearCachedIds finds category display enabled.
                if (pendingChanges.size() > 0) {
                    clearCachedIds();
                }
            }
        }
    }

    /**
     * Opening moves the range to the whole month that holds dateTo and reloads; closing just hides
     * the panel without reloading.
     */
    void toggleCustomRange(){
        if(rangePanel.getVisibility() == View.GONE){
            rangePanelVisible = true;
            // Both ends come from dateTo: startOfMonth is taken first, and then dateTo itself is
            // replaced by the end of its month.
            dateFrom = AccountUtil.startOfMonth(dateTo);
            dateTo   = AccountUtil.endOfMonth(dateTo);
            dateToCleared = false;
            dateFromCleared = false;
            rangeTitle = getResources().getString(R.string.label_income_month_list);
            // The month in the title is dateTo's zero-based month plus one, e.g. 11 becomes 12.
            rangeTitle = MessageFormat.format(
                    rangeTitle,String.valueOf(dateTo.get(Calendar.YEAR)),dateTo.get(Calendar.MONTH)+1);
            loadIncomes();
            AccountUtil.showToast(this, getResources().getString(R.string.filter_month_range_button_label),
                0,R.drawable.ic_toast_light_search);
        }else{
            rangePanelVisible = false;
            rangePanel.setVisibility(View.GONE);
        }
    }
    /**
     * Reports the pause to the analytics agent; it pairs with the onResume call below.
     */
    @Override
    protected void onPause() {
       super.onPause();
       MobclickAgent.onPause(this);
    }

    /**
     * Reports the resume to the analytics agent after the superclass call, pairing with onPause.
     */
    @Override
    protected void onResume() {
       super.onResume();
       MobclickAgent.onResume(this);
    }
}
