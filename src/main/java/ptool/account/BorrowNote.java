/*
 * Screen for adding, editing or viewing one lending, borrowing or reimbursement record, held in
 * the shared TransferRecord borrowRecord and mirrored in the buttons on screen. onCreate reads the
 * intent action and "Type" extra to set mode (0 add, 1 edit) and the record, link and template
 * ids. It then runs initToolbar, findCoreViews, bindListeners and initLabels in that order,
 * because the later steps use views that the earlier ones look up. saveRecord validates the
 * screen, copies it into borrowRecord, and inserts or updates it through AccountLogDao. It can
 * also write a link row and a fee cost, then starts a sync thread. The listener classes are built
 * with the activity itself, and the package-private fields are reachable from them.
 */
package ptool.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import ptool.account.dao.AccountLogDao;
import ptool.account.dao.CloudConfig;
import ptool.account.dao.CostDetailDao;
import ptool.account.model.ContactInfo;
import ptool.account.model.PaymentOrder;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.StorageConfig;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.IconEditorView;

/**
 * 借贷记录编辑界面
 */
public class BorrowNote extends Activity {
	TextView linkLabel;
	private TextView amountLabel;
	TextView partyLabel;
	TextView accountLabel;
	TextView idLabel;
	TextView dateLabel;
	private Button attachButton;
	/**
	 * Photo thumbnail view and its 80x80 bitmap; the bitmap is replaced in loadRecord and
	 * onActivityResult and recycled in onDestroy.
	 */
	private IconEditorView photoView;
	private Bitmap photoBitmap;
	
	/**
	 * Created and started only in add mode (mode 0) in onCreate; onDestroy stops it only when it
	 * is non-null.
	 */
	LocationClient locationClient;
	
	/**
	 * The Application object cast to SystemConfig; isShowTime gates the photo, isShowMapInfo the
	 * one-time location notice, and isShowImages the fee cost entry on save.
	 */
	SystemConfig appConfig;
	
	/**
	 * Value of the "Type" extra; OUT, OUT_BACK, IN, IN_BACK, CLAIMS and CLAIMS_BACK choose titles,
	 * labels, validation and link direction, and any other value leaves those texts unchanged.
	 */
	String recordType;
	
	// 新增模式：0=新增，1=编辑
	int mode;

	/**
	 * Id loaded in edit mode; after a successful insert it holds the new record's UUID.
	 */
	String borrowId;

	/**
	 * Id of the related record from the "LinkBorrowId" extra (INSERT and PICK); null means no
	 * link, and on save it decides whether a link row is written.
	 */
	String linkBorrowId;
	/**
	 * Id of a record used as a template in PICK mode; onCreate sets it to "" first, so plain add
	 * and edit compare against an empty string.
	 */
	private String pickedBorrowId;
	
	Calendar recordDate;
	
	Button dateButton;
	
	Button amountButton;
	
	Button fromButton;
	
	Button toButton;
	
	Button noteButton;
	
	private ImageButton clearPhotoButton;
	
	Button feeButton;
	
	EditText remarkEdit;
	
	private ImageButton mapButton;
	
	/**
	 * The account buttons hold the values that are validated and saved into channel and sequence,
	 * while fromButton and toButton show the matching party text.
	 */
	Button fromAccountButton;
	
	Button toAccountButton;
	
	CheckBox feeCheckBox;
	
	/**
	 * Shown only when a loaded record has remark "Y"; its visibility also decides whether the
	 * location menu item appears.
	 */
	LinearLayout receiptLayout;
	
	LinearLayout saveLayout;
	
	private LinearLayout backLayout;
 
	private LinearLayout photoLayout;
	
	/**
	 * In-memory record; until save, its fields hold the loaded or default values, and confirmExit
	 * compares them with the screen to detect unsaved edits.
	 */
	TransferRecord borrowRecord;
	
	List itemList = new ArrayList();
	
	List subItemList = new ArrayList();

	List historyList = new ArrayList();
	
	List pendingList = new ArrayList();
	
	/**
	 * 定位监听
	 */
	public LocationListener locationListener = new LocationListener(this);
	
	/**
	 * 经度
	 */
	double longitude = 0;
	
	/**
	 * 纬度
	 */
	private double latitude = 0;
	
	Handler pendingHandler = new BorrowNoteHandler(this);
	
	/**
	 * Attached in initToolbar to backLayout; the template, save-area and button listeners below
	 * are wired there as well.
	 */
	private View.OnClickListener toolbarBackListener = new LinkListClickListener(
			this);
	
	/**
	 * 监听模板按钮
	 */
	private View.OnClickListener templateClickListener = new TemplateClickListener(
			this);
	
	private View.OnClickListener saveClickListener = new FinishClickListener2(this);
	
	private View.OnClickListener deleteClickListener = new RefreshClickListener22(
			this);
	
	Handler updateHandler = new UpdateClickableHandler(this);
	
