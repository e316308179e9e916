/*
 * Records, views and edits transfer entries between two accounts on one Android screen. onCreate
 * reads the launching intent to choose add mode (mode 0) or view/edit mode (mode 1) and collects
 * any preset values. setupToolbar, bindViews, bindListeners and setupForm then fill the widgets
 * and the actionRecord snapshot. In add mode a location client is also started. Later, saveRecord
 * copies widget text back into actionRecord and writes it, plus an optional fee entry, through the
 * DAO classes. confirmExit compares the widgets with the same snapshot to decide whether leaving
 * needs a prompt.
 */
package ptool.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import ptool.account.data.DataMaintenance;
import ptool.account.dao.AccountLogDao;
import ptool.account.dao.AccountLogTemplateService;
import ptool.account.dao.AccountService;
import ptool.account.dao.CloudConfig;
import ptool.account.dao.CostDetailDao;
import ptool.account.dao.CreditDao;
import ptool.account.dao.PlanService;
import ptool.account.model.LedgerEntry;
import ptool.account.model.PaymentOrder;
import ptool.account.model.TransferRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.StorageConfig;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.IconEditorView;

/**
 * Many fields here are package-private rather than private so that the separate listener and
 * handler classes, which receive this activity in their constructors, can reach the widgets and
 * state directly.
 */
public class ActionNote extends Activity
{
	/**
	 * Holds the entry being edited: a new record in add mode, or a row loaded by id in edit mode.
	 * confirmExit treats its fields as the unchanged baseline, and saveRecord overwrites them from
	 * the widgets before writing.
	 */
	TransferRecord actionRecord;
	Button dateButton;
	Button amountButton;
	Button actionNameButton;
	private ImageButton pickButton;
	EditText memoEditText;
	Button fromAccountNameButton;
	Button toAccountNameButton;
	Button fromAccountButton;
	Button toAccountButton;
	Button feeButton;
	LinearLayout planRow;
	LinearLayout secondaryRow;
	private ImageButton moreButton;
	IconEditorView photoView;
	/**
	 * The chosen transaction date. dateButton only shows it; saveRecord turns this calendar, not
	 * the button text, into the stored log date.
	 */
	Calendar calendar;
	/**
	 * 0 means add (ACTION_PICK or any other action), 1 means view/edit (ACTION_EDIT). It is set
	 * once in onCreate and decides which branch most methods take.
	 */
	int mode;
	Bitmap photoBitmap;
    LinearLayout flagRow;
    TextView indexText;
    CheckBox feeCheckBox;
    Button photoNameButton;
    /**
     * Set to true in onCreate only when an insert intent carries an "IsWiget" extra.
     */
    boolean fromWidget;
    /**
     * Single record to show in edit mode. When non-null, loadRecord uses it in preference to
     * actionIdList and index.
     */
    String recordId;
    SystemConfig systemConfig;     //系统配置
    AccountLogTemplateService templateDao;  //交易模板数据库类
    /**
     * Zero-based position in actionIdList of the record on screen; loadRecord shows it one-based,
     * so 0 of 4 ids displays "1/4".
     */
    int index;
    List  recentList=new ArrayList();
    List tempList=new ArrayList();
    List sortedList=new ArrayList();
    ArrayList actionIdList=new ArrayList();  //用于前后切换使用的action Id清单
    LocationClient locationClient;   //位置定位服务对象
    public LocationReceiver locationListener=new LocationReceiver(this);   //位置监听器
    /**
     * Updated from the map screen's result in onActivityResult, then copied into actionRecord.
     */
    double longitude=0.0;   //经度
    private double latitude=0.0;   //纬度
    Handler uiHandler=new NoteMessageHandler(this);      //界面消息处理器
    private String presetAccountFromId;  //输入值：转出户ID
    private String presetAccountFromName;  //输入值：转出户名称
    private String presetAccountToId;  //输入值：转入户ID
    private String presetAccountToName;  //输入值：转入户名称
    private String presetActionName;   //输入值：交易对象名称
    private double presetActionCount;  //输入值：交易金额
    /**
     * A non-null value marks a plan-driven entry: setupForm fills the form from this template, and
     * a successful add in saveRecord updates the plan and then resets this field to null.
     */
    private String presetTemplateId;  //输入值：模板Id
    private String presetLogDate;    //输入值：计划日期
    private String presetLogCount;    //输入值：计划数量
    private String presetPlanId;  //输入值：计划Id
    private String presetForStages;  //输入值：是否属于分期
    private String actionId;//输入值：交易账目Id
	private View.OnClickListener menuClickListener=new ActionNoteSubmitClick(this);
	private View.OnClickListener prevClickListener=new PreviousItemListener(this);  //上一项事件监听器
	private View.OnClickListener nextClickListener=new NextItemListener(this);  //下一项事件监听器
	private View.OnClickListener templateClickListener=new LoadTemplateListener(this);  //模板按钮事件监听器
	private View.OnClickListener noteClickListener=new ResetFormListener(this);
	private View.OnClickListener planClickListener=new SaveAndFinishListener(this);
	private View.OnClickListener saveClickListener=new ActionNoteRefreshListener(this);
    Handler gpsHandler=new ClickableResetHandler(this);  //gps消息处理器

