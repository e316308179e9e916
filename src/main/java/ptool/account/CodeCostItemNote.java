/*
 * Edits a single entry of one category, either building a new Receipt or changing one loaded
 * through CostItemDao by its id. onCreate fixes the mode from the intent action, then runs
 * bindViews, bindListeners and loadData in that order, since the later two use views the first
 * looks up. loadData copies the record into the name field, category button, icon and toggle; save
 * copies them back and calls add or update, and confirmExit compares record and widgets to decide
 * whether to prompt. RecipientName holds the typed name, ReceiptNote the button text, IssueDate
 * the toggle text and IssuerName the category id.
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
import android.widget.Toast;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ptool.account.dao.CostItemDao;
import ptool.account.model.Receipt;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.control.IconEditorView;

/**
 * mode is 0 for insert and 1 for edit; it starts at 0, so an action other than ACTION_EDIT behaves
 * as insert, with codeNums 0 and categoryId null unless ACTION_INSERT supplied them.
 */
public class CodeCostItemNote extends Activity {
	/**
	 * 费目编码按单条记录的详细信息，并用于添加和编辑
	 * 
	 */
	
	// 费目ID
	private String costItemId;	
	// 编辑、添加模式（0：添加，1：编辑）
	private int mode;
	// 总行数
	private int codeNums;
	// 类别ID
	private String categoryId;
	// 编辑名称
	private EditText nameEdit;
	// 参照菜单
	Button categoryButton;
	// 图标控件
	IconEditorView iconEditor;
	// 标志选手
	ToggleButton toggle;
	// 表格行
	private TableRow row;
	// 模型（数据容器）
	private Receipt model;
	// 链表
	List list = new ArrayList();	
	// 按钮-保存
	Button saveButton;
	// 保存时的监听动作
	private View.OnClickListener insertClick = new ItemNoteSaveClickListenerTwo(this);	
	// 对当前新插入的本条记录进行管理
	private View.OnClickListener saveClick = new ItemNoteClickListener(this);
	// 接口
	Handler handler = new ItemNoteEnableHandler(CodeCostItemNote.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// No SystemConfig is read on this screen, and titles come from fixed string resources;
		// requestWindowFeature must still precede setContentView.
		super.onCreate(savedInstanceState);
		
		// 本Activity不显示标题栏目
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 设置显示的内容
		setContentView(R.layout.codecostfornote);
		// 初始化界面数据并绑定
		Intent intent = getIntent();
		// getAction must not be null, since equals is called on it.
		String action = intent.getAction();  
		if (action.equals(Intent.ACTION_INSERT)) {
			this.mode = 0;
			this.codeNums = intent.getIntExtra("CodeNums", 0);
			// Only insert mode reads the category id, which loadData stores on the new record.
			this.categoryId = intent.getStringExtra("CostCategoryId");
		} else if (action.equals(Intent.ACTION_EDIT)) {
			this.mode = 1;
			this.costItemId = intent.getStringExtra("CostItemId");
			// An empty id shows an error toast, but finish() does not return from onCreate, so the
			// setup calls below still run before the activity closes.
			if (costItemId.equals("")) {
				AccountUtil.showToast(CodeCostItemNote.this,
										R.string.app_unusual,
										"数据不合法，CostItemId为空！",
										R.drawable.ic_message_error);
				this.finish();  
			}
		}
		
		// Order matters: bindListeners and loadData use the view fields that bindViews assigns.
		bindViews();
		bindListeners();
		loadData();  

	}
	
    /**
     * 使控件与属性进行关联
     */
    private void bindViews() {
    	
    	// 取得表格行
        nameEdit = ((EditText) findViewById(R.id.nameEdit));
        categoryButton = ((Button) findViewById(R.id.categoryButton));
        toggle = ((ToggleButton) findViewById(R.id.contriToggle));
        iconEditor = ((IconEditorView) findViewById(R.id.iconEditor));
        row = (TableRow) findViewById(R.id.nameRow);
        
        saveButton = (Button) findViewById(R.id.saveButton);
        Button insertButton = (Button) findViewById(R.id.insertButton);
        
        // saveButton receives the listener held in insertClick, and insertButton the one held in
        // saveClick.
        saveButton.setOnClickListener(insertClick);
        insertButton.setOnClickListener(saveClick);

    }
    
