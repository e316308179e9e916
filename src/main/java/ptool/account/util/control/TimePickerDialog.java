/*
 * Shows hour and minute wheels in a popup anchored to a view, starting from the time in the
 * entry's remark or from the current time. onCreate looks up the close button, OK button and
 * wheels. The constructor's setupWheels then fills and positions the wheels and wires the buttons.
 * The OK button's DatePickerConfirmListener receives this dialog, and onConfirm reaches it by
 * clicking OK.
 */
package ptool.account.util.control;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import ptool.account.R;
import ptool.account.model.Schedule;
import ptool.account.util.AnchoredPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimePickerDialog extends AnchoredPopup implements
		DialogInterface.OnClickListener {
	/**
	 * Only its hour and minute are read, to place the wheels.
	 */
	Calendar calendar;
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	Handler handler;
	Schedule entry;
	private View contentView = null;
	WheelView hourWheel, minuteWheel;
	private ImageButton closeButton;
	private Button okButton;
	/**
	 * True wires the close button; false hides it.
	 */
	private boolean closable;

	public TimePickerDialog(View view, Handler handler, Schedule entry,
			boolean closable) {
		super(view);
		this.handler = handler;
		this.entry = entry;
		this.closable = closable;
		setupWheels();
	}

	/**
	 * Uses the views that onCreate looked up, so it relies on onCreate having run first.
	 */
	private void setupWheels() {
		if (closable) {
			closeButton.setOnClickListener(new DialogOwnerClickListener(this));
		} else {
			closeButton.setVisibility(View.GONE);
		}
		// An empty remark means no time has been set, so the wheels start at the current time.
		if (entry.getRemark().equals("")) {
			this.calendar = Calendar.getInstance();
		} else {
			timeFormat = new SimpleDateFormat("HH:mm");
			calendar = Calendar.getInstance();
			// The remark is read as "HH:mm", so "12:30" puts the wheels at 12 and 30; if parsing
			// fails, calendar keeps the current time and the stack trace is printed.
			try {
				calendar.setTime(timeFormat.parse(entry.getRemark()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		String[] years = new String[20];
		for (int i = 0; i <= 19; i++) {
			years[i] = String.valueOf(calendar.get(Calendar.YEAR) - 10 + i);
		}

		// Both wheels start at 0, so a wheel index equals the hour or minute with no offset; only
		// minutes are padded to two digits.
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
		hourWheel.setLabel("时");
		hourWheel.setCyclic(true);

		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		minuteWheel.setLabel("分");
		minuteWheel.setCyclic(true);

		int curHour = calendar.get(Calendar.HOUR_OF_DAY);
		int curMinute = calendar.get(Calendar.MINUTE);

		hourWheel.setCurrentItem(curHour);
		minuteWheel.setCurrentItem(curMinute);
		// The close and OK buttons are wired only here, after onCreate has looked them up.
		okButton.setOnClickListener(new DatePickerConfirmListener(this));
	}

	@Override
	protected void onCreate() {
		LayoutInflater inflater = (LayoutInflater) anchor.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		int[] windowPos = new int[2];
		anchor.getLocationOnScreen(windowPos);

		contentView = inflater.inflate(R.layout.popup_time_picker_main, null);

		this.setContentView(contentView);
		closeButton = (ImageButton) contentView
				.findViewById(R.id.date_clear_button);
		okButton = (Button) contentView.findViewById(R.id.date_ok_button);
		hourWheel = (WheelView) contentView.findViewById(R.id.hour);
		minuteWheel = (WheelView) contentView.findViewById(R.id.minute);
	}

	@Override
	public void onDismissed() {

	}

	@Override
	public void onConfirm() {
		// Confirming from outside goes through the OK button's listener.
		okButton.performClick();
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}
}
