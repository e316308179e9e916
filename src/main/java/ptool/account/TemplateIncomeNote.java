/*
 * Lets the user create or edit an income template record, an AssetHolding kept in
 * IncomeTemplateStore, with the mode chosen by the launching intent's action. onCreate sets the
 * mode, then findViews, bindListeners and initForm fill the form with defaults or from the record
 * at index in templateIds. setupToolbar then wires the header, footer and paging controls for that
 * mode. saveNote copies the form back into the shared note field and adds or updates it in the
 * store, while confirmExit compares that same note with the form to decide whether leaving needs a
 * confirmation dialog. Clicks and dialog buttons are handled by separate listener classes that
 * receive this activity.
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
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ptool.account.data.ListHelper;
import ptool.account.dao.IncomeTemplateStore;
import ptool.account.model.AssetHolding;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.SystemConfig;

/**
 * Keeps one AssetHolding in note as the reference copy of the record being edited; the views
 * mirror it after initForm, and it is overwritten from the views only in saveNote.
 */
public class TemplateIncomeNote extends Activity {
	
	Handler handler = new TemplateIncomeNoteHandler(this);
	
	// 0 = insert, 1 = edit
	int mode;
	/**
	 * Position within templateIds of the record shown in edit mode; read from the IndexValue extra
	 * with a default of 0, and used by loadNote and the page indicator.
	 */
	int index;

	/**
	 * Obtained by casting the Application object, so the app must declare SystemConfig or a
	 * subclass as its application class, or onCreate throws ClassCastException.
	 */
	SystemConfig config;
	List categories = new ArrayList();
	List accounts = new ArrayList();
	/**
	 * Filled by ListHelper.fillWeekdaysWithEmpty in initForm only when config.isShowCategory() is
	 * true; otherwise it stays empty.
	 */
	List selectedTemplates = new ArrayList();
	
	/**
	 * Record ids from the TemplateIdList extra in edit mode; in insert mode it stays an empty
	 * list, and setupToolbar never reads it then because mode 0 hides paging.
	 */
	ArrayList templateIds = new ArrayList();

	ToggleButton recurringToggle;
	ToggleButton includeTaxToggle;
	private EditText noteEdit;
	Button amountButton;
	Button categoryButton;
	Button dateButton;
	Button payeeButton;
	Button remarkButton;
	private EditText memoEdit;
	LinearLayout headerLayout;
	private ImageButton deleteButton;
	LinearLayout footerLayout;
	Button accountButton;
	TextView pageIndicator;

	/**
	 * The five toolbar listeners are created with the field initializers but attached only in
	 * setupToolbar, depending on mode.
	 */
	private View.OnClickListener prevListener = new TemplateIncomeNotePrevClick(this);

	private View.OnClickListener nextListener = new TemplateIncomeNoteNextClick(this);

	private View.OnClickListener headerClickListener = new TemplateIncomeNoteDeleteClick(this);

	private View.OnClickListener footerClickListener = new TemplateIncomeNoteBackClick(this);

	private View.OnClickListener cancelClickListener = new TemplateIncomeNoteRefreshClick(this);

	private TableRow typeRow;

	private TableRow methodRow;

	private AssetHolding note;

	Handler resultHandler = new TemplateIncomeNoteEnableHandler(this);