    /**
     * 绑定侦听器到控件
     */
    private void bindListeners() {

    	// 侦听响应
    	View.OnClickListener proxy = new ItemNoteProxyClickListener(this);
        // 选择图标按钮
		 View.OnClickListener pickListener = new ItemNoteCategorySelectListener(this);
		 // 选择费用所有对象
	     View.OnClickListener pickButtonListener = new ItemNoteCategoryPickListener(this);
        // 分别对控件进行侦听
		row.setOnClickListener(proxy);
		iconEditor.setOnClickListener(pickListener);
		categoryButton.setOnClickListener(pickButtonListener);	
    }

    /**
     * 载入费目的模型数据到scree进行显示
     */
    private void loadData() {

        // 设置标题
    	TextView titleText = (TextView) findViewById(R.id.title);
    	// 初始化模型数据容器
    	if (mode == 0) {
    		// The blank record mirrors the blank widgets so confirmExit has matching values to
    		// compare; IssueDate starts as "是" with the toggle checked.
    		model = new Receipt();
    		nameEdit.setText("");
    		model.setRecipientName("");
    		toggle.setChecked(true);
    		model.setIssueDate("是");
    		categoryButton.setText("");
    		model.setReceiptNote("");
    		// Set only in insert mode; an edited record keeps the IssuerName that getObj loaded.
    		model.setIssuerName(categoryId);
    		titleText.setText(getResources().getString(R.string.app_add_costitem));
    	} else  {
        	// 初始化编辑数据（绑定）
    		model = new CostItemDao(CodeCostItemNote.this).getObj(costItemId);
    		// Edit mode fills the widgets from the record that getObj(costItemId) returned.
    		nameEdit.setText(model.getRecipientName());
    		categoryButton.setText(model.getReceiptNote());
    		// 设置显示的图标，若没有设置显示缺省的图标
    		Drawable icon = AccountUtil.loadIcon(model.getReceiptNote());
    		// The icon is looked up by ReceiptNote through loadIcon; a null result falls back to
    		// defaultIcon.
    		if (icon == null) {
    			icon = AccountUtil.defaultIcon(CodeCostItemNote.this);
    		}
    		iconEditor.setPhotoDrawable(icon);
    		// The toggle is only ever set to checked here; for any other IssueDate it keeps the
    		// state the layout gives it.
    		if (model.getIssueDate().equals("是")) {
    			toggle.setChecked(true);
    		}
    		titleText.setText(getResources().getString(R.string.app_edit_costitem));
    	}
    
    }
    
    /**
     * 点击“Return”按钮时退出当前项目
     */
    final void confirmExit() {
    	
    	// A change is any mismatch of name, ReceiptNote against the button text, or IssueDate
    	// against the toggle's shown text, which is its on or off label, so that check matches
    	// only when the labels equal the stored strings.
    	if (!(model.getRecipientName().equals(nameEdit.getText().toString()) 
    			&& model.getReceiptNote().equals(categoryButton.getText().toString()) 
    			&& model.getIssueDate().equals(toggle.getText().toString()))) {
			AlertDialogBuilder confirm = new AlertDialogBuilder(CodeCostItemNote.this);
			confirm.setTitle(R.string.app_savechanges);
			confirm.setIcon(R.drawable.ic_dialog_alert);
			// The dialog's listeners decide what follows; this method neither saves nor finishes
			// on this path.
			confirm.setPositiveButton(R.string.app_buttonok, new ItemNoteSaveConfirmListener(CodeCostItemNote.this));
			confirm.setNegativeButton(R.string.app_buttoncancel, new ItemNoteCancelListener(CodeCostItemNote.this));
			confirm.create().show();
		} else {	
			finish();
		}

    }
    