    //装载账务数据
    private void setupForm()
    {
    	// Looked up before the branch because both modes may hide this fee row.
    	TableRow feeRow=(TableRow) findViewById(R.id.rowCost);
        CloudConfig myCloud=new CloudConfig(ActionNote.this);
        // Add mode always starts from a fresh record dated today. Cloud and closed flags begin as
        // "否", so an added entry never takes the locked branch of applyLockState.
        if(mode==0)
        {
        	//添加模式
            //设置日期
            actionRecord=new TransferRecord();
            calendar=Calendar.getInstance();
            dateButton.setText(AccountUtil.formatDate(calendar));
            actionRecord.setDateText(AccountUtil.formatDate(calendar));
            actionRecord.setCloudFlag("否");
            actionRecord.setIsClosed("否");
            //未指定来源记录时，使用外部输入值或默认模板
            if(actionId.equals(""))
            {
                //设置金额
                amountButton.setText("0.00");
                actionRecord.setLogCount(0.0);
                //设置账户
                fromAccountNameButton.setText("");
                fromAccountButton.setText("");
                actionRecord.setFromAccountId("");
                toAccountNameButton.setText("");
                toAccountButton.setText("");
                actionRecord.setToAccountId("");
                //设置项目名称
                actionNameButton.setText("");
                actionRecord.setActionName("");
                //设置说明
                memoEditText.setText("");
                actionRecord.setMark("");
                //设置坐标
                actionRecord.setLatitude(0.0);
                actionRecord.setLongitude(0.0);
                //设置标志
                actionRecord.setMapFlag("N");
                actionRecord.setMapAddress("");
                //设置带入标志
                actionRecord.setCloudFlag("");
                //设置图片
                photoNameButton.setText("");
                actionRecord.setPhotoName("");
                //没有外部输入值时载入默认模板
                if(presetAccountToId==null  &&  presetTemplateId==null)
                {
 	                   if(!systemConfig.getFilterItem().equals(""))
 	                   {
	            	        loadTemplate(systemConfig.getFilterItem());
 	                   } 	            	
                }
                // Preset values go only into the widgets; actionRecord keeps the blank values set
                // above.
                if(presetAccountToId!=null)
                {
                     toAccountButton.setText(presetAccountToId);
                     toAccountNameButton.setText(presetAccountToName);
                     fromAccountButton.setText(presetAccountFromId);
                     fromAccountNameButton.setText(presetAccountFromName);
                     actionNameButton.setText(presetActionName);
                     amountButton.setText(AccountUtil.formatMoney(presetActionCount));
                     // Cleared once applied. The default-template test above reads this field, so
                     // any later run of this branch would fall back to the default template.
                     presetAccountToId=null;
                }
                // Plan-driven entry: the date and amount come from the plan's extras, while the
                // accounts, name and memo come from the stored template. The template's reversal
                // reference goes into the memo box.
                if(presetTemplateId!=null)
                {
                     // This empty LedgerEntry is replaced at once by the template fetched on the
                     // next line.
                     LedgerEntry AccountLog=new LedgerEntry();
                     AccountLog=new AccountLogTemplateService(ActionNote.this).getTemplate(presetTemplateId);
                     calendar=AccountUtil.parseDate(presetLogDate);
                     dateButton.setText(AccountUtil.formatDate(calendar));
                     actionRecord.setDateText(AccountUtil.formatDate(calendar));
                     amountButton.setText(AccountUtil.formatAmount(presetLogCount));
                     fromAccountNameButton.setText(AccountLog.getFromAccountName());
                     fromAccountButton.setText(AccountLog.getFromAccountId());
                     toAccountNameButton.setText(AccountLog.getToAccountName());
                     toAccountButton.setText(AccountLog.getToAccountId());
                     actionNameButton.setText(AccountLog.getActionName());
                     memoEditText.setText(AccountLog.getReversalRef());
                }
            }
            else
            {
            	//从已有记录载入交易数据
            	 AccountLogDao myActionLog=new AccountLogDao(ActionNote.this);
                 TransferRecord sourceRecord=myActionLog.getLogById(actionId);
                 //设置金额
                 amountButton.setText(AccountUtil.formatMoney(sourceRecord.getLogCount()));
                 actionRecord.setLogCount(sourceRecord.getLogCount());
                 //设置账户
                 fromAccountNameButton.setText(sourceRecord.getFromAccountName());
                 fromAccountButton.setText(sourceRecord.getFromAccountId());
                 actionRecord.setFromAccountId(sourceRecord.getFromAccountId());
                 toAccountNameButton.setText(sourceRecord.getToAccountName());
                 toAccountButton.setText(sourceRecord.getToAccountId());
                 actionRecord.setToAccountId(sourceRecord.getToAccountId());
                 //设置项目名称
                 actionNameButton.setText(sourceRecord.getActionName());
                 actionRecord.setActionName(sourceRecord.getActionName());
                 //设置说明
                 memoEditText.setText(sourceRecord.getMark());
                 actionRecord.setMark(sourceRecord.getMark());
                 //设置图片
                 photoNameButton.setText("");
                 actionRecord.setPhotoName("");
            }
            TextView nameView=(TextView) findViewById(R.id.textJZName);
            nameView.setText(R.string.bill);
            feeCheckBox.setVisibility(View.VISIBLE);
            // The fee row is kept only when the cloud setting "show_fee" is exactly "Y". In that
            // case the fee starts at "0.00", which saveRecord treats as "no fee".
            if(myCloud.getValue("show_fee").equals("Y"))
            {
            	feeButton.setText("0.00");
            }
            else
            {
            	feeRow.setVisibility(View.GONE);
            }
        }
        else
        {
        	//查看模式，装载记录
        	loadRecord();
        	feeRow.setVisibility(View.GONE);
        }
    }

