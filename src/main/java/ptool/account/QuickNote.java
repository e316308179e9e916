/*
 * Pops up a small calculator for entering an amount, prefilled from a stored template chosen by
 * the launching intent, while a location client runs in the background. Calculator state lives in
 * static fields, so the one shared digit listener and the per-button listeners built in onCreate
 * all work on the same display and flags. onCreate must run before any key is pressed, since it
 * resets that static state and binds display. calculate applies the pending operator and operand
 * to the displayed number. The location client started in onCreate is stopped in onDestroy, and
 * onPause and onResume pair the analytics session calls.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;

import ptool.account.dao.AccountLogTemplateService;
import ptool.account.dao.CostTemplateDao;
import ptool.account.dao.IncomeTemplateStore;
import ptool.account.model.LoanTerms;
import ptool.account.model.LedgerEntry;
import ptool.account.model.AssetHolding;
import ptool.account.util.AccountUtil;

public class QuickNote extends Activity {
	/**
	 * One listener instance is shared by all eleven digit and decimal-point buttons wired in
	 * onCreate.
	 */
	private static View.OnClickListener buttonListener = new DigitKeyListener();
	/**
	 * These fields are static, so they keep their values across instances of the popup; onCreate
	 * rebinds display and resets the rest each time it opens.
	 */
	static EditText display;
	static String operator;
	/**
	 * calculate only computes when operatorPending is true and resultShown is false.
	 */
	static boolean operatorPending;
	static boolean resultShown;
	/**
	 * Left-hand value the pending operator is applied to, e.g. 12 in 12 + 3.
	 */
	static double operand;
	static StringBuffer inputBuffer;
	static boolean entering;
	static String pendingText;
	static boolean ready;
	LocationClient mLocClient;
	public QuickNoteLocationListener myListener = new QuickNoteLocationListener(
			this);
	double latitude = 0.0;
	double longitude = 0.0;
	String locationText = "";
	LedgerEntry dEntry;
	LoanTerms kEntry;
	AssetHolding pEntry;
	/**
	 * rowId holds the TemplateId extra; aValue holds the template's amount as text, or stays null
	 * when Type matches no branch in onCreate.
	 */
	private String rowId;
	private String aValue;
	int type;

	/**
	 * Maps a numeric-pad button ID to the character it types and returns an empty string for any
	 * other ID; entering is cleared on every call, whatever the ID.
	 */
	static String keyToDigit(int buttonID) {
		entering = false;
		String acceptedCommand = "";
		switch (buttonID) {
		case R.id.one:
			acceptedCommand = "1";
			break;
		case R.id.two:
			acceptedCommand = "2";
			break;
		case R.id.three:
			acceptedCommand = "3";
			break;
		case R.id.four:
			acceptedCommand = "4";
			break;
		case R.id.five:
			acceptedCommand = "5";
			break;
		case R.id.six:
			acceptedCommand = "6";
			break;
		case R.id.seven:
			acceptedCommand = "7";
			break;
		case R.id.eight:
			acceptedCommand = "8";
			break;
		case R.id.nine:
			acceptedCommand = "9";
			break;
		case R.id.zero:
			acceptedCommand = "0";
			break;
		case R.id.decimal_point:
			acceptedCommand = ".";
			break;
		}
		return acceptedCommand;
	}

	// Perform calculation on numeric entries (operand)
	static void calculate() {
		// Example: with operand 12, operator "＋" and a display of "3", the display becomes "15.0"
		// through Double.toString, while "÷" goes through AccountUtil.format instead. A display
		// that does not parse throws NumberFormatException, which the catch swallows, leaving the
		// display and flags unchanged.
		try {
			// Current text of the display
			String qs = display.getText().toString();
			// Must have a value to perform calculation
			if (qs.length() > 0) {
				Double decimal;
				Double decimalI;
				decimal = 0.0;
				decimal.valueOf(0.0);
				decimalI = decimal;
				// Only calculate while an operator is pending and no
				// result has been shown yet
				if (operatorPending && !resultShown) {
					// Perform the addition
					if (operator.equals("＋")) {
						decimalI = operand + Double.parseDouble(qs);
						display.setText(decimalI.toString());
					}
					// Perform the subtraction
					if (operator.equals("-")) {
						decimalI = operand - Double.parseDouble(qs);
						display.setText(decimalI.toString());
					}
					// Perform the multiplication
					if (operator.equals("×")) {
						decimalI = operand * Double.parseDouble(qs);
						display.setText(decimalI.toString());
					}
					// Perform the division
					if (operator.equals("÷")) {
						decimalI = operand / Double.parseDouble(qs);
						display.setText(AccountUtil.format(decimalI));
					}
					// Setting resultShown stops a second calculate from reapplying the operator to
					// its own result until the flag is cleared.
					resultShown = true;
					entering = true;
				}
			}
		} catch (Exception e) {
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, because Android throws once
		// content has been added.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.quick_note_popup);
		// The client is started before the template lookup, with GPS on and a 1000 ms scan span so
		// fixes repeat; onDestroy stops it.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		option.setPriority(2);
		option.setProdName("币多");
		mLocClient.setLocOption(option);
		mLocClient.start();
		Intent intent = getIntent();
		// Type picks the template store: 1 reads a principal, 2 a quantity, 3 an amount; the
		// default 100, or any other value, leaves aValue null.
		rowId = intent.getStringExtra("TemplateId");
		type = intent.getIntExtra("Type", 100);
		if (type == 1) {
			CostTemplateDao daoManager = new CostTemplateDao(this);
			kEntry = daoManager.getObj(rowId);
			aValue = kEntry.getPrincipal() + "";
		} else if (type == 2) {
			IncomeTemplateStore daoManager = new IncomeTemplateStore(this);
			pEntry = daoManager.getObj(rowId);
			aValue = pEntry.getQuantity() + "";
		} else if (type == 3) {
			AccountLogTemplateService daoManager = new AccountLogTemplateService(
					this);
			dEntry = daoManager.getTemplate(rowId);
			aValue = dEntry.getAmount() + "";
		}
		// Resets every static calculator field, since these statics still hold whatever an earlier
		// popup left in them.
		operatorPending = false;
		ready = false;
		resultShown = false;
		operator = "";
		operand = 0;
		inputBuffer = new StringBuffer();
		entering = false;
		ready = true;
		pendingText = "";
		display = (EditText) findViewById(R.id.display);
		// display segment
		if (aValue == null || aValue.equals("")) {
			display.setText("");
		} else {
			Double amount = Double.parseDouble(aValue);
			if (amount != 0) {
				display.setText(aValue);
			} else {
				display.setText("");
			}
		}
		// define button in numeric pad
		{
			Button zero = (Button) findViewById(R.id.zero);
			zero.setOnClickListener(buttonListener);
			Button one = (Button) findViewById(R.id.one);
			one.setOnClickListener(buttonListener);
			Button two = (Button) findViewById(R.id.two);
			two.setOnClickListener(buttonListener);
			Button three = (Button) findViewById(R.id.three);
			three.setOnClickListener(buttonListener);
			Button four = (Button) findViewById(R.id.four);
			four.setOnClickListener(buttonListener);
			Button five = (Button) findViewById(R.id.five);
			five.setOnClickListener(buttonListener);
			Button six = (Button) findViewById(R.id.six);
			six.setOnClickListener(buttonListener);
			Button seven = (Button) findViewById(R.id.seven);
			seven.setOnClickListener(buttonListener);
			Button eight = (Button) findViewById(R.id.eight);
			eight.setOnClickListener(buttonListener);
			Button nine = (Button) findViewById(R.id.nine);
			nine.setOnClickListener(buttonListener);
			Button decimal = (Button) findViewById(R.id.decimal_point);
			decimal.setOnClickListener(buttonListener);
		}
		// define the arithmetic buttons
		{
			// Each of these listeners receives this activity, unlike the shared digit listener.
			Button plus = (Button) findViewById(R.id.plus);
			plus.setOnClickListener(new PlusOperatorListener(this));
			Button minus = (Button) findViewById(R.id.minus);
			minus.setOnClickListener(new MinusOperatorListener(this));
			Button divide = (Button) findViewById(R.id.divide);
			divide.setOnClickListener(new MultiplyOperatorListener(this));
			Button multiply = (Button) findViewById(R.id.multiply);
			multiply.setOnClickListener(new DivideOperatorListener(this));
			Button sign = (Button) findViewById(R.id.sign);
			sign.setOnClickListener(new NegateListener(this));
			Button equals = (Button) findViewById(R.id.equals);
			equals.setOnClickListener(new EqualsListener(this));
			Button clear = (Button) findViewById(R.id.clear);
			clear.setOnClickListener(new ClearListener(this));
			Button back = (Button) findViewById(R.id.back);
			back.setOnClickListener(new BackspaceListener(this));
		}
		{
			// Save and close actions also get this activity, which holds the template fields and
			// location values.
			Button complete = (Button) findViewById(R.id.quicknote_confirm);
			complete.setOnClickListener(new QuickNoteSaveListener(this));
			Button close = (Button) findViewById(R.id.quicknote_close);
			close.setOnClickListener(new QuickNoteCloseListener(this));
		}
		{
			ImageButton btnLocation = (ImageButton) findViewById(R.id.quicknote_location);
			btnLocation
					.setOnClickListener(new ResultDialogListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the periodic location requests started in onCreate; the null check covers a client
		// that was never assigned.
		if (mLocClient != null)
			mLocClient.stop();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so the analytics library can time each visible session
		// of this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
