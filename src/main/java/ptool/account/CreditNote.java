/*
 * Edits the repayment settings of one credit, loaded through the CreditId extra. ReportHeader
 * getters are reused for these fields: getCopies is the credit type, getPageCount the rule flag,
 * getReportId the repay day, getRowCount the term, getGeneratedHour the amount, getDistribution an
 * HH:mm time, getSource the repay toggle and getPeriod the note. After fillData, the button texts
 * hold the editable state. Back calls confirmExit, which compares those texts with the loaded
 * record and either closes or asks whether to save. save writes them back through CreditDao and
 * starts CreditNoteRefreshThread.
 */
package ptool.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ptool.account.dao.CreditDao;
import ptool.account.model.ReportHeader;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;

/**
 * 欠款笔记
 */
public class CreditNote extends Activity {
	//备注
	private EditText noteEdit;
	
	TextView titleView,labelView;
	
    private TextView dayHintView;
    
	Button startDateButton, endDateButton, dueButton;
	
    private TableRow dayRow;
    
	//欠款
    private ReportHeader credit;
    private CreditDao creditDao;
    
    List ruleOptions = new ArrayList();
    List dayOptions = new ArrayList();
    List termOptions = new ArrayList();
    List typeOptions = new ArrayList();
    
	//通用处理线程
    Handler saveHandler = new CreditNoteHandler(this);
    Handler dueHandler = new CreditNoteFieldHandler(this);
    
    //时间
	private Calendar time;
    
	//编辑的欠款id
    private String creditId;
    
    //按钮
    Button saveButton,dayButton,termButton,ruleButton,amountButton, timeButton, ruleFlagButton;
    
    //表格行
    TableRow repayDetailRow;
    
    //欠款类型
    int type;
	
    /**
     * Both listeners are created as field initializers with this activity; bindButtons later
     * attaches them to the save and close buttons.
     */
    private OnClickListener saveListener = new CreditNoteSaveClickListener(this);
	
    private OnClickListener cancelListener = new CreditNoteRefreshClickListener(this);
	
	//通用处理线程
    Handler refreshHandler = new CreditNoteEnableHandler(this);
    
    ToggleButton repayToggle;
	
	/**
	 * 初始化版面
 	 */   	
    private void setupViews() {
        // The order is required. findViews fills the widget fields that the other two use, and
        // fillData sets credit, creditDao and type, which save and confirmExit read later.
        findViews();    //载入版面组件
        bindListeners();      //绑定组件事件
        fillData();      //加载数据
    }
    
    /**
     * 载入版面组件
     */
    private void findViews(){
        //起始,到期,备注
        noteEdit = (EditText) findViewById(R.id.noteText);
    	startDateButton = (Button) findViewById(R.id.btnFirstDate);
    	endDateButton = (Button) findViewById(R.id.btnEndDate);
    	dueButton = (Button) findViewById(R.id.dueBtn);
    	
    	//名称
    	titleView = (TextView) findViewById(R.id.txtAccountName);
    	
    	//还款日
    	dayButton = (Button) findViewById(R.id.dayBtn);
    	dayHintView = (TextView) findViewById(R.id.hintText);
    	
    	labelView = (TextView) findViewById(R.id.llRepayLabel);
    	
    	//周期
    	termButton = (Button) findViewById(R.id.periodSpinner);
    	unitView = (TextView) findViewById(R.id.txtDayUnit);
    	ruleButton = (Button) findViewById(R.id.ruleBtn);
    	ruleFlagButton = (Button) findViewById(R.id.ruleFlagBtn);
    	amountButton = (Button) findViewById(R.id.amountBtn);
    	timeButton = (Button) findViewById(R.id.btnTime);
    	repayToggle = (ToggleButton) findViewById(R.id.repayBtn);
    	
    	//版面行
    	repayDetailRow = (TableRow) findViewById(R.id.repayDetailRow);
    	dayRow = (TableRow) findViewById(R.id.dayRow);
    }
    
	private TextView unitView;
	