    //设置模板数据
    final void loadTemplate(String templateName)
    {
    	// Looks a template up by name in the template DAO and writes it only into the widgets.
    	// actionRecord stays as it was, so confirmExit will see these values as unsaved edits.
    	LedgerEntry AccountLog=templateDao.getTemplate(templateName);
        amountButton.setText(AccountUtil.formatMoney(AccountLog.getAmount()));
        fromAccountNameButton.setText(AccountLog.getFromAccountName());
        fromAccountButton.setText(AccountLog.getFromAccountId());
        toAccountNameButton.setText(AccountLog.getToAccountName());
        toAccountButton.setText(AccountLog.getToAccountId());
        actionNameButton.setText(AccountLog.getActionName());
        memoEditText.setText(AccountLog.getReversalRef());
    }

	/**
	 * Locks or unlocks the editable widgets based on actionRecord's cloud flag. It must run after
	 * planRow has been assigned by setupToolbar, because both branches change planRow's
	 * visibility.
	 */
	private void applyLockState()
    {
        //联机账目锁定编辑
        if(actionRecord.getCloudFlag().equals("是"))
        {
            fromAccountNameButton.setClickable(false);
            fromAccountNameButton.setBackgroundResource(R.drawable.bg_zdy_edit2);
            toAccountNameButton.setClickable(false);
            toAccountNameButton.setBackgroundResource(R.drawable.bg_zdy_edit2);
            amountButton.setClickable(false);
            amountButton.setBackgroundResource(R.drawable.bg_zdy_edit2);
            actionNameButton.setClickable(false);
            actionNameButton.setBackgroundResource(R.drawable.bg_zdy_edit2);
            memoEditText.setEnabled(false);
            memoEditText.setBackgroundResource(R.drawable.bg_zdy_edit2);
            dateButton.setClickable(false);
            dateButton.setBackgroundResource(R.drawable.bg_zdy_edit2);
            pickButton.setVisibility(View.GONE);
            planRow.setVisibility(View.GONE);
            // On a locked record the photo stays clickable only when one is attached, so an
            // existing picture can still be opened but none can be added.
            if(actionRecord.getPhotoName().equals(""))
                photoView.setClickable(false);
            else
                photoView.setClickable(true);
        }
        else
        {
            fromAccountNameButton.setClickable(true);
            fromAccountNameButton.setBackgroundResource(R.drawable.bg_zdy_edit);
            toAccountNameButton.setClickable(true);
            toAccountNameButton.setBackgroundResource(R.drawable.bg_zdy_edit);
            amountButton.setClickable(true);
            amountButton.setBackgroundResource(R.drawable.bg_zdy_edit);
            actionNameButton.setClickable(true);
            actionNameButton.setBackgroundResource(R.drawable.bg_zdy_edit);
            memoEditText.setEnabled(true);
            memoEditText.setBackgroundResource(R.drawable.bg_zdy_edit);
            
            dateButton.setClickable(true);
            dateButton.setBackgroundResource(R.drawable.bg_zdy_edit);
            pickButton.setVisibility(View.VISIBLE);
            planRow.setVisibility(View.VISIBLE);
            photoView.setClickable(true);
        }
    }

    //装入数据
    final void loadRecord()
    {
        // Loads the record to show: recordId when given, otherwise the id at index in
        // actionIdList. The widgets, thumbnail, map row, lock state and title are then refreshed
        // from it. Browsing listeners can call it again after changing index.
        AccountLogDao myLog=new AccountLogDao(ActionNote.this);
        if(recordId!=null)
        	actionRecord=myLog.getLogById(recordId);
        else
        {
        	// Reached only when recordId is null. onCreate finishes early if both recordId and
        	// actionIdList are null, so the list exists here; index must lie within its bounds.
        	actionRecord=myLog.getLogById((String)actionIdList.get(index));
            indexText.setText((index+1)+"/"+actionIdList.size());
        }
        //设置日期
        calendar=AccountUtil.parseDate(actionRecord.getLogDate());
        dateButton.setText(AccountUtil.formatDate(calendar));
        // The formatted date is stored back into dateText so that confirmExit's comparison with
        // dateButton matches until the user changes the date.
        actionRecord.setDateText(AccountUtil.formatDate(calendar));
        //设置金额
        amountButton.setText(AccountUtil.formatMoney(actionRecord.getLogCount()));
        //设置账户
        fromAccountNameButton.setText(actionRecord.getFromAccountName());
        fromAccountButton.setText(actionRecord.getFromAccountId());
        toAccountNameButton.setText(actionRecord.getToAccountName());
        toAccountButton.setText(actionRecord.getToAccountId());
        //设置项目名称
        actionNameButton.setText(actionRecord.getActionName());
        //设置说明
        memoEditText.setText(actionRecord.getMark());
        //设置图片名称
        photoNameButton.setText(actionRecord.getPhotoName());
        //根据设置显示缩略图片
        photoBitmap=null;
        //根据系统设置是否允许显示缩略图
        if(systemConfig.isShowTime())
        {
            if(actionRecord.getPhotoName().equals(""))
                 photoView.setImageResource(R.drawable.blah);
            else
            {
            	// Decodes the photo from StorageConfig.photoDir plus the stored file name at 80 by
            	// 80. The bitmap is kept in photoBitmap so onDestroy can recycle it.
            	photoBitmap=AccountUtil.loadThumbnail(StorageConfig.photoDir+actionRecord.getPhotoName(),80,80);
            	photoView.setImageBitmap(photoBitmap);
            }
        }
        //带位置标志时显示地图行
        if(actionRecord.getMapFlag().equals("Y"))
        {
        	flagRow.setVisibility(View.VISIBLE);
        	//只提示一次
        	if(systemConfig.isShowMapTip())
        	{
        		// The flag is cleared before the toast, so the map hint appears at most once for
        		// as long as the setting keeps that value.
        		systemConfig.setShowMapTip(false);
        		AccountUtil.showToastAt(ActionNote.this,getResources().getString(R.string.map_location_ok),1,R.drawable.iconmarka,17);
        	}
        }
        else
        	flagRow.setVisibility(View.GONE);

        // Runs after the fields are filled so the lock state always matches the record now on
        // screen, including when browsing moves to another record.
        applyLockState();
        //设置交易类型
        TextView nameView=(TextView) findViewById(R.id.textJZName);
        if(actionRecord.getCloudFlag().equals("是"))
        {
        	nameView.setText(R.string.cloudBill);
        }
        else
        	nameView.setText(R.string.localBill);
    }