	/**
	 * Order matters: mode and templateIds must be set before initAll, because initForm and
	 * loadNote branch on mode and read templateIds.get(index).
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.config = ((SystemConfig) getApplication());

		setContentView(R.layout.holding_note_edit);

		Intent intent = getIntent();
		String action = intent.getAction();
		
		// finish() only schedules closing, so onCreate returns right after it and initAll and
		// setupToolbar do not run. An action that is neither insert nor edit leaves mode
		// at its default 0.
		if (action.equals(Intent.ACTION_INSERT)) {
			this.mode = 0;
		} else if (action.equals(Intent.ACTION_EDIT)) {
			
			this.mode = 1;
			this.index = intent.getIntExtra("IndexValue", 0);
			this.templateIds = intent.getStringArrayListExtra("TemplateIdList");
			if (this.templateIds.size() == 0) {
				AccountUtil.showAlert(this, R.string.native_err, "数据不合法，IncomeId为空！", R.drawable.msg_error);
				finish();
				return;
			}
		}

		initAll();
		setupToolbar();
	}

	/**
	 * Adds a single item with id 1, which onMenuItemSelected maps to clearFields.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, R.string.clear).setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Back is sent to confirmExit instead of the default handling, so leaving depends on whether
	 * the form still matches note; the method returns false for back and the superclass result for
	 * every other key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			confirmExit();
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			clearFields();

			break;
		default:
		}
		return super.onMenuItemSelected(featureId, item);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * In insert mode each view and its matching note field get the same starting value, so
	 * confirmExit finds no change until the user edits something; in edit mode loadNote fills both
	 * from the store. The date and category buttons are blanked without a note counterpart.
	 */
	final void initForm() {
		if (this.config.isShowCategory())
			ListHelper.fillWeekdaysWithEmpty(this.selectedTemplates, this);
		TextView TitleLabel = (TextView) findViewById(R.id.holding_title_label);
		if (this.mode == 0) {
			this.note = new AssetHolding();

			// A checked toggle pairs with the value 是 stored in note; confirmExit compares note
			// against the toggle's text, so the two match only when the layout's checked text is
			// that same value.
			this.includeTaxToggle.setChecked(true);
			this.note.setCurrency("是");

			this.recurringToggle.setChecked(true);
			this.note.setValuation("是");

			this.noteEdit.setText("");
			this.note.setAccountRef("");

			this.amountButton.setText("0.00");
			this.note.setQuantity(0);

			this.dateButton.setText("");
			this.payeeButton.setText("");
			this.note.setAssetName("");

			this.categoryButton.setText("");
			this.accountButton.setText("");
			this.note.setCustodian("");

			this.remarkButton.setText("");
			this.note.setCostBasis("");

			this.memoEdit.setText("");
			this.note.setMarketValue("");

			TitleLabel.setText(R.string.holding_title_label_insert);
		} else {
			loadNote();
			TitleLabel.setText(R.string.holding_title_label_edit);
		}
		// When categories are hidden the tag row is removed from the layout; otherwise its label
		// gets the configured text plus a full-width colon.
		if (!(this.config.isShowCategory())) {
			TableRow incme_tag_row = (TableRow)findViewById(R.id.tablerow_income_tag);
			incme_tag_row.setVisibility(View.GONE);
		}else{
			TextView taglabel = (TextView)findViewById(R.id.income_tag_label);
			taglabel.setText(this.config.getIncomeTagLabel()+"：");
		}
	}
	/**
	 * Fetches the record for templateIds.get(index) and copies its fields into the views; a toggle
	 * is checked only when the stored value equals 是. The indicator shows a 1-based position, so
	 * index 2 of 5 ids gives 3/5.
	 */
	final void loadNote() {
		IncomeTemplateStore aStore = new IncomeTemplateStore(this);
		note = aStore.getObj((String) templateIds.get(index));
		if (note.getCurrency().equals("是")) {
			this.includeTaxToggle.setChecked(true);
		} else {
			this.includeTaxToggle.setChecked(false);
		}
		if (note.getValuation().equals("是")) {
			this.recurringToggle.setChecked(true);
		} else {
			this.recurringToggle.setChecked(false);
		}
		this.noteEdit.setText(note.getAccountRef());

		// The stored quantity is shown through AccountUtil.formatAmount, the same formatting
		// confirmExit applies before comparing it with the button text.
		this.amountButton.setText(AccountUtil.formatAmount(Double
				.valueOf(note.getQuantity())));

		this.dateButton.setText(note.getAssetClass());

		this.payeeButton.setText(note.getAssetName());

		this.accountButton.setText(note.getCustodian());

		this.categoryButton.setText(note.getIsin());

		this.remarkButton.setText(note.getCostBasis());

		this.memoEdit.setText(note.getMarketValue());

		this.pageIndicator.setText((index + 1) + "/" + templateIds.size());
	}

	/**
	 * findViews has to run first, since bindListeners and initForm dereference the view fields it
	 * assigns.
	 */
	private void initAll() {
		findViews();
		bindListeners();
		initForm();
	}

