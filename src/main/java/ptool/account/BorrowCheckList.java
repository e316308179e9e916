/*
 * Shows the records tagged with one borrow mark and lets the user flag them all as closed or
 * reopened. onCreate reads the Type, BorrowId and BorrowMark extras and builds the views. loadData
 * then shows a non-cancellable loading dialog and starts LoadCheckListThread with this activity.
 * refreshStatus refills checkItems through AccountLogDao and keeps the returned closed flag, while
 * showList binds checkItems to the list and recomputes the totals. updateCheckFlag writes one flag
 * to every record in checkItems, and a child activity that returns DataChanged "Y" runs the
 * loading path again.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ptool.account.data.DatabaseHelper;
import ptool.account.dao.AccountLogDao;
import ptool.account.util.AccountUtil;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;

/**
 * 处理标记的列表页面
 * <br>参数：Type、BorrowId、BorrowMark
 *
 */
public class BorrowCheckList extends Activity {
	
	private LinearLayout checkAllRow;
	private LinearLayout cancelAllRow;
	private Button submitButton;
	private LinearLayout addRow;
	
	private LinearLayout emptyView;
	
	AccountLogDao dataManager;
	private ListView listView;
	String checkType = "";
	String borrowId = "";

	/**
	 * Value returned by queryCheckList; "是" shows the cancel-all row, and any other value shows
	 * the check-all row when items exist.
	 */
	private String closedFlag = "";			//已核销标志
	
	double totalAmount = 0;					//标记合计金额
	double checkedAmount = 0;
	
	private String borrowMark = "";
	
	String remark="";
	/**
	 * Rows of maps keyed by ListCheck* names, filled in place by AccountLogDao.queryCheckList and
	 * read by showList, updateTotals and updateCheckFlag.
	 */
	List checkItems=new ArrayList();
	
	CustomDialog loadingDialog;
	
	Handler handler = new BorrowCheckHandler(this);
	
	private void initViews() {
		
		((TextView)findViewById(R.id.CommonTitleText)).setText(R.string.ini_item_top_title_check_list);
		LinearLayout markRow = (LinearLayout)findViewById(R.id.BorrowMarkRow);
		// An empty mark hides the whole mark row instead of showing a blank label.
		if (borrowMark.equals("")){
			markRow.setVisibility(View.GONE);
		} else {
			((TextView)findViewById(R.id.BorrowMarkText)).setText(borrowMark);
		}
	
		checkAllRow = (LinearLayout)findViewById(R.id.ListCheckFinish);
		cancelAllRow = (LinearLayout)findViewById(R.id.ListCheckCancel);
		submitButton = (Button)findViewById(R.id.CommonTitleFinish);
		addRow = (LinearLayout)findViewById(R.id.ListCheckAdd);
		emptyView = (LinearLayout)findViewById(R.id.ListEmptyView);
		
		bindListeners();
	}

	/**
	 * Runs one update per item on a single opened database: it sets is_closed to flag, stamps
	 * last_md_date with the current time and resets has_synced to "否". An exception stops the
	 * remaining updates and is logged, and the database is still closed in finally. Items updated
	 * before the failure stay updated, since no transaction wraps the loop.
	 */
	final void updateCheckFlag(String flag){
		DatabaseHelper databaseOpenHelper = new DatabaseHelper(this);
		SQLiteDatabase db = databaseOpenHelper.openDatabase();
		try{
			for (int i=0; i<checkItems.size(); i++){
				db.execSQL("update account_log set is_closed = ?," +
	        		"last_md_date = ?," +
	        		"has_synced = ? where log_id =?"
	        		, new Object[]{flag, AccountUtil.getCurrentTime(),"否",((Map<String, Object>) checkItems.get(i)).get("ListCheckId")}
	        	);
			}
		}catch(Exception ex){
			Log.e("BorrowCheckList.setFlag", "标记更新失败！" + ex.getMessage());
		} finally {
			db.close();
		}
	}
	