    //将窗体元素绑定到变量中，将窗体事件方法绑定到元素
    private void setUp()
    {
        // Order matters: listeners need the widget fields from bindViews, and setupForm writes
        // into those widgets.
        bindViews();
        bindListeners();
        setupForm();
    }

    //将窗体元素绑定到变量中
    private void bindViews()
    {
    	memoEditText = (EditText) findViewById(R.id.EditDescription);
    	dateButton= (Button) findViewById(R.id.btnActionDate);
    	amountButton= (Button) findViewById(R.id.btnPrice);
    	actionNameButton = (Button) findViewById(R.id.btnAct);
    	pickButton = (ImageButton) findViewById(R.id.btnPick);
    	fromAccountNameButton= (Button) findViewById(R.id.btnAccInName);
    	toAccountNameButton= (Button) findViewById(R.id.btnAccOutName);
    	fromAccountButton= (Button) findViewById(R.id.btnAccIn);
    	toAccountButton= (Button) findViewById(R.id.btnAccOut);
    	feeButton= (Button) findViewById(R.id.btnCost);
    	moreButton = (ImageButton) findViewById(R.id.btnMore);
        photoView=(IconEditorView) findViewById(R.id.imageViewSmall);
        photoNameButton=(Button)findViewById(R.id.btnPhotoName);
        indexText=(TextView)findViewById(R.id.browseIndex);
        feeCheckBox=(CheckBox) findViewById(R.id.checkboxCost);
        flagRow=(LinearLayout) findViewById(R.id.rowFlag);
        // Depends on systemConfig, which onCreate sets before setUp is called.
        if(!systemConfig.isShowTime())
             photoView.setVisibility(View.GONE);
    }

    //将窗体事件方法绑定到元素
    private void bindListeners()
    {
        // Each listener receives this activity and works through its fields.
        photoView.setOnClickListener(new PhotoClickListener2(this));
        dateButton.setOnClickListener(new NoteSaveClickListener(this));
    	amountButton.setOnClickListener(new CountSaveClickListener(this));
    	feeButton.setOnClickListener(new FeeSaveClickListener(this));
    	fromAccountNameButton.setOnClickListener(new NoteFieldClickListener(this));
    	toAccountNameButton.setOnClickListener(new NoteSecondFieldClickListener(this));
    	actionNameButton.setOnClickListener(new NoteTagClickListener(this));
    	pickButton.setOnClickListener(new NoteAddClickListener(this));
    	moreButton.setOnClickListener(new NoteSubmitClickListener(this));
    	flagRow.setOnClickListener(new NoteRefreshClickListener(this));
        feeCheckBox.setOnCheckedChangeListener(new LocationToggleListener(this));
    }

    //打开地图
    final void openMap()
    {
        // Existing entries open the map viewer (request 200); new ones open the location picker
        // (request 201). Both receive the record's current coordinates, which are 0.0 for a blank
        // new entry. onActivityResult does not check the request code; it reads whichever keys the
        // result bundle holds.
        if(mode==1)
        {
             //调入地图显示程序
             Intent intent=new Intent(ActionNote.this,MyMapView.class);
             intent.setAction(Intent.ACTION_EDIT);
             intent.putExtra("Longitude",actionRecord.getLongitude());
             intent.putExtra("Latitude",actionRecord.getLatitude());
             startActivityForResult(intent, 200);
        }
        else
        {
        	//调入地图定位程序
        	Intent intent=new Intent(ActionNote.this,MapLocationGet.class);
            intent.setAction(Intent.ACTION_INSERT);
            intent.putExtra("Longitude",actionRecord.getLongitude());
            intent.putExtra("Latitude",actionRecord.getLatitude());
            startActivityForResult(intent, 201);
        }
    }

