/*
 * Provides the screen for creating, copying, viewing and editing a single income or expense
 * record. onCreate reads the launching intent to choose mode 0 (new, possibly prefilled from
 * another record, a template, a checked account, an agency entry or a plan) or mode 1 (show stored
 * records, with paging through a list of ids). It then builds the toolbar, binds views and
 * listeners, and fills the form. Fields on screen are copied into the PaymentOrder held in record
 * only when saveRecord runs; confirmExit compares the two to decide whether to ask before leaving.
 * Saving also updates plan data and starts a background thread with the previous account id.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ptool.account.data.DataMaintenance;
import ptool.account.data.ListHelper;
import ptool.account.dao.AccountService;
import ptool.account.dao.CostDetailDao;
import ptool.account.dao.CostTemplateDao;
import ptool.account.dao.PlanService;
import ptool.account.model.LoanTerms;
import ptool.account.model.PaymentOrder;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.StorageConfig;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.IconEditorView;

/**
 * 收支记录处理界面
 */
public class CostNote extends Activity {
	LinearLayout layoutOptions;  //选项区域
	/**
	 * Photo thumbnail shown in photoView; it is replaced on each record shown or photo result and
	 * recycled in onDestroy.
	 */
	Bitmap thumbnail;
	
	/**
	 * When set by an edit intent, it takes precedence over costIds and recordIndex in showRecord.
	 */
	String recordId;
	LocationClient locationClient;  // 定位
	SystemConfig config;
	Button remarkButton;
	boolean isWidget;
	/**
	 * The check* fields come from the new-record intent and prefill account, amount and date once;
	 * initForm sets checkAccountId back to null after using them.
	 */
	private String checkAccountId;
	private String checkAccountName;
	private String checkCostDate;
	private double checkCostCount;
	/**
	 * The agency* fields prefill account, name and category once in new mode; agencyAccountId is
	 * nulled after use.
	 */
	private String agencyAccountId;
	private String agencyAccountName;
	private String agencyCostName;
	private String agencyCategory;
	private String agencyItem;
	/**
	 * Non-null only while a plan-based record is unsaved; saveRecord clears it after the plan is
	 * updated, so later saves skip the plan step.
	 */
	private String planTemplateId;  //根据计划模板创建收支记录
	private String planCostDate;
	private String planId;
	private CostDetailDao recordStore;  // 数据操作对象
	CostTemplateDao templateStore;
	Calendar calendar;
	PaymentOrder record;
	Button dateButton;
	Button amountButton;
	Button accountButton;
	Button itemButton;
	Button subjectButton;
	Button noteButton;
	private ImageButton deleteButton;
	CheckBox cbRecordState;
	IconEditorView iconView;
	IconEditorView photoView;
	Button photoPathButton;
	TextView indexLabel;
	EditText memoEdit;
	private String costId;
	/**
	 * Zero-based position in costIds of the record being shown; the index label shows it plus one.
	 */
	int recordIndex;
	int mode;  // 0-新建，1-显示        
	LinearLayout layoutPlan;  //计划支出
	Button accountIdButton;
	Button nameButton;
	Button categoryButton;
	Button tagButton;
	LinearLayout layoutAgency;
	List accountItems = new ArrayList();
	List planItems = new ArrayList();
	/**
	 * Filled lazily in initForm only when empty, then searched for the icon that matches a plan's
	 * frequency text.
	 */
	List categoryItems = new ArrayList();
	List tagItems = new ArrayList();
	List noteItems = new ArrayList();
	List photoItems = new ArrayList();
	/**
	 * In edit mode this is replaced by the intent's list and may be null, in which case recordId
	 * must be set.
	 */
	ArrayList costIds = new ArrayList();  //费用编号列表
	public CostNoteLocationListener locationListener = new CostNoteLocationListener(this); //定位回调
	/**
	 * Both coordinates stay 0 until a map screen returns values in onActivityResult.
	 */
	double longitude = 0;  //经度
	private double latitude = 0;   //纬度
	/**
	 * 消息处理器
	 */
	Handler updateHandler = new CostNoteTextHandler(this);

	private View.OnClickListener showListener = new CostNoteShowClickListener(this);

	private View.OnClickListener previousListener = new CostNotePreviousClickListener(this);

	private View.OnClickListener nextListener = new CostNoteNextClickListener(this);
	
	private View.OnClickListener templateListener = new CostNoteTemplateClickListener(this);
	
	private View.OnClickListener clearListener = new CostNoteClearClickListener(this);
	
	private View.OnClickListener backListener = new CostNoteBackClickListener(this);

	private View.OnClickListener refreshListener = new CostNoteRefreshViewClickListener(this);
	
	Handler locateHandler = new CostNoteEnableHandler(this);
	