	/**
	 * 初始化界面数据和标签
	 */
	final void initLabels() {
		// Needs findCoreViews and initToolbar to have run, since it writes into their buttons and
		// may hide backLayout; mode 0 builds a fresh record, mode 1 loads the stored one.
		TextView textview = (TextView) findViewById(R.id.d13_title);
		linkLabel = (TextView) findViewById(R.id.activity_bn_lnk);
		amountLabel = (TextView) findViewById(R.id.activity_bn_amt);
		partyLabel = (TextView) findViewById(R.id.activity_bn_pty);
		accountLabel = (TextView) findViewById(R.id.activity_bn_rePty);
		idLabel = (TextView) findViewById(R.id.activity_bn_id);
		dateLabel = (TextView) findViewById(R.id.activity_bn_dt);
		// Fee row; hidden when the cloud setting show_fee is not "Y", for CLAIMS, and always in
		// edit mode.
		TableRow label = (TableRow) findViewById(R.id.d21_acc_fee);
		CloudConfig config = new CloudConfig(BorrowNote.this);
		
		if (mode == 0) {
			// A new record starts with today's date, shown on the date button and copied into the
			// record's reference.
			borrowRecord = new TransferRecord();
			recordDate = Calendar.getInstance();
			dateButton.setText(AccountUtil.formatDate(recordDate));
			borrowRecord.setReference(AccountUtil.formatDate(recordDate));
			
			// Empty pickedBorrowId means a plain add: every field is blanked, amount is "0.00",
			// and remark "N" marks no attached location, since loadRecord shows receiptLayout only
			// for "Y".
			if (pickedBorrowId.equals("")) {
				amountButton.setText("0.00");
				borrowRecord.setFee(0);
				fromButton.setText("");
				fromAccountButton.setText("");
				borrowRecord.setChannel("");
				toButton.setText("");
				toAccountButton.setText("");
				borrowRecord.setSequence("");
				noteButton.setText("");
				borrowRecord.setTarget("");
				remarkEdit.setText("");
				borrowRecord.setStatus("");
				borrowRecord.setAmount(0);
				borrowRecord.setTax(0);
				borrowRecord.setRemark("N");
				borrowRecord.setTicket("");
				borrowRecord.setNote("");
				attachButton.setText("");
				borrowRecord.setPayer("");
			} else {
				// PICK mode copies amount, accounts, note and remark text from another record as a
				// template; the date stays today and the photo name is cleared.
				AccountLogDao logDAO = new AccountLogDao(BorrowNote.this);
				TransferRecord borTemp = logDAO.getLogById(pickedBorrowId);
				
				amountButton.setText(AccountUtil.formatAmount(borTemp.getFee()));
				borrowRecord.setFee(borTemp.getFee());
				fromButton.setText(borTemp.getBatchCode());
				fromAccountButton.setText(borTemp.getChannel());
				borrowRecord.setChannel(borTemp.getChannel());
				toButton.setText(borTemp.getCurrency());
				toAccountButton.setText(borTemp.getSequence());
				borrowRecord.setSequence(borTemp.getSequence());
				noteButton.setText(borTemp.getTarget());
				borrowRecord.setTarget(borTemp.getTarget());
				remarkEdit.setText(borTemp.getNote());
				borrowRecord.setStatus(borTemp.getNote());
				attachButton.setText("");
				borrowRecord.setPayer("");
			}
				
			// With a linked record, its fee becomes the default amount unless a template already
			// supplied one, and the counterparty side is copied and locked. Example: an OUT_BACK
			// repaying loan L takes L's to side (debtor) as its from side, because the OUT debtor
			// is the OUT_BACK payer.
			if (linkBorrowId != null) {
				AccountLogDao logDAO = new AccountLogDao(BorrowNote.this);
				TransferRecord borrowLog = new TransferRecord();
				borrowLog = logDAO.getLogById(linkBorrowId);
				
				if (pickedBorrowId.equals("")) {
					amountButton.setText(AccountUtil.formatAmount(borrowLog.getFee()));
				}
				
				if (recordType.equals("OUT_BACK")) {
					fromButton.setText(borrowLog.getCurrency());
					fromAccountButton.setText(borrowLog.getSequence());
					fromButton.setClickable(false);
					fromButton.setBackgroundResource(R.drawable.translucence);
				} else if (recordType.equals("IN_BACK")) {
					toAccountButton.setText(borrowLog.getChannel());
					toButton.setText(borrowLog.getBatchCode());
					toButton.setClickable(false);
					toButton.setBackgroundResource(R.drawable.translucence);
				} else {
					toAccountButton.setText(borrowLog.getChannel());
					toButton.setText(borrowLog.getBatchCode());
					toButton.setClickable(false);
					toButton.setBackgroundResource(R.drawable.translucence);
				}
				
				// The back/link toolbar item is hidden when the screen was opened already tied to
				// a record.
				backLayout.setVisibility(View.GONE);
			}
			
			// In add mode the fee checkbox is shown, and the fee text is reset only when show_fee
			// is enabled.
			feeCheckBox.setVisibility(View.VISIBLE);

			if (config.getValue("show_fee").equals("Y")) {
				feeButton.setText("0.00");
			} else {
				label.setVisibility(View.GONE);
			}
			
			// Add-mode titles and link labels by type; CLAIMS also hides the fee row.
			if (recordType.equals("OUT")) {
				textview.setText("新增借出记录");
				linkLabel.setText("关联收回记录");
			} else if (recordType.equals("OUT_BACK")) {
				textview.setText("新增收回记录");
				linkLabel.setText("关联借出记录");
			} else if (recordType.equals("IN")) {
				textview.setText("新增借入记录");
				linkLabel.setText("关联还款记录");
			} else if (recordType.equals("IN_BACK")) {
				textview.setText("新增还款记录");
				linkLabel.setText("关联借入记录");
			} else if (recordType.equals("CLAIMS")) {
				textview.setText("新增报销回款");
				linkLabel.setText("关联垫付记录");
				label.setVisibility(View.GONE);
			} else if (recordType.equals("CLAIMS_BACK")) {
				textview.setText("新增垫付记录");
				linkLabel.setText("关联报销回款");
			}
		} else {
			// Edit mode: loadRecord fills the views and applies the read-only state. The fee row
			// is hidden because saveRecord writes a fee cost only for new records.
			loadRecord();
			label.setVisibility(View.GONE);
			
			// Tag "是" marks a record shown read-only, so titles use the view wording and the link
			// label is left as is.
			if (borrowRecord.getTag().equals("是")) {
				if (recordType.equals("OUT")) {
					textview.setText("查看借出记录");
				} else if (recordType.equals("OUT_BACK")) {
					textview.setText("查看收回记录");
				} else if (recordType.equals("IN")) {
					textview.setText("查看借入记录");
				} else if (recordType.equals("IN_BACK")) {
					textview.setText("查看还款记录");
				} else if (recordType.equals("CLAIMS")) {
					textview.setText("查看报销记录");
				} else if (recordType.equals("CLAIMS_BACK")) {
					textview.setText("查看垫付记录");
				}
			} else {
				if (recordType.equals("OUT")) {
					textview.setText("编辑借出记录");
					linkLabel.setText("关联收回记录");
				} else if (recordType.equals("OUT_BACK")) {
					textview.setText("编辑收回记录");
					linkLabel.setText("关联借出记录");
				} else if (recordType.equals("IN")) {
					textview.setText("编辑借入记录");
					linkLabel.setText("关联还款记录");
				} else if (recordType.equals("IN_BACK")) {
					textview.setText("编辑还款记录");
					linkLabel.setText("关联借入记录");
				} else if (recordType.equals("CLAIMS")) {
					textview.setText("编辑报销回款");
					linkLabel.setText("关联垫付记录");
				} else if (recordType.equals("CLAIMS_BACK")) {
					textview.setText("编辑垫付记录");
					linkLabel.setText("关联报销回款");
				}
			}
		}

		// Field labels depend only on type, in every mode; for OUT, the from side is the lending
		// account and the to side is the debtor.
		if (recordType.equals("OUT")) {
			amountLabel.setText("借出金额：");
			partyLabel.setText("借出账户：");
			accountLabel.setText("债务人：");
			idLabel.setText("借出标识：");
			dateLabel.setText("借出日期：");
		} else if (recordType.equals("OUT_BACK")) {
			amountLabel.setText("收回金额：");
			partyLabel.setText("债务人：");
			accountLabel.setText("收款账户：");
			idLabel.setText("收回标识：");
			dateLabel.setText("收回日期：");
		} else if (recordType.equals("IN")) {
			amountLabel.setText("借入金额：");
			partyLabel.setText("债权人：");
			accountLabel.setText("借入账户：");
			idLabel.setText("借入标识：");
			dateLabel.setText("借入日期：");
		} else if (recordType.equals("IN_BACK")) {
			amountLabel.setText("还款金额：");
			partyLabel.setText("还款账户：");
			accountLabel.setText("债权人：");
			idLabel.setText("还款标识：");
			dateLabel.setText("还款日期：");
		} else if (recordType.equals("CLAIMS")) {
			amountLabel.setText("报销金额：");
			partyLabel.setText("报销账户：");
			accountLabel.setText("收款账户：");
			idLabel.setText("报销标识：");
			dateLabel.setText("报销日期：");
		} else if (recordType.equals("CLAIMS_BACK")) {
			amountLabel.setText("垫付金额：");
			partyLabel.setText("垫付账户：");
			accountLabel.setText("报销账户：");
			idLabel.setText("垫付标识：");
			dateLabel.setText("垫付日期：");
		}
	}
	