    //设置标题栏功能按钮
    private void setupToolbar()
    {
	     // Wires the title bar rows. It must run before setUp because it assigns planRow and
	     // secondaryRow, which applyLockState and saveRecord use. Any failure in lookups or wiring
	     // is only logged, and the screen continues.
	     try
	     {
    		  LinearLayout prevRow=(LinearLayout) findViewById(R.id.rowActFilter);
    		  LinearLayout nextRow=(LinearLayout) findViewById(R.id.rowActSearch);
    		  LinearLayout moreRow=(LinearLayout) findViewById(R.id.rowAdd);
    		  secondaryRow=(LinearLayout) findViewById(R.id.rowSetting);
    	      //添加模式设置标题栏按钮事件
    	      if(mode==0)
    	      {
	             moreRow.setOnClickListener(templateClickListener);
	             secondaryRow.setOnClickListener(noteClickListener);
	             prevRow.setVisibility(View.GONE);
	             nextRow.setVisibility(View.GONE);
    	      }
    	      else
    	      {
    		      //显示模式
		          moreRow.setVisibility(View.GONE);
		          secondaryRow.setVisibility(View.GONE);
		          prevRow.setVisibility(View.GONE);
		          nextRow.setVisibility(View.GONE);
			      // Browsing arrows appear only when there are at least two ids. With zero or one
			      // id, both rows stay hidden and get no listener.
			      if(actionIdList!=null)
			      {
			          if(actionIdList.size()>1)
			          {
				          prevRow.setVisibility(View.VISIBLE);
				          nextRow.setVisibility(View.VISIBLE);
				          //如果有更前、更后记录则设置前进后退事件
				          prevRow.setOnClickListener(prevClickListener);
				          nextRow.setOnClickListener(nextClickListener);							          
			          }
			      }
    	      }
		      // These rows and the submit button are wired in both modes; applyLockState hides
		      // planRow later for cloud-locked records.
		      planRow=(LinearLayout) findViewById(R.id.btnAccountPlan);
		      LinearLayout refreshRow=(LinearLayout) findViewById(R.id.rowAboutSoft);
		      Button submitButton=(Button) findViewById(R.id.btnNoteSubmit);
		      planRow.setOnClickListener(planClickListener);
		      refreshRow.setOnClickListener(menuClickListener);
		      submitButton.setOnClickListener(saveClickListener);
	     }
	     catch(Exception e)
	     {
	        Log.e("ActionNote.setToolBar", "获取句柄失败！"+e.getMessage());
	     }
    }

    //退出提醒
    final void confirmExit()
    {
        // Leaves at once only when every form value still equals the actionRecord baseline. The
        // amount is compared in its formatted text, e.g. a stored 12.5 becomes "12.50" and must
        // match the button text exactly. Any difference opens a confirm dialog instead.
        if(AccountUtil.formatMoney(actionRecord.getLogCount()).equals(amountButton.getText().toString()) &&
        		actionRecord.getFromAccountId().equals(fromAccountButton.getText().toString()) &&
        		actionRecord.getToAccountId().equals(toAccountButton.getText().toString()) &&
        		actionRecord.getDateText().equals(dateButton.getText().toString()) &&
        		actionRecord.getActionName().equals(actionNameButton.getText().toString()) &&
        		actionRecord.getPhotoName().equals(photoNameButton.getText().toString()) &&
        		actionRecord.getMark().equals(memoEditText.getText().toString()))
        {
        	finish();
        }
        else
        {
	   	        //创建退出对话框
		          AlertDialogBuilder isQuit=new AlertDialogBuilder(this);
		          isQuit.setMessage(R.string.exit_info);
		          //设置图标
		          isQuit.setIcon(R.drawable.exit);
		          //设置确认按钮
		          isQuit.setPositiveButton(R.string.ensure_exit, new ConfirmExitListener(this));
		          //设置取消按钮
		          isQuit.setNegativeButton(R.string.continue_edit, new ExitDialogListener(this));
		          // What leaving or staying does is decided by the two dialog listeners; this
		          // method returns as soon as the dialog is shown.
		          isQuit.create().show();
        }
     }

    //检查输入数据的有效性
    private boolean validateInput()
    {
        // Checks in a fixed order and reports only the first problem: empty source account, empty
        // target account, then both accounts equal. Returns true only when all three checks pass.
        Animation animationAlaph;
        boolean flag=false;
        if(fromAccountButton.getText().equals(""))
        {
              //转出账户标识为空
    	      animationAlaph = AnimationUtils.loadAnimation(ActionNote.this,R.anim.alaphsign);
    	      fromAccountNameButton.startAnimation(animationAlaph);
    	      AccountUtil.showToast(ActionNote.this,getResources().getString(R.string.name_title)+getResources().getString(R.string.validate_empty_info),0,R.drawable.warn);
         }
         else if(toAccountButton.getText().equals(""))
         {
              //转入账户标识为空
    	      animationAlaph= AnimationUtils.loadAnimation(ActionNote.this,R.anim.alaphsign);
     	      toAccountNameButton.startAnimation(animationAlaph);
              AccountUtil.showToast(this,getResources().getString(R.string.save_error_1)+getResources().getString(R.string.validate_empty_info),0,R.drawable.warn);
         }
         else if(toAccountButton.getText().equals(fromAccountButton.getText()))
         {
              //转入、转出账户相同
    	      AccountUtil.showToast(ActionNote.this,getResources().getString(R.string.save_error_3),0,R.drawable.warn);
         }
         else
         {
        	 flag=true;
         }
    	 return flag;
    }

