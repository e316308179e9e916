/*
 * Provides a settings screen that loads stored options into toggles, text fields and buttons, lets
 * the user edit them, and writes back only what changed. loadSettings fills the widgets from the
 * CloudConfig key-value store and the application-wide SystemConfig, and records a snapshot string
 * for each editable value. checkUnsavedChanges (back key) and saveSettings (save button or menu)
 * both compare those snapshots with the current widget text, so a toggle counts as changed when
 * its on/off label differs from the one captured at load. onCreate must create the two config
 * objects and set the layout before loadSettings runs, and bindListeners must follow loadSettings
 * because it uses the views that loadSettings looks up.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ptool.account.data.DatabaseHelper;
import ptool.account.dao.AccountLogTemplateService;
import ptool.account.dao.CloudConfig;
import ptool.account.dao.CostCategoryDao;
import ptool.account.dao.CostForDao;
import ptool.account.dao.CostItemDao;
import ptool.account.dao.CostTemplateDao;
import ptool.account.dao.IncomeTemplateStore;
import ptool.account.model.AssetHolding;
import ptool.account.model.LedgerEntry;
import ptool.account.model.LoanTerms;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.ThemedDialog;

public class SysConfig extends Activity {
	/**
	 * Toggle, row and button fields are looked up in loadSettings; they are null until it runs.
	 */
	ToggleButton onlyPictureToggle,onlyIntToggle;
	private ToggleButton costItemToggle,userNameToggle;
	ToggleButton showCostForToggle,showCostFlagToggle,showIncomeFlagToggle,showFeeToggle,autoBackupToggle;
	private EditText userNameText,costForText,costFlagText,incomeFlagText;
	RelativeLayout feeDetailRow;
	RelativeLayout costFlagRow;
	RelativeLayout costForRow;
	RelativeLayout costForSection; 
	RelativeLayout costFlagSection;
	RelativeLayout incomeFlagSection; 
	RelativeLayout autoBackupSection;
	RelativeLayout backupNumsRow;
	RelativeLayout autoBackupRow;
	private RelativeLayout backupPathRow;
	RelativeLayout onlyPictureRow;
	RelativeLayout feeRow;
	/**
	 * Several fee buttons hold stored ids (category, item, cost-for) while their partners show the
	 * looked-up names; saveSettings writes the ids and compares the names.
	 */
	Button feeCostForButton,feeCostFlagButton,feeCategoryButton,feeItemButton,feeCategoryItemButton,feeCostForValueButton,feeTitleButton;
	private Button backupTemplateButton;
	Button mainButton,costTemplateTitle,incomeTemplateTitle,actionTemplateTitle,costTemplateButton,incomeTemplateButton,actionTemplateButton;
	private RelativeLayout incomeRow; 
	private RelativeLayout costForEditRow;
	private RelativeLayout costFlagEditRow;
	private RelativeLayout headerRow;
	TextView titleText;
	//调用系统配置类
	private CloudConfig settingsStore;
	/**
	 * Application object cast in onCreate; its getters supply loaded values that saveSettings and
	 * checkUnsavedChanges compare against directly instead of local snapshots.
	 */
	SystemConfig systemConfig;
	/**
	 * Set by showBackupList to the most recently created backup-list dialog; replaced on each
	 * call.
	 */
	ThemedDialog backupDialog;
	//用来显示用户的名字
	private String userName;
	/**
	 * Snapshot of the cost-for display name, not its id, because it is compared with
	 * feeCostForValueButton.
	 */
	private String feeCostFor;
	private String feeCostFlag;
	private String feeCategoryItem;
	/**
	 * The strings from here to backupNums are load-time snapshots; for toggles they hold the
	 * toggle's text label rather than its checked state.
	 */
	private String mainText;
	private String showCostForText;
	private String showCostFlagText;
	private String showIncomeFlagText;
	private String showFeeText;
	private String autoBackupText;
	private String onlyIntText;
	private String onlyPictureText;
	private String backupNums;
	private EditText backupNumsText;
	List mainItems = new ArrayList(); 
	List intItems = new ArrayList(); 
	List userItems = new ArrayList(); 
	List costItems = new ArrayList(); 
	/**
	 * Row data for the backup-list adapter; each map needs "ListItemImage" and "ListItemTitle"
	 * entries to fill the row views.
	 */
	List backupFiles = new ArrayList(); 
	List flagItems = new ArrayList(); 
	List<Map<String, Object>> incomeItems = new ArrayList<Map<String, Object>>(); 
	List<Map<String, Object>> actionItems = new ArrayList<Map<String, Object>>(); 
	List<Map<String, Object>> costTemplateItems = new ArrayList<Map<String, Object>>();
	
	

    /** 从数据库中加载配置信息并初始化界面 */
	private void loadSettings(){
    	// Everything sits in one try, so an exception at any step shows a toast and leaves the
    	// later widgets at their layout defaults and the later snapshot fields unset.
    	try{
			titleText = (TextView)findViewById(R.id.AccTitle);
			onlyPictureToggle = (ToggleButton)findViewById(R.id.onlyPictureToggle);
			onlyIntToggle = (ToggleButton)findViewById(R.id.onlyIntToggle);
			costItemToggle = (ToggleButton)findViewById(R.id.costItemToggle);
			userNameToggle = (ToggleButton)findViewById(R.id.UserNameToggle);
			showCostForToggle = (ToggleButton)findViewById(R.id.showCostForToggle);
			showCostFlagToggle = (ToggleButton)findViewById(R.id.showCostFlagToggle);
			showIncomeFlagToggle = (ToggleButton)findViewById(R.id.showIncomeFlagToggle);
			showFeeToggle = (ToggleButton)findViewById(R.id.showFeeToggle);
			autoBackupToggle = (ToggleButton)findViewById(R.id.autoBackupToggle);
			backupPathRow = (RelativeLayout)findViewById(R.id.backupPathRow);
			autoBackupRow = (RelativeLayout)findViewById(R.id.autoBackupRow);
			userNameText = (EditText)findViewById(R.id.userName);
			backupTemplateButton = (Button)findViewById(R.id.backupTemplateButton);
			mainButton = (Button)findViewById(R.id.mainPasswordButton);
			feeTitleButton = (Button)findViewById(R.id.feeTitleButton);
			feeCategoryButton = (Button)findViewById(R.id.feeCategoryButton);
			feeCategoryItemButton = (Button)findViewById(R.id.feeCategoryItemButton);
			feeItemButton = (Button)findViewById(R.id.feeItemButton);
			feeCostForValueButton = (Button)findViewById(R.id.feeCostForValueButton);
			feeCostForButton = (Button)findViewById(R.id.feeCostForButton);
			feeCostFlagButton = (Button)findViewById(R.id.feeCostFlagButton);
			backupNumsText = (EditText)findViewById(R.id.backupNumsText);
			feeDetailRow = (RelativeLayout)findViewById(R.id.feeDetailRow);
			costFlagRow = (RelativeLayout)findViewById(R.id.costFlagRow);
			costForRow = (RelativeLayout)findViewById(R.id.costForRow);
			costForSection = (RelativeLayout)findViewById(R.id.costForSection);
			costFlagSection =  (RelativeLayout)findViewById(R.id.costFlagSection);
			incomeFlagSection = (RelativeLayout)findViewById(R.id.incomeFlagSection);
			autoBackupSection = (RelativeLayout)findViewById(R.id.autoBackupSection); 
			backupNumsRow = (RelativeLayout)findViewById(R.id.backupNumsRow);
			costForEditRow = (RelativeLayout)findViewById(R.id.costForEditRow);
			costFlagEditRow = (RelativeLayout)findViewById(R.id.costFlagEditRow);
			onlyPictureRow = (RelativeLayout)findViewById(R.id.onlyPictureRow);
			feeRow = (RelativeLayout)findViewById(R.id.feeRow);
			costForText = (EditText)findViewById(R.id.costForText); 
			costFlagText = (EditText)findViewById(R.id.costFlagText); 
			incomeFlagText = (EditText)findViewById(R.id.incomeFlagText); 
			costTemplateTitle = (Button)findViewById(R.id.costTemplateTitle);
			incomeTemplateTitle = (Button)findViewById(R.id.incomeTemplateTitle);
			actionTemplateTitle = (Button)findViewById(R.id.actionTemplateTitle);
			costTemplateButton = (Button)findViewById(R.id.costTemplateButton);
			incomeTemplateButton = (Button)findViewById(R.id.incomeTemplateButton);
			actionTemplateButton = (Button)findViewById(R.id.actionTemplateButton);
			incomeRow  = (RelativeLayout)findViewById(R.id.incomeRow);
			headerRow = (RelativeLayout)findViewById(R.id.LogHeaderRow);
			
			//系统主密码
			mainButton.setText(settingsStore.getValue("main").toUpperCase());
			// Reads the text back from the button so the snapshot matches the upper-cased form
			// shown, which is what later comparisons see.
			mainText = mainButton.getText().toString();
			//锁屏模式
			if(settingsStore.getValue("only_picture").equals("Y"))
			{
				// In picture-only mode the onlyPictureRow is hidden; it reappears only when that
				// mode is off.
				onlyPictureToggle.setChecked(true);
				onlyPictureRow.setVisibility(View.GONE);
			}
			else
			{
				onlyPictureToggle.setChecked(false);
				onlyPictureRow.setVisibility(View.VISIBLE);
			}
			// ToggleButton text follows its checked state (on or off label), so this string stands
			// for the state captured just above.
			onlyPictureText = onlyPictureToggle.getText().toString();
			
			//网格或数字密码
			if(settingsStore.getValue("only_int").equals("Y"))
				onlyIntToggle.setChecked(true);
			else
				onlyIntToggle.setChecked(false);
			onlyIntText = onlyIntToggle.getText().toString();

			//用户名
			userNameToggle.setChecked(true);
			// userNameToggle is forced on regardless of stored data; only the name text itself is
			// tracked.
			userNameText.setText(settingsStore.getValue("userName"));
			userName = userNameText.getText().toString();
			
			//显示费用成员
			costForText.setText(systemConfig.getCostFor());//读取该值
			// Each show-X flag both sets its toggle and shows or hides the matching section, so
			// the screen opens consistent with the stored flag.
			if(systemConfig.isShowCostFor())
				{showCostForToggle.setChecked(true);costForSection.setVisibility(View.VISIBLE);}
			else
			{costForSection.setVisibility(View.GONE);showCostForToggle.setChecked(false);}
			showCostForText = showCostForToggle.getText().toString();
			
			//显示标志字符
			costFlagText.setText(systemConfig.getCostFlag());//读取该值
			if(systemConfig.isShowCostFlag())
				{showCostFlagToggle.setChecked(true);costFlagSection.setVisibility(View.VISIBLE);}
			else
			{costFlagSection.setVisibility(View.GONE);showCostFlagToggle.setChecked(false);}
			showCostFlagText = showCostFlagToggle.getText().toString();
			
			//显示收入信息
			incomeFlagText.setText(systemConfig.getIncomeFlag());//读取收入标识
			if(systemConfig.isShowIncomeFlag())
				{showIncomeFlagToggle.setChecked(true);incomeFlagSection.setVisibility(View.VISIBLE);}
			else
			{incomeFlagSection.setVisibility(View.GONE);showIncomeFlagToggle.setChecked(false);}
			showIncomeFlagText = showIncomeFlagToggle.getText().toString();
			
			

			//费用分类的取值
			feeCategoryButton.setText(settingsStore.getValue("fee_cost_category"));
			String costCategory = "";
			CostCategoryDao costCategoryDao = new CostCategoryDao(this);
			costCategory = costCategoryDao.getNameById(feeCategoryButton.getText().toString()) ;
			
			//费用类型的取值
			feeItemButton.setText(settingsStore.getValue("fee_cost_item"));
			String costItem = "";
			CostItemDao costItemDao = new CostItemDao(this);
			costItem = costItemDao.getNameById(feeItemButton.getText().toString());

			// The combined label is set only when both names resolve; e.g. category "Car" and item
			// "Fuel" give "Car>>Fuel", while a missing name leaves the layout's text and that
			// becomes the snapshot.
			if(!"".equals(costCategory) && !"".equals(costItem))
			{
				feeCategoryItemButton.setText(costCategory + ">>" + costItem);
			}
			feeCategoryItem = feeCategoryItemButton.getText().toString();
			// feeCostForButton keeps the stored id, and the name looked up from it goes into
			// feeCostForValueButton and the snapshot.
			feeCostForButton.setText(settingsStore.getValue("fee_cost_for"));
			//取费用成员（如车辆）的名称
			CostForDao costForDao = new CostForDao(this);
			feeCostFor = costForDao.getNameById(feeCostForButton.getText().toString());
			feeCostForValueButton.setText(feeCostFor);
			//费用标志的取值
			feeCostFlag = settingsStore.getValue("fee_cost_flag");
			feeCostFlagButton.setText(feeCostFlag);
			
			// This must run after the show-cost-for and show-cost-flag toggles are set, since the
			// sub-rows are shown only when those toggles are checked; when fees are off, all three
			// rows are hidden.
			if(settingsStore.getValue("show_fee").equals("Y"))
				{
					showFeeToggle.setChecked(true);
					feeRow.setBackgroundResource(R.drawable.bgradio_background_on);
					feeDetailRow.setVisibility(View.VISIBLE);
					if(showCostForToggle.isChecked()) costForRow.setVisibility(View.VISIBLE);//如果显示费用成员如车辆
					if(showCostFlagToggle.isChecked()) costFlagRow.setVisibility(View.VISIBLE);//如果用户需要设置标记字符
				}
			else
				{
					showFeeToggle.setChecked(false);
					feeRow.setBackgroundResource(R.drawable.bgtoggleoff);
					feeDetailRow.setVisibility(View.GONE);
					costForRow.setVisibility(View.GONE);
					costFlagRow.setVisibility(View.GONE);
				}
			showFeeText = showFeeToggle.getText().toString();

			//备份保留次数
			backupNums = settingsStore.getValue("auto_backup_nums");
			// An empty stored count falls back to "10", and the snapshot takes that value, so an
			// untouched field is not seen as a change.
			if(backupNums.equals(""))
				backupNums = "10";//默认只保留最后10次的备份
			backupNumsText.setText(backupNums);
			
			//执行自动备份系统设置的初始化还原
			if(settingsStore.getValue("auto_backup").equals("Y"))
				{
					autoBackupToggle.setChecked(true);
					autoBackupSection.setVisibility(View.VISIBLE);
					autoBackupRow.setBackgroundResource(R.drawable.bgswitch);
				}
			else
				{
					autoBackupToggle.setChecked(false);
					autoBackupSection.setVisibility(View.GONE);
					autoBackupRow.setBackgroundResource(R.drawable.bgtoggle_);
				}
			autoBackupText = autoBackupToggle.getText().toString();
			
			//总支出模板
			if(!systemConfig.getDefaultCostTemplate().equals(""))
			{
				LoanTerms loanTerms = new LoanTerms();
				CostTemplateDao costTemplateDao = new CostTemplateDao(this);
				loanTerms = costTemplateDao.findById(systemConfig.getDefaultCostTemplate());
				costTemplateTitle.setText(loanTerms.getName());
				costTemplateButton.setText(systemConfig.getDefaultCostTemplate());
			}
			//收入模板
			if(!systemConfig.getDefaultIncomeTemplate().equals(""))
			{
				AssetHolding assetHolding = new AssetHolding();
				IncomeTemplateStore incomeTemplateStore = new IncomeTemplateStore(this);
				assetHolding = incomeTemplateStore.findById(systemConfig.getDefaultIncomeTemplate());
				incomeTemplateTitle.setText(assetHolding.getName());
				incomeTemplateButton.setText(systemConfig.getDefaultIncomeTemplate());
			}
			//手工记录模板
			if(!systemConfig.getDefaultActionTemplate().equals(""))
			{
				LedgerEntry logTemplate = new LedgerEntry();
				AccountLogTemplateService logTemplateStore = new AccountLogTemplateService(this);
				logTemplate = logTemplateStore.findById(systemConfig.getDefaultActionTemplate());
				actionTemplateTitle.setText(logTemplate.getName());
				actionTemplateButton.setText(systemConfig.getDefaultActionTemplate());
			}

			}
		catch(Exception e){
			// Shows the exception message as a short toast; nothing is logged here.
			AccountUtil.showToast(this,e.getMessage(),Toast.LENGTH_SHORT,R.drawable.currency16);
		}
    }
    
	/**
	 * Wires every interactive view to its listener; views not assigned by loadSettings would make
	 * these calls fail, so it runs only after loadSettings.
	 */
	private void bindListeners()
	{
		//---返回---
		((Button) findViewById(R.id.btnMenuBack)).setOnClickListener(new SysConfigFocusListener(this));
        //---[保存]按钮---
		ImageButton saveButton = (ImageButton) findViewById(R.id.btnTitleCheckMark);
		// Swaps the title-bar check-mark icon for the save icon and makes it visible, as it is the
		// screen's save action.
		saveButton.setImageResource(R.drawable.savesys_h);//更换图标
		saveButton.setVisibility(View.VISIBLE);//显示图标
        saveButton.setOnClickListener(new SaveSettingsClickListener(this));
        
        //主密码行
		headerRow.setOnClickListener(new OpenPasswordClickListener(this));
		//锁屏模式切换
		onlyPictureToggle.setOnCheckedChangeListener(new OnlyPictureRowToggleListener(this));
		// onlyPictureRow gets a click listener as well as the onlyPictureToggle change listener,
		// so the row and the toggle are handled separately.
		onlyPictureRow.setOnClickListener(new OnlyIntRowClickListener(this));
	
		//只使用数字
		onlyIntToggle.setOnCheckedChangeListener(new CheckToastListener(this));
		
		costItemToggle.setOnCheckedChangeListener(new CheckFullscreenListener(this));
		
		//费用行
		feeRow.setOnClickListener(new ShowFeeRowClickListener(this));
		showFeeToggle.setOnCheckedChangeListener(new CheckPanelListener(this));
		
		//自动备份行
		autoBackupRow.setOnClickListener(new SysConfigFocusClickListener(this));
		autoBackupToggle.setOnCheckedChangeListener(new SysConfigFirstSwitchListener(this));
		
		//显示费用成员
		costForEditRow.setOnClickListener(new SysConfigCostForClickListener(this));
		showCostForToggle.setOnCheckedChangeListener(new SysConfigCostForSwitchListener(this));
		
		//显示费用标志
		costFlagEditRow.setOnClickListener(new SysConfigCostFlagClickListener(this));
		showCostFlagToggle.setOnCheckedChangeListener(new SysConfigCostFlagSwitchListener(this));
		
		incomeRow.setOnClickListener(new SysConfigOpenMainListener(this));
		
		//显示收入标志
		backupNumsRow.setOnClickListener(new ConfigFocusClickListener(this));
		showIncomeFlagToggle.setOnCheckedChangeListener(new CheckVisibilityListener(this));
		
		
		// The buttons from here on open chooser lists or dialogs; the chosen values land in the
		// buttons' text, which saveSettings then compares with the snapshots.
		backupTemplateButton.setOnClickListener(new BackupButtonClickListener(this));

		//费用所属的大分类和小分类
		feeCategoryItemButton.setOnClickListener(new SelectListClickListener(this));
		
		//费用标志选择
		feeCostFlagButton.setOnClickListener(new SelectAltListClickListener(this));
		
		//费用成员选择
		feeCostForValueButton.setOnClickListener(new SelectThirdListClickListener(this));
		
		//备份路径
		backupPathRow.setOnClickListener(new BackupListClickListener(this));

		//总支出模板
		costTemplateTitle.setOnClickListener(new ChooserOpenListener(this));
		//收入模板
		incomeTemplateTitle.setOnClickListener(new SecondChooserOpenListener(this));
		//手工记录模板
		actionTemplateTitle.setOnClickListener(new ThirdChooserOpenListener(this));
		
	
	}
	
    /** 显示备份文件列表 */
    final void showBackupList() {
    	// Builds a new dialog on each call from the current backupFiles; any failure is toasted,
    	// logged and printed instead of thrown.
    	try{
	        // 创建对话框和窗体对象
	        AlertDialogBuilder builder = new AlertDialogBuilder(this);
	        builder.setTitle(R.string.select_backup_path);
	        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	        View layout = (View) inflater.inflate(R.layout.paystyle_list, null);
	        builder.setView(layout);
	        final ListView payStyleList = (ListView)layout.findViewById(R.id.payStyleList);
	        // Maps each row's "ListItemImage" and "ListItemTitle" entries onto the image and text
	        // views of paystyle_row.
	        SimpleAdapter adapter = new SimpleAdapter(this,backupFiles,R.layout.paystyle_row,
			    			new String[]{"ListItemImage","ListItemTitle"},new int[]{R.id.PayStyleImage,R.id.PayStyleText});
	        payStyleList.setAdapter(adapter);
	        // Moves the list selection to the first row after any header view.
	        payStyleList.setSelectionAfterHeaderView(); //使第一行可用  
	        payStyleList.setOnItemClickListener(new BackupItemClickListener(this));
	        // Kept in backupDialog so it stays reachable after this method returns.
	        backupDialog = builder.create();
	        backupDialog.show();
    	}
    	catch(Exception e)
        {
			AccountUtil.showToast(SysConfig.this,e.getMessage(),Toast.LENGTH_SHORT,R.drawable.currency16);
			Log.e("SysConfig", "备份文件列表载入失败！" + e.getMessage());
    		e.printStackTrace();
    	}
    }
    
    /**
     * checkUnsavedChanges 在用户按后退键时，检测配置是否有未保存的修改
     */
    final void checkUnsavedChanges()
    {
		//将所有的编辑框的值与载入时的值比较
		if(!backupNums.equals(backupNumsText.getText().toString())//备份保留次数
		|| !userName.equals(userNameText.getText().toString())//比较用户名
		|| !feeCostFor.equals(feeCostForValueButton.getText().toString())//比较费用成员
		|| !feeCostFlag.equals(feeCostFlagButton.getText().toString())//比较费用标志
		|| !feeCategoryItem.equals(feeCategoryItemButton.getText().toString())  //比较费用分类
		|| !systemConfig.getCostFor().equals(costForText.getText().toString())  //比较费用成员textbox 
		|| !systemConfig.getCostFlag().equals(costFlagText.getText().toString()) //比较费用标记textbox
		|| !systemConfig.getIncomeFlag().equals(incomeFlagText.getText().toString())//比较收入textbox
		|| !systemConfig.getDefaultCostTemplate().equals(costTemplateButton.getText().toString())//比较总支出默认模板
		|| !systemConfig.getDefaultIncomeTemplate().equals(incomeTemplateButton.getText().toString())//比较收入默认模板
		|| !systemConfig.getDefaultActionTemplate().equals(actionTemplateButton.getText().toString()) //比较手工记录默认模板
		|| !mainText.equals(mainButton.getText().toString())
		|| !showCostForText.equals(showCostForToggle.getText().toString()) //比较显示费用成员
		|| !showCostFlagText.equals(showCostFlagToggle.getText().toString())//比较显示费用标记
		|| !showIncomeFlagText.equals(showIncomeFlagToggle.getText().toString())//比较显示收入标识
		|| !showFeeText.equals(showFeeToggle.getText().toString())
		|| !onlyIntText.equals(onlyIntToggle.getText().toString())
		|| !onlyPictureText.equals(onlyPictureToggle.getText().toString())
		|| !autoBackupText.equals(autoBackupToggle.getText().toString())
		)
		{
	        AlertDialogBuilder builder = new AlertDialogBuilder(this);
	       	builder.setMessage(R.string.system_config_set_warning);//添加一个提示
	       	builder.setIcon(R.drawable.questions);
	       	// 添加一个确定按钮
	       	builder.setPositiveButton(R.string.dialog_btn_yes, new ExitConfirmListener(this));
	       	// 添加一个取消按钮
	       	builder.setNegativeButton(R.string.dialog_btn_no, new CloseFinishListener(this));
	       	builder.create().show();
		}
		else
			SysConfig.this.finish();// 回退退出该窗体 
    }
    
    /** 保存方法 saveSettings
     * 返回保存成功标志
     */
    final boolean saveSettings() {
		// 获得数据库实例
		DatabaseHelper helper = new DatabaseHelper(this);
		// One database handle is opened for the whole save and passed to every setValue; the
		// finally block closes it on both success and failure.
		SQLiteDatabase db = helper.openDatabase();
		// Each key is written only when its widget text differs from the snapshot, except
		// show_full_screen and show_photo, which are written on every save.
		try { 
			//主密码
        	if(!mainText.equals(mainButton.getText().toString()))
        		settingsStore.setValue(db,"main",mainButton.getText().toString());
            //锁屏模式
        	if(!onlyPictureText.equals(onlyPictureToggle.getText().toString()))
        	{
            	// Enabling picture-only clears the main password after any new main value written
            	// above, so picture-only wins in a single save; disabling it clears the locus
            	// value instead.
            	if(onlyPictureToggle.isChecked())
            	{
            		settingsStore.setValue(db,"only_picture", "Y");
            		settingsStore.setValue(db,"main", "");//清空主密码
            	}
            	else
            	{
            		settingsStore.setValue(db,"only_picture", "N");
            		settingsStore.setValue(db,"locus", "");//清空图形密码
            	}
        	}
        	//只使用数字
        	if(!onlyIntText.equals(onlyIntToggle.getText().toString()))
        	{
            	if(onlyIntToggle.isChecked())
            		settingsStore.setValue(db,"only_int", "Y");
            	else
            		settingsStore.setValue(db,"only_int", "N");
        	}
        	
        	//用户名
			if(!userName.equals(userNameText.getText().toString()))
    			settingsStore.setValue(db,"userName", userNameText.getText().toString());
			//总支出模板
			if(!systemConfig.getDefaultCostTemplate().equals(costTemplateButton.getText().toString()))
				settingsStore.setValue(db,"default_cost_template", costTemplateButton.getText().toString());
			//收入模板
			if(!systemConfig.getDefaultIncomeTemplate().equals(incomeTemplateButton.getText().toString()))
				settingsStore.setValue(db,"default_income_template", incomeTemplateButton.getText().toString());
			//手工记录模板
			if(!systemConfig.getDefaultActionTemplate().equals(actionTemplateButton.getText().toString()))
				settingsStore.setValue(db,"default_action_template", actionTemplateButton.getText().toString());
			//费用标志
			if(!systemConfig.getCostFlag().equals(costFlagText.getText().toString()))
				settingsStore.setValue(db,"cost_flag", costFlagText.getText().toString());
			//费用成员
			if(!systemConfig.getCostFor().equals(costForText.getText().toString()))
				settingsStore.setValue(db,"cost_for", costForText.getText().toString());
			//收入标记
			if(!systemConfig.getIncomeFlag().equals(incomeFlagText.getText().toString()))
				settingsStore.setValue(db,"income_flag", incomeFlagText.getText().toString());
			
            //全屏不再做为可配置项
	        settingsStore.setValue(db,"show_full_screen","N");
	        //默认显示图像
	        settingsStore.setValue(db,"show_photo","Y");
			
	        // 显示费用成员
	        if(!showCostForText.equals(showCostForToggle.getText().toString()))
	        	{
		        	if(showCostForToggle.isChecked())
		          		settingsStore.setValue(db,"show_cost_for","Y");
		        	else
		        		settingsStore.setValue(db,"show_cost_for","N");
	        	}
	        // 显示费用标志
	        if(!showCostFlagText.equals(showCostFlagToggle.getText().toString()))
	        	{	        
		        	if(showCostFlagToggle.isChecked())
		        		settingsStore.setValue(db,"show_cost_flag","Y");
		        	else
		        		settingsStore.setValue(db,"show_cost_flag","N");
	        	}        
	        //显示收入标志
	        if(!showIncomeFlagText.equals(showIncomeFlagToggle.getText().toString()))
	        	{	        
		        	if(showIncomeFlagToggle.isChecked())
		        		settingsStore.setValue(db,"show_income_flag","Y");
		        	else
		        		settingsStore.setValue(db,"show_income_flag","N");
	        	}        
	        
	        
			// 显示费用
	        if(!showFeeText.equals(showFeeToggle.getText().toString()))
	        	{
		        	if(showFeeToggle.isChecked())
		        		settingsStore.setValue(db,"show_fee","Y");
		        	else
		        		settingsStore.setValue(db,"show_fee","N");
	        	}
	        
	        // 自动备份
	        if(!autoBackupText.equals(autoBackupToggle.getText().toString()))
	        	{	        
		        	if(autoBackupToggle.isChecked())
		        		settingsStore.setValue(db,"auto_backup","Y");
		        	else
		        		settingsStore.setValue(db,"auto_backup","N");
	        	}
	        
	        // 备份保留次数，为空或为0时不保存
	        if(!backupNums.equals(backupNumsText.getText().toString()))
	        	if(!backupNumsText.getText().toString().equals("") && !backupNumsText.getText().toString().equals("0"))
	        		settingsStore.setValue(db,"auto_backup_nums", backupNumsText.getText().toString());	
	        		
	        
	        // 费用成员(如:车辆)
	        if(!feeCostFor.equals(feeCostForValueButton.getText().toString()))
	        	settingsStore.setValue(db,"fee_cost_for", feeCostForButton.getText().toString());
	        // 费用标志
	        if(!feeCostFlag.equals(feeCostFlagButton.getText().toString()))
	        	settingsStore.setValue(db,"fee_cost_flag", feeCostFlagButton.getText().toString());
	        // 费用所属分类及费用类型
	        if(!feeCategoryItem.equals(feeCategoryItemButton.getText().toString()))
	        {
	    		settingsStore.setValue(db,"fee_cost_category",feeCategoryButton.getText().toString());
	    		settingsStore.setValue(db,"fee_cost_item", feeItemButton.getText().toString());
	        }
        	
        	// The activity closes only when every write succeeded; on an exception the error is
        	// logged, false is returned and the screen stays open.
        	SysConfig.this.finish();
			return true;
			
		} catch (Exception e) {
            Log.e("SysConfig", "系统配置修改失败！" + e.getMessage());
			return false;
		}
		finally
		{
			// Runs whether or not a write threw, so the handle opened above is always closed.
			db.close();
		}
    }
    
	/**
	 * 密码检测过程，验证原密码正确后生成密码设置窗口
	 */
    final void openPasswordDialog()
    {
        // Three paths: picture-only mode opens LocusPasswordSet; an empty main password, or one
        // equal to the encoded empty string, goes straight to the set-password dialog; otherwise
        // the current password is checked first.
        if(onlyPictureToggle.isChecked())
        {
        	//只有图像锁屏
	        Intent intent = new Intent();  
	        intent.setClass(SysConfig.this, LocusPasswordSet.class);
	        startActivity(intent);     
        }
        //尚未设置主密码时直接建立密码设置窗口
        else if(mainButton.getText().equals("") || mainButton.getText().equals(AccountUtil.encode("")))
        {
        	showPasswordSetDialog();
        }
        else
        {
            AlertDialogBuilder builder = new AlertDialogBuilder(SysConfig.this);
			// The dialog title reuses the current-password prompt because this dialog verifies the
			// existing password before a new one can be set.
			builder.setTitle(R.string.re_password_placehoder);//此时的对话框做为验证原密码，故采用原密码的标题
        	//已有密码，启动现有密码验证窗体
        	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.add_second_password,null);//验证密码
			builder.setView(dialogView);
			
	       	// The entry field is made numeric when numeric-only passwords are on, and the
	       	// transformation masks the typed characters.
	       	EditText editTxtPass = (EditText) dialogView.findViewById(R.id.secondPassword);
	       	
	       	if(onlyIntToggle.isChecked())
	       		editTxtPass.setInputType(InputType.TYPE_CLASS_NUMBER);
	       	//用*号显示密码 
	       	editTxtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
	       	
			// Hides the soft keyboard before the dialog is shown.
			AccountUtil.hideSoftInput(this);
	       	
	       	// 添加一个确定按钮，检验原密码
	       	builder.setPositiveButton(R.string.dialog_btn_yes, new PasswordVerifyListener(this,editTxtPass));
	       	// 添加一个取消按钮
	       	builder.setNegativeButton(R.string.dialog_btn_no, new DismissListener(this));
	       	builder.create().show();
	    }
    }
    
    
	/**
	 * showPasswordSetDialog 显示密码设置窗口
	 */
    final void showPasswordSetDialog()
    {
    	// Builds a dialog with two masked fields; the confirm listener gets both so it can compare
    	// the two entries.
    	AlertDialogBuilder builder = new AlertDialogBuilder(SysConfig.this);
    	builder.setTitle(R.string.password_enter_placehoder);
    	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.add_two_passwords,null);
       	builder.setView(dialogView);
       	EditText editTxtPass1 = (EditText) dialogView.findViewById(R.id.addPassword1);
       	EditText editTxtPass2 = (EditText) dialogView.findViewById(R.id.addPassword2);
		
    	// Both fields follow the numeric-only toggle as currently shown on screen, even before it
    	// is saved.
    	if(onlyIntToggle.isChecked())
		{
    		editTxtPass1.setInputType(InputType.TYPE_CLASS_NUMBER);
    		editTxtPass2.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
       	//用*号显示密码
    	editTxtPass1.setTransformationMethod(PasswordTransformationMethod.getInstance());
       	editTxtPass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Hides the soft keyboard before the dialog is shown.
		AccountUtil.hideSoftInput(this);
       	// 添加一个确定按钮，校验两次输入的密码
       	builder.setPositiveButton(R.string.dialog_btn_yes, new PasswordSetListener(this,editTxtPass1,editTxtPass2));
       	// 添加一个取消按钮
       	builder.setNegativeButton(R.string.dialog_btn_no, new CancelDismissListener(this));
       	builder.create().show();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       	// Request and result codes are not checked; any returned bundle whose DataChanged is "Y"
       	// makes the screen refresh.
       	Bundle bundle = AccountUtil.getExtras(data);
       	if(bundle != null)
    	{
    		String dataChanged = bundle.getString("DataChanged");
    		//通知系统配置界面进行页面刷新
    		if(dataChanged.equals("Y"))
    		{
    			AccountUtil.refresh(this);
    		}
    	}
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, and both config objects must exist
        // before loadSettings reads them.
        super.onCreate(savedInstanceState);
        // 请求无标题栏配置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        settingsStore = new CloudConfig(this);
        systemConfig = (SystemConfig)getApplication();
        // 设置当前窗体的XML布局配置文件
        setContentView(R.layout.system_config);
        // 修改标题
        ((TextView) findViewById(R.id.MainMenuTitle)).setText(R.string.system_config);
        
        ((TextView) findViewById(R.id.sysDbPathText)).setText("SD/PToolAccount/an_sysdb.db");//数据库位置
        ((TextView) findViewById(R.id.backupPathText)).setText("SD/PToolAccount/Backup");//备份路径
        
        loadSettings();//调用加载设置,为变量赋值
        bindListeners();
        // Requests focus for the costAccountSelect view after the layout is loaded and the
        // listeners are attached.
        findViewById(R.id.costAccountSelect).requestFocus();
	  }
    
    @Override  
    public boolean onCreateOptionsMenu(Menu menu) {  
        // Item ids 1 (save) and 2 (cancel) are the values onMenuItemSelected switches on.
        menu.add(0, 1, 1, R.string.menu_save).setIcon(android.R.drawable.ic_menu_save);
        menu.add(0, 2, 2, R.string.menu_cancel).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
        return super.onCreateOptionsMenu(menu);    
    } 
    /**
	 *  按后退键时检测是否进行了内容修改，如果有则提示用户。
	 */ 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	// The back key is routed to checkUnsavedChanges and the method returns false for it; every
    	// other key goes to the default handling.
    	boolean flag = false;
    	switch (keyCode)
    	{
    		//后退按钮
    		case KeyEvent.KEYCODE_BACK: 
    		{
    			checkUnsavedChanges();
    			break; 
    		}
    		default:
    		{
    			flag = super.onKeyDown(keyCode, event);
    			break;
    		}
    	}
    	return flag;
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {  
        switch (item.getItemId()) { 
            // The boolean from saveSettings is not used; on failure the screen simply stays open.
            case 1: {    
            	saveSettings();
                break;    
            }
            // Cancel closes the screen without the unsaved-changes check that the back key runs.
            case 2: {    
            	finish();
                break;    
            }
        }//switch 
        return super.onMenuItemSelected(featureId, item);    
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics agent's pause and resume calls are paired with the activity's own
        // lifecycle callbacks.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