	// 窗体初始化
	private void initForm() {
		// 数据初始化处理
		Drawable chartImage = null;
		// 获取记录界面
		TextView titleView = (TextView) findViewById(R.id.label_memo);
		// Mode 0 always starts from a fresh PaymentOrder dated today; the date text is also
		// written into instructionId so confirmExit can compare it with the date button.
		if (mode == 0) { // 新建
			record = new PaymentOrder();
			calendar = Calendar.getInstance();
			dateButton.setText(AccountUtil.formatDate(calendar));
			record.setInstructionId(AccountUtil.formatDate(calendar));
			// A new record starts with orderNote "否", so setEditable leaves it editable; only "是"
			// locks it.
			record.setOrderNote("否");
			// An empty costId means a blank new record; a non-empty one comes from ACTION_PICK and
			// copies an existing record below.
			if (this.costId.equals("")) {
				amountButton.setText("0.00");
				record.setAmount(0.00);
				accountButton.setText("");
				accountIdButton.setText("");
				record.setPayerBank("");
				subjectButton.setText("");
				categoryButton.setText("");
				record.setPayerName("");
				itemButton.setText("");
				nameButton.setText("");
				record.setEndToEndId("");
				noteButton.setText("");
				record.setCurrency("");
				memoEdit.setText("");
				record.setExecutionDate("");
				photoPathButton.setText("");
				record.setOrderId("");
				// Fee holds latitude and tax holds longitude throughout this class, matching
				// openMap and onActivityResult.
				record.setFee(0.00);  //纬度
				record.setTax(0.00);  //经度
				record.setStatusNote("N");
				record.setAckRef("");
				// 没有其他初始数据时加载默认模板
				if ((checkAccountId == null) && (agencyAccountId == null) && (planTemplateId == null)
						&& (!config.getDefaultTemplate().equals("")))
					loadTemplate(config.getDefaultTemplate());
				// 根据检查账户生成记录
				if (checkAccountId != null) {
					// Runs after the default template step, but that step is skipped whenever
					// check data exists, so only these values fill the form.
					accountButton.setText(checkAccountName);
					accountIdButton.setText(checkAccountId);
					amountButton.setText(AccountUtil.formatAmount(checkCostCount));
					calendar = AccountUtil.parseDate(checkCostDate);
					record.setInstructionId(AccountUtil.formatDate(calendar));
					dateButton.setText(AccountUtil.formatDate(calendar));
					checkAccountId = null;
				}
				if (agencyAccountId != null) {
					accountButton.setText(agencyAccountName);
					accountIdButton.setText(agencyAccountId);
					subjectButton.setText(agencyCostName);
					categoryButton.setText(agencyItem);
					tagButton.setText(agencyCategory);
					agencyAccountId = null;
				}
				// 根据计划模板创建记录
				if (planTemplateId != null) {
					LoanTerms plan = new LoanTerms();
					plan = new CostTemplateDao(this).getObj(planTemplateId);
					calendar = AccountUtil.parseDate(planCostDate);
					dateButton.setText(AccountUtil.formatDate(calendar));
					record.setInstructionId(AccountUtil.formatDate(calendar));
					amountButton.setText(AccountUtil.formatAmount(plan.getPrincipal()));
					accountButton.setText(plan.getStartDate());
					accountIdButton.setText(plan.getRepaymentPlan());
					tagButton.setText(plan.getLenderName());
					remarkButton.setText(plan.getEndDate());
					subjectButton.setText(plan.getMaturity());
					categoryButton.setText(plan.getTermCode());
					itemButton.setText(plan.getFrequency());
					nameButton.setText(plan.getRateType());
					noteButton.setText(plan.getInterestRate());
					memoEdit.setText(plan.getCovenant());
					// Filling only when empty keeps repeated calls from adding duplicate category
					// entries.
					if (categoryItems.size() == 0)  // 填充类别列表
						ListHelper.fillCostCategoriesWithEmpty(categoryItems, this);
					// The loop does not stop on a match, so if several titles equal the frequency
					// the last one's image is used; with none, the default photo is used.
					for (int p = 0; p < categoryItems.size(); p++) {
						if (((Map) categoryItems.get(p)).get("ListItemTitle")
								.equals(plan.getFrequency()))
							chartImage = (Drawable) ((Map) categoryItems.get(p))
									.get("ListItemImage");
					}
					if (chartImage == null)
						chartImage = AccountUtil.defaultPhoto(this);
					iconView.setPhotoDrawable(chartImage);
				}
			} else {
				// 以已有记录的内容填充新记录
				PaymentOrder source = recordStore.getObj(this.costId);
				amountButton.setText(AccountUtil.formatAmount(source.getAmount()));
				record.setAmount(source.getAmount());
				accountButton.setText(source.getPurpose());
				accountIdButton.setText(source.getPayerBank());
				record.setPayerBank(source.getPayerBank());
				tagButton.setText(source.getPayeeAccount());
				remarkButton.setText(source.getPayeeBank());
				subjectButton.setText(source.getValueDate());
				categoryButton.setText(source.getPayerName());
				record.setPayerName(source.getPayerName());
				itemButton.setText(source.getChargeBearer());
				chartImage = AccountUtil.loadPhoto(source.getCreditorRef());
				if (chartImage == null)
					chartImage = AccountUtil.defaultPhoto(this);
				iconView.setPhotoDrawable(chartImage);
				nameButton.setText(source.getEndToEndId());
				record.setEndToEndId(source.getEndToEndId());
				noteButton.setText(source.getCurrency());
				record.setCurrency(source.getCurrency());
				memoEdit.setText(source.getExecutionDate());
				record.setExecutionDate(source.getExecutionDate());
				photoPathButton.setText("");
				record.setOrderId("");
			}
			// The plan checkbox is shown only for new records; its change listener handles the
			// plan option.
			titleView.setText(R.string.new_record);
			cbRecordState.setVisibility(View.VISIBLE);
		} else {  // 显示记录
			showRecord();
		}
		// 显示对方账户
		if (!config.isShowName()) {
			TableRow nameArea = (TableRow) findViewById(R.id.area_name);
			nameArea.setVisibility(android.view.View.GONE);
		} else {
			TextView nameLabel = (TextView) findViewById(R.id.label_name);
			nameLabel.setText(config.getNameLabel() + "：");
		}
		// 显示代理人
		if (!config.isShowAgency()) {
			TableRow agencyArea = (TableRow) findViewById(R.id.area_agency);
			agencyArea.setVisibility(android.view.View.GONE);
		} else {
			TextView agencyLabel = (TextView) findViewById(R.id.label_agency);
			agencyLabel.setText(config.getAgencyLabel() + "：");
		}
	}
	
