/*
 * Activity that lists account records (expenses, incomes and other actions) for a chosen account
 * and period, with a filter popup, an account info popup and running totals. onCreate binds the
 * views, sets a default or intent-supplied date range and calls showLoading, which shows a
 * blocking progress dialog and starts a RecordLoadThread. refreshView redraws the filter state,
 * both popups, the list and the totals from the shared recordItems list. The filter values live in
 * the popup's buttons and in fromCalendar/toCalendar, which exportRecords hands to
 * AccountService.queryRecord. Cost, income and action editors are started with request codes 1, 2
 * and 3, and any result carrying DataChanged=Y triggers a reload.
 */
package ptool.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ptool.account.dao.AccountLogDao;
import ptool.account.dao.AccountService;
import ptool.account.dao.CostDetailDao;
import ptool.account.dao.IncomeDao;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.AccountRecordListViewAdapter;
import ptool.account.util.control.IconEditorView;

public class AccountRecordList extends Activity {
	private PopupWindow	    infoPopup;
	LinearLayout closeLayout;
	private LinearLayout fromDateLayout;
	private LinearLayout toDateLayout;
	private TextView periodText;
	private LinearLayout filterLayout;
	/**
	 * When true, refreshView shows the inline filter layout; toggleFilterPanel and menu item 1 are
	 * the places that change it.
	 */
	boolean filterVisible;
	String periodTitle;
	/**
	 * While a cleared flag is true, refreshView blanks the matching date button instead of
	 * formatting its calendar; resetFilter leaves only the end date cleared.
	 */
	boolean fromDateCleared;
	boolean toDateCleared;
	LinearLayout searchLayout;
	private LinearLayout typeLayout;
	private TableRow accountRow;
	ImageView accountIcon;
	private LinearLayout expenseLayout;
	private LinearLayout incomeLayout;
	private LinearLayout actionLayout;
	private LinearLayout refreshLayout;
	private LinearLayout emptyLayout;
	CostDetailDao costDao;
	IncomeDao incomeDao;
	AccountLogDao actionDao;
	/**
	 * First visible row, saved before opening an editor, deleting, locking or picking a row;
	 * refreshView scrolls back to it after it installs a new adapter.
	 */
	private int listPosition;
	private ListView recordList;
	CustomDialog progressDialog;
	AccountService iconLoader;
	SystemConfig config;
	Button payeeButton;
	Button accountButton;
	Button typeButton;
	Button tagButton;
	Button fromDateButton;
	Button toDateButton;
	Button memoButton;
	/**
	 * Both calendars are created in resetFilter, and later code either replaces them or calls set
	 * on them, so resetFilter must run before anything reads them.
	 */
	Calendar fromCalendar;
	Calendar
				toCalendar;
	private LinearLayout filterApplyLayout;
	private LinearLayout filterCloseLayout;
	private LinearLayout 		    popupOpenLayout;
	private LinearLayout filterResetLayout;
	PopupWindow menuPopup;
	/**
	 * Tracks menuPopup: toggleMenuPanel sets it to true when it shows the popup, and refreshView
	 * sets it back to false when it dismisses it.
	 */
	boolean popupShowing;
	String accountName;
	String accountId;
	private IconEditorView accountIconView;