	/**
	 * 根据记录是否只读设置控件状态
	 */
	private void applyEditState() {
		// A read-only record locks every editable control and hides the photo clear button and
		// photoLayout. The photo view stays clickable only when a photo name is stored, so an
		// existing photo can still be opened.
		if (borrowRecord.getTag().equals("是")) {
			fromButton.setClickable(false);
			fromButton.setBackgroundResource(R.drawable.translucence);
			toButton.setClickable(false);
			toButton.setBackgroundResource(R.drawable.translucence);
			amountButton.setClickable(false);
			amountButton.setBackgroundResource(R.drawable.translucence);
			noteButton.setClickable(false);
			noteButton.setBackgroundResource(R.drawable.translucence);
			remarkEdit.setEnabled(false);
			remarkEdit.setBackgroundResource(R.drawable.translucence);
			dateButton.setClickable(false);
			dateButton.setBackgroundResource(R.drawable.translucence);
			clearPhotoButton.setVisibility(View.GONE);
			photoLayout.setVisibility(View.GONE);
			
			if (borrowRecord.getPayer()
					.equals("")) {
				photoView.setClickable(false);
			} else {
				photoView.setClickable(true);
			}
		} else {
			// An editable record restores the normal background and clickability;
			// fromAccountButton and toAccountButton are not touched here.
			fromButton.setClickable(true);
			fromButton.setBackgroundResource(R.drawable.edittext_background);
			toButton.setClickable(true);
			toButton.setBackgroundResource(R.drawable.edittext_background);
			amountButton.setClickable(true);
			amountButton.setBackgroundResource(R.drawable.edittext_background);
			noteButton.setClickable(true);
			noteButton.setBackgroundResource(R.drawable.edittext_background);
			remarkEdit.setEnabled(true);
			remarkEdit.setBackgroundResource(R.drawable.edittext_background);
			dateButton.setClickable(true);
			dateButton.setBackgroundResource(R.drawable.edittext_background);
			clearPhotoButton.setVisibility(View.VISIBLE);
			photoLayout.setVisibility(View.VISIBLE);
			photoView.setClickable(true);
		}
	}