	/**
	 * 加载模板到界面
	 * @param id  模板的ID
	 */
	final void loadTemplate(String id) {
		// Fills the visible fields only; the record itself is updated when saveRecord copies the
		// buttons back.
		LoanTerms plan = templateStore.getObj(id);
		amountButton.setText(AccountUtil.formatAmount(plan.getPrincipal()));
		accountButton.setText(plan.getStartDate());
		accountIdButton.setText(plan.getRepaymentPlan());
		tagButton.setText(plan.getLenderName());
		subjectButton.setText(plan.getMaturity());
		categoryButton.setText(plan.getTermCode());
		itemButton.setText(plan.getFrequency());
		nameButton.setText(plan.getRateType());
		noteButton.setText(plan.getInterestRate());
		memoEdit.setText(plan.getCovenant());
		// The template's penaltyNote is treated as the icon photo name; a missing or unloadable
		// photo falls back to the default.
		Drawable chartImage = AccountUtil.loadPhoto(plan.getPenaltyNote());
		if (chartImage == null) {
			chartImage = AccountUtil.defaultPhoto(this);
		}
		iconView.setPhotoDrawable(chartImage);
	}

	// 显示记录
	final void showRecord() {
		// With several ids the record comes from costIds[recordIndex]; e.g. index 2 of 5 ids shows
		// "3/5".
		if (this.recordId != null)
			record = recordStore.getObj(recordId);
		else {
			record = recordStore.getObj((String) costIds.get(this.recordIndex));
			indexLabel.setText(new StringBuilder().append(recordIndex + 1).append("/")
					.append(costIds.size()).toString());
		}
		// 显示内容
		calendar = AccountUtil.parseDate(record.getPriority());
		dateButton.setText(AccountUtil.formatDate(calendar));
		record.setInstructionId(AccountUtil.formatDate(calendar));
		amountButton.setText(AccountUtil.formatAmount(record.getAmount()));
		accountButton.setText(record.getPurpose());
		accountIdButton.setText(record.getPayerBank());
		tagButton.setText(record.getPayeeAccount());
		remarkButton.setText(record.getPayeeBank());
		subjectButton.setText(record.getValueDate());
		categoryButton.setText(record.getPayerName());
		itemButton.setText(record.getChargeBearer());
		nameButton.setText(record.getEndToEndId());
		noteButton.setText(record.getCurrency());
		memoEdit.setText(record.getExecutionDate());
		photoPathButton.setText(record.getOrderId());
		// Cleared first so a record without a photo, or with photos disabled, does not keep the
		// previous record's bitmap reference.
		thumbnail = null;
		if (config.isPhotoEnabled()) {
			// An empty orderId means no photo; otherwise the name is joined to the photo directory
			// and loaded as an 80 by 80 thumbnail.
			if (record.getOrderId().equals("")) {  //没有图片
				photoView.setImageResource(R.drawable.ic_add_photo);
			} else {
				thumbnail = AccountUtil.loadThumbnail(
						new StringBuilder().append(StorageConfig.photoDir)
								.append(record.getOrderId()).toString(), 80, 80);
				photoView.setImageBitmap(thumbnail);
			}
		}
		Drawable drawable = AccountUtil.loadPhoto(record.getCreditorRef());
		if (drawable == null)
			drawable = AccountUtil.defaultPhoto(this);
		iconView.setPhotoDrawable(drawable);
		// 显示是否计划支出
		if (record.getStatusNote().equals("Y")) {
			this.layoutPlan.setVisibility(View.VISIBLE);
			if (config.isShowPlanHint()) {
				config.setShowPlanHint(false);
				AccountUtil.showMessage(this, getResources()
						.getString(R.string.message_hint_plan), Toast.LENGTH_LONG,
						R.drawable.ic_plan, Gravity.CENTER);
			}
		} else
			this.layoutPlan.setVisibility(View.GONE);
		// 根据记录设置编辑属性
		this.setEditable();
		TextView memoView = (TextView) findViewById(R.id.label_memo);
		if (record.getOrderNote().equals("是"))
			memoView.setText(R.string.record);
		else
			memoView.setText(R.string.edit_record);
	}

