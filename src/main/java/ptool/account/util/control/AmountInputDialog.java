/*
 * Pops up a numeric keypad anchored to a view for entering an amount, and reports each change to a
 * Handler as a Message whose obj is the Schedule, with the amount written into both its remark and
 * its type. onCreate inflates the layout and looks up the keys. The constructor's setupInput then
 * seeds the field from the entry and attaches the listener classes. Those listeners reach the
 * field, Handler and Schedule through static fields, so they all act on whichever dialog was
 * constructed last. One stateless digit listener serves every key.
 */
package ptool.account.util.control;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import ptool.account.R;
import ptool.account.model.Schedule;
import ptool.account.util.AccountUtil;
import ptool.account.util.AnchoredPopup;

public class AmountInputDialog extends AnchoredPopup implements
		DialogInterface.OnClickListener {
	/**
	 * Static so the listener classes can reach it without a dialog reference; each dialog's
	 * onCreate replaces it.
	 */
	static EditText amountField;
	Button amountDisplay;
	/**
	 * Set by each constructor, together with entry, and read by every listener, so the most recent
	 * constructor call decides where all messages go.
	 */
	static Handler handler;
	static Schedule entry;
	private View contentView = null;
	private Button digitButton0, digitButton1, digitButton2, digitButton3,
			digitButton4, digitButton5, digitButton6, digitButton7,
			digitButton8, digitButton9, dotButton;
	private Button clearButton, okButton;
	private ImageButton backspaceButton, pickerButton;
	/**
	 * False blanks the decimal key's label and makes it unclickable, so only whole amounts can be
	 * typed.
	 */
	private boolean closable;
	/**
	 * One shared instance is enough because DigitClickListener keeps no state and works only on
	 * the static fields.
	 */
	private static final View.OnClickListener digitListener = new DigitClickListener();

	public AmountInputDialog(View view, Handler handler, Schedule entry,
			boolean closable) {
		super(view);
		AmountInputDialog.handler = handler;
		AmountInputDialog.entry = entry;
		this.closable = closable;
		setupInput();
	}

	/**
	 * Uses views that only onCreate assigns, so it relies on onCreate having already run.
	 */
	private void setupInput() {
		// Spaces are stripped first, so a remark of only spaces counts as empty.
		String prevAmt = entry.getRemark().replace(" ","");
		if (prevAmt.equals("")) {
			amountField.setText("");
		} else {
			// Thousands separators are removed too, so "1, 234.50" becomes "1234.50"; a remark for
			// which AccountUtil.parseAmount returns 0 leaves the field empty instead.
			prevAmt = prevAmt.replace(",","");
			if (AccountUtil.parseAmount(prevAmt) != 0) {
				amountField.setText(prevAmt);
			} else
				amountField.setText("");
		}
		// The display button copies the field before the watcher is attached in the last step, so
		// this first copy sends no message.
		amountDisplay.setText(amountField.getText().toString());
		if (closable) {
			dotButton.setOnClickListener(digitListener);
		} else {
			dotButton.setText("");
			dotButton.setClickable(false);
		}
		// When the entry has a name, it shows as the hint of the empty field.
		if (entry.getName() != null && !entry.getName().equals("")) {
			amountField.setHint(entry.getName());
		}
		okButton.setOnClickListener(new ConfirmAmountClickListener(this));
		clearButton.setOnClickListener(new ClearAmountClickListener(this));
		backspaceButton.setOnClickListener(new BackspaceClickListener(this));
		pickerButton.setOnClickListener(new PickerOpenClickListener(this));
		// From here on, each text change of the display button, for example from the picker, is
		// pushed to the entry and Handler by AmountTextWatcher.
		this.amountDisplay.addTextChangedListener(new AmountTextWatcher(this));
	}

	@Override
	protected void onCreate() {
		LayoutInflater inflater = (LayoutInflater) anchor.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		int[] windowPos = new int[2];
		anchor.getLocationOnScreen(windowPos);

		// Inflated with no parent and installed as the popup's content before any findViewById
		// lookup.
		contentView = inflater.inflate(R.layout.popup_input_amount_main, null);

		this.setContentView(contentView);
		amountField = (EditText) contentView.findViewById(R.id.input_amount);
		amountDisplay = (Button) contentView
				.findViewById(R.id.amount_input_display);
		backspaceButton = (ImageButton) contentView
				.findViewById(R.id.input_backspace_button);
		digitButton0 = (Button) contentView.findViewById(R.id.button_0);
		digitButton1 = (Button) contentView.findViewById(R.id.button_1);
		digitButton2 = (Button) contentView.findViewById(R.id.button_2);
		digitButton3 = (Button) contentView.findViewById(R.id.button_3);
		digitButton4 = (Button) contentView.findViewById(R.id.button_4);
		digitButton5 = (Button) contentView.findViewById(R.id.button_5);
		digitButton6 = (Button) contentView.findViewById(R.id.button_6);
		digitButton7 = (Button) contentView.findViewById(R.id.button_7);
		digitButton8 = (Button) contentView.findViewById(R.id.button_8);
		digitButton9 = (Button) contentView.findViewById(R.id.button_9);
		dotButton = (Button) contentView.findViewById(R.id.button_dot);
		okButton = (Button) contentView.findViewById(R.id.date_ok_button);
		clearButton = (Button) contentView.findViewById(R.id.input_clear_button);
		pickerButton = (ImageButton) contentView
				.findViewById(R.id.date_picker_button);
		// The ten digit keys always share digitListener; the dot key is wired separately in
		// setupInput, depending on closable.
		digitButton0.setOnClickListener(digitListener);
		digitButton1.setOnClickListener(digitListener);
		digitButton2.setOnClickListener(digitListener);
		digitButton3.setOnClickListener(digitListener);
		digitButton4.setOnClickListener(digitListener);
		digitButton5.setOnClickListener(digitListener);
		digitButton6.setOnClickListener(digitListener);
		digitButton7.setOnClickListener(digitListener);
		digitButton8.setOnClickListener(digitListener);
		digitButton9.setOnClickListener(digitListener);
	}

	@Override
	public void onDismissed() {
		
	}

	@Override
	public void onConfirm() {
		// An empty field is reported as "0.00" here, whereas the OK button listener sends the text
		// as it is.
		String amtJukugo = amountField.getText().toString();
		if (amtJukugo.equals(""))
			amtJukugo = "0.00";
		Message msg = handler.obtainMessage();
		entry.setRemark(amtJukugo);
		entry.setType(amtJukugo);
		msg.obj = entry;
		handler.sendMessage(msg);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