	private void findViews() {
		this.memoEdit = ((EditText) findViewById(R.id.memo_edit));
		this.includeTaxToggle = ((ToggleButton) findViewById(R.id.toggle_mem_tax));

		this.recurringToggle = ((ToggleButton) findViewById(R.id.toggle_recuring));

		this.noteEdit = ((EditText) findViewById(R.id.holding_note_edit));

		this.amountButton = ((Button) findViewById(R.id.amount));

		this.categoryButton = ((Button) findViewById(R.id.categoryid));

		this.accountButton = ((Button) findViewById(R.id.account_button));

		this.dateButton = ((Button) findViewById(R.id.transaction_date));

		this.payeeButton = ((Button) findViewById(R.id.payee_button));

		this.remarkButton = ((Button) findViewById(R.id.remark_button));

		this.deleteButton = ((ImageButton) findViewById(R.id.delete_button));

		this.pageIndicator = (TextView) findViewById(R.id.page_indicator);
		
		this.typeRow = (TableRow) findViewById(R.id.type_selector);

		this.methodRow = (TableRow) findViewById(R.id.method_selector);
	}

	/**
	 * Only the two selector rows and four of the views get listeners here; the toolbar controls
	 * are wired in setupToolbar.
	 */
	private void bindListeners() {
		this.typeRow.setOnClickListener(new TemplateIncomeNoteCostClick(this));

		this.methodRow.setOnClickListener(new TemplateIncomeNoteIncomeClick(this));

		this.amountButton.setOnClickListener(new TemplateIncomeNoteCategoryClick(this));

		this.dateButton.setOnClickListener(new TemplateIncomeNoteListPickClick(this));

		this.categoryButton.setOnClickListener(new TemplateIncomeNoteTagPickClick(this));

		this.remarkButton.setOnClickListener(new TemplateIncomeNoteAccountPickClick(this));

		this.deleteButton.setOnClickListener(new TemplateIncomeNoteDatePickClick(this));
	}

	/**
	 * In insert mode the delete layout gets the header listener and paging is hidden. In edit mode
	 * the delete layout is hidden, and the previous and next layouts are wired only when more than
	 * one id was passed; a list of 1 hides both. headerLayout and footerLayout are assigned here
	 * and later used by saveNote.
	 */
	private void setupToolbar() {
		try {
			LinearLayout prev_layout = (LinearLayout) findViewById(R.id.previous_layout);

			LinearLayout next_layout = (LinearLayout) findViewById(R.id.next_layout);

			LinearLayout expense_header_layout = (LinearLayout) findViewById(R.id.expense_holding_header_layout);

			this.headerLayout = ((LinearLayout) findViewById(R.id.delete_layout));

			expense_header_layout.setVisibility(View.GONE);
			if (this.mode == 0) {
				this.headerLayout.setOnClickListener(this.headerClickListener);
				prev_layout.setVisibility(View.GONE);
				next_layout.setVisibility(View.GONE);
			} else {
				this.headerLayout.setVisibility(View.GONE);
				if (this.templateIds.size() == 1) {
					prev_layout.setVisibility(View.GONE);
					next_layout.setVisibility(View.GONE);
				} else {
					prev_layout.setOnClickListener(this.prevListener);
					next_layout.setOnClickListener(this.nextListener);
				}
			}
			this.footerLayout = ((LinearLayout) findViewById(R.id.expense_holding_footer));

			Button cancel_btn = (Button) findViewById(R.id.cancel_btn);

			this.footerLayout.setOnClickListener(this.footerClickListener);

			cancel_btn.setOnClickListener(this.cancelClickListener);
		} catch (Exception e) {
			Log.e("TemplateIncomeNote.setToolBar", "获取句柄失败！" + e.getMessage());
		}
	}

	/**
	 * Finishes at once when eight form values equal their counterparts in note, with the amount
	 * compared in its formatted form; the date and category buttons are not compared. Any
	 * difference opens a dialog whose positive and negative buttons are handled by the save and
	 * discard dialog listeners.
	 */
	final void confirmExit() {
		if ((AccountUtil.formatAmount(Double.valueOf(this.note.getQuantity())).equals(this.amountButton.getText().toString()))
				&& (this.note.getAssetName().equals(this.payeeButton.getText()
						.toString()))
				&& (this.note.getAccountRef().equals(this.noteEdit.getText()
						.toString()))
				&& (this.note.getCurrency().equals(this.includeTaxToggle.getText()
						.toString()))
				&& (this.note.getValuation().equals(this.recurringToggle.getText()
						.toString()))
				&& (this.note.getCustodian().equals(this.accountButton.getText()
						.toString()))
				&& (this.note.getCostBasis().equals(this.remarkButton.getText()
						.toString()))
				&& (this.note.getMarketValue().equals(this.memoEdit.getText()
						.toString()))) {
			finish();
		} else {
			AlertDialogBuilder dialog = new AlertDialogBuilder(this);
			dialog.setMessage(R.string.confirm);
			dialog.setIcon(R.drawable.ic_dialog_alert_holo_light);
			dialog.setPositiveButton(R.string.ok, new TemplateIncomeNoteSaveDialogClick(this));
			dialog.setNegativeButton(R.string.discard, new TemplateIncomeNoteDiscardDialogClick(this));
			dialog.create().show();
		}
	}

