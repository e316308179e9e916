/*
 * Edits the locked amount of one credit, found through the CreditId extra. onCreate reads the id,
 * then setupViews looks up the widgets, binds the amount button, and loads the record through
 * CreditDao. It shows the record's footer text as the name and its scale as money. bindButtons
 * then wires the save and close buttons. save validates and writes the new scale, marks the result
 * as data changed so the caller reloads, and finishes.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import ptool.account.dao.CreditDao;
import ptool.account.model.ReportHeader;
import ptool.account.util.AccountUtil;

/**
 * 加锁欠款金额
 */
public class CreditLock extends Activity {
	
	/* 布局对象 */
    Button amountButton;
    private TextView nameView;
	
	/* 变量定义 */
    private String creditId;
    private ReportHeader credit;
    
    private CreditDao creditDao;
    
    //通用处理线程
    Handler handler = new CreditLockHandler(this);

    /**
     * 加载布局
     */
    private void setupViews() {
        // Order matters: findViews has to run first, because bindListeners and loadCredit both use
        // amountButton and nameView.
        findViews();
        bindListeners();
        
        loadCredit();
    }
    
    /**
     * 设置布局对象
     */
    private void findViews(){
        amountButton = (Button) findViewById(R.id.amountButton);
        nameView = (TextView) findViewById(R.id.txtAccountName);
    }
    
    /**
     * creditDao is kept in a field because save reuses it for updateCredit. credit is the same
     * object that save changes and writes back.
     */
    private void loadCredit() {
		// 声明对象
    	creditDao = new CreditDao(this);
    	
    	// 载入数据
    	credit = creditDao.getCredit(creditId);
    	nameView.setText(credit.getFooter());
    	amountButton.setText(AccountUtil.formatMoney(Double.valueOf(credit.getScale())));
    	
        // 定义窗体标题
        TextView title = (TextView) findViewById(R.id.txtTitleName);
        title.setText(R.string.menu_creditlock);
    }
    
    /**
     * 加载相关事件监听器. <br>
     */
    private void bindListeners() {
    	amountButton.setOnClickListener(new CreditLockSubmitListener(this));
    }
    
    /**
     * 绑定版面按钮
     */
    private void bindButtons(){
        //窗体按钮
        Button btnSubmit= (Button) findViewById(R.id.saveButton);
        Button btnClose = (Button) findViewById(R.id.btnClose);
        
        //绑定按钮事件
        btnSubmit.setOnClickListener(confirmListener);
        btnClose.setOnClickListener(cancelListener);
    }
    
	/**
	 * These listeners are created as field initializers, so they exist as soon as the activity is
	 * constructed; bindButtons only attaches them.
	 */
	private OnClickListener confirmListener = new CreditLockRefreshListener(this);
	private OnClickListener cancelListener = new CreditLockCloseListener(this);
	
    /**
     * 保存动作，保存步骤：<br>
     * 1、检查锁定金额 <br>
     * 2、执行保存动作
     */
    final Boolean save(){
    	boolean result = false;
    	
    	// Only a negative amount is rejected, with an error toast and false; zero and positive
    	// values pass. For example, "-1.00" parses to -1 and fails, while "0.00" is stored as a
    	// scale of 0. Any exception, such as text that does not parse, is caught, shown as a
    	// toast, and returns false.
    	try {
    		// 检查锁定金额是否合法
    		if (AccountUtil.parseAmount(amountButton.getText().toString()) < 0.00) {
    			AccountUtil.showMessage(this, getResources().getString(R.string.error_auth_credit_scale_value), 
    					Toast.LENGTH_SHORT, R.drawable.error48);
    			result = false;
    		} else {
    			// 设置加锁金额
        		credit.setScale(AccountUtil.parseAmount(amountButton.getText().toString()));
    			
        		//执行保存动作(通过更新方式替代保存)
        		if (creditDao.updateCredit(credit)) {
        			// 消息提示
        			AccountUtil.showMessage(this, getResources().getString(R.string.ok_save), 
        					Toast.LENGTH_SHORT, R.drawable.correct);
        			
        			//设置返回混合结果
        			AccountUtil.setResultDataChanged(this);
        			//关闭当前窗体
        			finish();
        		}
        		
        		// true only means validation passed and nothing threw. The screen reports data
        		// changed and closes only when updateCredit returns true; otherwise it stays open.
        		result = true;
        	}
    	} catch (Exception e) {
    		AccountUtil.showMessage(this, e.getMessage(), Toast.LENGTH_SHORT, R.drawable.error48);
    		result = false;
    	}
    	
    	return result;
	}

    /**
     * Passes a data-changed flag from a child screen on to this screen's own caller, so CreditList
     * reloads even if nothing was saved here.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Bundle bundle = AccountUtil.getResultBundle(data);
        if (bundle != null) {
            if (bundle.getString("DataChanged").equals("Y")) {
                AccountUtil.setResultDataChanged(this);
            }
        }
    }
    
    /**
     * 加锁欠款新事务
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The CreditId extra is read after setContentView and before setupViews, because
        // loadCredit needs creditId to fetch the record.
        super.onCreate(savedInstanceState);
        
        // 无标题窗体
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.creditlock);
        
        //获取编辑的欠款id
        creditId = getIntent().getStringExtra("CreditId");
		if (creditId.equals("")) {
			AccountUtil.showMessage(this, R.string.err_data, "数据不合法，creditId为空！", R.drawable.error48);
			finish();
		}
		
		//初始化欠款版面
        setupViews();
        
        //绑定按钮
        bindButtons();
    }
    
	/**
	 * Each lifecycle callback calls super first and then the matching MobclickAgent method.
	 */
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