	//保存交易明细数据
	final boolean saveRecord()
	{
		// Returns true once the entry has passed validation and the save steps have run. It
		// returns false on a validation failure or on any exception, which is shown as a toast
		// with the exception message.
		boolean Result=false;
		String PreviousFromAcc;
		String PreviousToAcc;
		try
		{
	        if(validateInput())
	        {
	            //禁用切换按钮
	        	planRow.setClickable(false);
	        	secondaryRow.setClickable(false);
	        	// The account ids are captured before the setters below overwrite them. The
	        	// background update thread then receives both these previous ids and the account
	        	// service.
	        	PreviousFromAcc=actionRecord.getFromAccountId();
	        	PreviousToAcc=actionRecord.getToAccountId();
	        	//设置数据
	            actionRecord.setLogCount(AccountUtil.parseAmount(amountButton.getText().toString()));
	            actionRecord.setFromAccountId(fromAccountButton.getText().toString());
	            actionRecord.setToAccountId(toAccountButton.getText().toString());
	            actionRecord.setActionName(actionNameButton.getText().toString());
	            actionRecord.setMark(memoEditText.getText().toString());
	            actionRecord.setLogDate(AccountUtil.formatLogDate(calendar));
	            AccountService myAccount=new AccountService(ActionNote.this);
	            AccountLogDao myLog=new AccountLogDao(ActionNote.this);
	            //保存交易明细账目
	            if(mode==0)
	            {
	       	          //添加模式
	      		     UUID actId;
	                 // A new random UUID becomes the entry's id. The same id string is later
	                 // passed to the plan update so the plan can point at this entry.
	                 actId=UUID.randomUUID();
	                 actionRecord.setId(actId.toString());
	                if(myLog.addLog(actionRecord))
	                {
	                     AccountUtil.showToast(ActionNote.this,getResources().getString(R.string.save_success),0,R.drawable.success);
	                     //设置到期状态，并取消提醒
	                     if(presetTemplateId!=null)
	                     {
	                    	  PlanService myPlan=new PlanService(ActionNote.this);
	                    	  myPlan.updateGenerateDate(actId.toString(), presetPlanId);
	                    	  // A string comparison on presetForStages, which comes from the
	                    	  // "ForStages" extra; only "是" triggers the stage update.
	                    	  if(presetForStages.equals("是"))
	                    	  {
	                    		  //更新分期进度
	                    		  CreditDao cardDao=new CreditDao(ActionNote.this);
	                    		  cardDao.updateLock(actionRecord.getFromAccountId(), actionRecord.getLogCount());
	                    	  }
	                    	  // Reset after the first successful add so that saving again from
	                    	  // this screen does not repeat the plan update.
	                    	  presetTemplateId=null;
	                    	  //取消提醒
		            	      SharedPreferences.Editor	editora =getSharedPreferences("PToolPrefsFile", MODE_PRIVATE).edit();
			                  // Writes false under "Plan" plus the plan id in the private
			                  // "PToolPrefsFile" preferences.
			                  editora.putBoolean("Plan"+presetPlanId, false);
			                  editora.commit();
			                  if(myPlan.getPlan(presetPlanId,"计划转账").getCheckBalance().equals("是"))
			                  {
			                       // Projects the source balance after this transfer. For example,
			                       // a balance of 100.00 and an amount of 150.00 gives -50.00,
			                       // which is below 0 and shows the warning with the source
			                       // account name.
			                       double bal=myAccount.getObj(actionRecord.getFromAccountId()).getBalance();  //转出账户余额
			                       bal=bal-actionRecord.getLogCount();  //扣除出账金额
			                       if(bal<0)
			                       {
			                    	    //如果余额出现负数，则发出提示
			                    	    AccountUtil.showToast(this,MessageFormat.format(getResources().getString(R.string.warn_debt),new Object[]{fromAccountNameButton.getText()}),0,R.drawable.remind);
			                       }
			                  }
	                     }
	                }
	            }
	            else
	            {
	            	//修改模式
	                 if(myLog.updateLog(actionRecord))
	                 {
	     	             AccountUtil.showToast(ActionNote.this,getResources().getString(R.string.save_success1),0,R.drawable.success);
	                 }
	            }
	            //添加模式且费用不为0时，保存一笔费用账目
	            if(mode==0 && systemConfig.isShowImages())
	            {
	            	// The comparison is against the exact text "0.00", so a fee shown as "0" would
	            	// still be saved.
	            	if(!feeButton.getText().equals("0.00"))
	            	{
	 	                CloudConfig myCloud=new CloudConfig(ActionNote.this);
	            		String feeName=myCloud.getValue("fee_cost_item");     //费用名称
	            		if(!feeName.equals(""))
	            		{
	                         //费用归类
	               	         PaymentOrder actionCost;
	               	         actionCost=new PaymentOrder();
	                         actionCost.setId(UUID.randomUUID().toString());
	                         actionCost.setAmount(AccountUtil.parseAmount(feeButton.getText().toString()));
	                         actionCost.setAccountId(fromAccountButton.getText().toString());
	                         actionCost.setLogDate(AccountUtil.formatLogDate(calendar));
	                         actionCost.setCategory(myCloud.getValue("fee_cost_category"));
	                         actionCost.setItemName(feeName);
	                         actionCost.setCostFor((myCloud.getValue("fee_cost_for")));
	                         actionCost.setCostFlag((myCloud.getValue("fee_cost_flag")));
	                         actionCost.setNote("");
	                         // The fee copies the transfer's coordinates and map data so both
	                         // entries show the same place.
	                         actionCost.setLatitude(actionRecord.getLatitude());
	                         actionCost.setLongitude(actionRecord.getLongitude());
	                         actionCost.setMapFlag(actionRecord.getMapFlag());
	                         actionCost.setMapAddress(actionRecord.getMapAddress());
	            	         CostDetailDao myCost=new CostDetailDao(ActionNote.this);
		                     if(myCost.add(actionCost))
					             AccountUtil.showToast(ActionNote.this,getResources().getString(R.string.save_success3),0,R.drawable.success);	            			
	            		}
	            	}
	            }
	            // Runs after both writes, in add and edit mode, before the account update thread
	            // starts.
	            AccountUtil.notifyChanged(ActionNote.this);
	            //后台更新账户数据
            	(new CardUpdateThread(this,myAccount,PreviousFromAcc,PreviousToAcc)).start();
	            Result=true;
	        }
		}
		catch(Exception e)
		{
			 AccountUtil.showToast(ActionNote.this,e.getMessage(),0,R.drawable.warn);
		}
		return Result;
	}

