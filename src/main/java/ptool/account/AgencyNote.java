/*
 * Edits one agency record, held as a StatementLine, either as a new record (INSERT action, mode 0)
 * or as an existing one loaded by its AgencyId (EDIT action, mode 1). onCreate picks the mode.
 * setupViews then binds the widgets, wires the pickers and fills the form from defaults or from
 * AgencyDao, and setupButtons wires save and cancel. save checks three required fields, copies
 * every widget into record and adds or updates it through AgencyDao. confirmExit compares record
 * with the widgets to decide whether leaving needs a prompt, so record is the state shared by
 * fillForm, save and confirmExit.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ptool.account.data.ListHelper;
import ptool.account.dao.AgencyDao;
import ptool.account.model.StatementLine;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;

public class AgencyNote extends Activity {
	private AgencyDao aDao;
	/**
	 * 0 for insert and 1 for edit; any action other than EDIT leaves the default 0.
	 */
	private int mode;
	private EditText titleEdit;
	private EditText remarkEdit;
	Button secondaryButton, nameButton, contactButton, categoryButton,
			amountButton, quantityButton, dateButton;
	Button itemTitleButton, itemIdButton, phoneButton;
	Button submitButton;
	/**
	 * Holds the saved values of the form; confirmExit treats any difference from the widgets as an
	 * unsaved change.
	 */
	private StatementLine record;
	private Calendar calendar;
	ToggleButton paidCheckBox;
	TextView headerText;
	TableRow paidDateRow, paidAmountRow;
	private TableRow dateRow;

	/**
	 * Maps with ListItemId and ListItemTitle, filled by ListHelper in fillForm and searched by
	 * findItemTitle.
	 */
	List itemList = new ArrayList();
	List accountList = new ArrayList();
	List costList = new ArrayList();
	/**
	 * Set only in EDIT mode, from the AgencyId extra.
	 */
	private String agencyId;
	List categoryList = new ArrayList();
	List optionList = new ArrayList();

	/**
	 * Scans every entry without stopping, so the last map whose ListItemId equals itemId wins, and
	 * with no match the result is an empty string. itemList must already be filled, which fillForm
	 * does before its first call.
	 */
	private String findItemTitle(String itemId) {
		String title = "";
		for (int i = 0; i < itemList.size(); i++) {
			title = ((Map) itemList.get(i)).get("ListItemId").equals(itemId) ? ((Map) itemList
					.get(i)).get("ListItemTitle").toString()
					: title;
		}
		return title;
	}

	/**
	 * The order matters: setupListeners and fillForm use the fields that bindViews assigns.
	 */
	private void setupViews() {
		bindViews();
		setupListeners();
		fillForm();
	}

	private void bindViews() {
		titleEdit = (EditText) findViewById(R.id.titleEditText);
		amountButton = (Button) findViewById(R.id.amountButton);
		quantityButton = (Button) findViewById(R.id.quantityButton);
		nameButton = (Button) findViewById(R.id.nameEditText);
		phoneButton = (Button) findViewById(R.id.phoneEditText);
		categoryButton = (Button) findViewById(R.id.cateButton);
		contactButton = (Button) findViewById(R.id.conEditText);
		secondaryButton = (Button) findViewById(R.id.secondaryButton);
		itemTitleButton = (Button) findViewById(R.id.reminder_title_select);
		itemIdButton = (Button) findViewById(R.id.reminder_id_select);
		paidAmountRow = (TableRow) findViewById(R.id.paidAmountRow);
		// dateRow is bound to R.id.paidDateRow, while the paidDateRow field holds
		// R.id.paidDateRow2.
		dateRow = (TableRow) findViewById(R.id.paidDateRow);
		remarkEdit = (EditText) findViewById(R.id.remarkEditText);
		dateButton = (Button) findViewById(R.id.timeEditText2);
		paidCheckBox = (ToggleButton) findViewById(R.id.paidCheckbox);
		paidDateRow = (TableRow) findViewById(R.id.paidDateRow2);
		headerText = (TextView) findViewById(R.id.headerText);
	}

	/**
	 * Posting dates are kept as HH:mm time text. In insert mode every shown field starts from a
	 * default: counts 1, item id 1, the current time, and paid checked with credit code 是.
	 * Reference and currency are not set, and sameText in confirmExit treats null as empty. In
	 * edit mode a posting date that fails to parse leaves calendar at the current time, and the
	 * paid rows show only when the credit code equals 是.
	 */
	private void fillForm() {
		aDao = new AgencyDao(this);
		TextView headerView = (TextView) findViewById(R.id.reminderListTitleTextView);
		ListHelper.fillReminderOptions(itemList);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

		if (this.mode == 0) {
			this.record = new StatementLine();
			this.calendar = Calendar.getInstance();
			amountButton.setText("1");
			record.setSequenceNo(1);
			quantityButton.setText("1");
			record.setLineCount(1);
			titleEdit.setText("");
			record.setDescription("");
			nameButton.setText("");
			record.setCounterparty("");
			secondaryButton.setText("");
			record.setBatchId("");
			categoryButton.setText("");
			record.setExchangeRef("");
			dateButton.setText(simpleDateFormat.format(this.calendar.getTime()));
			record.setPostingDate(simpleDateFormat.format(calendar.getTime()));
			itemTitleButton.setText(findItemTitle("1"));
			itemIdButton.setText("1");
			record.setDebitCode("1");
			paidCheckBox.setChecked(true);
			record.setCreditCode("是");
			remarkEdit.setText("");
			record.setValueDate("");
			headerView.setText(R.string.lable_agency_new);
		} else {
			// Loads the stored agency by the agencyId that onCreate read from the intent.
			this.record = this.aDao.getAgency(this.agencyId);
			this.calendar = Calendar.getInstance();
			try {
				this.calendar.setTime(simpleDateFormat.parse(record
						.getPostingDate()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			titleEdit.setText(record.getDescription());
			amountButton.setText(String.valueOf(record.getSequenceNo()));
			quantityButton.setText(String.valueOf(record.getLineCount()));
			nameButton.setText(record.getCounterparty());
			phoneButton.setText(record.getReference());
			categoryButton.setText(record.getExchangeRef());
			contactButton.setText(record.getCurrency());
			secondaryButton.setText(record.getBatchId());
			dateButton.setText(record.getPostingDate());
			itemIdButton.setText(record.getDebitCode());
			itemTitleButton.setText(findItemTitle(record.getDebitCode()));

			if (record.getCreditCode().equals("是")) {
				paidCheckBox.setChecked(true);
				paidDateRow.setVisibility(View.VISIBLE);
				paidAmountRow.setVisibility(View.VISIBLE);
			} else {
				paidCheckBox.setChecked(false);
				paidDateRow.setVisibility(View.GONE);
				paidAmountRow.setVisibility(View.GONE);
			}

			remarkEdit.setText(record.getValueDate());
			headerView.setText(R.string.lable_agency_edit);
		}
	}

	/**
	 * dateButton gets AgencyNoteAddClick and dateRow gets AgencyNoteProxyClick; the phone,
	 * contact, secondary and item id buttons get no listener here.
	 */
	private void setupListeners() {
		dateRow.setOnClickListener(new AgencyNoteProxyClick(this));

		amountButton.setOnClickListener(new AgencyNoteBPickerClick(this));
		quantityButton.setOnClickListener(new AgencyNoteHPickerClick(this));
		categoryButton.setOnClickListener(new AgencyNoteZPickerClick(this));
		nameButton.setOnClickListener(new AgencyNoteYPickerClick(this));
		itemTitleButton.setOnClickListener(new AgencyNoteFirstPickerClick(this));

		paidCheckBox.setOnCheckedChangeListener(new AgencyNoteToggleListener(this));

		dateButton.setOnClickListener(new AgencyNoteAddClick(this));
	}

	/**
	 * Both listeners are created during construction with this activity, before onCreate runs.
	 */
	private View.OnClickListener saveClickListener = new AgencyNoteCloseListener(
			this);
	private View.OnClickListener cancelClickListener = new AgencyNoteReloadListener(
			this);

	private void setupButtons() {
		submitButton = (Button) findViewById(R.id.saveButton);
		Button cancelBt = (Button) findViewById(R.id.closeButton);
		submitButton.setOnClickListener(saveClickListener);
		cancelBt.setOnClickListener(cancelClickListener);
	}

	/**
	 * Treats a null field value as empty text, so a field never set on the record still matches an
	 * empty button.
	 */
	private static boolean sameText(String value, Button button) {
		return (value == null ? "" : value).equals(button.getText().toString());
	}

	/**
	 * Compares record field by field with the widgets and finishes at once only if every pair
	 * matches; otherwise it asks through a yes/no dialog. The amount and quantity texts are parsed
	 * as ints, so amount text "1" parses to 1 and matches a sequence number of 1. The credit code
	 * is compared with the toggle's displayed text, which is the same text that save stores.
	 */
	final void confirmExit() {
		if ((this.record.getSequenceNo() == Integer.parseInt(amountButton
				.getText().toString()))
				&& (this.record.getLineCount() == Integer.parseInt(quantityButton
						.getText().toString()))
				&& (this.record.getExchangeRef().equals(categoryButton.getText()
						.toString()))
				&& (this.record.getDebitCode().equals(itemIdButton.getText()
						.toString()))
				&& (this.record.getDescription().equals(titleEdit.getText()
						.toString()))
				&& (this.record.getPostingDate().equals(dateButton.getText()
						.toString()))
				&& (this.record.getCreditCode()
						.equals(paidCheckBox.getText().toString()))
				&& sameText(this.record.getBatchId(), secondaryButton)
				&& sameText(this.record.getCounterparty(), nameButton)
				&& sameText(this.record.getReference(), phoneButton)
				&& sameText(this.record.getCurrency(), contactButton)
				&& (this.record.getValueDate().equals(remarkEdit.getText()
						.toString())))
			finish();
		else {
			AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
			alertDialogBuilder.setMessage(R.string.lable_data_changed);
			alertDialogBuilder.setIcon(R.drawable.alert_question);
			alertDialogBuilder.setPositiveButton(R.string.lable_yes, new AgencyNoteConfirmListener(this));
			alertDialogBuilder.setNegativeButton(R.string.lable_no, new AgencyNoteDismissListener(this));
			alertDialogBuilder.create().show();
		}
	}

	/**
	 * Returns true only when the DAO add or update succeeds. The checks run in the order title,
	 * secondary button, phone button, and the first empty one stops the save with a shake
	 * animation and an error toast. The secondary check shakes categoryButton and the phone check
	 * shakes nameButton. Any exception, such as a non-numeric amount text, is shown as a toast and
	 * yields false.
	 */
	final Boolean save() {
		boolean bool = false;
		try {
			if (titleEdit.getText().toString().equals("")) {
				Animation localAnimation = AnimationUtils.loadAnimation(this,
						R.anim.animationtip);
				titleEdit.startAnimation(localAnimation);
				AccountUtil
						.showToast(this,
								getResources().getString(
										R.string.error_titleReminder)
										+ getResources().getString(
												R.string.error_generic), 0,
								R.drawable.alerticon);
			} else {
				if (secondaryButton.getText().equals("")) {
					Animation localAnimation = AnimationUtils.loadAnimation(
							this, R.anim.animationtip);
					categoryButton.startAnimation(localAnimation);
					AccountUtil
							.showToast(this,
									getResources().getString(
											R.string.error_dateReminder)
											+ getResources().getString(
													R.string.error_generic), 0,
									R.drawable.alerticon);
				} else {
					if (phoneButton.getText().equals("")) {
						Animation localAnimation = AnimationUtils
								.loadAnimation(this, R.anim.animationtip);
						nameButton.startAnimation(localAnimation);
						AccountUtil.showToast(this,
								getResources().getString(R.string.errorLocation)
										+ getResources().getString(
												R.string.error_generic), 0,
								R.drawable.alerticon);
					} else {
						// The description, currency and batch id are written into record only
						// after every check has passed.
						this.record.setDescription(titleEdit.getText().toString());
						this.record.setCurrency(contactButton.getText().toString());
						this.record.setBatchId(secondaryButton.getText().toString());
						record.setReference(phoneButton.getText().toString());
						// Disabled before the write, so further taps on submit are ignored while
						// this save continues.
						submitButton.setClickable(false);
						record.setSequenceNo(Integer.parseInt(amountButton
								.getText().toString()));
						record.setLineCount(Integer.parseInt(quantityButton
								.getText().toString()));
						record.setDebitCode(itemIdButton.getText().toString());
						record.setPostingDate(dateButton.getText().toString());
						record.setCreditCode(paidCheckBox.getText().toString());
						record.setValueDate(remarkEdit.getText().toString());
						// An insert gets a fresh random UUID as its line id; an edit keeps the id
						// of the loaded record and updates it in place.
						if (mode == 0) {
							UUID localUUID = UUID.randomUUID();
							record.setLineId(localUUID.toString());
							if (aDao.add(this.record)) {
								AccountUtil.showToast(this,
										getResources().getString(
												R.string.ta_createdAgency), 0,
										R.drawable.trophy);
								// notifyDataChanged is called only after a successful write, and
								// before the refresh thread starts.
								AccountUtil.notifyDataChanged(this);
								new AgencyNoteRefreshThreadA(this)
										.start();
								bool = true;
							}
						} else if (aDao.update(this.record)) {
							AccountUtil.showToast(this, getResources()
									.getString(R.string.ta_updatedAgency), 0,
									R.drawable.trophy);
							AccountUtil.notifyDataChanged(this);
							new AgencyNoteRefreshThreadB(this)
									.start();
							bool = true;
						}
					}
				}
			}
		} catch (Exception localException) {
			AccountUtil.showToast(this, localException.getMessage(), 0,
					R.drawable.alerticon);
		}
		return bool;
	}

	/**
	 * Built during construction with this activity, as resultHandler is.
	 */
	Handler saveHandler = new AgencyNoteHandler(this);

	/**
	 * mode and agencyId are settled before setupViews, because fillForm branches on mode and loads
	 * by agencyId.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		setContentView(R.layout.agencynote);

		Intent intent = getIntent();

		String action = intent.getAction();

		if (action.equals("android.intent.action.INSERT")) {
			mode = 0;
		} else if (action.equals("android.intent.action.EDIT")) {
			mode = 1;
			agencyId = intent.getStringExtra("AgencyId");
			if (agencyId.equals("")) {
				AccountUtil
						.showMessage(this, R.string.error_update,
								"数据不合法，AgencyId为空！", R.drawable.alerticon);
				finish();
			}
		}
		setupViews();
		setupButtons();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. Returning false after confirmExit leaves closing to
		// confirmExit or its dialog.
		if (keyCode == 4) {
			confirmExit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the Umeng analytics session, paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	Handler resultHandler = new AgencyNoteClickableHandler(this);
}
