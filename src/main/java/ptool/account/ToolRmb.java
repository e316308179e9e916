/*
 * Screen that can receive an amount in the Money extra and shows it in the amount button;
 * listeners handle taps on that button, pasting, closing and changes to the amount text, and
 * resume and pause are reported to the Umeng analytics SDK.
 */
package ptool.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class ToolRmb extends Activity {
	Button amountField;
	EditText textField;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tool_rmb_layout);
		((TextView) findViewById(R.id.head_text)).setText(R.string.more_tool);
		this.amountField = ((Button) findViewById(R.id.rmb_amount));
		this.textField = ((EditText) findViewById(R.id.rmb_text));

		double amount = getIntent().getDoubleExtra("Money", 0.0D);
		amountField.setOnClickListener(new ToolRmbShowListener(this));
		// The watcher is attached before the initial text is set, so a passed amount also reaches
		// it: Money 100 sets "100.0", while 0 or a missing extra leaves the button text from the
		// layout.
		amountField.addTextChangedListener(new AmountTextWatcher(this));
		if (amount != 0.0) {
			amountField.setText(String.valueOf(amount));
		}
		((ImageButton) findViewById(R.id.rmb_btn_paste))
				.setOnClickListener(new ToolRmbPasteListener(this));
		((Button) findViewById(R.id.btn_close))
				.setOnClickListener(new ToolRmbCloseListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
