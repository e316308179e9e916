/*
 * Provides the form for adding or editing one income type, held in a BillingRecord. Its account,
 * payment note and billing cycle fields carry the name, the category text and the enabled state.
 * onCreate picks mode 0 or 1 from the intent action and then runs bindViews before bindListeners
 * and initForm, which both use the views it finds. save copies the form into the record and writes
 * it through IncomeTypeStore. On success it calls AccountUtil.notifyDataChanged and starts a
 * NoteSaveThread. The back key runs confirmDiscard, which compares the record with the form and
 * asks before dropping edits.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ptool.account.dao.IncomeTypeStore;
import ptool.account.model.BillingRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.control.IconEditorView;

public class CodeIncomeTypeNote extends Activity {
	private EditText nameEdit;
	Button categoryButton;
	ToggleButton enabledToggle;
	IconEditorView iconEditor;
	Button saveButton;
	private TableRow iconRow;
	private String incomeTypeId;
	private int mode;//0=添加科目；1=编辑科目
	/**
	 * Passed in as CodeNums by CodeIncomeTypeList, this is the count of listed types, and on
	 * insert it becomes the new record's setCycleDay value.
	 */
	private int codeNums;//系统代码科目的个数
	/**
	 * Built blank for insert or loaded by id for edit in initForm. save fills it from the form,
	 * and confirmDiscard compares it with the form.
	 */
	private BillingRecord incomeType;
	/**
	 * Cleared when a returned result reports DataChanged as Y.
	 */
	List records = new ArrayList();
	
	private View.OnClickListener saveClickListener = new NoteSaveClickListener2(this);

	private View.OnClickListener backClickListener = new NoteActionListener2(this);
	
	/**
	 * 绑定视图对象到界面控件
	 */
	private void bindViews(){
		nameEdit = (EditText)this.findViewById(R.id.nameEdit);
		//大类科目的文本标签
		categoryButton = (Button)this.findViewById(R.id.categoryEdit);
		enabledToggle = (ToggleButton) findViewById(R.id.enabledEdit);
		iconEditor = (IconEditorView)this.findViewById(R.id.iconEditor);
		saveButton = (Button)this.findViewById(R.id.saveBtn);
		iconRow = (TableRow)this.findViewById(R.id.rowSeparator3);
		//返回
		Button button = (Button)this.findViewById(R.id.btn_back);
		//绑定数据保存监听方法
		this.saveButton.setOnClickListener(saveClickListener);
		//绑定返回按钮监听方法
		button.setOnClickListener(backClickListener);
	}
	
	/**
	 * 将事件处理代理给界面上实际工作的控件
	 */
	private void bindListeners(){
		// Uses iconRow, iconEditor and categoryButton, which bindViews must have found first.
		this.iconRow.setOnClickListener(new NoteProxyClickListener2(this));
		this.iconEditor.setOnClickListener(new NoteTypePickerListener(this));
		this.categoryButton.setOnClickListener(new NoteTypePickerListener2(this));
	}
	
	/**
	 * 初始化界面组件
	 */
	private void initForm(){
		TextView t = (TextView)findViewById(R.id.PageTitle);
		if (this.mode == 0){
			//添加收入科目
			incomeType = new BillingRecord();
			this.nameEdit.setText("");
			//科目名称
			incomeType.setBillingAccount("");
			//状态
			this.enabledToggle.setChecked(true);
			// The enabled state is kept as text; a new type starts with the toggle checked and the
			// value 是.
			incomeType.setBillingCycle("是");
			//父代码
			this.categoryButton.setText("");
			incomeType.setPaymentNote("");
			//页面标题
			t.setText(getResources().getString(R.string.btn_addincomeType));
		}else{
			//编辑收入科目：根据Id查询收入科目
			IncomeTypeStore dao = new IncomeTypeStore(CodeIncomeTypeNote.this);
			incomeType = dao.getObj(this.incomeTypeId);
			//科目名称
			this.nameEdit.setText(incomeType.getBillingAccount());
			//父代码
			this.categoryButton.setText(incomeType.getPaymentNote());
			// The icon is looked up from the category text, and the default icon is used when no
			// drawable is found.
			Drawable drawable  = AccountUtil.findDrawable(incomeType.getPaymentNote());
			if (drawable == null){
				drawable = AccountUtil.defaultIconDrawable(CodeIncomeTypeNote.this);
			}
			this.iconEditor.setPhotoDrawable(drawable);
			// Only the value 是 sets the toggle; any other value leaves the toggle as the layout
			// set it.
			if (incomeType.getBillingCycle().equals("是")){
				this.enabledToggle.setChecked(true);
			}
			//页面标题
			t.setText(getResources().getString(R.string.message_editincomeType));
		}
		
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		//接收返回的数据
		Bundle bundle = AccountUtil.extractBundle(data);
		if (bundle != null && bundle.getString("DataChanged").equals("Y")){
			//清空列表
			this.records.clear();
		}
	}
	/**
	 * 取消
	 */
	final void confirmDiscard(){
		//判断是否有更改
		if (incomeType.getBillingAccount().equals(nameEdit.getText().toString())
				&&incomeType.getPaymentNote().equals(categoryButton.getText().toString())
				&&incomeType.getBillingCycle().equals(enabledToggle.getText().toString())){
			//无更改，直接退出
			finish();
		}else{
			//弹出一个显示对话框，提示“是否取消本次更改”
			AlertDialogBuilder builder = new AlertDialogBuilder(CodeIncomeTypeNote.this);
			// Reached when the name, the category text or the toggle's displayed text differs from
			// the record. The icon editor is not part of this check.
			builder.setTitle(R.string.message_discardChanges);
			builder.setIcon(R.drawable.warning);
			builder.setPositiveButton(R.string.btn_yes, new NoteConfirmDialogListener(this));
			builder.setNegativeButton(R.string.btn_no, new NoteDismissFinishListener(this));
			builder.create().show();
		}
	}
	
	 Handler saveHandler = new NoteDelayHandler(this);
	 
	/**
	 * 保存收入科目记录
	 */
	final Boolean save(){
		try{
			// An empty name stops the save before any field is copied. It shakes the name field
			// and shows the field label joined to the required-fields message.
			if (nameEdit.getText().toString().equals("")){
				final String msg1 = getResources().getString(R.string.field_subjectsName);
				final String msg2 = getResources().getString(R.string.message_requiredFields);
				//定义动画效果：动态加载资源
			    Animation animation = AnimationUtils.loadAnimation(CodeIncomeTypeNote.this,R.anim.form_warning);
				//开始动画
			    nameEdit.startAnimation(animation);
				AccountUtil.showToast(CodeIncomeTypeNote.this, new StringBuilder(msg1).append(msg2).toString(),0,R.drawable.error);
				return false;
			}else{
				//收入科目名称
				incomeType.setBillingAccount(nameEdit.getText().toString());
				//禁用保存按钮
				saveButton.setClickable(false);
				//收入科目代码
				incomeType.setPaymentNote(categoryButton.getText().toString());
				//收入科目状态
				incomeType.setBillingCycle(this.enabledToggle.getText().toString());
				// The save button was disabled above to block repeated taps. Every failing path
				// below, including the exception handler, makes it clickable again.
				IncomeTypeStore dao = new IncomeTypeStore(CodeIncomeTypeNote.this);
				if (mode == 0){
					//用UUID为收入科目主键赋值
					 UUID uuid = UUID.randomUUID();
					 // A new record gets the current type count through setCycleDay and a random
					 // UUID string as its id.
					 incomeType.setCycleDay(this.codeNums);
					 incomeType.setBillId(uuid.toString());
					// A false result from add or update shows no toast, enables the save button
					// again and returns false.
					if (dao.add(incomeType)){
						AccountUtil.showToast(CodeIncomeTypeNote.this, getResources().getString(R.string.message_executeaddincomeType),0,R.drawable.ok);						
					}else{
						saveButton.setClickable(true);
						return false;
					}
				}else{
					if (dao.update(incomeType)){
						AccountUtil.showToast(CodeIncomeTypeNote.this, getResources().getString(R.string.message_executeeditincomeType),0,R.drawable.ok);						
					}else{
						saveButton.setClickable(true);
						return false;
					}
				}
				// Reached only after a successful add or update. NoteSaveThread then runs on its
				// own thread.
				AccountUtil.notifyDataChanged(CodeIncomeTypeNote.this);
				NoteSaveThread thread = new NoteSaveThread(this);
				thread.start();
				return true;
			}
		}catch(Exception ex){
			// Saving is enabled again and the exception message is shown, so the user can retry.
			saveButton.setClickable(true);
			AccountUtil.showToast(CodeIncomeTypeNote.this, ex.getMessage(),0, R.drawable.error);
			return false;
		}
	}
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载主页面
        setContentView(R.layout.code_incometype_note);
        Intent i = getIntent();
        // Any action other than insert or edit leaves mode at its default 0 and codeNums at 0, so
        // the form opens as an insert.
        String action = i.getAction();
        //确定加载列表中的所有收入科目
        if (action.equals(Intent.ACTION_INSERT)){
        	//添加
        	this.mode = 0;
        	//接收从CodeIncomeTypeList界面传递来的参数：系统代码科目个数
        	this.codeNums = i.getIntExtra("CodeNums",0); ;
        }else if (action.equals(Intent.ACTION_EDIT)){
        	//编辑
        	this.mode = 1;
        	this.incomeTypeId = i.getStringExtra("IncomeTypeId");
        	// An empty id shows an error toast and requests that the form close.
        	if (this.incomeTypeId.equals("")){
				AccountUtil.showToast(CodeIncomeTypeNote.this, 
						R.string.message_incorrect_parameter,
						"数据不合法，IncomeTypeId为空！",
						R.drawable.error);
				this.finish();
			}
        }
        
        //绑定视图对象到界面控件
        this.bindViews();
        //将事件处理代理给界面上实际工作的控件
        this.bindListeners();
        //准备表单
        initForm();
    }
    
	/**
	 * 监听系统的“返回”按键的用户行为
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK){
			//退出前提示信息
			confirmDiscard();
			// Returning false without calling super keeps the key from closing the form.
			// confirmDiscard decides whether to finish.
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
    
    @Override
    protected void onResume() {
            super.onResume();
            MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
            super.onPause();
            MobclickAgent.onPause(this);
    }
}
