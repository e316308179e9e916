/*
 * Shows a single loan-template form that either creates a new record or edits records from a
 * passed list of ids, stepping through them by index. onCreate reads the intent action into
 * editModel. initAll then finds the views, binds row and button listeners and fills the form, and
 * setupToolBar wires the bottom bar for the mode. Values move between the views and the LoanTerms
 * model: fillForm copies model to views, saveTemplate copies views back and writes through
 * CostTemplateDao, and confirmExit compares the two to decide whether leaving needs a confirmation
 * dialog. Click listeners and handlers are separate classes that receive this activity.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ptool.account.dao.CostTemplateDao;
import ptool.account.model.LoanTerms;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.SystemConfig;

public class TemplateCostNote extends Activity {
	
	/**
	 * 0 means insert mode and 1 means edit mode. It is set only in onCreate and read by initForm,
	 * setupToolBar and saveTemplate. An intent action other than insert or edit leaves the int
	 * default 0, so the form opens as a new record.
	 */
	int editModel;
	private TableRow categoryRow;
	private TableRow dateRow;
	private EditText titleInput;
	Button amountButton;
	Button categoryButton;
	Button dateButton;
	Button noteButton;
	Button remarkButton;
	Button tagButton;
	ToggleButton repeatToggle;
	ToggleButton remindToggle;
	private ImageButton clearImageButton;
	private EditText noteInput;
	Button amountTypeButton;
	Button accountButton;
	Button payeeButton;
	/**
	 * Position of the shown record in templateIds. It starts from the IndexValue extra (default 0)
	 * and also drives the page counter text.
	 */
	int index;

	Button locationButton;
	SystemConfig systemConfig;

	TextView pageCounter;

	LinearLayout previousLayout;
	LinearLayout nextLayout;
	
	/**
	 * Model behind the form: a fresh object in insert mode, or the record loaded by fillForm in
	 * edit mode. confirmExit compares the views against it, so it must be set before the back key
	 * is handled.
	 */
	private LoanTerms costTemplate;
	private CostTemplateDao templateDao;
	List costList = new ArrayList();
	List incomeList = new ArrayList();
	List amountList = new ArrayList();
	List nameList = new ArrayList();
	List tagList = new ArrayList();
	/**
	 * Ids of the editable records, in the order of the caller's TemplateIdList extra. It stays
	 * empty in insert mode.
	 */
	ArrayList templateIds = new ArrayList();
	
	Handler uiHandler = new TemplateCostNoteUpdateHandler(this);
	private View.OnClickListener previousClick = new TemplateCostNotePreviousClickListener(this);
	private View.OnClickListener nextClick = new TemplateCostNoteNextClickListener(this);
	private View.OnClickListener addClick = new TemplateCostNoteSubmitClickListener(this);
	private View.OnClickListener saveClick = new TemplateCostNoteBackClickListener(this);
	private View.OnClickListener cancelClick = new TemplateCostNoteRecalcClickListener(this);
	Handler dataHandler = new TemplateCostNoteHandler(this);
	
	/**
	 * Needs findViews to have run first, since it uses the view fields. In insert mode the model
	 * is seeded with the same values the form shows (both toggles on with the "是" marker, empty
	 * texts, zero amount), so confirmExit starts from matching pairs on an untouched form.
	 */
	final void initForm(){
		TextView title = (TextView)findViewById(R.id.title);
		if (editModel == 0){
			costTemplate = new LoanTerms();
			//新增模式
			repeatToggle.setChecked(true);
			costTemplate.setGuarantor("是");
			remindToggle.setChecked(true);
			costTemplate.setSchedule("是");
			titleInput.setText("");
			costTemplate.setCollateral("");
			amountButton.setText("0.00");
			costTemplate.setPrincipal(0.00);
			categoryButton.setText("");
			amountTypeButton.setText("");
			costTemplate.setRepaymentPlan("");
			remarkButton.setText("");
			payeeButton.setText("");
			costTemplate.setTermCode("");
			dateButton.setText("");
			locationButton.setText("");
			costTemplate.setRateType("");
			tagButton.setText("");
			costTemplate.setInterestRate("");
			noteInput.setText("");
			costTemplate.setCovenant("");
			title.setText(R.string.add_template);
		}else{
			fillForm();
			title.setText(R.string.edit_template);
		}
		//隐藏项目
		if (!(systemConfig.isShowNotes())){
			TableRow noteRow = (TableRow)findViewById(R.id.templateNoteRow);
			noteRow.setVisibility(View.GONE);
		}else{
			TextView noteText = (TextView)findViewById(R.id.notesText);
			noteText.setText(systemConfig.getExpenseTagLabel()+"：");
		}
		if (!(systemConfig.isAutoSave())){
			TableRow autoFill = (TableRow)findViewById(R.id.templateAutoFillRow);
			autoFill.setVisibility(View.GONE);
		}else{
			TextView accountText = (TextView)findViewById(R.id.accountName);
			accountText.setText(systemConfig.getExpenseTargetLabel()+"：");
		}
	}
	
	/**
	 * Loads templateIds[index] through the DAO and copies each model field onto its view. A model
	 * value of "是" turns a toggle on, and anything else turns it off. The counter is one-based:
	 * index 2 in a list of 5 ids shows "3/5".
	 */
	final void fillForm(){
		//只有一条记录时，索引值为缺省0
		costTemplate = templateDao.getObj((String)templateIds.get(index));
		if (costTemplate.getGuarantor().equals("是")){
			repeatToggle.setChecked(true);
		}else{
			repeatToggle.setChecked(false);
		}
		if (costTemplate.getSchedule().equals("是")){
			remindToggle.setChecked(true);
		}else{
			remindToggle.setChecked(false);
		}
		titleInput.setText(costTemplate.getCollateral());
		amountButton.setText(AccountUtil.formatAmount(costTemplate.getPrincipal()));
		categoryButton.setText(costTemplate.getStartDate());
		amountTypeButton.setText(costTemplate.getRepaymentPlanId());
		accountButton.setText(costTemplate.getLenderName());
		noteButton.setText(costTemplate.getEndDate());
		remarkButton.setText(costTemplate.getTermName());
		payeeButton.setText(costTemplate.getTermCode());
		dateButton.setText(costTemplate.getFrequency());
		locationButton.setText(costTemplate.getRateType());
		tagButton.setText(costTemplate.getInterestRate());
		noteInput.setText(costTemplate.getCovenant());
		pageCounter.setText((index+1)+"/"+templateIds.size());
	}
	
	/**
	 * Order matters: listeners are bound to the views found first, and initForm fills those same
	 * views.
	 */
	private void initAll(){
		findViews();
		bindListeners();
		initForm();
	}
	
	private void findViews(){
		noteInput = (EditText)this.findViewById(R.id.templateNotesValue);
		repeatToggle = (ToggleButton)findViewById(R.id.templateEditRTButton);
		remindToggle = (ToggleButton)findViewById(R.id.templateEditRMButton);
		titleInput = (EditText)findViewById(R.id.templateEditTifInputEt);
		amountButton = (Button)findViewById(R.id.templateEditAmountButton);
		noteButton = (Button)findViewById(R.id.templateEditNoteButton);
		accountButton = (Button)findViewById(R.id.templateEditAccountButton);
		remarkButton = (Button)findViewById(R.id.templateEditRemarkButton);
		payeeButton = (Button)findViewById(R.id.templateEditPayeeButton);
		categoryButton = (Button)findViewById(R.id.templateEditCategoryButton);
		amountTypeButton = (Button)findViewById(R.id.templateEditATButton);
		dateButton = (Button)findViewById(R.id.templateEditDateButton);
		locationButton = (Button)findViewById(R.id.templateEditLocationButton);
		tagButton = (Button)findViewById(R.id.templateEditTagButton);
		clearImageButton = (ImageButton)findViewById(R.id.templateEditRefreshButton);
		pageCounter = (TextView)findViewById(R.id.pageCountTv);
		categoryRow = (TableRow)findViewById(R.id.templateCategoryRow);
		dateRow = (TableRow)findViewById(R.id.templateDateRow); 
	}
	
	/**
	 * Only the rows and buttons bound here react to taps in this class. accountButton, noteButton,
	 * payeeButton, amountTypeButton and locationButton get no listener here.
	 */
	private void bindListeners(){
		categoryRow.setOnClickListener(new TemplateCostNoteFocusClick(this));
		dateRow.setOnClickListener(new TemplateCostNoteEditClick(this));
		amountButton.setOnClickListener(new TemplateCostNoteEditClickListener(this));
		remarkButton.setOnClickListener(new TemplateCostNoteListClickListener(this));
		categoryButton.setOnClickListener(new TemplateCostNoteOtherListClickListener(this));
		tagButton.setOnClickListener(new TemplateCostNoteSaveClickListener(this));
		clearImageButton.setOnClickListener(new TemplateCostNoteRefreshClickListener(this));
		dateButton.setOnClickListener(new TemplateCostNoteSecondListClickListener(this));
	}
	
	/**
	 * Wires the bottom bar by mode. Insert mode shows only the commit layout, bound to the submit
	 * listener, and hides previous/next. Edit mode hides the commit layout and binds previous/next
	 * only when there is more than one id. The close layout and cancel button are bound in both
	 * modes. An exception is logged and ends the wiring at that point, so later views stay
	 * unbound.
	 */
	private void setupToolBar(){
		try{
			LinearLayout previousBottom = (LinearLayout)findViewById(R.id.templateLeftBottom);
			LinearLayout nextBottom = (LinearLayout)findViewById(R.id.templateRightBottom);
			LinearLayout midBottom = (LinearLayout)findViewById(R.id.templateMidBottom);
			previousLayout = (LinearLayout) findViewById(R.id.templateCommitLayout);
			midBottom.setVisibility(View.GONE);
			if (editModel == 0){
				previousLayout.setOnClickListener(addClick);
				previousBottom.setVisibility(View.GONE);
				nextBottom.setVisibility(View.GONE);
			}else{
				previousLayout.setVisibility(View.GONE);
				if (templateIds.size()==1){
					previousBottom.setVisibility(View.GONE);
					nextBottom.setVisibility(View.GONE);
				}else{
					previousBottom.setOnClickListener(previousClick);
					nextBottom.setOnClickListener(nextClick);
				}
			}
			nextLayout = (LinearLayout) findViewById(R.id.templateCloseLayout);
			Button cancelButton = (Button) findViewById(R.id.cancelButton);
			nextLayout.setOnClickListener(saveClick);
			cancelButton.setOnClickListener(cancelClick);
		}catch(Exception e){
			Log.e("TemplateCostNote.setToolBar",
			"获取句柄失败！" + e.getMessage());
		}
	}
	
	/**
	 * Compares model and form field by field and stops at the first difference. If every compared
	 * pair matches, the activity closes at once; otherwise a dialog asks first, with its buttons
	 * handled by the exit and dismiss listeners. The toggles are compared by their displayed text,
	 * which is also what saveTemplate stores. accountButton, noteButton, categoryButton,
	 * dateButton and remarkButton are not part of this check.
	 */
	final void confirmExit(){
		boolean closeforce = true;
		if (!(AccountUtil.formatAmount(costTemplate.getPrincipal()).equals(amountButton.getText().toString()))){
			closeforce = false;
		}else if (!(costTemplate.getRepaymentPlanId().equals(amountTypeButton.getText().toString()))){
			closeforce = false;
		}else if (!(costTemplate.getCollateral().equals(titleInput.getText().toString()))){
			closeforce = false;
		}else if (!(costTemplate.getGuarantor().equals(repeatToggle.getText().toString()))){
			closeforce = false;
		}else if (!(costTemplate.getSchedule().equals(remindToggle.getText().toString()))){
			closeforce = false;
		}else if (!(costTemplate.getTermCode().equals(payeeButton.getText().toString()))){
			closeforce = false;
		}else if (!(costTemplate.getRateType().equals(locationButton.getText().toString()))){
			closeforce = false;
		}else if (!(costTemplate.getInterestRate().equals(tagButton.getText().toString()))){
			closeforce = false;
		}else if (!(costTemplate.getCovenant().equals(noteInput.getText().toString()))){
			closeforce = false;
		}
		if (closeforce){
			finish();
		}else{
			AlertDialogBuilder exitNote = new AlertDialogBuilder(TemplateCostNote.this);
			exitNote.setMessage(R.string.exit_note_now);
			exitNote.setIcon(R.drawable.save);
			exitNote.setPositiveButton(R.string.commit, new TemplateCostNoteExitClickListener(this));
			exitNote.setNegativeButton(R.string.mistake, new TemplateCostNoteDismissClickListener(this));
			exitNote.create().show();
		}
	}

	/**
	 * Checks three required fields in order and reports only the first empty one: the title text,
	 * then payeeButton, then amountTypeButton. Each failure shakes a view and shows a toast. The
	 * shaken views are titleInput, remarkButton and categoryButton respectively.
	 */
	private boolean validateInput(){
		boolean isValidate = false;
		if (titleInput.getText().toString().equals("")){
			//如果发生输入错误则动画显示
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			titleInput.startAnimation(shake);
			//提示发生输入错误
			AccountUtil.showToast(TemplateCostNote.this, getResources().getString(R.string.ruleName)+ getResources().getString(R.string.not_null), Toast.LENGTH_SHORT, R.drawable.icon29);
		}else if (payeeButton.getText().equals("")){
			//如果发生输入错误则动画显示
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			remarkButton.startAnimation(shake);
			//提示发生输入错误
			AccountUtil.showToast(TemplateCostNote.this, getResources().getString(R.string.loanterms)+ getResources().getString(R.string.not_null), Toast.LENGTH_SHORT, R.drawable.icon29);	
		}else if (amountTypeButton.getText().equals("")){
			//如果发生输入错误则动画显示
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			categoryButton.startAnimation(shake);
			//提示发生输入错误
			AccountUtil.showToast(TemplateCostNote.this, getResources().getString(R.string.categoryloan)+ getResources().getString(R.string.not_null), Toast.LENGTH_SHORT, R.drawable.icon29);
		}else{
			isValidate = true;
		}
		return isValidate;
	}
	
	/**
	 * Returns false when validation fails or any step throws, in which case the exception message
	 * is shown as a toast; otherwise it returns true. A false result from the DAO's add or update
	 * only skips the success toast and still returns true.
	 */
	final boolean saveTemplate(){
		boolean valid = true;
		try{
			//判断输入是否符合标准
			if (validateInput()){
				// Both bar layouts stop taking taps once valid input is being saved, so a second
				// tap on them does not start another save.
				nextLayout.setClickable(false);
				previousLayout.setClickable(false);
				//输入完毕保存数据
				costTemplate.setPrincipal(AccountUtil.parseAmount(amountButton.getText().toString()));
				costTemplate.setLenderName(accountButton.getText().toString());
				costTemplate.setTermCode(payeeButton.getText().toString());
				costTemplate.setRepaymentPlan(amountTypeButton.getText().toString());
				costTemplate.setRateType(locationButton.getText().toString());
				costTemplate.setInterestRate(tagButton.getText().toString());
				costTemplate.setCovenant(noteInput.getText().toString());
				costTemplate.setCollateral(titleInput.getText().toString());
				costTemplate.setGuarantor(repeatToggle.getText().toString());
				costTemplate.setSchedule(remindToggle.getText().toString());

				if (editModel == 0){
					//新增模式
					UUID uuid = UUID.randomUUID();
					costTemplate.setLoanId(uuid.toString());
					if (templateDao.add(costTemplate)){
						AccountUtil.showToast(TemplateCostNote.this, getResources().getString(R.string.loan_success), Toast.LENGTH_SHORT, R.drawable.icon40);
					}
				}else{//修改模式
					if (templateDao.update(costTemplate)){
						AccountUtil.showToast(TemplateCostNote.this, getResources().getString(R.string.loan_edited), Toast.LENGTH_SHORT, R.drawable.icon40);
					}
				}
				// After either write, data is marked changed and a loader thread is started with
				// this activity. Both steps run even when the DAO call returned false.
				AccountUtil.markDataChanged(TemplateCostNote.this);
				TemplateCostNoteLoaderThread uiThread = new TemplateCostNoteLoaderThread(TemplateCostNote.this);
				uiThread.start();
			}else{
				valid = false;
			}
		}catch(Exception e){
			//保存发生错误则提示
			AccountUtil.showToast(TemplateCostNote.this, e.getMessage(), Toast.LENGTH_SHORT, R.drawable.icon29);
			valid = false;
		}
		return valid;
	}
	
	/**
	 * Clears the views only and leaves costTemplate untouched, so afterwards confirmExit sees
	 * differences wherever the model held other values. accountButton and noteButton keep their
	 * text.
	 */
	void resetForm(){
		amountButton.setText("0.00");
		categoryButton.setText("");
		amountTypeButton.setText("");
		remarkButton.setText("");
		payeeButton.setText("");
		dateButton.setText("");
		locationButton.setText("");
		tagButton.setText("");
		noteInput.setText("");
		titleInput.setText("");
		repeatToggle.setChecked(true);
		remindToggle.setChecked(true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		systemConfig = (SystemConfig)this.getApplication();
		templateDao = new CostTemplateDao(this);
		setContentView(R.layout.loan_edit);
		Intent intent = getIntent();
		String act = intent.getAction();
		// ACTION_EDIT needs the TemplateIdList extra. An empty list shows an error and ends the
		// activity before any view is set up.
		if (act.equals(Intent.ACTION_INSERT)) {
			editModel = 0;
		} else if (act.equals(Intent.ACTION_EDIT)) {
			editModel = 1;
			index = intent.getIntExtra("IndexValue", 0);
			templateIds = intent.getStringArrayListExtra("TemplateIdList");
			if (templateIds.size()==0){
				AccountUtil.showMessage(TemplateCostNote.this, R.string.systemdataerror, "数据不合法，CostId为空！", R.drawable.icon29);
				finish();
				return;
			}
		}
		// Both run after the mode and ids are known, because each branches on editModel and
		// setupToolBar also on the id count.
		initAll();
		setupToolBar();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, Menu.FIRST, 1, R.string.loanreset)
		.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back goes to confirmExit instead of super.onKeyDown, and the method returns false. Every
		// other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		// The single menu entry added in onCreateOptionsMenu resets the form.
		case Menu.FIRST:
			//设置窗口初始值
			resetForm();
			break;
		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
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