	/**
	 * Checks three inputs in a fixed order and stops at the first empty one, shaking the view and
	 * showing the message coded for that branch; it returns true only when none of them is empty.
	 */
	private boolean validateInput() {
		boolean flag = false;

		if (this.noteEdit.getText().toString().equals("")) {
			Animation shakeAnim = AnimationUtils.loadAnimation(this,
					R.anim.shake);

			this.noteEdit.startAnimation(shakeAnim);
			AccountUtil.showMessage(this, getResources().getString(R.string.amount)
					+ getResources().getString(R.string.field_empty),
					0, R.drawable.msg_error);
		} else if (this.accountButton.getText().equals("")) {
			Animation shakeAnim = AnimationUtils.loadAnimation(this,
					R.anim.shake);

			this.categoryButton.startAnimation(shakeAnim);
			AccountUtil.showMessage(this, getResources().getString(R.string.category)
					+ getResources().getString(R.string.field_empty),
					0, R.drawable.msg_error);
		} else if (this.payeeButton.getText().equals("")) {
			Animation shakeAnim = AnimationUtils.loadAnimation(this,
					R.anim.shake);

			this.dateButton.startAnimation(shakeAnim);
			AccountUtil.showMessage(this, getResources().getString(R.string.payee)
					+ getResources().getString(R.string.field_empty),
					0, R.drawable.msg_error);
		} else {
			flag = true;
		}

		return flag;
	}

	/**
	 * After validation passes, footer and header are made unclickable and eight view values are
	 * written into note; the date and category buttons are not copied.
	 */
	final boolean saveNote() {
		boolean result = false;
		try {
			if (validateInput()) {

				this.footerLayout.setClickable(false);

				this.headerLayout.setClickable(false);

				this.note.setQuantity(AccountUtil.parseAmount(this.amountButton
						.getText().toString()));

				this.note.setCustodian(this.accountButton.getText().toString());
				
				this.note.setAssetName(this.payeeButton.getText().toString());

				this.note.setCostBasis(this.remarkButton.getText().toString());

				this.note.setMarketValue(this.memoEdit.getText().toString());

				this.note.setAccountRef(this.noteEdit.getText().toString());

				this.note.setCurrency(this.includeTaxToggle.getText().toString());

				this.note.setValuation(this.recurringToggle.getText().toString());

				IncomeTemplateStore expenseStore = new IncomeTemplateStore(this);

				// Insert mode assigns a fresh random UUID as the holding id before adding; edit
				// mode updates the existing record. A success message appears only when the store
				// call returns true.
				if (this.mode == 0) {
					UUID uuid=UUID.randomUUID();
					this.note.setHoldingId(uuid.toString());
					if (expenseStore.add(this.note)) {
						AccountUtil.showMessage(this, getResources().getString(
								R.string.update_edit_success),
								0,
								R.drawable.msg_info);
					}

				} else if (expenseStore.update(this.note)) {
					AccountUtil.showMessage(this, getResources().getString(
							R.string.update_expense_success),
							0,
							R.drawable.msg_info);
				}
				
				// The change notification and the load thread run, and result becomes true, even
				// when add or update returned false; only an exception thrown inside the try block
				// makes the method return false, with that exception's message shown.
				AccountUtil.notifyDataChanged(this);
				new TemplateIncomeNoteLoadThread(this).start();
				result = true;
			}
		} catch (Exception e) {
			AccountUtil.showMessage(this, e.getMessage(), 0, R.drawable.msg_error);
		}

		return result;
	}

	/**
	 * Resets only the views to the insert defaults and leaves note untouched, so after clearing a
	 * loaded record confirmExit sees differences and asks before leaving.
	 */
	private void clearFields() {
		this.amountButton.setText("0.00");

		this.dateButton.setText("");

		this.payeeButton.setText("");

		this.categoryButton.setText("");

		this.accountButton.setText("");

		this.remarkButton.setText("");

		this.memoEdit.setText("");

		this.noteEdit.setText("");

		this.includeTaxToggle.setChecked(true);

		this.recurringToggle.setChecked(true);
	}
}