	/**
	 * 设置记录的可修改标志，已经生成的收支记录不能再修改
	 */
	private void setEditable() {
		// A record whose orderNote is "是" is locked: input buttons become plain display, the
		// delete and options areas hide, and the photo stays clickable only when a photo exists so
		// it can still be opened.
		if (record.getOrderNote().equals("是")) {
			dateButton.setClickable(false); 
			dateButton.setBackgroundResource(R.drawable.data_show);
			amountButton.setClickable(false);
			amountButton.setBackgroundResource(R.drawable.data_show);
			accountButton.setClickable(false);
			accountButton.setBackgroundResource(R.drawable.data_show);
			subjectButton.setClickable(false);
			subjectButton.setBackgroundResource(R.drawable.data_show);
			memoEdit.setEnabled(false);
			memoEdit.setBackgroundResource(R.drawable.data_show);
			itemButton.setClickable(false);
			itemButton.setBackgroundResource(R.drawable.data_show);
			noteButton.setClickable(false);
			noteButton.setBackgroundResource(R.drawable.data_show);
			this.deleteButton.setVisibility(ImageButton.GONE);
			if (record.getOrderId().equals("")) {
				this.photoView.setClickable(false);
			} else {
				this.photoView.setClickable(true);
			}
			this.layoutOptions.setVisibility(LinearLayout.GONE);
			this.iconView.setClickable(false);
		} else {
			dateButton.setClickable(true);
			dateButton.setBackgroundResource(R.drawable.data_normal);
			amountButton.setClickable(true);
			amountButton.setBackgroundResource(R.drawable.data_normal);
			accountButton.setClickable(true);
			accountButton.setBackgroundResource(R.drawable.data_normal);
			subjectButton.setClickable(true);
			subjectButton.setBackgroundResource(R.drawable.data_normal);
			memoEdit.setEnabled(true);
			memoEdit.setBackgroundResource(R.drawable.data_normal);
			itemButton.setClickable(true);
			itemButton.setBackgroundResource(R.drawable.data_normal);
			noteButton.setClickable(true);
			noteButton.setBackgroundResource(R.drawable.data_normal);
			this.deleteButton.setVisibility(ImageButton.VISIBLE);
			this.photoView.setClickable(true);
			this.layoutOptions.setVisibility(LinearLayout.VISIBLE);
			this.iconView.setClickable(true);
		}
	}

	// 初始化界面
	private void initUi() {
		// Views must be bound before listeners attach and before initForm writes into them;
		// setupToolBar must already have run because setEditable uses layoutOptions.
		this.bindViews();         //绑定界面控件 
		this.bindListeners();    //绑定界面事件 
		this.initForm();
	}
	