	/**
	 * 载入指定ID的记录
	 */
	private void loadRecord() {
		AccountLogDao logDAO = new AccountLogDao(BorrowNote.this);
		
		// Loads by borrowId; memo holds the date in database form, which saveRecord writes with
		// formatDbDate, so parseDate turns it back into the Calendar.
		borrowRecord = logDAO.getLogById(borrowId);
		
		recordDate = AccountUtil.parseDate(borrowRecord.getMemo());
		dateButton.setText(AccountUtil.formatDate(recordDate));
		borrowRecord.setReference(AccountUtil.formatDate(recordDate));
		amountButton.setText(AccountUtil.formatAmount(borrowRecord.getFee()));
		fromButton.setText(borrowRecord.getBatchCode());
		fromAccountButton.setText(borrowRecord.getChannel());
		toButton.setText(borrowRecord.getCurrency());
		toAccountButton.setText(borrowRecord.getSequence());
		noteButton.setText(borrowRecord.getTarget());
		remarkEdit.setText(borrowRecord.getNote());
		// The attach button holds the photo file name (payer), which confirmExit compares to spot
		// a changed photo.
		attachButton.setText(borrowRecord.getPayer());
		
		// Cleared first so onDestroy never recycles a stale bitmap when no photo is loaded.
		photoBitmap = null;
		
		// With the photo feature on, an empty name shows the placeholder; otherwise an 80x80
		// thumbnail is read from StorageConfig.photoDir plus the name.
		if (appConfig.isShowTime()) {
			if (borrowRecord.getPayer().equals("")) {
				photoView.setImageResource(R.drawable.no_photo);
			} else {
				photoBitmap = AccountUtil.loadBitmap(StorageConfig.photoDir
						+ borrowRecord.getPayer(), 80, 80);
				photoView.setImageBitmap(photoBitmap);
			}
		}
				
		// Remark "Y" means a location is attached; the notice toast shows at most once per app
		// session because the flag is cleared before the toast.
		if (borrowRecord.getRemark().equals("Y")) {
			receiptLayout.setVisibility(View.VISIBLE);
			
			if (appConfig.isShowMapInfo()) {
				appConfig.setShowMapInfo(false);
				
				AccountUtil.showToastAtGravity(BorrowNote.this, getResources().getString(
						R.string.attach_location), 1, R.drawable.block_type_notice, Gravity.CENTER);
			}
		} else {
			receiptLayout.setVisibility(View.GONE);
		}
		
		// Must come after borrowRecord is loaded, since it reads tag and payer; only the edit path
		// calls it.
		applyEditState();
	}

	/**
	 * 初始化所有控件和监听器
	 */
	private void initAll() {
		// Order matters: listeners need the views looked up first, and initLabels then fills them.
		findCoreViews();
		bindListeners();
		initLabels();
	}

