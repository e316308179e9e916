/*
 * Lets the user pick which account records are linked to one borrow record, and saves that choice
 * as link rows. onCreate reads the Type, BorrowId and Title extras and builds the views. loadData
 * shows a loading dialog while LinkLoadThread runs. reloadLinks loads the borrow record, fills
 * linkItems through the DAO and snapshots the checked ids as initialIds. showList binds linkItems
 * to a BorrowLinkListViewAdapter and sums the checked rows. saveLinks and confirmExit compare the
 * current checked ids with that snapshot to decide whether to write links or to warn before
 * leaving.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ptool.account.dao.AccountLogDao;
import ptool.account.model.ContactInfo;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.control.BorrowLinkListViewAdapter;

/**
 * 处理关联项目的列表页面
 * <br>参数：Type、BorrowId、Title
 *
 */
public class BorrowLinkList extends Activity {
	
	private LinearLayout claimsRow;
	private LinearLayout cancelRow;
	private Button saveButton;
	
	private LinearLayout emptyView;
	
	private AccountLogDao dataManager;
	private TransferRecord record;
	/**
	 * Borrow type from the Type extra, such as OUT, IN_BACK or CLAIMS; it chooses the label text,
	 * the query condition and the direction of saved links.
	 */
	String linkType;
	String borrowId;
	private String title;
	
	
	/**
	 * Both are built by collectSelectedIds as comma-prefixed strings such as ",7,9". initialIds is
	 * set after each reloadLinks and is the baseline for change checks.
	 */
	private String selectedIds;					//选中的Id
	private String initialIds;						//初始的Id

	//借贷记录列表
	List linkItems=new ArrayList();
	
	CustomDialog loadingDialog;
	
	Handler handler = new BorrowLinkListHandler(this);
	
	private void initViews() {
		
		claimsRow = (LinearLayout)findViewById(R.id.ListLinkAdd);
		cancelRow = (LinearLayout)findViewById(R.id.ListCheckFinish);
		saveButton = (Button)findViewById(R.id.CommonTitleFinish);
		emptyView = (LinearLayout)findViewById(R.id.ListEmptyView);
		
		bindListeners();
		
		// Only the CLAIMS type shows the row for adding claims.
		if (linkType.equals("CLAIMS")){
			claimsRow.setVisibility(View.VISIBLE);
		} else {
			claimsRow.setVisibility(View.GONE);
		}
		
	}
		
	/**
	 * Set listeners about button click
	 */
	private void bindListeners() {
		claimsRow.setOnClickListener(new LinkClaimsAddListener(this));
		cancelRow.setOnClickListener(new LinkFinishClickListener(this));
		saveButton.setOnClickListener(new LinkRefreshClickListener(this));
	}
	
	private void loadData(){

        LoadingDialogBuilder loadPrompt = new LoadingDialogBuilder(this);
    	loadPrompt.setMessage(R.string.msg_loading_link);
    	loadingDialog = loadPrompt.create();
        
    	loadingDialog.setCancelable(false);      //don't allow cancel action
    	loadingDialog.show();
    	
    	new LinkLoadThread(this).start();
	}