	//重置表单
	private void resetForm()
	{
		// Clears only the widgets; actionRecord, calendar and the date button are left as they
		// were, so confirmExit will count any previously filled value as changed.
		amountButton.setText("0.00");
        fromAccountNameButton.setText("");
        fromAccountButton.setText("");
        toAccountNameButton.setText("");
        toAccountButton.setText("");
        actionNameButton.setText("");
        memoEditText.setText("");
        feeCheckBox.setChecked(false);
        photoView.setImageResource(R.drawable.blah);
        photoNameButton.setText("");
	}

	//保存模板
	final boolean saveAsTemplate()
	{
		// Returns true as soon as the name dialog is shown, not when a template is stored. The
		// saving is done by SaveTemplateListener, which receives the dialog's input field. Invalid
		// input shows the validation toast and returns false.
		boolean result=false;
		DismissDialogListener3 cancelTemplateListener;
	    EditText templateItem;
	    AlertDialogBuilder templateDialog;
		try
		{
			 if(validateInput())
			 {
			     // 添加项目对话框
			     
			     templateDialog=new AlertDialogBuilder(ActionNote.this);
                 templateDialog.setTitle(R.string.new_template_info);
                 // 设置输入项目对话框的视图及事件
                 LayoutInflater factory=(LayoutInflater)ActionNote.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                 View templateView=factory.inflate(R.layout.new_project,null);
                 templateItem=(EditText)templateView.findViewById(R.id.project);
                 templateItem.setSingleLine(true);
                 ViewGroup.LayoutParams inputParam;
                 inputParam=templateItem.getLayoutParams();
                 // The single-line name field is set to wrap its content height so it does not
                 // keep the layout's height.
                 inputParam.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                 templateItem.setLayoutParams(inputParam);
                 templateDialog.setView(templateView);
                 // 设置按钮
                 cancelTemplateListener=new DismissDialogListener3(this);
                 templateDialog.setNegativeButton(R.string.cancel,cancelTemplateListener);
                 templateDialog.setPositiveButton(R.string.ok,new SaveTemplateListener(this,templateItem));
                 templateDialog.create().show();
                 result=true;
			 }
		}
		catch(Exception err)
		{
			AccountUtil.showToast(this,err.getMessage(), 0, R.drawable.warn);
		}
        return result;
	}