	/**
	 * 查找核心控件引用
	 */
	private void findCoreViews() {
		remarkEdit = (EditText) findViewById(R.id.activity_bn_note);
		dateButton = (Button) findViewById(R.id.activity_bn_dltDt);
		amountButton = (Button) findViewById(R.id.activity_bn_dltAmt);
		noteButton = (Button) findViewById(R.id.activity_bn_dltrPty);
		clearPhotoButton = (ImageButton) findViewById(R.id.cls);
		fromButton = (Button) findViewById(R.id.activity_bn_pty_dlt);
		toButton = (Button) findViewById(R.id.activity_bn_rePty_dlt);
		fromAccountButton = (Button) findViewById(R.id.activity_bn_id_dlt);
		toAccountButton = (Button) findViewById(R.id.activity_bn_holdAmt_dlt);
		feeButton = (Button) findViewById(R.id.activity_acc_fee);
		mapButton = (ImageButton) findViewById(R.id.scl);
		photoView = (IconEditorView) findViewById(R.id.img);
		attachButton = (Button) findViewById(R.id.ci);
		feeCheckBox = (CheckBox) findViewById(R.id.activity_acc_feeCheckbox);
		receiptLayout = (LinearLayout) findViewById(R.id.receiptLayout);
		
		// With the photo feature off, the photo view is hidden, and loadRecord skips loading any
		// bitmap.
		if (!appConfig.isShowTime()) {
			photoView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 绑定各界面控件的监听器
	 */
	private void bindListeners() {
		// Each control gets its own listener object built with this activity; the click behaviour
		// lives in those classes.
		photoView.setOnClickListener(new PhotoClickListener3(BorrowNote.this));
		dateButton.setOnClickListener(new ReceiptClickListener(BorrowNote.this));
		amountButton.setOnClickListener(new CountClickListener(BorrowNote.this));
		feeButton.setOnClickListener(new BorrowFeeClickListener(BorrowNote.this));
		fromButton.setOnClickListener(new InAccountClickListener(BorrowNote.this));
		toButton.setOnClickListener(new OutAccountClickListener(BorrowNote.this));
		noteButton.setOnClickListener(new ClaimsAccountClickListener(BorrowNote.this));
		clearPhotoButton.setOnClickListener(new ReceiverClickListener(BorrowNote.this));
		mapButton.setOnClickListener(new SaveBorrowClickListener(BorrowNote.this));
		receiptLayout.setOnClickListener(new RefreshClickListener2(BorrowNote.this));
		feeCheckBox.setOnCheckedChangeListener(new SwitchCheckedListener(BorrowNote.this));
	}
		
	/**
	 * 打开地图界面，进行编辑 
	 */
	final void openMap() {
		// Edit mode opens MyMapView for result 200; add mode opens MapLocationGet for 201. Both
		// receive tax as "Longitude" and amount as "Latitude", and onActivityResult reads them
		// back without checking the request code.
		if (this.mode == 1) {
			Intent mapintent = new Intent(BorrowNote.this, MyMapView.class);
			
			mapintent.setAction("android.intent.action.EDIT");
			mapintent.putExtra("Longitude", borrowRecord.getTax());
			mapintent.putExtra("Latitude", borrowRecord.getAmount());
			startActivityForResult(mapintent, 200);
		} else {
			Intent mapintent = new Intent(BorrowNote.this, MapLocationGet.class);
			
			mapintent.setAction("android.intent.action.INSERT");
			mapintent.putExtra("Longitude", borrowRecord.getTax());
			mapintent.putExtra("Latitude", borrowRecord.getAmount());
			startActivityForResult(mapintent, 201);	
		}	
	}
	
	/**
	 * 设置按钮属性
	 */
	private void initToolbar() {
		// Must run before initAll, because initLabels hides backLayout and applyEditState toggles
		// photoLayout; a failure here is only logged, so the screen still opens.
		try {
			photoLayout = (LinearLayout) findViewById(R.id.activity_bn_linkLayout);
			backLayout = (LinearLayout) findViewById(R.id.DesLink_back);
			LinearLayout templateLayout = (LinearLayout) this.findViewById(R.id.DesLink_template);
			
			// Templates can be chosen only while adding.
			if (this.mode == 0) {
				templateLayout.setOnClickListener(templateClickListener);
			} else {
				templateLayout.setVisibility(View.GONE);
			}
			
			saveLayout = (LinearLayout) this.findViewById(R.id.DesLink_delete);
			Button saveButton = (Button) this
					.findViewById(R.id.activity_bn_dlt);
			
			saveLayout.setOnClickListener(saveClickListener);
			backLayout.setOnClickListener(toolbarBackListener);
			saveButton.setOnClickListener(deleteClickListener);
		} catch (Exception e) {
			Log.e("BorrowNote.setToolBar", "获取句柄失败！" + e.getMessage());
		}
	}
	
	/**
	 * 退出前再次确认
	 */
	final void confirmExit() {
		// Each record field is compared with the text on screen; if all match, the activity
		// finishes at once. Example: editing only the remark makes getNote differ from remarkEdit,
		// so a confirm dialog is shown instead.
		if (AccountUtil.formatAmount(borrowRecord.getFee()).equals(
				amountButton.getText().toString())
				&& borrowRecord.getChannel().equals(
						fromAccountButton.getText().toString())
				&& borrowRecord.getSequence().equals(
						toAccountButton.getText().toString())
				&& borrowRecord.getDisplayDate().equals(dateButton.getText().toString())
				&& borrowRecord.getPayer().equals(
						attachButton.getText().toString().toString())
				&& borrowRecord.getTarget().equals(
						noteButton.getText().toString())
				&& borrowRecord.getNote().equals(remarkEdit.getText().toString())) {
			finish();
		} else {
			AlertDialogBuilder builder = new AlertDialogBuilder(
					BorrowNote.this);
	
			builder.setMessage(R.string.exit_prompt);
			builder.setPositiveButton(R.string.confirm_exit,
					new ExitConfirmListener2(BorrowNote.this));
			builder.setNegativeButton(R.string.cancel_exit,
					new ExitListener(BorrowNote.this));
			builder.create().show();
		}
	}
	
	/**
	 * 验证界面输入的数据是否可用
	 * @return 如果所有输入的值均可用，则返回true，否则返回false
	 */
	private boolean validateInput() {
		// Checks run in order and stop at the first failure, which shakes the matching control,
		// shows a toast and falls through to false. CLAIMS alone may keep a "0.00" amount.
		if (this.amountButton.getText().equals("0.00")
				&& !recordType.equals("CLAIMS")) {
			Animation shake = AnimationUtils.loadAnimation(BorrowNote.this,
					R.anim.shake);
	
			amountButton.startAnimation(shake);
			AccountUtil.showToast(BorrowNote.this, getResources().getString(
					R.string.amount_prompt)
					+ getResources().getString(R.string.bit_amount), 0, R.drawable.ic_info_white_24dp);
		} else if (fromAccountButton.getText().equals("")) {
			Animation shake = AnimationUtils.loadAnimation(BorrowNote.this,
					R.anim.shake);
	
			fromButton.startAnimation(shake);
			// The toast reuses the type-specific label, so an OUT record with an empty debtor
			// reads "债务人：" plus the bit_amount text.
			AccountUtil.showToast(BorrowNote.this, partyLabel.getText()
					+ getResources().getString(R.string.bit_amount), 0, R.drawable.ic_info_white_24dp);
		} else if (toAccountButton.getText().equals("")) {
			Animation shake = AnimationUtils.loadAnimation(BorrowNote.this,
					R.anim.shake);
	
			toButton.startAnimation(shake);
			AccountUtil.showToast(BorrowNote.this, accountLabel.getText()
					+ getResources().getString(R.string.bit_amount), 0, R.drawable.ic_info_white_24dp);
		} else if (toAccountButton.getText().equals(
				fromAccountButton.getText())) {
			// The same account on both sides is rejected.
			AccountUtil.showToast(BorrowNote.this, getResources().getString(
					R.string.reverse_account), 0, R.drawable.ic_info_white_24dp);
		} else {
			if (feeCheckBox.isChecked() && mode == 0) {
				borrowRecord.getRemark().equals("N");
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * 保存记录到数据库
	 */
	final boolean saveRecord() {
		try {
			if (!validateInput()) {
				return false;
			}
	
			// The save area becomes unclickable once validation passes, so a second tap cannot
			// start another save. This method turns it back on only when the insert or update fails.
			this.saveLayout.setClickable(false);
			
			// The old accounts are kept before they are overwritten, so the sync thread gets both
			// the previous and the new accounts.
			String oldInAccount = borrowRecord.getChannel();
			String oldOutAccount = borrowRecord.getSequence();
			double amount = AccountUtil.parseAmount(this.amountButton.getText().toString());
			borrowRecord.setFee(amount);
			borrowRecord.setChannel(this.fromAccountButton.getText().toString());
			borrowRecord.setSequence(this.toAccountButton.getText().toString());
			borrowRecord.setTarget(noteButton.getText().toString());
			borrowRecord.setStatus(this.remarkEdit.getText().toString());
			// The date is saved in database form, which loadRecord parses back.
			borrowRecord.setMemo(AccountUtil.formatDbDate(recordDate));
			
			AccountLogDao logDAO = new AccountLogDao(BorrowNote.this);

			// 新增时mode会被改为1，需先记下是否为新记录
			boolean isNew = this.mode == 0;

			if (this.mode == 0) {
				// A fresh UUID becomes both the record source and borrowId. mode switches to 1
				// before the insert, so later saves update, and it returns to 0 if the insert
				// fails.
				UUID borrowUUID = UUID.randomUUID();
								
				borrowRecord.setSource(borrowUUID.toString());
				this.mode = 1;
				borrowId = borrowUUID.toString();
				
				if (logDAO.insert(borrowRecord)) {
					// Link rows use ContactInfo with a new UUID as its name. For IN_BACK and
					// OUT_BACK, email holds the linked id and phone the new id; CLAIMS_BACK swaps
					// them. OUT, IN and CLAIMS write no link even when linkBorrowId is set.
					if (linkBorrowId != null) {
						if (recordType.equals("IN_BACK")
								|| recordType.equals("OUT_BACK")) {
							ContactInfo pts = new ContactInfo();
							
							pts.setContactName(UUID.randomUUID().toString());
							pts.setContactEmail(linkBorrowId);
							pts.setContactPhone(borrowUUID.toString());
							logDAO.insertLink(pts);
						} else if (recordType.equals("CLAIMS_BACK")) {
							ContactInfo pts = new ContactInfo();
							
							pts.setContactName(UUID.randomUUID().toString());
							pts.setContactPhone(linkBorrowId);
							pts.setContactEmail(borrowUUID.toString());
							logDAO.insertLink(pts);
						}
					}

					AccountUtil.showToast(BorrowNote.this, getResources().getString(
							R.string.save_account_success), 0, R.drawable.block_type_hear);
				} else {
					this.mode = 0;
					this.saveLayout.setClickable(true);
					return false;
				}
			} else {
				if (logDAO.update(borrowRecord)) {
					AccountUtil.showToast(BorrowNote.this, getResources().getString(
							R.string.update_account_success), 0, R.drawable.block_type_hear);
				} else {
					this.saveLayout.setClickable(true);
					return false;
				}
			}
			
			// This call and the sync thread below run only after the insert or update reports
			// success.
			AccountUtil.markDataChanged(BorrowNote.this);
			
			// A fee cost is written only for a new record, with isShowImages on, a fee other than
			// "0.00" and a non-empty fee_cost_item. It takes its category values from cloud config
			// and its location fields from the record; if the add fails, nothing is shown.
			if (isNew && appConfig.isShowImages()) {
				if (!feeButton.getText().equals("0.00")) {
					CloudConfig config = new CloudConfig(BorrowNote.this);
					String feeCategory = config.getValue("fee_cost_item");
					
					if (!feeCategory.equals("")) {
						PaymentOrder transferCost = new PaymentOrder();
						
						transferCost.setPayeeName(UUID.randomUUID().toString());
						transferCost.setAmount(AccountUtil.parseAmount(feeButton.getText().toString()));
						transferCost.setPayerBank(fromAccountButton.getText().toString());
						transferCost.setPriority(AccountUtil.formatDbDate(recordDate));
						transferCost.setPayeeAccount(config.getValue("fee_cost_category"));
						transferCost.setPayerName(feeCategory);
						transferCost.setEndToEndId(config.getValue("fee_cost_for"));
						transferCost.setCurrency(config.getValue("fee_cost_flag"));
						transferCost.setExecutionDate("");
						transferCost.setFee(borrowRecord.getAmount());
						transferCost.setTax(borrowRecord.getTax());
						transferCost.setStatusNote(borrowRecord.getRemark());
						transferCost.setAckRef(borrowRecord.getTicket());
						
						CostDetailDao payDAO = new CostDetailDao(BorrowNote.this);
						
						if (payDAO.add(transferCost)) {
							AccountUtil.showToast(BorrowNote.this, getResources().getString(
									R.string.process_attach_success), 0, R.drawable.block_type_hear);
						}
					}
				}
			}
			
			// Started after both insert and update; it gets the activity and the accounts held
			// before this save.
			SyncAccountThread syncThread = new SyncAccountThread(BorrowNote.this,
					oldInAccount, oldOutAccount);
			syncThread.start();
			
			return true;
		} catch (Exception e) {
			// Any exception shows its message as a toast and falls through to return false.
			AccountUtil.showToast(BorrowNote.this, e.getMessage(), 0, R.drawable.ic_info_white_24dp);
		}
		
		return false;
	}
	
	/**
	 * 重置所有控件的默认值
	 */
	private void resetForm() {
		// Only the views are cleared; borrowRecord keeps its values, so confirmExit will then see
		// differences and ask before leaving.
		amountButton.setText("0.00");
		fromButton.setText("");
		fromAccountButton.setText("");
		toButton.setText("");
		toAccountButton.setText("");
		noteButton.setText("");
		remarkEdit.setText("");
		feeCheckBox.setChecked(false);
		photoView.setImageResource(R.drawable.no_photo);
		attachButton.setText("");
	}
	
	/**
	 * 保存账务模板名称
	 */
	final boolean promptTemplateName() {
		try {
			// A template needs the same valid input as a save. The dialog's positive listener
			// receives the name field and does the saving, so true here means only that the dialog
			// was shown.
			if (!validateInput()) {
				return false;
			}
			
			final AlertDialogBuilder builder = new AlertDialogBuilder(BorrowNote.this);
	
			builder.setTitle(R.string.template_name);
	
			LayoutInflater inflater = (LayoutInflater) BorrowNote.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View textEntryView = inflater.inflate(R.layout.alert_dialog_text_entry,
					null);
			final EditText templateNameEdit = (EditText) textEntryView
					.findViewById(R.id.dialog_edittext);
			
			// Forces a single-line name field that wraps its content height.
			templateNameEdit.setSingleLine(true);
			
			ViewGroup.LayoutParams lp = templateNameEdit.getLayoutParams();
			
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			templateNameEdit.setLayoutParams(lp);
			builder.setView(textEntryView);
			builder.setNegativeButton(R.string.cancel_button, new DismissListener2(BorrowNote.this));
			builder.setPositiveButton(R.string.ok_button, new SaveTemplateClickListener(BorrowNote.this, templateNameEdit));
			builder.create().show();
		} catch (Exception e) {
			AccountUtil.showToast(BorrowNote.this, e.getMessage(), 0, R.drawable.ic_info_white_24dp);
			
			return false;
		}
	
		return true;
	}
	
	/**
	 * 回调函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Extras are used only when "DataChanged" is "Y"; the photo and the location parts are
		// checked separately.
		Bundle extras = AccountUtil.getResultExtras(data);
		
		if (extras != null && extras.getString("DataChanged").equals("Y")) {
			// The photo is applied only when the result carries a PhotoName value; location
			// extras are applied on their own.
			if (extras.getString("PhotoName") != null) {
				if (extras.containsKey("PhotoName")) {
					String photoName = extras.getString("PhotoName");
					
					// An empty photo name clears the thumbnail and the stored name; any other name
					// loads an 80x80 thumbnail and stores the name as payer.
					if (photoName.equals("")) {
						photoBitmap = null;
						photoView.setImageResource(R.drawable.no_photo);
						borrowRecord.setPayer("");
					} else {
						photoBitmap = AccountUtil.loadBitmap(
								StorageConfig.photoDir + photoName,
								80, 80);
						photoView.setImageBitmap(photoBitmap);
						borrowRecord.setPayer(photoName);
					}
				}
				
			}
			
			// The location returned by either map screen goes into the fields and into the record
			// as tax and amount, which openMap sends back out later.
			if (extras.containsKey("Longitude")) {
				longitude = extras.getDouble("Longitude");
				latitude = extras.getDouble("Latitude");
				
				borrowRecord.setTax(longitude);
				borrowRecord.setAmount(latitude);
			}
			
			AccountUtil.markDataChanged(BorrowNote.this);
		}
	}
	
	/**
	 * 创建Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		appConfig = (SystemConfig) this.getApplication();
		this.setContentView(R.layout.activity_borrow_note);
		pickedBorrowId = "";

		Intent intent = getIntent();
		String action = intent.getAction();
		recordType = intent.getStringExtra("Type");

		// INSERT adds with an optional link, EDIT loads BorrowId, and PICK adds using BorrowId as
		// a template; any other action keeps the default mode 0 and a null link.
		if (action.equals("android.intent.action.INSERT")) {
			this.mode = 0;
			linkBorrowId = intent.getStringExtra("LinkBorrowId");
		} else if (action.equals("android.intent.action.EDIT")) {
			this.mode = 1;
			borrowId = intent.getStringExtra("BorrowId");
		} else if (action.equals("android.intent.action.PICK")) {
			this.mode = 0;
			pickedBorrowId = intent.getStringExtra("BorrowId");
			linkBorrowId = intent.getStringExtra("LinkBorrowId");
		}

		// The toolbar comes first because initAll's label and edit-state code use the layouts it
		// looks up.
		this.initToolbar();
		this.initAll();

		// Location tracking runs only while adding, with GPS enabled and bd09ll coordinates;
		// locationListener receives the results.
		if (this.mode == 0) {
			locationClient = new LocationClient(this);
			locationClient.registerLocationListener(locationListener);
			
			LocationClientOption option = new LocationClientOption();
			
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setPriority(2);
			option.setProdName("币多");
			option.setScanSpan(1000);

			locationClient.setLocOption(option);
			locationClient.start();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu ids FIRST to FIRST+2 are save as template, clear, and location; onMenuItemSelected
		// dispatches on the same ids.
		menu.add(Menu.NONE, Menu.FIRST, Menu.FIRST, R.string.save_as).setIcon(
				android.R.drawable.ic_menu_save);
		menu.add(Menu.NONE, Menu.FIRST + 1, Menu.FIRST + 1, R.string.clear)
				.setIcon(android.R.drawable.ic_menu_close_clear_cancel);

		// The location item's label depends on whether a location is being added or changed.
		if (this.mode == 0) {
			menu.add(Menu.NONE, Menu.FIRST + 2, Menu.FIRST + 2, R.string.attach_notice)
					.setIcon(R.drawable.ic_menu_viewmap);
		} else {
			menu.add(Menu.NONE, Menu.FIRST + 2, Menu.FIRST + 2, R.string.chang_payee_attach_info)
					.setIcon(R.drawable.ic_menu_viewmap);
		}

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		// The thumbnail is recycled once; the null check and isRecycled guard against a missing or
		// already freed bitmap.
		if (photoBitmap != null && !photoBitmap.isRecycled()) {
			photoBitmap.recycle();
			photoBitmap = null;
		}
		
		if (locationClient != null) {
			locationClient.stop();
		}
		
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through confirmExit, so the screen closes only when confirmExit or its
		// dialog finishes it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			promptTemplateName();
			break;
		case Menu.FIRST + 1:
			this.resetForm();
			break;
		case Menu.FIRST + 2:
			this.openMap();
			break;
		default:
			break;
		}
		
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Comparing from the literal side avoids a null tag; read-only records hide the clear
		// item.
		if ("是".equals(borrowRecord.getTag())) {
			menu.findItem(Menu.FIRST + 1).setVisible(false);
		} else {
			menu.findItem(Menu.FIRST + 1).setVisible(true);
		}
		
		// The location item follows receiptLayout's visibility, which loadRecord sets from the
		// record remark.
		if (this.receiptLayout.getVisibility() == View.GONE) {
			menu.findItem(Menu.FIRST + 2).setVisible(false);
		} else {
			menu.findItem(Menu.FIRST + 2).setVisible(true);
		}
		
		return super.onMenuOpened(featureId, menu);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Paired with onResume so the analytics agent can track this screen's session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
	}

}
