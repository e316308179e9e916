package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ptool.account.dao.AccountAmountLogService;
import ptool.account.dao.AccountService;
import ptool.account.dao.CreditBankDao;
import ptool.account.dao.CreditDao;
import ptool.account.data.ListHelper;
import ptool.account.model.AccountRecord;
import ptool.account.model.AccountSummary;
import ptool.account.model.Period;
import ptool.account.model.ReportHeader;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;

/**
 * 账户编辑：名称、类型、期初金额、图标、是否启用、备注；编辑时可重新计算余额。
 * Intent 动作 ACTION_INSERT 新建（AccountNums 为现有账户数，AccountType 为预选类型），
 * ACTION_EDIT 编辑 AccountId 指定的账户。保存后返回 DataChanged = "Y"。
 */
public class AccountNote extends Activity {

	/** 取走输入焦点的控件 */
	View focusView;
	/** 期初金额（点击后输入金额） */
	Button memoField;
	/** 期初金额，金额输入的结果写到这里（与 memoField 是同一个按钮） */
	Button remarkView;
	/** 金额输入行点击时代为点击的按钮（期初金额按钮） */
	Button entryButton;
	/** 金额输入框的结果交给这个处理器 */
	Handler dialogOwner = new AccountNoteHandler(this);
	/** 保存失败后恢复保存按钮 */
	Handler handler = new AccountNoteHandler2(this);

	/** 账户类型 */
	List accountNames = new ArrayList();
	Button accountField;
	Button accountIndexField;

	/** 图标（账户图标目录下的文件） */
	List itemList = new ArrayList();
	Button selectedNameView;
	Button selectedIdView;
	/** 点击图标时的图标列表，选择结果写到同一个图标按钮 */
	List accountList = new ArrayList();
	Button accountNameView;
	Button accountIdView;

	/** 是否启用 */
	List pickerList = new ArrayList();
	Button pickerField;
	Button pickerSelection;

	Button submitButton;
	TextView balanceText;
	/** 编辑中的账户 */
	AccountRecord accountRecord;