	// 绑定界面
	private void bindViews() {
		memoEdit = (EditText) findViewById(R.id.edit_memo);
		dateButton = (Button) findViewById(R.id.button_record_date);
		amountButton = (Button) findViewById(R.id.button_amount);
		remarkButton = (Button) findViewById(R.id.button_currency);
		tagButton = (Button) findViewById(R.id.button_account_id);
		subjectButton = (Button) findViewById(R.id.button_photo);
		categoryButton = (Button) findViewById(R.id.button_name);
		accountButton = (Button) findViewById(R.id.button_account);
		accountIdButton = (Button) findViewById(R.id.button_budget);
		itemButton = (Button) findViewById(R.id.button_category);
		nameButton = (Button) findViewById(R.id.button_agency);
		noteButton = (Button) findViewById(R.id.button_end_to_end_id);
		deleteButton = (ImageButton) findViewById(R.id.button_delete_photo);
		photoView = (IconEditorView) findViewById(R.id.view_photo);
		photoPathButton = (Button) findViewById(R.id.text_photo_path);
		indexLabel = (TextView) findViewById(R.id.location);
		cbRecordState = (CheckBox) findViewById(R.id.check_plan);
		layoutPlan = (LinearLayout) findViewById(R.id.area_plan);
		iconView = (IconEditorView) findViewById(R.id.chart_photo);
		// Requires config to be set, which onCreate does before calling this.
		if (!config.isPhotoEnabled()) {
			photoView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 将界面绑定到事件处理函数
	 */
	private void bindListeners() {
		// Each control gets its own listener object holding this activity, so the listeners act on
		// the shared fields above.
		photoView.setOnClickListener(new CostNotePhotoClickListener(this));
		dateButton.setOnClickListener(new CostNoteSelectClickListener(this));
		amountButton.setOnClickListener(new CostNoteItemPopupClickListener(this));
		subjectButton.setOnClickListener(new CostNoteFirstListClickListener(this));
		accountButton.setOnClickListener(new CostNoteSecondListClickListener(this));
		noteButton.setOnClickListener(new CostNoteCategoryClickListener(this));
		deleteButton.setOnClickListener(new CostNoteThirdListClickListener(this));
		itemButton.setOnClickListener(new CostNoteWListClickListener(this));
		iconView.setOnClickListener(new CostNoteWSelectClickListener(this));
		layoutPlan.setOnClickListener(new CostNoteRefreshClickListener(this));
		cbRecordState.setOnCheckedChangeListener(new CostNoteRepeatCheckedListener(this));
	}

	// 显示地图
	final void openMap() {
		// Mode 1 opens a map to view the stored point (request 200); mode 0 opens a location
		// picker (request 201); both results return through onActivityResult by the Longitude key,
		// not by request code.
		if (mode == 1) {
			Intent intent = new Intent(this, MyMapView.class);
			intent.setAction(Intent.ACTION_EDIT);
			intent.putExtra("Longitude", record.getTax());
			intent.putExtra("Latitude", record.getFee());
			startActivityForResult(intent, 200);
		} else {
			Intent intent = new Intent(this, MapLocationGet.class);
			intent.setAction(intent.ACTION_INSERT);
			intent.putExtra("Longitude", record.getTax());
			intent.putExtra("Latitude", record.getFee());
			startActivityForResult(intent, 201);
		}
	}

	/**
	 * 设置工具条
	 */
	private void setupToolBar() {
		// Any failed lookup or cast is logged instead of thrown, so the screen still opens.
		try {
			LinearLayout layoutFirst = (LinearLayout) findViewById(R.id.area_first);
			LinearLayout layoutLast = (LinearLayout) findViewById(R.id.area_last);
			LinearLayout layoutTemplate = (LinearLayout) findViewById(R.id.area_template);
			this.layoutAgency = (LinearLayout) findViewById(R.id.area_clear);
			// New records get the template and clear actions and no paging; shown records hide
			// both.
			if (mode == 0) {
				layoutTemplate.setOnClickListener(templateListener);
				layoutAgency.setOnClickListener(clearListener);
				layoutFirst.setVisibility(View.GONE);
				layoutLast.setVisibility(View.GONE);
			} else {
				layoutTemplate.setVisibility(View.GONE);
				layoutAgency.setVisibility(View.GONE);
				layoutFirst.setVisibility(View.GONE);
				layoutLast.setVisibility(View.GONE);
				// 多条记录时显示翻页按钮
				if (costIds != null && costIds.size() > 1) {
					layoutFirst.setVisibility(View.VISIBLE);
					layoutLast.setVisibility(View.VISIBLE);
					layoutFirst.setOnClickListener(previousListener);
					layoutLast.setOnClickListener(nextListener);
				}
			}
			// Assigned in both modes because saveRecord and setEditable use it.
			this.layoutOptions = (LinearLayout) findViewById(R.id.area_option);
			Button showBtn = (Button) findViewById(R.id.button_show);
			LinearLayout layoutCancelView = (LinearLayout) findViewById(R.id.area_close);
			layoutCancelView.setOnClickListener(showListener);
			layoutOptions.setOnClickListener(backListener);
			showBtn.setOnClickListener(refreshListener);
		} catch (Exception e) {
			Log.e("CostNote.setToolBar", "获取句柄失败！" + e.getMessage());
		}
	}

	// 确定退出编辑
	final void confirmExit() {
		// Compares eight record fields with the current texts; the amount goes through the same
		// formatAmount used to fill its button, so unchanged values match exactly. Any difference
		// shows a confirm dialog instead of closing.
		if (AccountUtil.formatAmount(
				record.getAmount()).equals(amountButton.getText().toString())
				&& record.getPayerBank().equals(
						accountIdButton.getText().toString())
				&& record.getInstructionId().equals(
						dateButton.getText().toString())
				&& record.getPayerName().equals(categoryButton.getText().toString())
				&& record.getEndToEndId().equals(
						nameButton.getText().toString())
				&& record.getCurrency().equals(
						noteButton.getText().toString())
				&& record.getOrderId().equals(
						photoPathButton.getText().toString())
				&& record.getExecutionDate().equals(
						memoEdit.getText().toString())) {
			finish();  // 内容未修改，直接退出
		} else {
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setMessage(R.string.message_save_confirm);
			builder.setIcon(R.drawable.ic_message);
			builder.setPositiveButton(R.string.message_confirm_exit,
					new CostNoteDismissFinishListener(this));
			builder.setNegativeButton(R.string.message_cancel, new CostNoteDismissListener(this));
			builder.create().show();
		}
	}

	/**
	 * 判断输入的内容是否合法
	 * @return true-合法
	 */
	private boolean validateInput() {
		// Returns false at the first missing field: category text is checked before the account
		// id, and each failure shakes a related button and shows a short error toast.
		boolean isValidate = false;
		if (this.categoryButton.getText().equals("")) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.input_error);
			subjectButton.startAnimation(animation);
			AccountUtil.showMessage(this, 
					getResources().getString(R.string.label_agency) +
					getResources().getString(R.string.message_input_content),
					Toast.LENGTH_SHORT, R.drawable.ic_error);
		} else if (this.accountIdButton.getText().equals("")) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.input_error);
			this.accountButton.startAnimation(animation);
			AccountUtil.showMessage(this, 
					getResources().getString(R.string.label_cost) +
					getResources().getString(R.string.message_input_content),
					Toast.LENGTH_SHORT, R.drawable.ic_error);
		} else {
			isValidate = true;
		}
		return isValidate;
	}

	/**
	 * 保存发生项目
	 * @return  true - 保存成功
	 */
	final boolean saveRecord() {
		boolean isSaveSuccess = false;
		try {
			// Nothing is saved when validation fails, and the method then returns false without
			// changing any clickable state.
			if (this.validateInput()) {
				// Disabling these areas blocks a second tap while the save is in progress; they
				// are re-enabled only when storing fails.
				layoutOptions.setClickable(false);
				layoutAgency.setClickable(false);
				// The account id is read before it is overwritten, so the save thread receives
				// both the previous id (here) and the new one (in record).
				String oldId = record.getPayerBank();
				record.setAmount(AccountUtil.parseAmount(amountButton.getText().toString()));
				record.setPayeeAccount(tagButton.getText().toString());
				record.setPayerName(categoryButton.getText().toString());
				record.setPayerBank(accountIdButton.getText().toString());
				record.setEndToEndId(nameButton.getText().toString());
				record.setCurrency(noteButton.getText().toString());
				record.setExecutionDate(memoEdit.getText().toString());
				// Stores calendar as a timestamp in priority, which showRecord parses back when
				// the record is displayed.
				record.setPriority(AccountUtil.formatTimestamp(calendar));
				AccountService accountStore = new AccountService(this);
				boolean isStored = false;
				if (mode == 0) {
					// A new random UUID becomes the record's payeeName, and the same string is
					// handed to the plan service as the generated record's id.
					UUID uuidTemp = UUID.randomUUID();  //记录ID号
					record.setPayeeName(uuidTemp.toString());
					if (this.recordStore.add(record)) {
						isStored = true;
						AccountUtil.showMessage(this, getResources()
								.getString(R.string.message_save_success),
								Toast.LENGTH_SHORT, R.drawable.ic_menu_save);
						if (planTemplateId != null) {  //生成记录后，更新计划信息
    						PlanService planStore = new PlanService(this);
    						planStore.updateGenerateDate(uuidTemp.toString(), planId);
    						planTemplateId = null;
    						// Writes false under a key built from planId; e.g. plan id "7" gives
    						// key "Plan7" in the private prefs file.
    						SharedPreferences pref = getSharedPreferences(
        							"PToolPrefsFile", MODE_PRIVATE);
        					SharedPreferences.Editor ed = pref.edit();
        					ed.putBoolean(
        							new StringBuilder("Plan")
    								.append(planId).toString(), false);
        					ed.commit(); 
        					// 计划支出超出账户余额时提示
        					if (planStore.getPlan(planId, "计划支出").getStatus().equals("是")) {
        						if ((accountStore.getObj(record.getPayerBank()).getBalance()
        								- record.getAmount()) < 0) {
        							String msg = MessageFormat.format(getResources()
        	        						.getString(R.string.message_hint_budget_out),
        	        						accountButton.getText());
        							AccountUtil.showMessage(this, msg,
        									Toast.LENGTH_SHORT, R.drawable.ic_info_red);
        						}
        					}
						}
					}
				} else if (this.recordStore.update(this.record)) {
					isStored = true;
					AccountUtil.showMessage(this, getResources().getString(
							R.string.message_modify_success), Toast.LENGTH_SHORT,
							R.drawable.ic_menu_save);
				}
				AccountUtil.closeInput(this);
				// 启动线程更新对应账户
				final CostNoteSaveThread savethread = new CostNoteSaveThread(
						this, accountStore, oldId);
				if (isStored) {
					savethread.start();
					isSaveSuccess = true;
				} else {
					layoutOptions.setClickable(true);
					layoutAgency.setClickable(true);
				}
			}
		} catch (Exception e) {
			AccountUtil.showMessage(this, e.getMessage(),
					Toast.LENGTH_SHORT, R.drawable.ic_error);
			isSaveSuccess = false;
		}
		return isSaveSuccess;
	}

	//清空表单等待输入下一次内容
	private void clearForm() {
		// Only the visible fields are reset; the record object is untouched, so confirmExit will
		// see the differences and ask before leaving.
		this.amountButton.setText("0.00");
		this.accountButton.setText("");
		this.accountIdButton.setText("");
		this.subjectButton.setText("");
		this.categoryButton.setText("");
		this.itemButton.setText("");
		this.nameButton.setText("");
		this.noteButton.setText("");
		this.memoEdit.setText("");
		this.iconView.setPhotoDrawable(null);
		this.photoView.setImageResource(R.drawable.ic_add_photo);
		this.photoPathButton.setText("");
	}

    /**
     * 显示对话框，输入数据
     */
	final boolean showInputDialog() {
		// Returns true once the dialog is shown, not when the record is saved; saving happens in
		// the OK listener, which receives the name field.
		boolean isSuccess = false;
		try {
			if (this.validateInput()) {
				AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.setTitle(R.string.title_dialog_save);
				LayoutInflater inflater = (LayoutInflater) this
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				View textEntryView = inflater.inflate(R.layout.alert_dialog_text_entry,
						null);
				EditText nameEditText = (EditText) textEntryView
						.findViewById(R.id.name_edit);
				nameEditText.setSingleLine(true);
				ViewGroup.LayoutParams params = nameEditText.getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				nameEditText.setLayoutParams(params);
				builder.setView(textEntryView);
				// 设置按钮动作
				builder.setNegativeButton(R.string.button_cancel, new CostNoteDismissListener(this));
				builder.setPositiveButton(R.string.button_ok,
						new CostNoteSaveTitleListener(this, nameEditText));
				builder.create().show();
				isSuccess = true;
			}
		} catch (Exception ex) {
			AccountUtil.showMessage(this, ex.getMessage(),
					Toast.LENGTH_SHORT, R.drawable.ic_error);
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	// 处理拍照和地图返回的数据
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null bundle means no usable result (for example, a cancelled screen), so nothing
		// changes.
		Bundle extras = AccountUtil.extractBundle(data);
		if (extras == null)
			return;
		String dataChanged = extras.getString("DataChanged");
		// Photo and map results share this path; the keys present decide which part runs.
		if (dataChanged.equals("Y")) {  //数据发生变化
			if (extras.containsKey("PhotoName")) {
				String photoName = extras.getString("PhotoName");
				// An empty photo name means the photo was removed, so the thumbnail and the
				// record's photo name are cleared.
				if (photoName.equals("")) {
					thumbnail = null;
					photoView.setImageResource(R.drawable.ic_add_photo);
					this.record.setOrderId("");
				} else {
					thumbnail = AccountUtil.loadThumbnail(
							new StringBuilder().append(StorageConfig.photoDir)
									.append(photoName).toString(), 80, 80);
					photoView.setImageBitmap(thumbnail);
					this.record.setOrderId(photoName);
				}
			}
			// Longitude goes into tax and latitude into fee, the same mapping openMap reads.
			if (extras.containsKey("Longitude")) { // 调用地图模块
				this.longitude = extras.getDouble("Longitude", 0.00d);
				this.latitude = extras.getDouble("Latitude", 0.00d);
				this.record.setTax(this.longitude);
				this.record.setFee(this.latitude);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//设置窗体状态，必须放在切换界面之前
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// 判断是否第一次使用
		this.config = (SystemConfig) this.getApplication();
		this.isWidget = false;
		// Run state "0" means first start: settings are set up, the database created and saved
		// settings restored, in that order, before any data access below.
		if (this.config.getRunState().equals("0")) { // 首次启动
			Log.d("CostNote", "第一次从桌面微件启动");
			AccountUtil.firstRunSetup(this, this.config);  //设置运行参数
			DataMaintenance.initDatabase(this, this.config);  //初始化数据库			
			AccountUtil.restoreSettings(CostNote.this, this.config);  //恢复参数设置
		}
		// 初始化变量
		this.costId = "";
		setContentView(R.layout.cost_note);

		// 获得传递参数
		Intent intent = getIntent();
		String origin = intent.getAction();
		this.recordStore = new CostDetailDao(this);
		this.templateStore = new CostTemplateDao(this);
		// Edit mode needs either a record id or an id list; with neither, an error is shown and
		// the activity finishes before any view setup.
		if (origin.equals(Intent.ACTION_EDIT)) { // 显示选择的记录
			this.mode = 1;
			this.recordId = intent.getStringExtra("RecordId");
			this.recordIndex = intent.getIntExtra("IndexValue", 0);
			this.costIds = intent.getStringArrayListExtra("CostIdList");
			if ((this.costIds == null) && (this.recordId == null)) {
				AccountUtil.showMessage(this, R.string.message_data_err,
						"数据不合法，CostId为空！", R.drawable.ic_error);
				finish();
				return;
			}
		} else if (origin.equals(Intent.ACTION_PICK)) { // 根据已有记录新建
			this.mode = 0;
			this.costId = intent.getStringExtra("CostId");
		} else {  // 新建记录
			this.mode = 0;
			checkAccountId = intent.getStringExtra("AccountIdCheck");
			checkAccountName = intent.getStringExtra("AccountNameCheck");
			checkCostDate = intent.getStringExtra("CostDateCheck");
			checkCostCount = intent.getDoubleExtra("CostCountCheck", 0.00d);
			agencyAccountId = intent.getStringExtra("AccountIdAgency");
			agencyAccountName = intent
					.getStringExtra("AccountNameAgency");
			agencyCostName = intent.getStringExtra("CostNameAgency");
			agencyCategory = intent.getStringExtra("CostCategoryAgency");
			agencyItem = intent.getStringExtra("CostItemAgency");
			planTemplateId = intent.getStringExtra("TemplateIdPlan");
			planCostDate = intent.getStringExtra("CostDatePlan");
			planId = intent.getStringExtra("PlanId");
			// Any non-null value of this extra marks a widget launch.
			String wg = intent.getStringExtra("IsWiget");
			if (wg != null)
				isWidget = true;
		}
		// 设置工具条
		setupToolBar();
		// 初始化界面
		initUi();
		// 获取定位信息
		if (this.mode == 0) { // 只有新建记录时才定位
			 this.locationClient = new LocationClient(this);
			 locationClient.registerLocationListener(locationListener);
			 LocationClientOption option = new LocationClientOption();
			 option.setOpenGps(true); 
			 option.setCoorType("bd09ll");
			 option.setScanSpan(1000);
			 option.setPriority(LocationClientOption.NetWorkFirst);
			 option.setProdName("币多");
			 locationClient.setLocOption(option);
			 locationClient.start();
		}
	}

	@Override
	// 设置工具按钮
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids are Menu.FIRST to Menu.FIRST + 2, matched by onMenuItemSelected and
		// onMenuOpened.
		menu.add(Menu.NONE, Menu.FIRST, 1, R.string.menu_save).setIcon(
				android.R.drawable.ic_menu_save);
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, R.string.menu_clear).setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);
		// Same map item id in both modes; only its label differs, matching openMap's view or pick
		// branch.
		if (mode == 0) {
			menu.add(Menu.NONE, Menu.FIRST + 2, 3, R.string.menu_map_marck).setIcon(
					R.drawable.ic_map_marker);
		} else {
			menu.add(Menu.NONE, Menu.FIRST + 2, 3, R.string.menu_map_view).setIcon(
					R.drawable.ic_map_marker);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// The thumbnail bitmap is released here because the activity owns it; checking isRecycled
		// avoids recycling it twice.
		if (thumbnail != null && !thumbnail.isRecycled()) {
			thumbnail.recycle();
			thumbnail = null;
		}
		if (locationClient != null)
			locationClient.stop();  // 停止定位服务
		super.onDestroy();
	}

	@Override
	// 处理返回键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to confirmExit, which decides whether to close or ask; the superclass is
		// not called for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.confirmExit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	

	@Override
	// 菜单处理事件
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:  //保存
			// Save goes through the name dialog rather than calling saveRecord directly.
			showInputDialog();
			break;
		case Menu.FIRST + 1: // 清空
			clearForm();
			break;
		case Menu.FIRST + 2: // 显示地图
			openMap();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Clear is hidden for locked records, whose fields must not change.
		if (record.getOrderNote().equals("是")) {
			menu.findItem(Menu.FIRST+1).setVisible(false);			
		} else {
			menu.findItem(Menu.FIRST+1).setVisible(true);
		}
		// The map item follows the plan area's visibility, so it shows only when that area is
		// visible.
		if (layoutPlan.getVisibility() == View.GONE)
			menu.findItem(Menu.FIRST+2).setVisible(false);
		else
			menu.findItem(Menu.FIRST+2).setVisible(true);
		return super.onMenuOpened(featureId, menu);
	}
	
	@Override
	// Umeng Analytics统计
	protected void onPause() {
		super.onPause();
		// Paired with onResume so the analytics library counts this screen's session.
		MobclickAgent.onPause(this);
	}
	
	@Override
	// Umeng Analytics统计
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