    /**
     * 获取欠款数据
     */
	private void fillData() {
        // 定义窗体标题
        TextView title = (TextView) findViewById(R.id.txtTitleName);
        title.setText(R.string.menu_creditnote);
		
		//声明对象
    	creditDao = new CreditDao(this);
    	
    	//欠款头
    	credit = creditDao.getCredit(creditId);
    	
    	//欠款类型及还款规则
    	type = credit.getCopies();
    	// type is kept in a field because save and confirmExit both branch on type 3. showRule
    	// receives the rule, day and term in that order, from getPageCount, getReportId and
    	// getRowCount.
    	showRule(type, credit.getPageCount(), credit.getReportId(), credit.getRowCount());
    	
    	//用于格式化日期,df为时间格式化对象
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        //用于表示日历
        time = Calendar.getInstance();
        try {
			// Only hour and minute come from the stored text. If the text does not match HH:mm,
			// the exception is printed and time keeps the current moment.
			time.setTime(df.parse(credit.getDistribution()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
    	// 绑定当前账户数据
    	startDateButton.setText(credit.getApprovedBy());
    	endDateButton.setText(credit.getPreparedBy());
    	dueButton.setText(credit.getHeader());
    	
    	titleView.setText(credit.getFooter());
    	
    	// The stored integer amount is shown as formatted money. confirmExit builds the same
    	// formatted string to detect a change, so both places must use the same formatting.
    	amountButton.setText(AccountUtil.formatMoney(Integer.valueOf(credit.getGeneratedHour())));
    	
    	timeButton.setText(credit.getDistribution());		
    	
    	// The toggle and the visibility of its detail row follow the stored source flag. Only an
    	// exact match with the stored yes-value checks the toggle and shows the row; any other
    	// value unchecks it and hides the row.
    	if (credit.getSource().equals("是")) {
			repayToggle.setChecked(true);
			repayDetailRow.setVisibility(View.VISIBLE);
		} else {
			repayToggle.setChecked(false);
			repayDetailRow.setVisibility(View.GONE);
		}

		noteEdit.setText(credit.getPeriod());
	}
	
	/**
	 * 展开默认规则
	 */
	final void showRule(int type, int rule, int day, int term) {
		// Day and term are written as numbers first. For type 3 the day text is then replaced by a
		// label, which is why save and confirmExit use 0 as the day for that type instead of
		// parsing this button.
		dayButton.setText(String.valueOf(day));
		termButton.setText(String.valueOf(term));
		
		//规则按钮文字刷新，按钮标识区别
		if (rule == 0) {
			// ruleButton shows the label, while ruleFlagButton keeps the numeric rule that save
			// and confirmExit parse. Every nonzero rule maps to flag 1: rule 0 gives 0, and rule 2
			// gives 1, so a stored 2 would be saved back as 1.
			ruleButton.setText("当天记账");
			ruleFlagButton.setText("0");
		} else {
			ruleButton.setText("次日记账");
			ruleFlagButton.setText("1");
		}
			
		//文本框提示设置
		if (type == 1) {
			// Types 1 and 2 both keep the day button clickable and differ only in label and unit.
			// Type 3 locks the button and hides the hint. Any other type leaves labels, unit and
			// clickability as they were.
			labelView.setText("每月还款日：");
			unitView.setText("日");
			dayHintView.setVisibility(View.VISIBLE);
			
			dayButton.setClickable(true);
			dayButton.setBackgroundResource(R.drawable.btnbj);
		} else if (type == 2) {
			labelView.setText("免息还款期：");
			unitView.setText("天");
			dayHintView.setVisibility(View.VISIBLE);
			
			dayButton.setClickable(true);
			dayButton.setBackgroundResource(R.drawable.btnbj);
		} else if (type == 3) {
			labelView.setText("每月还款日：");
			unitView.setText("日");
			dayButton.setText("每月最后一天");
			dayButton.setClickable(false);
			dayButton.setBackgroundResource(R.drawable.accountselectedx);
			dayHintView.setVisibility(View.GONE);
		}
	}
	
    /**
     * 加载相关事件监听器. <br>
     */
    private void bindListeners() {
    	// 还款列表按钮
    	dayRow.setOnClickListener(new CreditNoteProxyClickListener(this));
    	// 绑定时间转移事件 
    	startDateButton.setOnClickListener(new CreditNoteChoiceClickListener(this));
    	// 绑定期限事件
    	dueButton.setOnClickListener(new CreditNoteNumberClickListener(this));
    	// 绑定还款日按钮
    	dayButton.setOnClickListener(new CreditNoteTypeClickListener(this));
    	// 绑定免息期按钮
    	termButton.setOnClickListener(new CreditNoteSelectAccountListener(this));
    	// 绑定还款规则按钮
    	ruleButton.setOnClickListener(new CreditNoteSelectNameListener(this));
    	// 绑定透支限额按钮
    	amountButton.setOnClickListener(new CreditNoteLineClickListener(this));
    	// 绑定开关
    	repayToggle.setOnCheckedChangeListener(new CreditNoteCheckChangedListener(this));
    	// 绑定点击时间
    	timeButton.setOnClickListener(new CreditNoteMoneyClickListener(this));
    }

    /**
     * 绑定版面按钮
     */
	private void bindButtons() {
		// 声明按钮
        saveButton = (Button) findViewById(R.id.saveButton);
        Button btnClose = (Button) findViewById(R.id.btnClose);
        
        // 绑定按钮事件
        saveButton.setOnClickListener(saveListener);
		btnClose.setOnClickListener(cancelListener);
	}
	
	/**
	 * 判断是否退出
	 */
	final void confirmExit() {
		boolean dataChanged = false;

		// 获取界面数据
		String result = dayButton.getText().toString();
		// For type 3 the day button shows a label, so "0" is used as the day; without this,
		// Integer.parseInt would throw. The screen counts as unchanged only when every compared
		// field matches: the amount as formatted text, and the rule, day and term after parsing
		// the button texts.
		if (type == 3) {
			result = "0";
		}
		
		
		
		// 判断是否有变化
		if (AccountUtil.formatMoney(Integer.valueOf(credit.getGeneratedHour())).equals(amountButton.getText().toString())
    			&& credit.getPageCount() == Integer.parseInt(ruleFlagButton.getText().toString())
    			&& credit.getReportId() == Integer.parseInt(result)
    			&& credit.getRowCount() == Integer.parseInt(termButton.getText().toString())
    			&& credit.getApprovedBy().equals(startDateButton.getText().toString())
				&& credit.getHeader().equals(dueButton.getText().toString())
				&& credit.getDistribution().equals(timeButton.getText().toString())
				&& credit.getSource().equals(repayToggle.getText().toString())
    			&& credit.getPeriod().equals(noteEdit.getText().toString())) {
			dataChanged  = false;
		} else {
			// 数据有改变
			dataChanged = true;
		}
		
		// Unchanged data closes the screen at once. Otherwise finish is not called here, and the
		// save and no-save choices are left to the two dialog listeners.
		if (!dataChanged) {
			// 关闭当前窗体
			finish();
		} else {
			//创建提示框
			AlertDialogBuilder dialog = new AlertDialogBuilder(this);
	    	dialog.setTitle(R.string.title_alertcancel);
	    	dialog.setIcon(R.drawable.alert);
	    	dialog.setPositiveButton(R.string.sc_ok_question_save, new CreditNoteSaveDialogListener(this));
	    	dialog.setNegativeButton(R.string.sc_ok_question_nosave, new CreditNoteCancelDialogListener(this));
	    	dialog.create().show();
		}
	}
    
    
    /**
     * 保存动作，保存步骤：<br>
     * 1、保存欠款数据 <br>
     * 2、重新加载 <br>
     */
    final Boolean save(){
    	boolean result = false;
    	
    	// The amount text is compared with "" and with "0.00", and a match gives an error toast
    	// and false. Otherwise saveButton is made unclickable before any field is written.
    	try {
    		//判断值是否合理
    		if (amountButton.getText().equals("") || amountButton.getText().equals("0.00")) {
    			AccountUtil.showMessage(this, 
    					getResources().getString(R.string.err_empty) 
    					+ getResources().getString(R.string.checker_money), 
    					Toast.LENGTH_SHORT, R.drawable.error48);
    			result = false;
    		} else {
        		//设置欠款头信息
        		credit.setGeneratedHour(AccountUtil.parseValue(amountButton.getText().toString()));
        		
        		//禁用按钮
        		saveButton.setClickable(false);
        		
        		//修改数据
        		credit.setPreparedBy(endDateButton.getText().toString());
        		
        		//确定天数
        		if (type == 3) {
        			// Type 3 stores the day as 0. Other types parse the day button text;
        			// non-numeric text throws, and the catch below reports it and returns false.
        			credit.setReportId(0);
        		} else {
        			credit.setReportId(Integer.parseInt(dayButton.getText().toString()));
        		}
        		
        		credit.setHeader(dueButton.getText().toString());
        		credit.setDistribution(timeButton.getText().toString());
        		credit.setSource(repayToggle.getText().toString());
        		// The term and rule flag are parsed back from text; showRule only ever puts 0 or 1
        		// in ruleFlagButton.
        		credit.setRowCount(Integer.parseInt(termButton.getText().toString()));
        		credit.setPageCount(Integer.parseInt(ruleFlagButton.getText().toString()));
        		credit.setPeriod(noteEdit.getText().toString());
        		
               	//执行保存动作
        		if (creditDao.updateCredit(credit)) {
        			//消息提示
        			AccountUtil.showMessage(this, getResources().getString(R.string.ok_save), Toast.LENGTH_SHORT, R.drawable.correct);
        			//设置返回混合结果
        			AccountUtil.setResultDataChanged(this);
        		}
        		
        		// 开启另外一个线程刷新欠款信息
        		new CreditNoteRefreshThread(this).start();
        		
        		// true means the write ran without an exception. CreditNoteRefreshThread starts
        		// whether or not updateCredit succeeded, but the success toast and the
        		// data-changed result follow only a true update.
        		result = true;
    		}
    	} catch (Exception e) {
    		AccountUtil.showMessage(this, e.getMessage(), Toast.LENGTH_SHORT, R.drawable.error48);
    		result = false;
    	}
    	
    	return result;
	}
    
    
	/**
	 * 欠款笔记 初始化
	 */	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//引用窗体
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView. creditId is then read before
        // setupViews, because fillData needs it to load the record.
        setContentView(R.layout.creditnote);
        
		//获取欠款id
        creditId = getIntent().getStringExtra("CreditId");
		if (creditId.equals("")) {
			AccountUtil.showMessage(this, R.string.err_data, "数据不合法，CreditId为空！", R.drawable.error48);
			finish();
		}
		
		//布局初始化
		setupViews();
  
		// 绑定按钮
		bindButtons();
	}
	
	/**
	 * 按钮按下
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to confirmExit instead of super.onKeyDown, so changed data can be caught
		// before closing. Every other key keeps the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			confirmExit();
			return false;
		}
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * MobclickAgent calls follow super in each lifecycle callback.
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