    /**
     * 按确定后退出当前项目
     */
    final Boolean save() {
    	
    	// Returns false for an empty name, any exception, or when add or update reports failure.
    	// Otherwise it returns true.
    	Boolean result = true;
    	
    	try {
    		// 编辑框不允许为空
    		if (nameEdit.getText().toString().equals("")) {
    			// Empty name: the field plays the drop_in animation and an error toast appears;
    			// nothing is written and the button stays clickable.
    			Animation anim = AnimationUtils.loadAnimation(CodeCostItemNote.this, R.anim.drop_in);
    			nameEdit.startAnimation(anim);
    			AccountUtil.showToast(CodeCostItemNote.this,
            			getResources().getString(R.string.app_null_error) + getResources().getString(R.string.app_null),
            			Toast.LENGTH_SHORT, R.drawable.ic_message_error);
    			result = false;
    		} else {
    			// 更新编辑模型（数据容器）
        		model.setRecipientName(nameEdit.getText().toString());
        		// Disabled before the write so it cannot be tapped again meanwhile; this method
        		// enables it again only when the write fails.
        		saveButton.setClickable(false);
        		// If saveAll throws, the write is skipped and the catch below makes the button
        		// clickable again.
        		AccountUtil.saveAll(CodeCostItemNote.this);
        		model.setReceiptNote(categoryButton.getText().toString());
        		// IssueDate takes the toggle's label text, the same value confirmExit later
        		// compares against.
        		model.setIssueDate(toggle.getText().toString());
        		// 保存记录并显示提示信息
        		boolean ret = false;
        		// 取得数据访问类
        		CostItemDao dao = new CostItemDao(CodeCostItemNote.this);
        		// 如果是插入模式
        		if (mode == 0) {
        			// New records get a random UUID string as ReceiptId and the row count as
        			// LineTotal; with 5 existing rows, LineTotal is 5.
        			UUID uuid = UUID.randomUUID();
        			model.setLineTotal(codeNums);
        			model.setReceiptId(uuid.toString());
        			// ret holds add's result here and update's in the other branch, and the check
        			// after both branches reads it.
        			ret = dao.add(model);
        			// 显示更新成功提示
        			if (ret) {
        				AccountUtil.showToast(CodeCostItemNote.this,
        						getResources().getString(R.string.app_insertsuccess),
                    			Toast.LENGTH_SHORT, R.drawable.ic_message_success);
        			}
        		} else {
        			// 否则更新
        			ret = dao.update(model);
        			// 显示更新成功提示
        			if (ret) {
        				AccountUtil.showToast(CodeCostItemNote.this,
            					getResources().getString(R.string.app_updatesuccess),
            					Toast.LENGTH_SHORT, R.drawable.ic_message_success);
        			}
        		}
        		// A false ret from add or update re-enables the button and shows the generic error
        		// toast, so the user can retry without leaving.
        		if (!ret) {
        			result = false;
        			saveButton.setClickable(true);
        			AccountUtil.showToast(CodeCostItemNote.this,
        					getResources().getString(R.string.app_unusual),
        					Toast.LENGTH_SHORT, R.drawable.ic_message_error);
        		} else {
        			// 在上一级列表中显示更新
        			Thread thr = new ItemNoteDelayThread(this);
        			// Started after the write, only when add or update succeeded.
        			thr.start();
        		}
    		}
		} catch (Exception e) {
			// Exceptions from saveAll, the DAO or resource lookups get the same recovery as a
			// false ret, but the toast shows the exception message.
			result = false;
			saveButton.setClickable(true);
			AccountUtil.showToast(CodeCostItemNote.this,
			e.getMessage(),
			Toast.LENGTH_SHORT, R.drawable.ic_message_error);
		}
		
		return result;
    
    }
    
    /**
     * 关闭子窗口后返回本级窗口
     * @param requestCode 请求代码
     * @param resultCode 响应代码
     * @param data 数据对象
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// 取数据对象
		Bundle extras = AccountUtil.getResultBundle(data);
		
		// 当数据有变更的场合清空链表
		if (extras != null) {
			// Only "Y" clears list; the bundle must carry DataChanged, since getString returns
			// null for a missing key.
			if (extras.getString("DataChanged").equals("Y")) {
				list.clear();
			}
		}

	}
	
	@Override
	protected void onResume() {
		
		super.onResume();

		// Umeng analytics page session; this call and MobclickAgent.onPause in onPause must stay
		// paired.
		MobclickAgent.onResume(this);
	
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();

		MobclickAgent.onPause(this);
	
	}
	
	/**
	 * 判断关键字，若为“Return”则表示当前按键为“Return”键
	 * @param keyCode 按键代码
	 * @param event 键的内容
	 * @return 若当前为“Return”键则false，否则为父类的处理结果
	 * @see Activity#onKeyDown(int , KeyEvent )
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// 判断是否是“Return”键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Not calling super keeps default back handling from starting, so leaving goes through
			// confirmExit's comparison.
			confirmExit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

}