	/**
	 * Set listeners about button click
	 */
	private void bindListeners() {
		checkAllRow.setOnClickListener(new BorrowCheckClickListener(this));
		cancelAllRow.setOnClickListener(new BorrowFinishDialogListener(this));
		submitButton.setOnClickListener(new BorrowCheckCloseListener(this));
		addRow.setOnClickListener(new OpenToolRmbListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		// Only a result bundle whose DataChanged is "Y" reloads the list; a null bundle leaves the
		// list as it is.
		Bundle bundle = AccountUtil.getBundle(intent);
		if (bundle != null){
			if (bundle.getString("DataChanged").equals("Y")){
				
				loadData(); //background thread
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Intent thisIntent = getIntent();
		checkType = thisIntent.getStringExtra("Type");
		borrowId = thisIntent.getStringExtra("BorrowId");
		borrowMark = thisIntent.getStringExtra("BorrowMark");
		dataManager = new AccountLogDao(this);
		
		setContentView(R.layout.borrow_check_list);
		
		initViews();
		loadData(); //background thread
	}
	
	private void loadData(){

        LoadingDialogBuilder loadPrompt = new LoadingDialogBuilder(this);
    	loadPrompt.setMessage(R.string.msg_loading);
    	loadingDialog = loadPrompt.create();
        
    	loadingDialog.setCancelable(false);      //don't allow cancel action
    	loadingDialog.show();
    	
    	new LoadCheckListThread(this).start();
	}
	/**
	 * Show the CheckList view
	 */
	final void showList() {
		listView = (ListView)findViewById(R.id.ListCheck);
		
		// Swaps between the list and the empty placeholder, so an empty result never shows a bare
		// list.
		if (checkItems.isEmpty()){
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
		
		SimpleAdapter simpleAdapter= new SimpleAdapter(this, 
                checkItems,           
                R.layout.borrow_check_item,    
                new String[] {"ListCheckImage", "ListCheckName", "ListCheckCount", "ListCheckDate", "ListCheckType"},
                new int[] {R.id.ListCheckImage, R.id.ListCheckInfo, R.id.ListCheckAmount, R.id.ListCheckDate, R.id.ListCheckType});
		listView.setAdapter(simpleAdapter);
		
		listView.setOnItemClickListener(new CheckListItemClickListener(this));
		updateTotals();
	}
	
	//取得标记合计和借出、借入、垫付的合计
	private void updateTotals(){
		
		TextView countText = (TextView)findViewById(R.id.ListCheckTotals);
		
		checkedAmount = 0;
		totalAmount = 0;
		
		String amount = "0";
		
		// Adds every item's ListCheckCount to totalAmount, treating blank amounts as 0. Only OUT,
		// IN and CLAIMS_BACK items go into checkedAmount, which is then made absolute. Example:
		// OUT "100", OUT_BACK "-30" and IN "" give totalAmount 70 and checkedAmount 100. This
		// method displays only totalAmount.
		for (int i=0; i<checkItems.size(); i++){

			amount = ((Map<String, Object>) checkItems.get(i)).get("ListCheckCount").toString();
			if (amount.trim().equals("")) amount = "0";
			totalAmount+= AccountUtil.toDouble(amount);
			
			if (((Map<String, Object>) checkItems.get(i)).get("ListCheckTypeValue").equals("OUT") 
					|| ((Map<String, Object>) checkItems.get(i)).get("ListCheckTypeValue").equals("IN") 
					|| ((Map<String, Object>) checkItems.get(i)).get("ListCheckTypeValue").equals("CLAIMS_BACK")){
				checkedAmount+=AccountUtil.toDouble(amount);
			}
		}
		
        checkedAmount=Math.abs(checkedAmount);
		countText.setText(AccountUtil.formatAmount(Double.valueOf(totalAmount)));
		
        countText = (TextView)findViewById(R.id.ListCheckCountRecord);
        countText.setText(checkItems.size() + getResources().getString(R.string.ini_item_declare_right));
        
        //有标记时按核销状态切换按钮，否则全部隐藏
		if (checkItems.size()>0){
			if (closedFlag.equals("是")){
				checkAllRow.setVisibility(View.GONE);
				cancelAllRow.setVisibility(View.VISIBLE);
			}else{
				checkAllRow.setVisibility(View.VISIBLE);
				cancelAllRow.setVisibility(View.GONE);
			}
		}
		else{
			checkAllRow.setVisibility(View.GONE);
			cancelAllRow.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Refills checkItems in place through the DAO and stores the closed flag it returns. It
	 * touches no views, so showList has to be called afterwards to display the result.
	 */
	final void refreshStatus(){
		closedFlag = dataManager.queryCheckList(checkItems, checkType, borrowId);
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
}