	/**
	 * Show the record list views
	 */
	final void showList() {
		ListView listView;
		
		listView = (ListView)findViewById(R.id.ListRecordLink);
		BorrowLinkListViewAdapter accountLinkListViewAdapter= new BorrowLinkListViewAdapter(this, linkItems);
		
		if (linkItems.isEmpty()){
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
		listView.setAdapter(accountLinkListViewAdapter);
		updateTotals();
		listView.setOnItemClickListener(new LinkItemCheckListener(this, listView));
	}
	/**
	 * Update labels
	 */
	final void updateAmountLabel(){
		
		TextView itemLabel = (TextView)findViewById(R.id.LinkTotalAmountLabel);
		TextView itemReference = (TextView)findViewById(R.id.LinkBaseAmount);
		
		// Reads record, so reloadLinks must have run first. A type outside the six listed below
		// leaves the label text unchanged.
		itemReference.setText(AccountUtil.formatAmount(Double.valueOf(record.getFee())));
		
		if (linkType.equals("OUT")){
			itemLabel.setText("借出金额：￥");
		}else if (linkType.equals("OUT_BACK")){
			itemLabel.setText("收回金额：￥");
		}else if (linkType.equals("IN")){
			itemLabel.setText("借入金额：￥");
		}else if (linkType.equals("IN_BACK")){
			itemLabel.setText("还款金额：￥");
		}else if (linkType.equals("CLAIMS")){
			itemLabel.setText("报销金额：￥");
		}else if (linkType.equals("CLAIMS_BACK")){
			itemLabel.setText("垫付金额：￥");
		}
	}
	
	private void updateTotals(){
		
		TextView totalText = (TextView)findViewById(R.id.LinkTotalAmount);
		
		double total = 0.00;
		String itemCount = "0";
		int counts = 0;
		
		TextView countText = (TextView)findViewById(R.id.ListCheckCountRecord);
		// Only rows whose ListLinkChecked is "Y" count, and blank amounts count as 0. Example:
		// checked "50", checked "", unchecked "100" and checked "20" show a total of 70 and a
		// count of 3.
		for (int i=0; i<linkItems.size(); i++){
			if (((Map<String, Object>) linkItems.get(i)).get("ListLinkChecked").equals("Y")){
				itemCount = ((Map<String, Object>) linkItems.get(i)).get("ListLinkCount").toString();
				if (itemCount.trim().equals("")) itemCount = "0";
				total+= AccountUtil.toDouble(itemCount);
				
				counts++;
			}
			
		}
		
		totalText.setText(AccountUtil.formatAmount(Double.valueOf(total)));
		
		countText.setText(counts + getResources().getString(R.string.ini_item_declare_right));
		
	}
	
	final void reloadLinks(){
		record = dataManager.getLogById(borrowId);
		
		String condition = "";
		// OUT, IN_BACK and CLAIMS_BACK match linked records by the borrow record's sequence; every
		// other type matches by its channel.
		if (linkType.equals("OUT") || linkType.equals("IN_BACK") || linkType.equals("CLAIMS_BACK")){
			condition = record.getSequence();
		}else{
			condition = record.getChannel();
		}
		
		dataManager.queryLinkedActions(linkItems, linkType, condition, borrowId);
		
		collectSelectedIds();
		// Snapshot taken right after loading, so later edits can be detected by a plain string
		// comparison.
		initialIds = selectedIds;
	}
	
	final boolean saveLinks(){

		collectSelectedIds();
		
		// There are three outcomes. If nothing changed and nothing is selected, an error shows and
		// the method returns false. If nothing changed but items are selected, it returns true
		// without writing. Any change deletes every original link, inserts the current ones,
		// reports success and marks data as changed. Example: initialIds ",7,9" and selectedIds
		// ",9" remove the links for 7 and 9 and add one for 9.
		if (initialIds.equals(selectedIds)){
			if (selectedIds.equals("")){
				AccountUtil.showMessage(this, getResources().getString(R.string.msg_remind_no_selected_items), 0, R.drawable.error);
			} else {
				return true;
			}
		} else {
			
			if (!initialIds.equals("")){
				String[] originIds = initialIds.split(",");
				
				// For OUT_BACK, IN_BACK and CLAIMS, deleteLink takes the other record's id first
				// and the borrow id second. Other types reverse the pair, and the inserts below
				// use the same order.
				if (linkType.equals("OUT_BACK") || linkType.equals("IN_BACK") || linkType.equals("CLAIMS")){
					for (String id : originIds){
						dataManager.deleteLink(id, borrowId);
					}
				} else {
					for (String id : originIds){
						dataManager.deleteLink(borrowId, id);
					}
				}
			}
			
			if (!selectedIds.equals("")){
				String[] selectedArray = selectedIds.split(",");
				
				if (linkType.equals("OUT_BACK") || linkType.equals("IN_BACK") || linkType.equals("CLAIMS")){
					for (String id : selectedArray){
						// The leading comma from collectSelectedIds makes the first split element
						// empty, and that element is skipped here.
						if (!id.equals("")){
							ContactInfo contact = new ContactInfo();
							// Each link row gets a fresh random UUID as its name. The two ids go
							// into the email and phone fields, in the same order as in deleteLink
							// above.
							contact.setContactName(UUID.randomUUID().toString());
							contact.setContactEmail(id);
							contact.setContactPhone(borrowId);
							dataManager.addLink(contact);
						}
					}
				} else {
					for (String id : selectedArray){
						if (!id.equals("")){
							ContactInfo contact = new ContactInfo();
							contact.setContactName(UUID.randomUUID().toString());
							contact.setContactEmail(borrowId);
							contact.setContactPhone(id);
							dataManager.addLink(contact);
						}
					}
				}
			}
			
			AccountUtil.showMessage(this, MessageFormat.format(getResources().getString(R.string.msg_remind_reference_success), title), 0, R.drawable.success);
			AccountUtil.setDataChanged(this);
			
			return true;
		}
		return false;
	}
	/**
	 * 收集选中的Id
	 */
	private void collectSelectedIds(){

		// Appends ",<id>" for each checked row, so an empty selection gives "" and ids 7 and 9
		// give ",7,9".
		selectedIds="";
		for (int i=0; i<linkItems.size(); i++){
			if (((Map<String, Object>) linkItems.get(i)).get("ListLinkChecked").equals("Y")){
				selectedIds += "," + ((Map<String, Object>) linkItems.get(i)).get("ListLinkId");
			}
		}
	}	
	
	final void confirmExit(){

		collectSelectedIds();
		
		// An unsaved change asks through a dialog with continue and finish buttons; with no change
		// the activity finishes at once.
		if (!initialIds.equals(selectedIds)){

			AlertDialogBuilder finishPrompt = new AlertDialogBuilder(this);
			finishPrompt.setMessage(R.string.msg_confirm_cancel_details);
			finishPrompt.setIcon(R.drawable.warn);
			finishPrompt.setPositiveButton(R.string.ini_button_continue, new ConfirmFinishDialogListener(this));
			finishPrompt.setNegativeButton(R.string.ini_button_finish, new CancelFinishDialogListener(this));
	        finishPrompt.create().show();

		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		Bundle bundle = AccountUtil.getBundle(intent);
		if (bundle != null){
			if (bundle.getString("DataChanged").equals("Y")){
				loadData(); //background thread
			}
		}
	}

	/**
	 * OnCreate start
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.borrow_link_list);
		dataManager = new AccountLogDao(this);
		
		Intent thisIntent = getIntent();
		// Extras are read before initViews because initViews branches on linkType.
		linkType = thisIntent.getStringExtra("Type");
		borrowId = thisIntent.getStringExtra("BorrowId");
		title = thisIntent.getStringExtra("Title");
		
		((TextView)findViewById(R.id.CommonTitleText)).setText(title);
		
		initViews();
		loadData(); //background thread
	}
	@Override
	/**
	 * Handles the back key
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		
		// Back goes to confirmExit instead of the default handler, so unsaved link changes trigger
		// the prompt; false is returned for back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			confirmExit();
	    } else {
	    	result = super.onKeyDown(keyCode, event);
	    }
		
		return result;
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
