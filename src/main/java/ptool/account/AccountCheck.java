package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.Calendar;

import ptool.account.dao.AccountService;
import ptool.account.model.AccountDetail;
import ptool.account.model.AccountRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;

/**
 * 对账：把账户在对账日期的账面余额与实际余额比较，差额记为一笔收入（实际多）或支出（实际少），
 * 记账后重新计算余额。Intent 的 AccountId 指定账户，返回 DataChanged = "Y" 表示余额有变化。
 */
public class AccountCheck extends Activity {

	/** 对账的账户：编号、名称和账面余额 */
	AccountDetail account;
	/** 对账日期（checkDate 与 date 是同一个日历） */
	Calendar checkDate = Calendar.getInstance();
	Calendar date = checkDate;
	Button dateButton;
	/** 对账日期不可清空 */
	boolean flag = false;
	/** 实际余额 */
	Button amountButton;
	/** 实际余额，金额输入的结果写到这里（与 amountButton 是同一个按钮） */
	TextView remarkText;
	/** 金额输入框的结果交给这个处理器 */
	Handler uiHandler = new AccountCheckHandler(this);
	View inputLayout;

	private TextView bookText;
	private AccountService accountService;
	private AccountRecord record;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_check);
		accountService = new AccountService(this);

		inputLayout = findViewById(R.id.account_check_layout);
		dateButton = (Button) findViewById(R.id.account_check_date_button);
		amountButton = (Button) findViewById(R.id.account_check_amount_button);
		remarkText = amountButton;
		bookText = (TextView) findViewById(R.id.account_check_book_text);

		record = accountService.getObj(getIntent().getStringExtra("AccountId"));
		account = new AccountDetail();
		account.setId(record.getCode());
		account.setName(record.getLabel());
		((TextView) findViewById(R.id.account_check_name_text)).setText(record.getLabel());
		Drawable icon = record.getEmail() == null || record.getEmail().equals("") ? null
				: AccountUtil.loadIconByName(record.getEmail());
		if (icon == null) {
			icon = AccountUtil.defaultAccountIcon(this, record.getLevel());
		}
		((ImageView) findViewById(R.id.account_check_icon)).setImageDrawable(icon);

		dateButton.setText(AccountUtil.formatDate(checkDate));
		showBookBalance();
		// 实际余额先填账面余额，只改有出入的部分
		amountButton.setText(AccountUtil.formatMoney(account.getBalance()));

		dateButton.setOnClickListener(new AccountCheckRefreshClickListener(this));
		amountButton.setOnClickListener(new AccountCheckSaveClickListener(this));
		((Button) findViewById(R.id.account_check_ok_button)).setOnClickListener(new AccountCheckClickListener(this));
		((Button) findViewById(R.id.account_check_cancel_button)).setOnClickListener(new CheckCancelClick(this));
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

	/**
	 * 收入或支出记录保存后回来：重新计算余额
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle extras = AccountUtil.getExtras(data);
		if (extras != null && "Y".equals(extras.getString("DataChanged"))) {
			// 账户列表显示的当前余额
			record = accountService.getObj(account.getId());
			Calendar future = Calendar.getInstance();
			future.add(Calendar.YEAR, 20);
			record.setLimit(accountService.getAccountMoney2(record, future, ""));
			accountService.update(record);
			AccountUtil.notifyDataChanged(this);

			showBookBalance();
			if (Math.round(account.getBalance() * 100) == Math.round(AccountUtil.parseAmount(amountButton.getText().toString()) * 100)) {
				AccountUtil.showToast(this, getResources().getString(R.string.account_check_matched),
						Toast.LENGTH_SHORT, R.drawable.success);
			}
		}
	}

	/** 对账日期的账面余额 */
	private void showBookBalance() {
		account.setBalance(accountService.getAccountMoney2(record, checkDate, ""));
		bookText.setText(" ￥ " + AccountUtil.formatMoney(account.getBalance()));
	}

	/**
	 * 对账按钮：实际余额多于账面时提示记收入，少于账面时提示记支出，相等时提示一致
	 */
	final void applyCheck() {
		AccountUtil.hideSoftInput(inputLayout);
		showBookBalance();
		double book = account.getBalance();
		double real = AccountUtil.parseAmount(amountButton.getText().toString());
		long difference = Math.round(real * 100) - Math.round(book * 100);
		if (difference == 0) {
			AccountUtil.showToast(this, getResources().getString(R.string.account_check_matched),
					Toast.LENGTH_SHORT, R.drawable.success);
		} else if (difference > 0) {
			new AlertDialogBuilder(this)
					.setTitle(R.string.lable_account_check)
					.setMessage(MessageFormat.format(getResources().getString(R.string.account_check_more),
							AccountUtil.formatMoney(difference / 100.0)))
					.setPositiveButton(R.string.confirm_caption_yes, new AccountCheckIncomeListener(this, real, book))
					.setNegativeButton(R.string.confirm_caption_no, new DismissDialogListener4(this))
					.create().show();
		} else {
			new AlertDialogBuilder(this)
					.setTitle(R.string.lable_account_check)
					.setMessage(MessageFormat.format(getResources().getString(R.string.account_check_less),
							AccountUtil.formatMoney(-difference / 100.0)))
					.setPositiveButton(R.string.confirm_caption_yes, new CostInsertListener(this, book, real))
					.setNegativeButton(R.string.confirm_caption_no, new DismissDialogListener5(this))
					.create().show();
		}
	}
}
