/*
 * Edits one plan as a form whose values are kept in a BatchJob. The plan is either new (INSERT
 * action) or stored (EDIT action with a PlanId). onCreate takes the mode and type from the intent.
 * initUi then binds the views, wires the pickers and fills the form, from defaults or from
 * PlanService.getPlan; stored transfer plans also pass through updateCredit and updateDateFields.
 * The back key runs confirmExit, which finishes only when every control still matches planData.
 * savePlan checks the name and amount, copies the form into planData, and adds it under a new UUID
 * or updates it.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ptool.account.data.ListHelper;
import ptool.account.dao.CreditDao;
import ptool.account.dao.PlanService;
import ptool.account.model.BatchJob;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;

public class PlanNote extends Activity {
	/**
	 * Holds the form, with the setters used as follows: jobName is the name, maxRuns the count,
	 * inputPath the period unit, checksumValue the day, retryCount the stage count and queueName
	 * the remark. schedule is the amount, nextRun the credit button and endedAt the credit date.
	 * priorityLabel is the stored date and statusText the displayed date. startedAt, lastError,
	 * outputPath, workerPid and mode hold the yes, repeat, reminder, include and credit toggles.
	 */
	private BatchJob planData;
	private String planId;
	private int mode; // 0 - insert; 1 - update
	String planType;
	/**
	 * Shown through formatDate and saved into priorityLabel through formatTimestamp.
	 */
	Calendar planDate;

	/**
	 * Queried by updateCredit for the in-template and out-template card data of a transfer.
	 */
	private CreditDao creditLimitChecker;
	PlanService planStore;
	/**
	 * Filled by ListHelper.fillPeriodUnits in loadPlanData.
	 */
	List monthList = new ArrayList();
	List dayList = new ArrayList();
	List<Map<String, Object>> stageList = new ArrayList<Map<String, Object>>();
	/**
	 * Rebuilt by updateCredit as an empty entry followed by the matching card.
	 */
	List<Map<String, Object>> creditList = new ArrayList<Map<String, Object>>();
	Handler callbackHandler = new PlanNoteHandler(this);

	TableRow countRow;
	TableRow monthRow;
	TableRow dayRow;
	TableRow stageRow;
	private TableRow lockRow;
	TableRow rowBackground;

	private EditText nameEdit;
	Button dateButton;
	Button countButton;
	Button monthButton;
	Button dayButton;
	Button stageCountButton;
	Button remarkButton;
	Button amountButton;
	Button creditButton;
	Button creditDateButton;

	private ToggleButton yesToggle;
	private ToggleButton repeatToggle;
	private ToggleButton reminderToggle;
	private ToggleButton includeToggle;
	private ToggleButton creditToggle;

	Button saveButton;
	TextView titleView;

	/**
	 * Field initializers run before onCreate, so these listeners receive the activity before any
	 * view exists; bindBottomButtons attaches them later.
	 */
	private View.OnClickListener saveListener = new PlanNoteDoneListener(this);

	private View.OnClickListener cancelListener = new PlanNoteActionListener(this);

	Handler syncHandler = new PlanNoteEnableHandler(this);

	/**
	 * bindViews must come first, because the other two calls use the view fields it sets.
	 */
	private void initUi() {
		this.bindViews();
		this.bindListeners();
		this.loadPlanData();
	}

	private void bindViews() {
		nameEdit = (EditText) findViewById(R.id.txtDraftName);
		dateButton = (Button) findViewById(R.id.btnDraftDate);
		countButton = (Button) findViewById(R.id.btnDraftLength);
		monthButton = (Button) findViewById(R.id.btnDraftName); // 周期
		dayButton = (Button) findViewById(R.id.btnDraftDetail);
		stageCountButton = (Button) findViewById(R.id.btnDraftIndex);
		remarkButton = (Button) findViewById(R.id.btnDraftRemark);
		amountButton = (Button) findViewById(R.id.btnExpenseAmount);
		creditButton = (Button) findViewById(R.id.btnDraftCard);
		creditDateButton = (Button) findViewById(R.id.btnDraftImage); // 信用卡还款日

		countRow = (TableRow) findViewById(R.id.tableDraftLength);
		dayRow = (TableRow) findViewById(R.id.tableDraftMonth);
		stageRow = (TableRow) findViewById(R.id.tableDraftIndex);
		monthRow = (TableRow) findViewById(R.id.tableDraftDay);
		lockRow = (TableRow) findViewById(R.id.tableDraftLock);
		rowBackground = (TableRow) findViewById(R.id.tableDraftPlus); // 整体背景
		yesToggle = (ToggleButton) findViewById(R.id.btnDraftPlus);
		repeatToggle = (ToggleButton) findViewById(R.id.btnDraftEcho);
		reminderToggle = (ToggleButton) findViewById(R.id.btnDraftClean);
		includeToggle = (ToggleButton) findViewById(R.id.btnDraftStatistics);
		creditToggle = (ToggleButton) findViewById(R.id.btnDraftWaterMarking);
		titleView = (TextView) findViewById(R.id.txtDraftTitle);
	}

	/**
	 * Fills monthList and creates the two data services, then fills every control and planData. In
	 * insert mode the values are defaults. In edit mode they come from the stored plan, and the
	 * plan type and stored values decide which rows show.
	 */
	private void loadPlanData() {
		ListHelper.fillPeriodUnits(monthList);

		creditLimitChecker = new CreditDao(this);
		planStore = new PlanService(this);

		TextView title = (TextView) findViewById(R.id.txtCommHeaderText);
		// The title puts the bare type before "计划"; for example, "计划支出" becomes "支出" and then
		// "支出计划".
		String type = planType.replace("计划", "");
		String fullTitle = new StringBuilder(String.valueOf(type)).append("计划")
				.toString();

		// 如果为新增，则读取默认数据
		if (this.mode == 0) {
			this.planData = new BatchJob();
			this.planData.setJobOwner(this.planType);
			// A new plan starts at the current time. priorityLabel gets the date key, and
			// statusText gets the displayed text that confirmExit compares with dateButton.
			this.planDate = Calendar.getInstance();
			dateButton.setText(AccountUtil.formatDate(this.planDate));

			this.planData.setPriorityLabel(AccountUtil.formatDateKey(this.planDate));
			this.planData.setStatusText(AccountUtil.formatDate(this.planDate));

			// Each control and its planData field get the same default so that the form and the
			// model agree at the start: count 1, unit 月, day 1, stage count 3 and empty text
			// fields.
			this.nameEdit.setText("");
			this.planData.setJobName("");
			countButton.setText("1");
			this.planData.setMaxRuns(1);
			monthButton.setText("月");
			this.planData.setInputPath("月");
			dayButton.setText("1");
			this.planData.setChecksumValue("1");
			stageCountButton.setText("3");
			this.planData.setRetryCount(3);
			remarkButton.setText("");
			this.planData.setQueueName("");
			amountButton.setText("");
			this.planData.setSchedule("");
			creditButton.setText("");
			this.planData.setNextRun("");
			creditDateButton.setText("");
			this.planData.setEndedAt("");

			yesToggle.setChecked(true);
			this.planData.setStartedAt("是");
			repeatToggle.setChecked(true);
			this.planData.setLastError("是");
			reminderToggle.setChecked(true);
			this.planData.setOutputPath("是");
			creditToggle.setChecked(false);
			this.planData.setMode("否");

			// The count and lock rows appear only through updateCredit, which insert mode does not
			// call. Income plans also hide the month row and start with include off.
			this.countRow.setVisibility(View.GONE);
			this.lockRow.setVisibility(View.GONE);
			if (this.planType.equals("计划收入")) {
				this.monthRow.setVisibility(View.GONE);
				this.includeToggle.setChecked(false);
				this.planData.setWorkerPid("否");
			} else {
				this.includeToggle.setChecked(true);
				this.planData.setWorkerPid("是");
			}
			title.setText(new StringBuilder(String.valueOf(this.getResources()
					.getString(R.string.info_plan_add))).append(fullTitle)
					.toString());
		} else {
			// planDate is parsed from the stored priorityLabel. statusText is then reset to the
			// formatted date, so confirmExit compares text of the same format as dateButton.
			this.planData = this.planStore.getPlan(this.planId,
					this.planType);
			this.planDate = AccountUtil.parseDate(this.planData
					.getPriorityLabel());
			this.planData.setStatusText(AccountUtil
					.formatDate(this.planDate));

			this.nameEdit.setText(this.planData.getJobName());
			dateButton.setText(AccountUtil.formatDate(this.planDate));
			countButton.setText(String.valueOf(this.planData.getMaxRuns()));
			stageCountButton
					.setText(String.valueOf(this.planData.getRetryCount()));
			remarkButton.setText(this.planData.getQueueName());
			amountButton.setText(this.planData.getSchedule());
			creditButton.setText(this.planData.getNextRun());
			creditDateButton.setText(this.planData.getEndedAt());
			dayButton.setText(this.planData.getChecksumValue());
			monthButton.setText(this.planData.getInputPath());

			// Only "是" counts as on. It gives the yellow background and shows the day and stage
			// rows (income still hides the month row). Any other value hides all three rows.
			if (this.planData.getStartedAt().equals("是")) {
				yesToggle.setChecked(true);
				rowBackground
						.setBackgroundResource(R.drawable.window_step_bg_yellow);
				dayRow.setVisibility(View.VISIBLE);
				stageRow.setVisibility(View.VISIBLE);
				if (this.planType.equals("计划收入")) {
					monthRow.setVisibility(View.GONE);
				}
			} else {
				yesToggle.setChecked(false);
				rowBackground
						.setBackgroundResource(R.drawable.window_step_bg_maidn);
				dayRow.setVisibility(View.GONE);
				stageRow.setVisibility(View.GONE);
				monthRow.setVisibility(View.GONE);
			}
			// Each remaining toggle is checked only when its stored value is exactly "是".
			if (this.planData.getLastError().equals("是")) {
				repeatToggle.setChecked(true);
			} else {
				repeatToggle.setChecked(false);
			}
			if (this.planData.getOutputPath().equals("是")) {
				reminderToggle.setChecked(true);
			} else {
				reminderToggle.setChecked(false);
			}
			if (this.planData.getWorkerPid().equals("是")) {
				includeToggle.setChecked(true);
			} else {
				includeToggle.setChecked(false);
			}
			if (this.planData.getMode().equals("是")) {
				creditToggle.setChecked(true);
			} else {
				creditToggle.setChecked(false);
			}
			// Only transfers check the card templates and may pin the date fields, with the stored
			// schedule value passed to updateCredit. Other types always hide the count and lock
			// rows.
			if (this.planType.equals("计划转账")) {
				this.updateCredit(this.planData.getSchedule());
				this.updateDateFields();
			} else {
				this.countRow.setVisibility(View.GONE);
				this.lockRow.setVisibility(View.GONE);
			}
			title.setText(new StringBuilder(String.valueOf(this.getResources()
					.getString(R.string.info_plan_update))).append(fullTitle)
					.toString());
		}
	}

	/**
	 * An in-template match shows countRow and rebuilds creditList from creditData. Otherwise both
	 * rows are hidden and the out-template lookup decides about lockRow and the credit toggle.
	 * creditData is filled by whichever lookup ran last.
	 */
	final void updateCredit(String str) {
		HashMap creditData = new HashMap();
		boolean isInTemplate = this.creditLimitChecker.getInTemplate(this, str,
				creditData);
		if (isInTemplate) {
			this.countRow.setVisibility(View.VISIBLE);
			this.lockRow.setVisibility(View.GONE);
			this.creditList.clear();
			Map creditItem = new HashMap();
			creditItem.put("ListItemImage", creditData.get("CreditImage"));
			creditItem.put("ListItemTitle", creditData.get("CreditName"));
			creditItem.put("ListItemId", creditData.get("CreditId"));
			this.creditList.add(creditItem);
			Map emptyItem = new HashMap();
			emptyItem.put("ListItemImage", R.drawable.set_app_icon);
			emptyItem.put("ListItemTitle", "空");
			emptyItem.put("ListItemId", "");
			// Inserted at index 0, so after both adds the list is the "空" entry followed by the
			// card entry.
			this.creditList.add(0, emptyItem);
		} else {
			this.countRow.setVisibility(View.GONE);
			this.lockRow.setVisibility(View.GONE);
			isInTemplate = this.creditLimitChecker.getOutTemplate(this, str,
					creditData);
			// A lock amount is parsed only when the out-template lookup succeeded and CreditLock
			// is non-empty; non-numeric text throws NumberFormatException. For example, "500"
			// shows lockRow, while "0" unchecks the credit toggle and leaves lockRow hidden.
			if ((isInTemplate)
					&& (!creditData.get("CreditLock").toString().equals(""))) {
				double lockAmount = Double.parseDouble(creditData.get(
						"CreditLock").toString());
				if (lockAmount > 0.0D) {
					this.lockRow.setVisibility(View.VISIBLE);
				} else {
					this.creditToggle.setChecked(false);
				}
			}
		}
	}

	/**
	 * With a credit repayment date set, the count is pinned to 1, the unit to 月 and the day to 1,
	 * and the date button shows a fixed label. Count, period and date buttons become unclickable
	 * with the pressed background. With no credit date they are restored and show planDate again,
	 * but count, unit and day keep whatever text they had.
	 */
	final void updateDateFields() {
		if (!creditDateButton.getText().equals("")) {
			countButton.setText("1");
			countButton.setClickable(false);
			countButton.setBackgroundResource(R.drawable.btn_add_small_down);
			monthButton.setText("月");
			monthButton.setClickable(false);
			monthButton.setBackgroundResource(R.drawable.btn_add_small_down);
			dayButton.setText("1");
			dateButton.setText("信用卡还款日");
			dateButton.setClickable(false);
			dateButton.setBackgroundResource(R.drawable.btn_add_small_down);
		} else {
			countButton.setClickable(true);
			countButton.setBackgroundResource(R.drawable.btn_add_small_up);
			monthButton.setClickable(true);
			monthButton.setBackgroundResource(R.drawable.btn_add_small_up);
			dateButton.setClickable(true);
			dateButton.setBackgroundResource(R.drawable.btn_add_small_up);
			dateButton.setText(AccountUtil.formatDate(this.planDate));
		}
	}

	/**
	 * Only the pickers and the yes toggle get listeners here. The other toggles keep their own
	 * state, which savePlan and confirmExit read as text.
	 */
	private void bindListeners() {
		dateButton.setOnClickListener(new PlanNoteMenuListener(this));
		countButton.setOnClickListener(new PlanNoteCategoryListener(this));
		monthButton.setOnClickListener(new PlanNoteAccountListener(this));
		stageCountButton.setOnClickListener(new PlanNoteStageListener(this));
		remarkButton.setOnClickListener(new PlanNoteAccountPicker(this));
		creditButton.setOnClickListener(new PlanTitlePickerListener(this));

		yesToggle.setOnCheckedChangeListener(new PlanNoteCheckListener(this));
	}

	/**
	 * Runs after initUi; saveButton is kept in a field because savePlan disables it.
	 */
	private void bindBottomButtons() {
		this.saveButton = (Button) findViewById(R.id.btnCommFooterSave);
		Button closeButton = (Button) findViewById(R.id.btnCommHeaderClose);

		saveButton.setOnClickListener(this.saveListener);
		closeButton.setOnClickListener(this.cancelListener);
	}

	/**
	 * Count and stage count are parsed as ints, so their text must be numeric. The date check also
	 * passes whenever a credit date is set, because dateButton then shows a label instead of the
	 * date. Toggles are compared by their displayed text. Any difference shows the modify dialog,
	 * whose buttons go to PlanSaveClickListener and PlanCancelClickListener.
	 */
	final void confirmExit() {
		if ((this.planData.getMaxRuns() == Integer.parseInt(countButton.getText().toString()))
				&& (this.planData.getRetryCount() == Integer
						.parseInt(stageCountButton.getText().toString()))
				&& (this.planData.getJobName().equals(this.nameEdit.getText().toString()))
				&& (this.planData.getInputPath().equals(monthButton.getText().toString()))
				&& (this.planData.getChecksumValue().equals(dayButton.getText().toString()))
				&& (this.planData.getQueueName().equals(remarkButton.getText().toString()))
				&& ((this.planData.getStatusText().equals(dateButton.getText())) || (!creditDateButton.getText()
						.toString().equals("")))
				&& (this.planData.getNextRun().equals(creditButton.getText().toString()))
				&& (this.planData.getStartedAt().equals(yesToggle.getText().toString()))
				&& (this.planData.getLastError().equals(repeatToggle.getText().toString()))
				&& (this.planData.getOutputPath().equals(reminderToggle.getText().toString()))
				&& (this.planData.getWorkerPid().equals(includeToggle.getText().toString())) && (this.planData
				.getMode().equals(creditToggle.getText().toString()))) {
			this.finish();
		} else {
			AlertDialogBuilder dialog = new AlertDialogBuilder(this);
			dialog.setMessage(R.string.msg_modify_reminder);
			dialog.setIcon(R.drawable.msg_comm);
			dialog.setPositiveButton(R.string.button_ok, new PlanSaveClickListener(this));
			dialog.setNegativeButton(R.string.button_cancel,
					new PlanCancelClickListener(this));
			dialog.create().show();
		}
	}

	/**
	 * Returns false without writing when the name or the amount is empty, after shaking a view and
	 * naming the missing field. Any exception, such as NumberFormatException from the count
	 * fields, is caught, its message is shown and false is returned.
	 */
	final Boolean savePlan() {
		Boolean result;
		try {
			if (this.nameEdit.getText().toString().equals("")) {
				Animation shake = AnimationUtils.loadAnimation(this,
						R.anim.shake);
				this.nameEdit.startAnimation(shake);
				
				AccountUtil.showMessage(this, new StringBuilder(String.valueOf(this
						.getResources().getString(R.string.info_plan_note)))
						.append(this.getResources().getString(R.string.check_data))
						.toString(), 0, R.drawable.msg_fail);
				result = false;
			} else {
				this.planData.setJobName(this.nameEdit.getText().toString());

				if (amountButton.getText().equals("")) {
					Animation shake = AnimationUtils.loadAnimation(this,
							R.anim.shake);
					remarkButton.startAnimation(shake);

					AccountUtil.showMessage(this, new StringBuilder(
							String.valueOf(this.getResources().getString(
									R.string.info_plan_amount)))
							.append(this.getResources().getString(R.string.check_data))
							.toString(), 0, R.drawable.msg_fail);
					result = false;
				} else {
					this.planData
							.setSchedule(amountButton.getText().toString());
					this.planData.setQueueName(remarkButton.getText()
							.toString());

					// Disabled before the write, so the button cannot start a second save while
					// this one runs.
					saveButton.setClickable(false);

					this.planData.setMaxRuns(Integer.parseInt(countButton
							.getText().toString()));
					this.planData
							.setRetryCount(Integer.parseInt(stageCountButton
									.getText().toString()));
					// loadPlanData parses this priorityLabel back into planDate in edit mode.
					this.planData.setPriorityLabel(AccountUtil
							.formatTimestamp(this.planDate));
					this.planData.setInputPath(monthButton.getText().toString());
					this.planData.setChecksumValue(dayButton.getText()
							.toString());
					this.planData
							.setNextRun(creditButton.getText().toString());
					this.planData.setEndedAt(creditDateButton.getText()
							.toString());
					// Toggle states are stored as the toggles' displayed text; loadPlanData treats
					// "是" as on.
					this.planData.setStartedAt(yesToggle.getText().toString());
					this.planData.setLastError(repeatToggle.getText()
							.toString());
					this.planData.setOutputPath(reminderToggle.getText()
							.toString());
					this.planData.setWorkerPid(includeToggle.getText()
							.toString());
					this.planData.setMode(creditToggle.getText().toString());

					if (this.mode == 0) {
						// A new plan gets a random UUID before addPlan; updates keep the id loaded
						// by getPlan.
						UUID uuid = UUID.randomUUID();
						this.planData.setJobId(uuid.toString());
						Boolean bool = this.planStore.addPlan(this.planData);
						if (bool) {
							AccountUtil.showMessage(this, this.getResources()
									.getString(R.string.info_save_success), 0,
									R.drawable.msg_success);
							AccountUtil.dismissLoading(this);
							result = true;
						} else {
							result = false;
						}
					} else {
						Boolean bool = this.planStore.updatePlan(this.planData);
						if (bool) {
							AccountUtil.showMessage(this, this.getResources()
									.getString(R.string.info_update_success),
									0, R.drawable.msg_success);
							AccountUtil.dismissLoading(this);

							// Only updates start the refresh thread; inserts only report success.
							Thread refreshThread = new PlanNoteRefreshThread(this);
							refreshThread.start();
							result = true;
						} else {
							result = false;
						}
					}
				}
			}
		} catch (Exception ex) {
			AccountUtil.showMessage(this, ex.getMessage(), 0,
					R.drawable.msg_fail);
			result = false;
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.plan_note);

		Intent intent = this.getIntent();
		String action = intent.getAction();
		// INSERT needs only PlanType; EDIT also needs a non-empty PlanId.
		if (action.equals("android.intent.action.INSERT")) {
			this.mode = 0;
			this.planType = intent.getStringExtra("PlanType");
		} else if (action.equals("android.intent.action.EDIT")) {
			this.mode = 1;

			this.planId = intent.getStringExtra("PlanId");
			this.planType = intent.getStringExtra("PlanType");
			if (this.planId.equals("")) {
				AccountUtil.showMessage(this, R.string.info_properties_title,
						"数据不合法，PlanId为空！", R.drawable.msg_fail);
				this.finish();
			}
		}
		if (this.planType.equals("")) {
			AccountUtil.showMessage(this, R.string.info_properties_title,
					"数据不合法，planType为空！", R.drawable.msg_fail);
			this.finish();
		}
		initUi();
		bindBottomButtons();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key. It is consumed here without calling the superclass, so
		// leaving always goes through the change check in confirmExit.
		if (keyCode == 4) {
			confirmExit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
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