    //处理图片及位置的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
      // Handles results from both the map screens and the photo editor. It acts only when the
      // helper returns a bundle whose "DataChanged" is "Y".
      super.onActivityResult(requestCode, resultCode, data);
      Bundle myData=AccountUtil.getResultData(data);   //自定义的内容数据
      if(myData!=null)
      {
           //更改图片
    	   if(myData.getString("DataChanged").equals("Y"))
           {
              // The key is checked before reading because map results may leave out the photo
              // name. An empty name means the photo was removed and the placeholder image is
              // shown.
              if(myData.containsKey("PhotoName"))
              {
                  String photoName=myData.getString("PhotoName");
                  if(photoName.equals(""))
                  {
                	  photoBitmap=null;
                      photoView.setImageResource(R.drawable.blah);
           	          actionRecord.setPhotoName("");
                  }
                  else
                  {
                	  photoBitmap=AccountUtil.loadThumbnail(StorageConfig.photoDir+photoName,80,80);
                      photoView.setImageBitmap(photoBitmap);
           	          actionRecord.setPhotoName(photoName);
                  }
              }
              //更新经纬度
              if(myData.containsKey("Longitude"))
              {
            	  longitude=myData.getDouble("Longitude", 0.0);
            	  latitude=myData.getDouble("Latitude", 0.0);
            	  actionRecord.setLongitude(longitude);
            	  actionRecord.setLatitude(latitude);
              }
           }
      }
    }

    //初始化交易登记用户界面
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	// The no-title feature is requested before setContentView, which the window requires.
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent myIntent=getIntent();
        String myAction=myIntent.getAction();
        fromWidget=false;
        // The Application object is cast to SystemConfig, so the app must declare that class as
        // its application.
        systemConfig=(SystemConfig)getApplication();
        //首次启动时初始化数据
        if(systemConfig.getCurrentAccount().equals("0"))
        {
       	      Log.d("ActionNote", "第一次，从桌面微件启动");
              AccountUtil.initData(ActionNote.this,systemConfig);
              DataMaintenance.initDatabase(ActionNote.this,systemConfig);
              AccountUtil.initDefaults(ActionNote.this,systemConfig);
        }
        templateDao=new AccountLogTemplateService(this);
        setContentView(R.layout.account_log);
        // Set before reading the intent so that setupForm's actionId.equals("") test has a value
        // in edit and insert mode.
        actionId="";   //初始化记录Id
        //判断模式
        if(myAction.equals(Intent.ACTION_EDIT))
        {
        	//修改模式
        	mode=1;
            recordId=myIntent.getStringExtra("RecordId");
            index=myIntent.getIntExtra("IndexValue", 0);
            //初始化浏览控制
            actionIdList=myIntent.getStringArrayListExtra("ActionIdList");  //浏览状态的记录Id列表
            // With neither a single id nor a browse list there is nothing to show, so the activity
            // closes before any widgets are wired.
            if(actionIdList==null && recordId==null)
            {
            	finish();
            	return;
            }
        }
        else if(myAction.equals(Intent.ACTION_PICK))
        {
        	//选择模式
	        mode=0;
	        actionId=myIntent.getStringExtra("ActionId");  //添加模式，作为来源的记录Id
        }
        else
        {
        	//插入模式
	        mode=0;
	        // Every extra is optional: missing strings stay null and a missing amount becomes 0.0.
	        // setupForm uses the to-account id and the template id as the switches for which
	        // presets apply.
	        presetAccountToId=myIntent.getStringExtra("AccountToId");
	        presetAccountToName=myIntent.getStringExtra("AccountToName");
	        presetAccountFromId=myIntent.getStringExtra("AccountFromId");
	        presetAccountFromName=myIntent.getStringExtra("AccountFromName");
	        presetActionName=myIntent.getStringExtra("ActionName");
	        presetActionCount=myIntent.getDoubleExtra("ActionCount", 0.0);
	        presetTemplateId=myIntent.getStringExtra("TemplateIdPlan");   //预设模板Id
	        presetLogDate=myIntent.getStringExtra("LogDatePlan");   //预设日期
	        presetLogCount=myIntent.getStringExtra("LogCountPlan");   //预设数量
	        presetPlanId=myIntent.getStringExtra("PlanId");
	        presetForStages=myIntent.getStringExtra("ForStages");
	        if(myIntent.getStringExtra("IsWiget")!=null)
	             fromWidget=true;
        }
        // Must come before setUp, because setupToolbar assigns planRow and secondaryRow and
        // setUp's loadRecord path calls applyLockState, which needs them.
        setupToolbar();   //设置工具栏
        setUp();   //设置数据
        //如果是添加模式则收集位置信息
        if(mode==0)
        {
             //百度定位服务初始化
             locationClient=new LocationClient(this);
             //注册位置服务监听器
             locationClient.registerLocationListener(locationListener);
             // Network positioning is preferred with GPS allowed, coordinates use the "bd09ll"
             // type, and a fix is requested every 1000 ms.
             LocationClientOption option=new LocationClientOption();              //创建LocationClientOption对象
             option.setOpenGps(true);   //打开GPS
             option.setCoorType("bd09ll");         //设置坐标类型
             option.setPriority(LocationClientOption.NetWorkFirst);     //网络定位优先        
             option.setProdName("币多");   //设置产品线名称        
             option.setScanSpan(1000);   //设置定时定位的时间间隔。单位ms
            //设置locationClient的定位属性
            locationClient.setLocOption(option);
            //开始定位
            locationClient.start();
        }
    }

    //创建菜单项
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
		// Menu ids 1, 2 and 3 are the same numbers that onMenuItemSelected switches on and that
		// onMenuOpened looks up.
		menu.add(0, 1, 1, R.string.template).setIcon(android.R.drawable.ic_menu_save);
		menu.add(0, 2, 2, R.string.re_set).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		// Item 3 has the same id in both modes; only its title changes, from adding a location to
		// editing one.
		if(mode==0)
			menu.add(0, 3, 3, R.string.add_location).setIcon(R.drawable.favorite);
		else
			menu.add(0, 3, 3, R.string.edit_location).setIcon(R.drawable.favorite);
		return super.onCreateOptionsMenu(menu);
    }

	@Override
	protected void onDestroy()
	{
		//释放图片资源
		if(photoBitmap!=null && !photoBitmap.isRecycled())
		{
			photoBitmap.recycle();
			photoBitmap=null;
		}
        //关闭位置服务
        if(locationClient!=null)
        	locationClient.stop();
        super.onDestroy();
	}

	//监听用户的返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
  	     // For the back key super.onKeyDown is skipped, so closing is left to confirmExit.
  	     if(keyCode==KeyEvent.KEYCODE_BACK)
  	     {
  	    	   confirmExit();
               return false;
         }
         return super.onKeyDown(keyCode, event);
    }

    //点击菜单项
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		//为菜单项目加设点击事件
		switch (item.getItemId())
		{
		// The return values of saveAsTemplate, resetForm and openMap are not used; each method
		// reports its own outcome.
		case 1:
			//存为模板
            saveAsTemplate();
			break;
		case 2:
			//重置表单
			resetForm();
			break;
		case 3:
			//显示地图
			openMap();
		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}	
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu)
	{
		// Hides the reset item for cloud-locked records, matching the editing lock applied in
		// applyLockState.
		if(actionRecord.getCloudFlag().equals("是"))
	        menu.findItem(2).setVisible(false);
		else
			menu.findItem(2).setVisible(true);
        
		// The location item follows the map row: it shows only when loadRecord has made flagRow
		// visible for a record with map flag "Y".
		if(flagRow.getVisibility()==View.GONE)
	        menu.findItem(3).setVisible(false);
		else
			menu.findItem(3).setVisible(true);
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The analytics pause and resume calls are paired across the two lifecycle methods.
		MobclickAgent.onPause(this);  //友盟统计
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);  //友盟统计
	}
}
