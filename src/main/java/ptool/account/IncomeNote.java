/*
 * Lets the user create or edit one income record, a TradeOrder that is read and written through
 * IncomeDao. onCreate reads the launching intent and chooses a mode. Mode 0 starts a new record,
 * which may be prefilled from a copied record, a ledger selection, a plan template or the
 * configured template. Mode 1 edits a stored record and can page through a list of ids. onCreate
 * then sets up the toolbar, finds the views, binds listeners and fills the form. The income object
 * keeps the values as loaded, and confirmExit compares it with the screen before leaving; map and
 * photo screens report back through onActivityResult, which writes coordinates and the photo name
 * into income.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import ptool.account.data.DataMaintenance;
import ptool.account.dao.IncomeDao;
import ptool.account.dao.IncomeTemplateStore;
import ptool.account.dao.PlanService;
import ptool.account.model.AssetHolding;
import ptool.account.model.TradeOrder;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.StorageConfig;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.IconEditorView;

public class IncomeNote extends Activity {
	
	EditText noteEdit;
	Button dateButton, amountButton,accountButton,projectButton,subcategoryButton,categoryButton,payeeButton;
	private ImageButton photoButton;
	IconEditorView photoView;
	Button photoNameButton;	
	LinearLayout actionLayout, footerLayout, sharedLayout;
	/**
	 * Paging ids for mode 1. onCreate replaces this list with the IncomeIdList extra, which is
	 * null when a single record is opened by RecordId.
	 */
	ArrayList<String> recordIdList = new ArrayList<String>();
	
	/**
	 * Last coordinates returned by a map screen. onActivityResult copies longitude into income's
	 * commission and latitude into its quantity.
	 */
	double longitude = 0.0;
	private double latitude = 0.0;	
	String recordId;
	/**
	 * mode is 0 for a new record and 1 for an existing one. recordIndex selects the entry in
	 * recordIdList when no single recordId was given.
	 */
	int recordIndex, mode;
	TextView positionText;
	CheckBox optionCheck;
	Handler mainHandler = new IncomeNoteTemplateHandler(this);
	SystemConfig config;
	boolean isWidgetLaunch;
	Bitmap photo;
	IncomeTemplateStore templateDao;
	List pendingList = new ArrayList();
	List tempList = new ArrayList();
	List extraList = new ArrayList();
	List spareList = new ArrayList();
	/**
	 * Holds the record as loaded. saveRecord copies the form into it, and confirmExit compares it
	 * with the form.
	 */
	TradeOrder income;
	/**
	 * Date chosen for the record. saveRecord writes it in storage format into the order type
	 * field.
	 */
	Calendar calendar;	
	
	private String templateId, incomeId;
	/**
	 * Prefill values from the ledger screen. accountIdCheck is non-null only on that launch path
	 * and is cleared after its first use.
	 */
	private String accountIdCheck,accountNameCheck,incomeDateCheck;
	private double incomeCountCheck;
	/**
	 * Plan launch data: templateId selects the template to prefill, planDate supplies its date,
	 * and planId names the plan that is marked after a save.
	 */
	private String planId, planDate;
	/**
	 * Created and started only in mode 0, and stopped in onDestroy.
	 */
	LocationClient locationClient = null;
    public LocationReceiver2 locationListener = new LocationReceiver2(this);
  
    /**
     * Fills the form by mode. In mode 0, income gets today's date and "否" in its updated-at field.
     * With an empty incomeId the form starts blank. It then loads the template named by
     * config.getFilterCategory() when neither ledger nor plan data arrived, and otherwise applies
     * the ledger prefill and then the plan template. With a non-empty incomeId the visible fields
     * are copied from that stored record, while the date stays today.
     */
    private void loadData() {	    	
    	TextView title = (TextView)findViewById(R.id.titleBar);
    	if (mode == 0) {
    		income = new TradeOrder();
    		calendar = Calendar.getInstance();
    		dateButton.setText(AccountUtil.formatDate(calendar));	//显示当前日期
    		income.setTimeInForce(AccountUtil.formatDate(calendar));
    		income.setUpdatedAt("否");
    		if (incomeId.equals("")) {    			
	    		amountButton.setText("0.00");
	    		income.setPrice(0.00);
	    		accountButton.setText("");
	    		categoryButton.setText("");
	    		income.setVenue("");
	    		projectButton.setText("");
	    		subcategoryButton.setText("");
	    		income.setSymbol("");
	    		payeeButton.setText("");
	    		income.setClientRef("");
	    		noteEdit.setText("");
	    		income.setTrader("");
	    		income.setQuantity(0.00);
	    		income.setCommission(0.00);
	    		income.setOrderState("N");
	    		income.setFillNote("");
				photoNameButton.setText("");
				income.setCreatedAt("");
				if (accountIdCheck == null && templateId == null) {
					if (!config.getFilterCategory().equals("")) {
						loadTemplate(config.getFilterCategory());
					}
				}
				
	    		// These prefills set only the buttons, not income. Unless the values happen to
	    		// equal the blanks, confirmExit will therefore ask before exiting.
	    		if (accountIdCheck != null) {
	    			//处理点了记账本的添加按钮，选定账户后跳转过来的数据
	    			accountButton.setText(accountNameCheck);
	    			categoryButton.setText(accountIdCheck);
	    			amountButton.setText(AccountUtil.formatAmount(incomeCountCheck));
	    			calendar = AccountUtil.parseDate(incomeDateCheck);
	    			income.setTimeInForce(AccountUtil.formatDate(calendar));
	    			dateButton.setText(AccountUtil.formatDate(calendar));	    			
	    			
	    			accountIdCheck = null;	//避免多次触发
	    		}	    		
				// The date comes from planDate rather than today, and the template's quantity
				// becomes the shown amount.
				if (templateId != null) {
					//处理计划任务跳转过来的数据
					AssetHolding item = new AssetHolding();
					item = new IncomeTemplateStore(this).getObj(templateId);					
					calendar = AccountUtil.parseDate(planDate);
					dateButton.setText(AccountUtil.formatDate(calendar));
					income.setTimeInForce(AccountUtil.formatDate(calendar));
		    		amountButton.setText(AccountUtil.formatAmount(item.getQuantity()));
		    		accountButton.setText(item.getAssetClass());
		    		categoryButton.setText(item.getAssetName());
		    		subcategoryButton.setText(item.getCustodian());
		    		projectButton.setText(item.getIsin());
		    		payeeButton.setText(item.getCostBasis());	    		
		    		noteEdit.setText(item.getMarketValue());
				}	    			    		
    		} else {
    			// Copying a stored record: only the shown fields are copied into income, so the
    			// new record keeps today's date and an empty photo name.
    			TradeOrder srcValue = new IncomeDao(this).getObj(incomeId);
	    		amountButton.setText(AccountUtil.formatAmount(srcValue.getPrice()));
	    		income.setPrice(srcValue.getPrice());
	    		accountButton.setText(srcValue.getBroker());
	    		categoryButton.setText(srcValue.getVenue());
	    		income.setVenue(srcValue.getVenue());
	    		projectButton.setText(srcValue.getSide());
	    		subcategoryButton.setText(srcValue.getSymbol());
	    		income.setSymbol(srcValue.getSymbol());
	    		payeeButton.setText(srcValue.getClientRef());
	    		income.setClientRef(srcValue.getClientRef());
	    		noteEdit.setText(srcValue.getTrader());
	    		income.setTrader(srcValue.getTrader());
				photoNameButton.setText("");
				income.setCreatedAt("");
    		}
    		// Mode 0 shows the new-record title and the option checkbox; in mode 1, loadRecord
    		// sets the title instead.
    		title.setText(R.string.actionbar_newrecord);
    		optionCheck.setVisibility(View.VISIBLE);
    	}	else {
    		loadRecord();
    	}
    	// The tag row is hidden when categories are turned off. Otherwise its label is the
    	// configured tag label followed by a full-width colon.
    	if (config.isShowCategory() == false) {
    		((TableRow)findViewById(R.id.inComeCategoryRow)).setVisibility(View.GONE);
    	}else {
    		((TextView)findViewById(R.id.tagLabel)).setText(config.getIncomeTagLabel() + "：");
    	}
	}
 
    /**
     * Copies a stored template into the buttons only and leaves income untouched. The values reach
     * the database only through saveRecord, which reads the buttons.
     */
    final void loadTemplate(String templateId) {
    	AssetHolding item = templateDao.getObj(templateId);
		amountButton.setText(AccountUtil.formatAmount(item.getQuantity()));
		accountButton.setText(item.getAssetClass());
		categoryButton.setText(item.getAssetName());
		subcategoryButton.setText(item.getCustodian());
		projectButton.setText(item.getIsin());
		payeeButton.setText(item.getCostBasis());	    		
		noteEdit.setText(item.getMarketValue());
    }
  
    /**
     * Loads the record for mode 1. A given recordId takes precedence; otherwise the id at
     * recordIndex is used and the position is shown, so index 2 in a list of 5 shows "3/5". The
     * stored date is parsed from the order type field and written back in display format to
     * time-in-force, so income matches dateButton when confirmExit compares them.
     */
    final void loadRecord() {
    	IncomeDao dao = new IncomeDao(this);
    	if (null != recordId) {
    		income = dao.getObj(recordId);	
    	} else {
    		income = dao.getObj(recordIdList.get(recordIndex));
    		positionText.setText(String.valueOf(recordIndex+1)+"/"+ recordIdList.size());
    	}
			
		calendar = AccountUtil.parseDate(income.getOrderType());
		dateButton.setText(AccountUtil.formatDate(calendar));
		income.setTimeInForce(AccountUtil.formatDate(calendar));
		amountButton.setText(AccountUtil.formatAmount(income.getPrice()));
		accountButton.setText(income.getBroker());
		categoryButton.setText(income.getVenue());
		subcategoryButton.setText(income.getSymbol());
		projectButton.setText(income.getSide());		
		payeeButton.setText(income.getClientRef());
		noteEdit.setText(income.getTrader());
		// Order state "Y" shows the shared row, which in turn makes the map menu item visible in
		// onMenuOpened. The hint toast appears only once because its config flag is switched off
		// here.
		if (income.getOrderState().equals("Y")) {
			sharedLayout.setVisibility(View.VISIBLE);
			if (config.isShowMapInfo()) {
				config.setShowMapInfo(false);
				AccountUtil.showToastWithGravity(IncomeNote.this, getResources().getString(R.string.other_shared1), Toast.LENGTH_LONG, R.drawable.ic_location, Gravity.CENTER);
			}
		}
		else { sharedLayout.setVisibility(View.GONE);}
		photoNameButton.setText(income.getCreatedAt());
		// Cleared so that a record without a photo does not keep a reference to a bitmap from an
		// earlier record while paging.
		photo = null;
		
		// The photo is shown only when config.isShowTime() is true, which matches findViews hiding
		// photoView otherwise. It is decoded at 80 by 80 from StorageConfig.photoPath plus the
		// stored name.
		if (config.isShowTime()) {
			if (income.getCreatedAt().equals("")) {
				photoView.setImageResource(R.drawable.ic_cam);
			} else {				
				photo = AccountUtil.loadBitmap(StorageConfig.photoPath + income.getCreatedAt(), 80, 80);						
				photoView.setImageBitmap(photo);
			}
		}
		
		// Must run after income is loaded, because editability depends on its updated-at value.
		updateEditable();
		TextView title = (TextView)findViewById(R.id.titleBar);
		if (income.getUpdatedAt().equals("是")) {
			//已同步
			title.setText(R.string.actionbar_look);
		} else {
			title.setText(R.string.actionbar_edit);
		}
    }
    
  
    /**
     * Locks or unlocks the form by the updated-at value. "是" makes the date, amount, account,
     * project and payee buttons unclickable and greyed, disables the note, and hides the photo
     * button and the action layout. Any other value restores them all. The category and tag
     * buttons are not changed here.
     */
    private void updateEditable() {
		if (income.getUpdatedAt().equals("是")) {
	    	//已同步
	    	dateButton.setClickable(false);
	    	dateButton.setBackgroundResource(R.drawable.box_no_editable);
	    	amountButton.setClickable(false);
	    	amountButton.setBackgroundResource(R.drawable.box_no_editable);
	    	accountButton.setClickable(false);
	    	accountButton.setBackgroundResource(R.drawable.box_no_editable);
	    	projectButton.setClickable(false);
	    	projectButton.setBackgroundResource(R.drawable.box_no_editable);
	    	noteEdit.setEnabled(false);
	    	noteEdit.setBackgroundResource(R.drawable.box_no_editable);
	    	payeeButton.setClickable(false);
	    	payeeButton.setBackgroundResource(R.drawable.box_no_editable);
	    	photoButton.setVisibility(View.GONE);
	    	actionLayout.setVisibility(View.GONE);	   
	    	if (income.getCreatedAt().equals("")) {
				photoView.setClickable(false);
			} else {
				photoView.setClickable(true);	//只能预览，不能拍照
			}
		} else {
	    	dateButton.setClickable(true);
	    	dateButton.setBackgroundResource(R.drawable.box_editable);
	    	amountButton.setClickable(true);
	    	amountButton.setBackgroundResource(R.drawable.box_editable);
	    	accountButton.setClickable(true);
	    	accountButton.setBackgroundResource(R.drawable.box_editable);
	    	projectButton.setClickable(true);
	    	projectButton.setBackgroundResource(R.drawable.box_editable);
	    	noteEdit.setEnabled(true);
	    	noteEdit.setBackgroundResource(R.drawable.box_editable);
	    	payeeButton.setClickable(true);
	    	payeeButton.setBackgroundResource(R.drawable.box_editable);
	    	actionLayout.setVisibility(View.VISIBLE);
	    	photoButton.setVisibility(View.VISIBLE); 
	    	photoView.setClickable(true);
		}
	}

    /**
     * The order matters: bindListeners needs the views from findViews, and loadData fills those
     * views. onCreate runs setupToolBar before this, which assigns the actionLayout and
     * footerLayout used by updateEditable and saveRecord.
     */
    private void init() {
    	findViews();
    	bindListeners();
    	loadData();    	
    }
    
    /**
     * Some fields differ from their layout ids: projectButton is R.id.accountButton, accountButton
     * is R.id.filterAccountButton and subcategoryButton is R.id.tagButton. config must already be
     * set for the photo visibility check at the end.
     */
    private void findViews() {
    	noteEdit = (EditText) findViewById(R.id.noteEdit);
    	dateButton = (Button) findViewById(R.id.dateButton);
    	amountButton = (Button) findViewById(R.id.billAmountButton);
    	projectButton = (Button) findViewById(R.id.accountButton);	    	
    	subcategoryButton = (Button) findViewById(R.id.tagButton);
    	accountButton = (Button) findViewById(R.id.filterAccountButton);
    	categoryButton = (Button) findViewById(R.id.categoryButton);
    	payeeButton = (Button) findViewById(R.id.payeeButton);
    	photoButton = (ImageButton) findViewById(R.id.photoButton); 
    	photoView = (IconEditorView) findViewById(R.id.mainPhotoImageView);
      	photoNameButton = (Button) findViewById(R.id.photoNameButton);
    	positionText = (TextView) findViewById(R.id.positionText);
    	optionCheck = (CheckBox) findViewById(R.id.bookCheckBox);
    	sharedLayout = (LinearLayout) findViewById(R.id.sharedLayout);
      	if (config.isShowTime() == false) {
      		photoView.setVisibility(View.GONE);
      	}
    }
    
    /**
     * categoryButton and subcategoryButton get no click listener here.
     */
    private void bindListeners() {
    	photoView.setOnClickListener(new IncomeNotePhotoClick(this));
    	dateButton.setOnClickListener(new IncomeNotePickerClick(this));
    	amountButton.setOnClickListener(new IncomeNoteTagClick(this));
    	accountButton.setOnClickListener(new IncomeNoteListPickerClick(this));
    	projectButton.setOnClickListener(new IncomeNoteSecondPickerClick(this));
    	payeeButton.setOnClickListener(new IncomeNoteThirdPickerClick(this));
    	photoButton.setOnClickListener(new IncomeNoteQuickPickClick(this));
    	sharedLayout.setOnClickListener(new IncomeNoteRefreshClick(this));
    	optionCheck.setOnCheckedChangeListener(new IncomeNoteCheckedChangeListener(this));		
    }

    /**
     * Mode 1 opens MyMapView to show the stored point with request 200, and mode 0 opens
     * MapLocationGet to pick a point with request 201. Both pass commission as longitude and
     * quantity as latitude, the same mapping that onActivityResult writes back.
     */
    final void openMap() {
    	if (mode == 1) {
        	Intent i = new Intent(IncomeNote.this, MyMapView.class);
        	i.setAction(Intent.ACTION_EDIT);
    		i.putExtra("Longitude", income.getCommission());
    		i.putExtra("Latitude", income.getQuantity());
    		startActivityForResult(i,200);      		
		} else {
    		Intent i = new Intent(IncomeNote.this, MapLocationGet.class);
    		i.setAction(Intent.ACTION_INSERT);
    		i.putExtra("Longitude", income.getCommission());
    		i.putExtra("Latitude", income.getQuantity());
    		startActivityForResult(i,201);    			
		}
	  
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
    	super.onActivityResult(requestCode, resultCode, returnedIntent);
		Bundle extrasBundle = AccountUtil.getExtras(returnedIntent);
		if (extrasBundle != null) {
			String isDataChanged = extrasBundle.getString("DataChanged");		
			if (isDataChanged.equals("Y")) {
				if (extrasBundle.containsKey("PhotoName")) {
					String tempFileName = extrasBundle.getString("PhotoName");
					if (tempFileName.equals("")) {
						photo = null;
						photoView.setImageResource(R.drawable.ic_cam);
						income.setCreatedAt("");
					} else {
						photo = AccountUtil.loadBitmap(StorageConfig.photoPath + tempFileName, 80, 80);
						photoView.setImageBitmap(photo);
						income.setCreatedAt(tempFileName);
					}
				}

				// Latitude is read only when Longitude is present, and a missing Latitude defaults
				// to 0.0.
				if (extrasBundle.containsKey("Longitude")) {
					longitude = extrasBundle.getDouble("Longitude", 0.0);
					latitude = extrasBundle.getDouble("Latitude", 0.0);
					income.setCommission(longitude);
					income.setQuantity(latitude);
				}  
				
			}		
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must come before setContentView, because Android rejects window features requested after
      // the content is set.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      isWidgetLaunch = false;
      templateDao = new IncomeTemplateStore(this);
      // config is the Application object. A current account of "0" means app data is not yet set
      // up, so the storage path is loaded before the database is initialised, and the default
      // account after that.
      config = (SystemConfig)getApplication();
      if (config.getCurrentAccount().equals("0")) {	//第一次从桌面微件启动
			Log.d("IncomeNote", "第一次从桌面微件启动");
			isWidgetLaunch = true;
			AccountUtil.loadStoragePath(this, config);	//获取外部存储的路径
			DataMaintenance.initDatabase(this, config); //数据库初始化
			AccountUtil.loadDefaultAccount(this, config);				//获取默认的账号	

		}
      
      setContentView(R.layout.income_note);
      // Defaults to empty so that loadData starts a blank record unless ACTION_PICK supplies an
      // id.
      incomeId = "";
      Intent i = getIntent();
	  String action = i.getAction();
	  if (action.equals(Intent.ACTION_EDIT)) {
		  //编辑传来的记录	
		  mode = 1;   
		  recordId = i.getStringExtra("RecordId");
		  recordIndex = i.getIntExtra("IndexValue", 0);
		  recordIdList = i.getStringArrayListExtra("IncomeIdList");	
		  // Edit mode needs a RecordId or an IncomeIdList. Without either, an alert is shown and
		  // the activity finishes before any view is set up.
		  if (recordIdList == null && recordId == null) {
			  //如果只需要编辑一个交易，明细里就无recordIdList
			  AccountUtil.showAlert(this, R.string.msgDataError, "数据不合法，IncomeId为空！", R.drawable.ic_error);
			  finish();
			  return;
		  }		  
	  }else if (action.equals(Intent.ACTION_PICK)) {
		  //循环记账传来的信息
		  mode = 0;   
		  incomeId = i.getStringExtra("IncomeId");  
		 
	  } else {
		  // Any other action means mode 0. The ledger and plan extras are both read and are null
		  // when absent; loadData relies on that to choose the prefill.
		  mode = 0;
		  //从记账本来的信息
		  accountIdCheck = i.getStringExtra("AccountIdCheck"); 
		  accountNameCheck = i.getStringExtra("AccountNameCheck"); 
		  incomeDateCheck = i.getStringExtra("IncomeDateCheck"); 
		  incomeCountCheck = i.getDoubleExtra("IncomeCountCheck", 0.00); 
		  
		  //从计划任务来的信息
		  templateId = i.getStringExtra("TemplateIdPlan"); 
		  planDate = i.getStringExtra("IncomeDatePlan"); 
		  planId = i.getStringExtra("PlanId"); 
		  if (i.getStringExtra("IsWiget") != null) {
				isWidgetLaunch = true;
				Log.d("IncomeNote", "从桌面微件启动");
		  }
		  
	  }	
	  

	  // Toolbar setup reads mode and recordIdList, so it runs after the intent is parsed. It also
	  // runs before init, which depends on the layouts it assigns.
	  setupToolBar();
    	
      init();

      //定位服务
  	if (mode == 0) {
  		// Location updates are requested only for new records: GPS on, coordinate type "bd09ll", a
  		// scan every 1000 ms, and delivery to locationListener.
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
    
    //菜单，按【E菜】r出来
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids: Menu.FIRST saves as a template, FIRST+1 clears the form and FIRST+2 opens the
		// map, with a title that depends on mode. onMenuItemSelected dispatches on these ids.
		menu.add(Menu.NONE, Menu.FIRST, Menu.FIRST, R.string.menu_save_as_template).setIcon(android.R.drawable.ic_menu_save);
		menu.add(Menu.NONE, Menu.FIRST+1, Menu.FIRST+1, R.string.menu_clear_record).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		if (mode == 0) {
			menu.add(Menu.NONE, Menu.FIRST+2, Menu.FIRST+2, R.string.map_open_now).setIcon(R.drawable.ic_menu_map);
		} else {
			menu.add(Menu.NONE, Menu.FIRST+2, Menu.FIRST+2, R.string.map_info).setIcon(R.drawable.ic_menu_map);
		}
		return super.onCreateOptionsMenu(menu);
    }
    
    
    
    /**
	 * Load ToolBar.
	 */
	private void setupToolBar() {
		// Mode 0 shows the pick and clear rows and hides paging. Mode 1 hides them and shows prev
		// and next only for a list of more than one id: a list of 3 shows both arrows, while a
		// single RecordId shows none. A failed lookup is only logged, and the rest of the setup is
		// skipped.
		try {
			//前后记录		
			LinearLayout prevLayout=(LinearLayout)findViewById(R.id.prev_layout);
			LinearLayout nextLayout=(LinearLayout)findViewById(R.id.next_layout);
			
			//编辑模式的明细界面头部，使用从明细中间跳转过来的ID进行赋值
			LinearLayout pickLayout=(LinearLayout)findViewById(R.id.pick_layout);
			footerLayout=(LinearLayout)findViewById(R.id.clear_layout);	
			
			if (mode == 0) {
				pickLayout.setOnClickListener(pickRowClickListener);
				footerLayout.setOnClickListener(chooseClickListener);	
				prevLayout.setVisibility(View.GONE);
				nextLayout.setVisibility(View.GONE);				
			} else {
				pickLayout.setVisibility(View.GONE);
				footerLayout.setVisibility(View.GONE);
				prevLayout.setVisibility(View.GONE);
				nextLayout.setVisibility(View.GONE);	
				if (recordIdList != null && recordIdList.size() > 1) {
					//如果为1，为编辑一行数据，不显示循环记账、从记账本里点入
					//附加功能，明细中间跳转过来的前后键，默认是点击某一行跳到明细界面，左右键循环明细
					prevLayout.setVisibility(View.VISIBLE);
					nextLayout.setVisibility(View.VISIBLE);		
					//前后记录链接，明细中间跳转过来，有
					prevLayout.setOnClickListener(prevClickListener);
					nextLayout.setOnClickListener(nextClickListener);
				}	
			}

			
			actionLayout=(LinearLayout)findViewById(R.id.title_layout);
			Button backLayout=(Button)findViewById(R.id.logo_btn);
			LinearLayout confirmLayout=(LinearLayout)findViewById(R.id.confirm);
			
			// These listener fields are initialised when the instance is created, before onCreate,
			// so they are non-null here.
			confirmLayout.setOnClickListener(resetClickListener);
			actionLayout.setOnClickListener(saveClickListener);
			backLayout.setOnClickListener(deleteClickListener);
					
			
		}catch (Exception e) {
			Log.e("IncomeNote.setToolBar","获取句柄失败！"+e.getMessage());
		}
	}
    
	/**
	 * Finishes at once only when every compared field matches income. For example, a blank new
	 * record with amount 0.00 formats to "0.00", equal to the button text, so it closes without
	 * asking. Any difference opens a dialog whose positive button is bound to
	 * IncomeNoteExitConfirmListener and negative button to IncomeNoteExitListener. The account and
	 * project buttons are not compared.
	 */
	final void confirmExit() {
		if (AccountUtil.formatAmount(income.getPrice()).equals(amountButton.getText().toString())
				&& income.getVenue().equals(categoryButton.getText().toString())
				&& income.getTimeInForce().equals(dateButton.getText().toString()) 
				&& income.getSymbol().equals(subcategoryButton.getText().toString()) 
				&& income.getClientRef().equals(payeeButton.getText().toString()) 
				&& income.getCreatedAt().equals(photoNameButton.getText().toString().toString())
				&& income.getTrader().equals(noteEdit.getText().toString())) {
				finish();
		}	else {
			AlertDialogBuilder dialog = new AlertDialogBuilder(this);
	        dialog.setTitle(R.string.titleExit);
	        dialog.setIcon(R.drawable.alert_question);
	        dialog.setPositiveButton(R.string.btnSave, new IncomeNoteExitConfirmListener(this));
	        dialog.setNegativeButton(R.string.btnExit, new IncomeNoteExitListener(this));
	        dialog.create().show();					
		}
	}
    /**
     * Checks the tag before the category, so only the first missing value is reported. The shake
     * runs on projectButton and accountButton respectively.
     */
    private boolean validateInput() {
    	boolean result = false;
    	if (subcategoryButton.getText().equals("")) {
    		Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    		projectButton.startAnimation(shakeAnimation);
    		AccountUtil.showToast(this, getResources().getString(R.string.hintSelectTag) + getResources().getString(R.string.nowTry), 0, R.drawable.ic_error);
        }
        else if (categoryButton.getText().equals("")) {
        	Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        	accountButton.startAnimation(shakeAnimation);
        	AccountUtil.showToast(this, getResources().getString(R.string.error_account_empty) + getResources().getString(R.string.nowTry), 0, R.drawable.ic_error);
        } else {
        	result = true;
        }
		return result;
    }
    
    
    /**
     * Copies the form into income, then adds it in mode 0 or updates it in mode 1. Returns true
     * once validation passes and no exception is thrown, whatever add or update return. An
     * exception becomes an error toast and a false result.
     */
    final boolean saveRecord() {
    	boolean result = false;
     	try {
     		if (validateInput()) {
     			// Both toolbar actions become unclickable so a repeated tap cannot start a second
     			// save; nothing in this method re-enables them.
     			actionLayout.setClickable(false);
     			footerLayout.setClickable(false);	
     			// Captured before setVenue, so the thread below receives the category as loaded
     			// rather than the edited one.
     			String tagId = income.getVenue();
            		
             		income.setPrice(AccountUtil.parseAmount(amountButton.getText().toString()));
            	    income.setSymbol(subcategoryButton.getText().toString());
            	    income.setVenue(categoryButton.getText().toString());
            	    income.setClientRef(payeeButton.getText().toString());
             		income.setTrader(noteEdit.getText().toString());		
             		// Stored in storage format, while time-in-force keeps the display format used
             		// by confirmExit.
             		income.setOrderType(AccountUtil.formatStorageDate(calendar));	//存放实际的交易日期
             		IncomeDao dao = new IncomeDao(this);
             		if (mode == 0) {
                 	    UUID recordUUID;
                       	// New records get a random UUID as id. For plan-generated records, the
                       	// same id is passed to PlanService together with planId.
                       	recordUUID = UUID.randomUUID();		//产生唯一ID号
                 		income.setOrderId(recordUUID.toString());	
                 		if (dao.add(income)) {
                 			AccountUtil.showToast(this, getResources().getString(R.string.hintRecordSaved), 0, R.drawable.ic_ok);			
                 			if (templateId != null) {
                 				//保存计划任务生成的记录，将对应的任务改为已生成=true
                 				new PlanService(IncomeNote.this).updateGenerateDate(recordUUID.toString(), planId);
                 				templateId = null;	//第二次直接保存时就不再起作用了
                 				// Sets the key "Plan" plus planId to false in PToolPrefsFile;
                 				// commit writes it synchronously.
                 				SharedPreferences mySharedPreferences = getSharedPreferences("PToolPrefsFile", MODE_PRIVATE);   
                 			    SharedPreferences.Editor editor = mySharedPreferences.edit();  
                 			    editor.putBoolean("Plan" + planId, false);
                 			    editor.commit();
                 			}

                     	}
             		} else {
                 		if (dao.update(income)) {
                 			AccountUtil.showToast(this, getResources().getString(R.string.hintMsgUpdateSuccess), 0, R.drawable.ic_ok);
                 		}
             		}
             				
             		// Runs in both modes after the save attempt, even when add or update returned
             		// false.
             		AccountUtil.notifyDataChanged(this);
             		new IncomeNoteSaveThread(this, tagId).start();
            		result = true;  
     			}
    		} catch (Exception e) {
    			AccountUtil.showToast(this, e.getMessage(), 0, R.drawable.ic_error);
    		}
    	return result;
    }
    
    /**
     * Resets only the views; income and the photo bitmap stay unchanged, so clearing a filled form
     * makes confirmExit ask before leaving.
     */
    private void clearFields() {
		amountButton.setText("0.00");
		accountButton.setText("");
		categoryButton.setText("");
		projectButton.setText("");
		subcategoryButton.setText("");
		payeeButton.setText("");
		noteEdit.setText("");
		photoView.setImageResource(R.drawable.ic_cam);
		photoNameButton.setText("");
    }
    
    /**
     * Validates, then shows a dialog with a single-line name field. A true result means only that
     * the dialog was shown; saving is left to the positive-button listener, which receives the
     * name field.
     */
    final boolean saveAsTemplate() {
    	boolean result = false;
    	try {
     		if (validateInput()) {
     			AlertDialogBuilder dialog = new AlertDialogBuilder(this);
             	dialog.setMessage(R.string.hintTemplateInput);
                LayoutInflater factory = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                View dialogView = factory.inflate(R.layout.edit,null);
                final EditText templateName = (EditText)dialogView.findViewById(R.id.editTxt);
                templateName.setSingleLine(true);
                ViewGroup.LayoutParams params = templateName.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                templateName.setLayoutParams(params);
                dialog.setView(dialogView);
                dialog.setNegativeButton(R.string.btnCancel, new IncomeNoteDismissListener(this));
                dialog.setPositiveButton(R.string.btnOk, new IncomeNoteSaveDialogListener(this, templateName));
                dialog.create().show();
                result = true;
     		}
    	} catch (Exception e) {
    		AccountUtil.showToast(this, e.getMessage(), 0, R.drawable.ic_error);	
    	}
    	return result;
    }
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {			
			case Menu.FIRST+2:  
				openMap();
				break;
			case Menu.FIRST+1:
				clearFields();
				break;    
			case Menu.FIRST:
				saveAsTemplate();
				break;    
		}		
		return super.onMenuItemSelected(featureId, item);
    }
    
    /**
	 * Occurs when the menu is opened.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Hides the clear item for records whose updated-at value is "是", and hides the map item
		// whenever the shared row is hidden.
		if (income.getUpdatedAt().equals("是")) {
			menu.findItem(Menu.FIRST+1).setVisible(false);
		} else {
			menu.findItem(Menu.FIRST+1).setVisible(true);
		}
		
		if (sharedLayout.getVisibility() == View.GONE) {
			menu.findItem(Menu.FIRST+2).setVisible(false);
		} else {
			menu.findItem(Menu.FIRST+2).setVisible(true);
		}
		return super.onMenuOpened(featureId, menu);
	}


    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = false;
    	// Back always goes to confirmExit and returns false; other keys get the default handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {	//window backward/go back
        	confirmExit();
        } else {
        	result = super.onKeyDown(keyCode, event);
        }
    	return result;
    }

    @Override
    protected void onDestroy() {
    	// Recycles the photo bitmap and stops location updates, which exist only in mode 0.
    	if (photo != null && !photo.isRecycled()) {
    		photo.recycle();
    		photo = null;
    	}
    	if (locationClient != null) {
    		locationClient.stop();
    	}
    	super.onDestroy();
    }
    
    
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume to report the session to the Umeng analytics agent.
		MobclickAgent.onPause(this);
	}
 
	@Override
	protected void onResume() {
		super.onResume();	
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Toolbar listeners used by setupToolBar, each constructed with this activity.
	 */
	private View.OnClickListener resetClickListener = new IncomeNoteResetClick(this);
	private View.OnClickListener prevClickListener = new IncomeNotePrevClick(this);
	private View.OnClickListener nextClickListener = new IncomeNoteNextClick(this);
	private View.OnClickListener pickRowClickListener = new IncomeNoteLoadTemplateClick(this);
	private View.OnClickListener chooseClickListener = new IncomeNoteClearClick(this);
	private View.OnClickListener saveClickListener = new IncomeNoteBackClick(this);
	private View.OnClickListener deleteClickListener = new IncomeNoteInitClick(this);
	Handler refreshHandler = new IncomeNoteEnableHandler(this);
	
}