	private TextView headerText;
	private TextView titleLabel;
	private TextView accountSummaryText;
	private TextView periodSummaryText;
	List recordCache = new ArrayList();
	List filteredRecords = new ArrayList();
	/**
	 * One Map per row, read through the keys ListRecordId, ListRecordTypeValue, ListRecordCount
	 * and ListRecordLocked; the index i taken by the row methods below points into this list.
	 */
	List<Map> recordItems = new ArrayList();
	/**
	 * Recomputed before each use: true when the account button holds exactly one comma-separated
	 * name.
	 */
	boolean accountMatches = false;
	Handler refreshHandler	= new AccountRecordListHandler(this);
	/**
	 * Handed to every new AccountRecordListViewAdapter that refreshView creates.
	 */
	public Handler recordHandler = new RecordListHandler(this);

        
    @Override
    protected void onActivityResult(int _requestCode, int _resultCode,Intent _data){
    	Bundle extras = AccountUtil.getExtras(_data);
        // Only the DataChanged extra is checked; the request and result codes are ignored, so a
        // change from any of the three editors triggers the same reload.
        if ((extras != null) && extras.getString("DataChanged").equals("Y")){
    		showLoading();
    		AccountUtil.notifyDataChanged(this);
        }  
 	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu _menu) {
    	// Item ids 1 to 6 are the cases handled in onMenuItemSelected; item 5, labelled as sort,
    	// opens the bottom filter popup through toggleMenuPanel.
    	_menu.add(0, 1, 1, R.string.account_info_full).setIcon(android.R.drawable.ic_menu_search);
    	_menu.add(0, 2, 2, R.string.account_info_add).setIcon(android.R.drawable.ic_menu_add);
   	    _menu.add(0, 3, 3, R.string.account_info_filter).setIcon(android.R.drawable.ic_menu_search);
   	    _menu.add(0, 4, 4, R.string.sub_search_creat).setIcon(android.R.drawable.ic_menu_add);
   	    _menu.add(0, 5, 5, R.string.account_info_sort).setIcon(R.drawable.sort);
   	    _menu.add(0, 6, 6, R.string.account_info_action).setIcon(android.R.drawable.ic_menu_add);
    	return super.onCreateOptionsMenu(_menu);
    }

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);            

    	int dateUnit;
        config =(SystemConfig)this.getApplication();
    	filterVisible = false;
    	iconLoader	    = new AccountService(this);
    	costDao		    = new CostDetailDao(this);
    	incomeDao	    = new IncomeDao(this);
    	actionDao	    = new AccountLogDao(this);
    	listPosition	= 0;
    	this.setContentView(R.layout.account_record_list);
    	
        // The order matters: resetFilter writes to the buttons that bindViews looks up, and the
        // yearly branch below calls set on the calendars that resetFilter creates. accountName has
        // not been read yet at this point, so the account button is set again once the intent
        // extras are read.
        bindViews();
    	resetFilter();
    	accountId = this.getIntent().getStringExtra("AccountId");
		accountName = this.getIntent().getStringExtra("AccountName");
		if ((accountName != null) && (! accountName.equals(""))){
			accountButton.setText(accountName);
		};

		dateUnit = getIntent().getIntExtra("DateUnit",0);
    	Calendar baseCalendar = AccountUtil.parseDate(getIntent().getStringExtra("DateFrom"));
        // The intent's range replaces the resetFilter defaults only when DateFrom parses to a year
        // after 1980; both cleared flags then go false, so both date buttons show a value.
        if (baseCalendar.get(Calendar.YEAR) > 1980 ){
            // 101: a single month is requested, otherwise the whole year
            if (dateUnit == 101 ){
	        	fromCalendar = AccountUtil.firstDayOfMonth(baseCalendar);
	        	toCalendar = AccountUtil.lastDayOfMonth(baseCalendar);
	        	periodTitle = getResources().getString(R.string.account_filter_title_monthly);
	        	periodTitle = MessageFormat.format(periodTitle,String.valueOf(toCalendar.get(Calendar.YEAR))
		        		,toCalendar.get(Calendar.MONTH) + 1 );
            }else{
	        	// Calendar months start at zero, so 0 and 11 give January 1 and December 31 of the
	        	// base year. The time-of-day fields left by resetFilter's getInstance calls stay
	        	// as they are.
	        	fromCalendar.set(baseCalendar.get(Calendar.YEAR),0,1);
	        	toCalendar.set(baseCalendar.get(Calendar.YEAR),11,31);

	        	periodTitle = getResources().getString(R.string.account_filter_title_year);
	        	periodTitle = MessageFormat.format(periodTitle,String.valueOf(toCalendar.get(Calendar.YEAR)));        	
            }
	    	fromDateButton.setText(AccountUtil.formatDate(fromCalendar));
	    	toDateButton.setText(AccountUtil.formatDate(toCalendar));
	    	toDateCleared = false;
	        fromDateCleared = false;
	    }
    	// The load starts whether or not the intent supplied a date range.
    	showLoading();
    	
    }
    @Override
    protected void onPause() {
    	super.onPause();
        // Pauses and resumes the analytics session in step with the activity lifecycle.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
    	super.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    public boolean onKeyDown(int _keyCode, KeyEvent _event) {
    	boolean result = true;
    	// If the filter popup is open, Back closes it through closeLayout's click listener and the
    	// activity stays. Otherwise the account info popup is dismissed before finish. Back
    	// returns false in both cases; every other key goes to super.
    	if (_keyCode == KeyEvent.KEYCODE_BACK){
    		if (popupShowing){
    			closeLayout.performClick();
    		}else{
    			infoPopup.dismiss();
    			finish();
    		}
    		result = false;
	   	} else {
	   		result = super.onKeyDown(_keyCode, _event);
	   	}
	   	return result;
    }
    
    @Override
    public boolean onMenuItemSelected(int _featureId, MenuItem _item){
        Intent intent;
        // Example: the text "Cash" splits into 1 piece, so the flag is true; "Cash,Bank" splits
        // into 2, so it is false. An empty text is excluded first because it would also split into
        // 1 piece.
        accountMatches = false;
        if ( (! accountButton.getText().equals(""))
        		&& (accountButton.getText().toString().split(",").length ==1)){
     		accountMatches = true;
     	}   	
 	   switch (_item.getItemId()) {
        // Restores the default filter and hides the inline filter. Unlike a plain reset, it clears
        // neither date, so both date buttons show values. It then sets the full-list title and
        // reloads.
        case 1:
            resetFilter();
            filterVisible = false;
            toDateCleared = false;
            fromDateCleared = false;
   	        periodTitle = getResources().getString(R.string.account_info_full);
       		showLoading();
            AccountUtil.showToast(this,getResources().getString(R.string.account_info_full), 0, R.drawable.right);
            break;
    	case 3:
    		toggleFilterPanel();
    		break;
    	case 5:
    		toggleMenuPanel();
    		break;
    	case 2:
	       	// When the list is narrowed to one account, the new-cost editor is prefilled with
	       	// accountId and accountName from the intent, the current timestamp and a count of 0;
	       	// otherwise it opens blank.
	       	intent = new Intent(this, CostNote.class);      	
	    	if ((accountButton.getText().equals(accountName)
	    			&& (! accountName.equals(""))) || accountMatches){  		
                intent.putExtra("AccountIdCheck", accountId);
                intent.putExtra("AccountNameCheck", accountName);
                intent.putExtra("CostDateCheck", AccountUtil.formatDateTime(Calendar.getInstance()));
	    		intent.putExtra("CostCountCheck",0);
	    	}
	    	intent.setAction(android.content.Intent.ACTION_INSERT);
	
	        this.startActivityForResult(intent,1);
            break;  	
    	case 4:
	       	intent = new Intent(this, IncomeNote.class);
	    	if ((accountButton.getText().equals(accountName)
	    			&& (! accountName.equals(""))) || accountMatches){  		
                intent.putExtra("AccountIdCheck", accountId);
                intent.putExtra("AccountNameCheck", accountName);
                intent.putExtra("IncomeDateCheck", AccountUtil.formatDateTime(Calendar.getInstance()));
	    		intent.putExtra("IncomeCountCheck",0);
	    	}
	    	intent.setAction(android.content.Intent.ACTION_INSERT);
	    	this.startActivityForResult(intent,2);
    		break;
    	case 6:
	    	// The action editor always opens blank, with request code 3.
	    	intent = new Intent(this, ActionNote.class); 	
	    	intent.setAction(android.content.Intent.ACTION_INSERT);
	
	        this.startActivityForResult(intent,3);
    		break;
    	default:
    		break;
    	}
	   // super is called for every item, including the ones handled above.
	   return super.onMenuItemSelected(_featureId, _item);
 	}
 
    /**
     * Routes row i by its type: 支出 goes to CostNote (code 1), 收入 to IncomeNote (code 2), and any
     * other type to ActionNote (code 3). Each uses ACTION_EDIT with a RecordId extra. The scroll
     * position is saved first so that refreshView can return to the same rows.
     */
    final void openRecordEditor(final int i){

    	listPosition = recordList.getFirstVisiblePosition();
    	String idValue;
    	String typeValue ;
		Intent intent;
		idValue = ((Map) recordItems.get(i)).get("ListRecordId").toString();

		typeValue = ((Map) recordItems.get(i)).get("ListRecordTypeValue").toString();
    	listPosition = recordList.getFirstVisiblePosition();
    	if (typeValue.equals("支出")){
        	intent = new Intent(this, CostNote.class);
         	intent.putExtra("RecordId", idValue);
        	intent.setAction(android.content.Intent.ACTION_EDIT);
    		this.startActivityForResult(intent,1);
        }else if (typeValue.equals("收入")){
        	intent = new Intent(this, IncomeNote.class);
         	intent.putExtra("RecordId", idValue);
        	intent.setAction(android.content.Intent.ACTION_EDIT);
    		this.startActivityForResult(intent,2);
        }else{
        	intent = new Intent(this, ActionNote.class);
         	intent.putExtra("RecordId", idValue);
        	intent.setAction(android.content.Intent.ACTION_EDIT);
        	this.startActivityForResult(intent,3);
        }
    }
    
    /**
     * Two popup layouts are inflated here. The filter buttons and closeLayout come from the filter
     * popup's view, and the summary texts and icon editor come from the info popup's view, so
     * findViewById on the activity would not find them. bindClickListeners runs last because every
     * view it wires must already be assigned.
     */
    private void bindViews(){	

		View view;
		LayoutInflater mInflater;
    	recordList = (ListView)this.findViewById(R.id.account_record_list);
    	//bind Dialog Layout	 
        mInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	view = mInflater.inflate(R.layout.account_record_filter, null);
   	    // Full-width popup holding the filter controls; toggleMenuPanel is what shows it.
   	    menuPopup = new PopupWindow(view,LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	    payeeButton = (Button) view.findViewById(R.id.account_record_item_payee_button);
	    accountButton = (Button) view.findViewById(R.id.account_record_item_account_button);
	    memoButton = (Button) view.findViewById(R.id.account_record_item_memo_button);
	    fromDateButton = (Button) view.findViewById(R.id.account_record_fromdate_button);
	    toDateButton = (Button) view.findViewById(R.id.account_record_todate_button);
	    typeButton = (Button) view.findViewById(R.id.account_record_item_record_type_button);
	    tagButton = (Button) view.findViewById(R.id.account_record_item_tag_button);
	    popupOpenLayout	= (LinearLayout) view.findViewById(R.id.income_popup_index_layout);
	    filterCloseLayout	= (LinearLayout) view.findViewById(R.id.expense_popup_index_layout);
	    filterResetLayout	= (LinearLayout) view.findViewById(R.id.account_record_reset_btn_layout);
	    filterApplyLayout	= (LinearLayout) view.findViewById(R.id.account_record_apply_btn_layout);
	    headerText = (TextView) findViewById(R.id.account_header_title_text);
	    titleLabel = (TextView) findViewById(R.id.accountbook_header_title_text);
    	closeLayout	= (LinearLayout) view.findViewById(R.id.account_record_close_layout);
    	
    	
	    view = mInflater.inflate(R.layout.account_record_info, null);
   	    infoPopup = new PopupWindow(view,LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
   	    accountSummaryText = (TextView) view.findViewById(R.id.account_info_summary);
	    periodSummaryText = (TextView) view.findViewById(R.id.account_period_summary);
	    accountIconView = (IconEditorView) view.findViewById(R.id.iconEditor);
    	periodTitle = getResources().getString(R.string.account_info_full);
    	
        fromDateLayout = (LinearLayout)findViewById(R.id.account_record_previous_btn_layout);
        toDateLayout = (LinearLayout)findViewById(R.id.account_record_next_btn_layout);
        filterLayout = (LinearLayout)findViewById(R.id.account_record_filter_layout);
        periodText = (TextView)findViewById(R.id.account_record_item_date_text);
        searchLayout = (LinearLayout)findViewById(R.id.account_record_search_layout);
        typeLayout = (LinearLayout)findViewById(R.id.account_record_show_layout);
        accountRow = (TableRow)findViewById(R.id.account_info_row);
        accountIcon = (ImageView) findViewById(R.id.account_record_search_title_icon);
        expenseLayout = (LinearLayout)findViewById(R.id.account_expense_layout);
        incomeLayout = (LinearLayout)findViewById(R.id.account_income_layout);
        actionLayout = (LinearLayout)findViewById(R.id.account_action_layout);
        refreshLayout = (LinearLayout)findViewById(R.id.account_refresh_layout);
        emptyLayout = (LinearLayout)findViewById(R.id.account_record_item_empty_list_layout);

        bindClickListeners();
    }


    final void confirmClearRecords(){
    	// The clear confirmation appears only when rows exist; an empty list gets an error toast
    	// instead.
    	if (recordItems.size() > 0){
	 		AlertDialogBuilder dialogBuilder;
            dialogBuilder = new AlertDialogBuilder(AccountRecordList.this);
 			dialogBuilder.setMessage(R.string.accountrecordlist_confirm_clean);
 			dialogBuilder.setIcon(R.drawable.triangle);
 			dialogBuilder.setPositiveButton(R.string.confirm_caption_yes,new DeleteAllConfirmListener(this));
 			dialogBuilder.setNegativeButton(R.string.confirm_caption_no,new DeleteAllCancelListener(this));
 			dialogBuilder.create().show();
    	}else{
    		AccountUtil.showToast(this, getResources().getString(R.string.accountrecordlist_is_empty)
    				, Toast.LENGTH_SHORT, R.drawable.wrong);
    	}
    }
    
    /**
     * Redraws everything from the current state: filter visibility, date buttons, period labels,
     * popups, list and totals. It expects recordItems and the calendars to be up to date already.
     */
    final void refreshView() {
		String period;
		LinearLayout tmpLayout;
		AccountRecordListViewAdapter adapter;
    	if (filterVisible){
        	filterLayout.setVisibility(View.VISIBLE);
        }else{
        	filterLayout.setVisibility(View.GONE);
        }
        
        if (fromDateCleared){
            fromDateButton.setText("");
        } else {
        	fromDateButton.setText(AccountUtil.formatDate(fromCalendar));       	
        }
        
        if (toDateCleared){
            toDateButton.setText("");
        } else {
        	toDateButton.setText(AccountUtil.formatDate(toCalendar));       	
        }
        
		// The period label comes from toCalendar alone. Calendar.MONTH starts at zero, so +1 is
		// added: a MONTH value of 2 is shown as 3.
		period = MessageFormat.format(getResources().getString(R.string.record_date)
				, String.valueOf(toCalendar.get(Calendar.YEAR))
				, toCalendar.get(Calendar.MONTH) + 1 );

		periodText.setText(period);
		titleLabel.setText(periodTitle);
		periodSummaryText.setText(periodTitle);
        AccountUtil.restoreAfterPopup(this);
    	// Every refresh closes the filter popup and resets popupShowing, so applying a filter
    	// always ends with the popup closed.
    	menuPopup.dismiss();
        popupShowing = false;
    	tmpLayout = (LinearLayout)findViewById(R.id.accountbook_header_title_layout);

    	accountMatches = false;
        if ( (! accountButton.getText().equals(""))
        		&& (accountButton.getText().toString().split(",").length ==1)){
     		accountMatches = true;
     	}   	
    	// This is the same single-account test that updateTotals relies on. When it holds, the
    	// account row appears, the info popup is shown at the top centre with a vertical offset of
    	// 26 times config.getMapScale(), and the plain header layout is hidden; otherwise each of
    	// these is reversed.
    	if ((accountButton.getText().equals(accountName)
        			 		&& (! accountName.equals("")))
        			 	|| accountMatches){
    		accountRow.setVisibility(View.VISIBLE);
    		infoPopup.showAtLocation((View) findViewById(R.id.account_record_outer_layout),
    					Gravity.TOP|Gravity.CENTER_HORIZONTAL , 0, (int)(26.0 * config.getMapScale()));
    		accountSummaryText.setText("【" + accountButton.getText() + "】" + getResources().getString(R.string.accountrecordlist_header));
   			tmpLayout.setVisibility(View.GONE);

   			// The account icon is looked up by the account button's current text.
   			accountIconView.setPhotoDrawable(iconLoader.getImage(this, accountButton.getText().toString()));
        }else{
    		accountRow.setVisibility(View.GONE);
    		infoPopup.dismiss();
    		headerText.setText(R.string.accountrecordlist_header);
    		tmpLayout.setVisibility(View.VISIBLE);
        }

        // An empty result hides the list and shows the placeholder layout instead.
        if (recordItems.isEmpty()) {
            recordList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recordList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    	// A new adapter is built on each refresh; setSelection then scrolls back to the saved
    	// listPosition.
    	adapter = new AccountRecordListViewAdapter(this, recordItems, recordHandler);   	        
        recordList.setAdapter(adapter);
        recordList.setSelection(listPosition);
        recordList.setOnItemClickListener(new RecordItemClickListener(this)); 
        recordList.setOnItemLongClickListener(new RecordItemLongClickListener(this));       
        // updateTotals depends on the accountMatches value computed just above.
        updateTotals();
	}

	/**
	 * Makes one pass over recordItems and sums each row's ListRecordCount by type; a blank amount
	 * counts as 0. Expenses and incomes always add to the grand total, and transfers add to it
	 * only when one account is in view. Example: expense 30, income 100, transfer out 20 and
	 * transfer in 50 give a total of 200 for a single account, and 130 otherwise.
	 */
	private void updateTotals() {
		double totalValue;
		double expenseTotal;
		double incomeTotal;
		double deductionTotal;
		double transferInTotal;
		double sumTotal;
		TextView totalView;
		TextView totalTextView;
		TextView deductionTotalView;
		TextView expenseTotalView;
		TextView incomeTotalView;
		TextView transferInTotalView;
		
		expenseTotal	= 0.0;
		incomeTotal 	= 0.0;
		deductionTotal	= 0.0;
		transferInTotal	= 0.0;
		totalValue		= 0.0;
		totalView = (TextView)this.findViewById(R.id.account_item_total_money);
		totalTextView = (TextView)this.findViewById(R.id.account_item_total_text);
		deductionTotalView = (TextView)this.findViewById(R.id.account_deduction_total_money);
		expenseTotalView = (TextView)this.findViewById(R.id.account_expense_total_money);
		incomeTotalView = (TextView)this.findViewById(R.id.account_income_total_money);
		transferInTotalView = (TextView)this.findViewById(R.id.transferInTotal);
    	
		// Each row's type is compared with four literal values; a row that matches none of them
		// leaves every sum unchanged.
		for (int i = 0; i < recordItems.size(); i++)
        {
            ((Map)recordItems.get(i)).get("ListRecordCount").toString();
            if (((Map)recordItems.get(i)).get("ListRecordTypeValue").equals("支出")) {
            	String cost = ((Map)recordItems.get(i)).get("ListRecordCount").toString();
            	if (cost.trim().equals("")) cost = "0";
            	expenseTotal += AccountUtil.toDouble(cost);
         		totalValue += AccountUtil.toDouble(cost);
            }

            if (((Map)recordItems.get(i)).get("ListRecordTypeValue").equals("收入")) {
            	String income = ((Map)recordItems.get(i)).get("ListRecordCount").toString();
            	if (income.trim().equals("")) income = "0";
            	incomeTotal += AccountUtil.toDouble(income);
            	totalValue += AccountUtil.toDouble(income);
            }
            // transfers only count toward the total when a single account is shown
            if (((Map)recordItems.get(i)).get("ListRecordTypeValue").equals("转出")) {
            	String out = ((Map)recordItems.get(i)).get("ListRecordCount").toString();
            	if (out.trim().equals("")) out = "0";
            	deductionTotal += AccountUtil.toDouble(out);
        		if (((accountButton.getText().equals(accountName)
   			 		&& (! accountName.equals("")))
   			 		|| accountMatches)){
        			totalValue += AccountUtil.toDouble(out);   	       		
        		}
            }
            if (((Map)recordItems.get(i)).get("ListRecordTypeValue").equals("转入")) {
            	String in = ((Map)recordItems.get(i)).get("ListRecordCount").toString();
            	if (in.trim().equals("")) in = "0";
            	transferInTotal += AccountUtil.toDouble(in);
	       		if (((accountButton.getText().equals(accountName)
				 		&& (! accountName.equals("")))
				 		|| accountMatches)){
	       			totalValue += AccountUtil.toDouble(in);       		
	       		}
            }
        }       	
        // The expense and transfer-out totals are negated for display, so an expenseTotal of 30 is
        // shown as ￥ -30 in formatted form. The grand total is shown without negation, followed by
        // the row count with its unit.
        sumTotal = totalValue;
        totalView.setText(AccountUtil.formatMoney(Double.valueOf(sumTotal)));
        expenseTotalView.setText(" ￥ " + AccountUtil.formatMoney(Double.valueOf(-expenseTotal)));
        incomeTotalView.setText(" ￥ " + AccountUtil.formatMoney(Double.valueOf(incomeTotal)));
        deductionTotalView.setText(" ￥ " + AccountUtil.formatMoney(Double.valueOf(-deductionTotal)));
        transferInTotalView.setText(" ￥ " + AccountUtil.formatMoney(Double.valueOf(transferInTotal)));
		totalTextView.setText(String.valueOf(recordItems.size()) + getResources().getString(R.string.account_unit_record));
	        
	}
	
	/**
	 * Offers four sort choices. The preselected entry is AccountUtil.getSortIndex for the sort
	 * type stored in config, and SortChoiceListener handles the pick.
	 */
	final void showSortDialog() {
   	    
		final AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
		dialogBuilder.setTitle(R.string.confirm_title_accountbook).setSingleChoiceItems(
			new String[] { getResources().getString(R.string.sub_sort_ID), 
				getResources().getString(R.string.sub_sort_Date), 
				getResources().getString(R.string.sub_sort_amount), 
				getResources().getString(R.string.sub_sort_account) },
			AccountUtil.getSortIndex(this, config.getSortType()),
			new SortChoiceListener(this)).setPositiveButton(R.string.confirm_caption_close,
			new CloseNoOpListener(this)).create().show();

	}    
    /**
     * Default filter: every text field is emptied, and the account button is set back to
     * accountName.
     */
    final void resetFilter() {
    	
       	accountButton.setText(accountName);
        payeeButton.setText("");
        memoButton.setText("");

        typeButton.setText("");
        tagButton.setText("");

        // Fresh instances replace the old calendars. The range runs from one month before now to
        // now, but the end date is flagged as cleared, so its button stays blank while toCalendar
        // still holds the current time.
        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();
    	fromCalendar.add(Calendar.MONTH, -1) ;    	
    	fromDateButton.setText(AccountUtil.formatDate(fromCalendar));
    	toDateButton.setText("");
    	fromDateCleared = false;
        toDateCleared = true;
    }
    
    /**
     * Refreshes accountMatches from the account button before opening a chooser with three
     * entries: expense, income and action, in that order.
     */
    final void showAddMenu() {

    	accountMatches = false;
        if ( (! accountButton.getText().equals(""))
        		&& (accountButton.getText().toString().split(",").length ==1)){
     		accountMatches = true;
     	}
        new AlertDialogBuilder(AccountRecordList.this).setTitle(R.string.menu_title_add)
			.setItems(new String[] { getResources().getString(R.string.account_info_add), 
				getResources().getString(R.string.sub_search_creat), 
				getResources().getString(R.string.account_info_action) }, 
				new AddRecordChoiceListener(this)
			).setPositiveButton(R.string.confirm_caption_close, new PromptNoOpListener(this))
			.create()
			.show();

    }
    
    /**
     * A row whose ListRecordLocked value is 是 cannot be deleted and gets an error toast. Any other
     * row gets a confirmation dialog whose Yes listener receives the row's type and id.
     */
    final void confirmDeleteRecord(final int i) {

    	listPosition = recordList.getFirstVisiblePosition();
    	String idValue = ((Map) recordItems.get(i)).get("ListRecordId").toString();
    	String typeValue = ((Map) recordItems.get(i)).get("ListRecordTypeValue").toString();
		String locked  = ((Map) recordItems.get(i)).get("ListRecordLocked").toString();
    	if (locked.equals("是")){
			AccountUtil.showToast(this
	    			,getResources().getString(R.string.accountrecordlist_locked)
	    			, Toast.LENGTH_SHORT, R.drawable.wrong);   		
    	}else{
    		AlertDialogBuilder dialogBuilder;
            dialogBuilder = new AlertDialogBuilder(this);
 			dialogBuilder.setMessage(R.string.confirm_content_default);

 			dialogBuilder.setIcon(R.drawable.triangle);
 			dialogBuilder.setPositiveButton(R.string.confirm_caption_yes,new RecordDeleteConfirmListener(this,typeValue,idValue));
 			dialogBuilder.setNegativeButton(R.string.confirm_caption_no,new DismissNoOpListener(this));
 			dialogBuilder.create().show();
 		      	
    	}
    }

    /**
     * Flips the lock on row i through the DAO for its type. Types other than 支出 and 收入 go to
     * actionDao, the same routing openRecordEditor uses. The list then reloads, and the toast
     * reports the new state: a row that was locked gets the unlock message.
     */
    final void toggleRecordLock(final int i) {

    	listPosition = recordList.getFirstVisiblePosition();
    	String keyValue;
    	String typeValue ;
		String locked;
		keyValue = ((Map) recordItems.get(i)).get("ListRecordId").toString();
		typeValue = ((Map) recordItems.get(i)).get("ListRecordTypeValue").toString();

		locked  = ((Map) recordItems.get(i)).get("ListRecordLocked").toString();
		if (typeValue.equals("支出")){
        	if (locked.equals("是")){
        		costDao.unlock(keyValue);       	
        	}else{
        		costDao.lock(keyValue);    
        	}
        }else if (typeValue.equals("收入")){
        	if (locked.equals("是")){
        		incomeDao.unlock(keyValue);       	
        	}else{
        		incomeDao.lock(keyValue);   
        	}
        }else{
        	if (locked.equals("是")){
        		actionDao.unlock(keyValue);      	
        	}else{
        		actionDao.lock(keyValue); 
        	}
        	
        }
		showLoading();
    	if (locked.equals("是")){
			AccountUtil.showToast(this
	    			,getResources().getString(R.string.accountrecordlist_unlock)
	    			, Toast.LENGTH_SHORT, R.drawable.right);   		
    	}else{
    		AccountUtil.showToast(this
	    			,getResources().getString(R.string.accountrecordlist_lock)
	    			, Toast.LENGTH_SHORT, R.drawable.right);   		

    	}
    }
    
    /**
     * This is the single reload path used by onCreate, editor results, menu items, lock toggles
     * and the filter panel. Each call builds a new progress dialog, which setCancelable(false)
     * keeps the user from dismissing, and starts a new RecordLoadThread.
     */
    final void showLoading(){
		LoadingDialogBuilder loadingBuilder;
		Thread thread;
	
		loadingBuilder = new LoadingDialogBuilder(this);
		loadingBuilder
			.setMessage(R.string.system_check);
		progressDialog = loadingBuilder.create();
		progressDialog.setCancelable(false);
		progressDialog.show();
        thread = new RecordLoadThread(this);
        thread.start();
    }
    
    /**
     * Routes row i the same way as openRecordEditor, but with ACTION_PICK and a type-specific
     * extra key (CostId, IncomeId or ActionId) instead of RecordId.
     */
    final void pickRecord(final int i){
    	
		String keyValue;
		Intent intent;
		
		listPosition = recordList.getFirstVisiblePosition();
		keyValue = ((Map) recordItems.get(i)).get("ListRecordId").toString();
		String typeValue  = ((Map) recordItems.get(i)).get("ListRecordTypeValue").toString();
    	listPosition = recordList.getFirstVisiblePosition();
		if (typeValue.equals("支出")){
        	intent = new Intent(this, CostNote.class);
            intent.putExtra("CostId", keyValue);
        	intent.setAction(android.content.Intent.ACTION_PICK);
    		this.startActivityForResult(intent,1);
        }else if (typeValue.equals("收入")){
        	intent = new Intent(this, IncomeNote.class);
            intent.putExtra("IncomeId", keyValue);
        	intent.setAction(android.content.Intent.ACTION_PICK);
    		this.startActivityForResult(intent,2);
        }else{
        	intent = new Intent(this, ActionNote.class);
            intent.putExtra("ActionId", keyValue);
        	intent.setAction(android.content.Intent.ACTION_PICK);
        	this.startActivityForResult(intent,3);
        }
    }
    
    /**
     * Passes recordItems, the seven filter buttons, both calendars and the configured sort type to
     * AccountService.queryRecord; the buttons' texts serve as the filter values.
     */
    final void exportRecords() {
    	
 		String sortType = config.getSortType();
    	iconLoader.queryRecord(this	
 	    		,recordItems
 	    		,payeeButton
 	    	    ,accountButton
 	    		,fromDateButton
 	    	    ,toDateButton
 	    		,typeButton
 	    	    ,tagButton
 	    	    ,memoButton
 	    	    ,fromCalendar
    			,toCalendar
    			,sortType);

	} 
    /**
     * Every listener receives this activity. The back button and the empty-title icon are looked
     * up in the content view, and the remaining targets were bound in bindViews.
     */
    private void bindClickListeners() {
    	((Button) this.findViewById(R.id.accountrecord_back_main)).setOnClickListener(new FinishClick(this));
        ((ImageButton) findViewById(R.id.account_record_search_title_empty)).setOnClickListener(new EmptyClick(this));
    	expenseLayout.setOnClickListener(new RefreshClick(this));
        incomeLayout.setOnClickListener(new AccountRecordListClickListener(this));
    	actionLayout.setOnClickListener(new AccountRecordListActionListener(this));
    	refreshLayout.setOnClickListener(new AccountRecordListRefreshClick(this));
    	typeLayout.setOnClickListener(new ExtraPanelToggleClick(this));
    	closeLayout.setOnClickListener(new DismissDialogClick(this));
    	fromDateLayout.setOnClickListener(new PreviousMonthClick(this));
    	toDateLayout.setOnClickListener(new NextMonthClick(this));
    	fromDateButton.setOnClickListener(new StartDatePickClick(this));
    	toDateButton.setOnClickListener(new EndDatePickClick(this));
    	typeButton.setOnClickListener(new FieldPickClick(this));
    	tagButton.setOnClickListener(new DateFieldPickClick(this));
    	memoButton.setOnClickListener(new KindPickClick(this));
        accountButton.setOnClickListener(new FirstFieldPickClick(this));
    	payeeButton.setOnClickListener(new SecondFieldPickClick(this));
    	filterApplyLayout.setOnClickListener(new ReloadClick(this));
    	filterResetLayout.setOnClickListener(new ResetFilterClick(this));
    	filterCloseLayout.setOnClickListener(new SortOptionsClick(this));
    	popupOpenLayout.setOnClickListener(new DateRangeClick(this));

    } 
    
	/**
	 * The choice depends on the filter layout's actual visibility. Opening the filter snaps the
	 * range to the month that holds toCalendar, for example the 1st to the last day of that month,
	 * gives it a monthly title and reloads; the layout itself becomes visible in refreshView
	 * through filterVisible. Closing hides the layout at once, without a reload.
	 */
	final void toggleFilterPanel(){
		if (filterLayout.getVisibility() == View.GONE){
			filterVisible = true;
			
	        // fromCalendar is taken from toCalendar before toCalendar is replaced, so both ends
	        // refer to the same month.
	        fromCalendar = AccountUtil.firstDayOfMonth(toCalendar);
	       	toCalendar = AccountUtil.lastDayOfMonth(toCalendar);
	    	toDateCleared = false;
	        fromDateCleared = false;
 	    	periodTitle = getResources().getString(R.string.account_filter_title_monthly);

 	    	periodTitle = MessageFormat.format(periodTitle
	        		,String.valueOf(toCalendar.get(Calendar.YEAR))
	        		,toCalendar.get(Calendar.MONTH) + 1 );

			showLoading();
    		AccountUtil.showToast(this
	    			,getResources().getString(R.string.account_info_filter)
	    			, Toast.LENGTH_SHORT, R.drawable.right);   		
    		
		} else {
			filterVisible = false;		
			filterLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The first call prepares the screen with AccountUtil.prepareForPopup and slides the filter
	 * popup in at the bottom. A second call closes it through closeLayout's click listener, the
	 * same path the Back key uses.
	 */
	protected void toggleMenuPanel(){
		if (!popupShowing){
			AccountUtil.prepareForPopup(this);
			menuPopup.setAnimationStyle(R.style.AnimationPreview);
			menuPopup.showAtLocation((View) this.findViewById(R.id.account_record_outer_layout)
       				, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			popupShowing = true;
		}else{
			closeLayout.performClick();
		}
	}
}