	private EditText nameText;
	private EditText markText;
	private ImageView iconView;
	private AccountService accountService;
	private boolean insertMode;
	/** 打开时的内容，用来判断是否有修改 */
	private String originalContent = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_note);
		accountService = new AccountService(this);

		focusView = findViewById(R.id.account_note_layout);
		nameText = (EditText) findViewById(R.id.account_note_name);
		markText = (EditText) findViewById(R.id.account_note_mark);
		memoField = (Button) findViewById(R.id.account_note_amount_button);
		remarkView = memoField;
		entryButton = memoField;
		accountField = (Button) findViewById(R.id.account_note_type_button);
		accountIndexField = (Button) findViewById(R.id.account_note_type_id);
		selectedNameView = (Button) findViewById(R.id.account_note_icon_button);
		selectedIdView = (Button) findViewById(R.id.account_note_icon_id);
		accountNameView = selectedNameView;
		accountIdView = selectedIdView;
		iconView = (ImageView) findViewById(R.id.account_note_icon);
		pickerField = (Button) findViewById(R.id.account_note_active_button);
		pickerSelection = (Button) findViewById(R.id.account_note_active_id);
		submitButton = (Button) findViewById(R.id.account_note_save_button);
		balanceText = (TextView) findViewById(R.id.account_note_balance_text);

		Map<String, Object> item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.right);
		item.put("ListItemTitle", "是");
		item.put("ListItemId", "是");
		pickerList.add(item);
		item = new HashMap<String, Object>();
		item.put("ListItemImage", R.drawable.wrong);
		item.put("ListItemTitle", "否");
		item.put("ListItemId", "否");
		pickerList.add(item);

		memoField.setOnClickListener(new AccountNoteAddListener(this));
		((LinearLayout) findViewById(R.id.account_note_amount_layout)).setOnClickListener(new AccountNoteFocusListener(this));
		accountField.setOnClickListener(new AccountNoteChooseListener(this));
		selectedNameView.setOnClickListener(new AccountNoteCategoryClickListener(this));
		iconView.setOnClickListener(new AccountPickListener(this));
		pickerField.setOnClickListener(new AccountNoteSubmitListener(this));
		submitButton.setOnClickListener(new AccountNoteClickListener(this));
		((Button) findViewById(R.id.account_note_back_button)).setOnClickListener(new AccountNoteFinishClick(this));
		((Button) findViewById(R.id.account_note_interest_button)).setOnClickListener(new AccountNoteInterestClick(this));

		Intent intent = getIntent();
		insertMode = !Intent.ACTION_EDIT.equals(intent.getAction());
		if (insertMode) {
			accountRecord = new AccountRecord();
			accountRecord.setCode(UUID.randomUUID().toString());
			accountRecord.setType(intent.getIntExtra("AccountNums", 0) + 1);
			accountRecord.setRegion("是");
			accountRecord.setStatus("是");
			accountRecord.setOwner(AccountUtil.formatDate(Calendar.getInstance()));
			String type = intent.getStringExtra("AccountType");
			accountRecord.setLevel(type == null ? 0 : Integer.parseInt(type));
			((LinearLayout) findViewById(R.id.account_note_balance_layout)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.account_note_title)).setText(R.string.account_note_title_add);
		} else {
			accountRecord = accountService.getObj(intent.getStringExtra("AccountId"));
			if (accountRecord.getCode() == null) {
				// 账户已不存在（例如在别处被删除）
				new AlertDialogBuilder(this).setMessage(R.string.account_msg_not_found)
						.setPositiveButton(R.string.confirm_caption_close, new DismissFinishListener(this))
						.create().show();
				originalContent = currentContent();
				return;
			}
			((TextView) findViewById(R.id.account_note_title)).setText(R.string.account_note_title_edit);
		}
		showRecord();
		originalContent = currentContent();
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (canFinish()) {
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showRecord() {
		nameText.setText(accountRecord.getLabel() == null ? "" : accountRecord.getLabel());
		accountField.setText(AccountUtil.accountTypeName(accountRecord.getLevel()));
		accountIndexField.setText(String.valueOf(accountRecord.getLevel()));
		memoField.setText(AccountUtil.formatMoney(accountRecord.getBalance()));
		pickerField.setText(accountRecord.getStatus());
		pickerSelection.setText(accountRecord.getStatus());
		String icon = accountRecord.getEmail() == null ? "" : accountRecord.getEmail();
		selectedNameView.setText(icon);
		Drawable drawable = icon.equals("") ? null : AccountUtil.loadIconByName(icon);
		if (drawable == null) {
			drawable = AccountUtil.defaultAccountIcon(this, accountRecord.getLevel());
		}
		iconView.setImageDrawable(drawable);
		markText.setText(accountRecord.getCurrency() == null ? "" : accountRecord.getCurrency());
		balanceText.setText(AccountUtil.formatMoney(Double.valueOf(accountRecord.getLimit())) + " ￥ ");
	}

	private String currentContent() {
		return nameText.getText().toString() + "|" + accountIndexField.getText() + "|" + memoField.getText() + "|"
				+ pickerSelection.getText() + "|" + selectedNameView.getText() + "|" + markText.getText();
	}

	/**
	 * 保存按钮：保存成功后关闭，失败时由后台线程恢复保存按钮
	 */
	final void submit() {
		submitButton.setClickable(false);
		if (saveNote()) {
			finish();
		} else {
			new AccountNoteLoadThread(this).start();
		}
	}

	/**
	 * 关闭前：有修改时询问是否保存，返回 false；没有修改时返回 true
	 */
	final boolean canFinish() {
		if (currentContent().equals(originalContent)) {
			return true;
		}
		new AlertDialogBuilder(this).setMessage(R.string.account_msg_save_changes)
				.setPositiveButton(R.string.confirm_caption_yes, new AccountNoteExitClickListener(this))
				.setNegativeButton(R.string.confirm_caption_no, new AccountNoteDismissClickListener(this))
				.create().show();
		return false;
	}

	/**
	 * 检查并保存账户；名称为空时提示并返回 false
	 */
	final boolean saveNote() {
		String name = nameText.getText().toString().trim();
		if (name.equals("")) {
			AccountUtil.showToast(this, getResources().getString(R.string.account_msg_name_empty),
					Toast.LENGTH_SHORT, R.drawable.wrong);
			nameText.requestFocus();
			return false;
		}
		double amount = AccountUtil.parseAmount(memoField.getText().toString());
		String icon = selectedNameView.getText().toString();
		if (icon.equals("空")) {
			icon = "";
		}
		// 期初金额改变时，旧金额和它的设置日期记入账户变更日志，新金额从今天起算
		if (!insertMode && amount != accountRecord.getBalance()) {
			AccountSummary log = new AccountSummary();
			log.setTitle(UUID.randomUUID().toString());
			log.setSubtitle(accountRecord.getCode());
			log.setAmount(accountRecord.getBalance());
			log.setNote(accountRecord.getOwner());
			new AccountAmountLogService(this).addLog(log);
			accountRecord.setOwner(AccountUtil.formatDate(Calendar.getInstance()));
		}
		accountRecord.setLabel(name);
		accountRecord.setLevel((int) AccountUtil.parseAmount(accountIndexField.getText().toString()));
		accountRecord.setBalance(amount);
		accountRecord.setStatus(pickerSelection.getText().toString().equals("否") ? "否" : "是");
		// 备注和图标：账户的 currency（mark 列）和 email（icon_name 列）
		accountRecord.setEmail(icon);
		accountRecord.setCurrency(markText.getText().toString());

		boolean saved;
		if (insertMode) {
			accountRecord.setLimit(amount);
			saved = accountService.add(accountRecord);
		} else {
			Calendar future = Calendar.getInstance();
			future.add(Calendar.YEAR, 20);
			accountRecord.setLimit(accountService.getAccountMoney2(accountRecord, future, ""));
			saved = accountService.update(accountRecord);
		}
		if (saved && accountRecord.getLevel() == 3) {
			// 信用卡账户同时维护信用卡表：新建时建卡（默认其他银行的账期），编辑时同步名称和图标
			if (insertMode) {
				addCredit();
			} else {
				new CreditDao(this).updateIcon(accountRecord);
			}
		}
		if (!saved) {
			AccountUtil.showToast(this, getResources().getString(R.string.account_msg_save_failed),
					Toast.LENGTH_SHORT, R.drawable.wrong);
			return false;
		}
		AccountUtil.notifyDataChanged(this);
		AccountUtil.showToast(this, getResources().getString(R.string.account_msg_saved),
				Toast.LENGTH_SHORT, R.drawable.success);
		return true;
	}

	/**
	 * 为新建的信用卡账户建卡：发卡银行取“其他银行”（没有时取第一家），账期取该银行的设置，不提醒
	 */
	private void addCredit() {
		CreditBankDao bankDao = new CreditBankDao(this);
		List<HashMap<String, Object>> banks = new ArrayList<HashMap<String, Object>>();
		bankDao.getForChoose(banks);
		String bankId = banks.isEmpty() ? "" : (String) banks.get(0).get("ListItemId");
		for (HashMap<String, Object> bank : banks) {
			if ("bank-other".equals(bank.get("ListItemId"))) {
				bankId = "bank-other";
			}
		}
		Period period = bankDao.loadBank(bankId);
		ReportHeader credit = new ReportHeader();
		credit.setReportType(UUID.randomUUID().toString());
		credit.setTitle(accountRecord.getCode());
		credit.setFooter(accountRecord.getLabel());
		credit.setClassification(accountRecord.getEmail());
		credit.setHeader("");
		credit.setPeriod("");
		credit.setSource("否");
		credit.setDistribution("09:00");
		credit.setPreparedBy(bankId);
		credit.setReportId(period.getStartMonth());
		credit.setRowCount(period.getEndYear());
		credit.setPageCount(period.getEndMonth());
		credit.setGeneratedHour(0);
		new CreditDao(this).addCredit(credit);
	}
}
