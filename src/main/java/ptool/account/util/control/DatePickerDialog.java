/*
 * Shows year, month and day wheels in a popup anchored to a view, and hands the picked date back
 * through a Handler as a Message whose obj is the Schedule. onCreate looks up the buttons and
 * wheels. The constructor's setupWheels then fills them from a copy of the entry's date and
 * attaches the listener classes. Those listeners read the package-private calendar, wheel, handler
 * and entry fields: the month and day listeners keep the day wheel and weekday label in step, and
 * the OK, clear and cancel listeners send the entry and dismiss.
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
import ptool.account.util.AccountUtil;
import ptool.account.util.AnchoredPopup;

import java.util.Calendar;

public class DatePickerDialog extends AnchoredPopup implements DialogInterface.OnClickListener {
	/**
	 * Copy of the entry's date; its year is the base from which every year-wheel index is counted.
	 */
	Calendar calendar;
	Handler handler;
	Schedule entry;
	private View contentView = null;
	WheelView yearWheel, monthWheel, dayWheel;
	private ImageButton prevButton, nextButton;
	private Button okButton;
	/**
	 * True wires the clear button; false hides it.
	 */
	private boolean closable;
	
	public DatePickerDialog(View view, Handler handler, Schedule entry, boolean closable) {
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
			prevButton.setOnClickListener(new ClearDateClickListener(this));
		} else {
			prevButton.setVisibility(View.GONE);
		}
		// Cloned so that wheel work touches only this copy until OK writes the date into the
		// entry.
		calendar = (Calendar) entry.getDate().clone();
		
		// The remark and type get the starting date at once, so even a cancel reports a formatted
		// date.
		entry.setRemark(AccountUtil.formatDate(calendar));
		entry.setType(AccountUtil.formatDate(calendar));
		
		// Twenty years, from ten before to nine after the base year; index 10 is the base year
		// itself.
		String[] years = new String[20];
		for (int i = 0; i <= 19; i++) {
			years[i] = String.valueOf(calendar.get(Calendar.YEAR) - 10 + i);
		}
		yearWheel.setAdapter(new ArrayWheelAdapter(years));// 设置“年”的显示数据
		yearWheel.setLabel("年");
		
		// Items read 1 to 12 with two digits, while the wheel index 0 to 11 matches Calendar.MONTH
		// directly.
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		monthWheel.setLabel("月");
		monthWheel.setCyclic(true);
		
		// Sized to the starting month's length, for example 30 items for a 30-day month;
		// MonthChangeListener resizes it whenever the month moves.
		dayWheel.setAdapter(new NumericWheelAdapter(1,
				calendar.getActualMaximum(Calendar.DATE), "%02d"));
		dayWheel.setCyclic(true);
		
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);
		int curDay = calendar.get(Calendar.DATE);
		// curYear equals the base year, so this always selects index 10.
		yearWheel.setCurrentItem((curYear - calendar.get(Calendar.YEAR))+10);
		monthWheel.setCurrentItem(curMonth);
		// Days start at 1 while wheel indices start at 0, hence the minus one.
		dayWheel.setCurrentItem(curDay - 1);
		dayWheel.setLabel("日|"+AccountUtil.getWeekDayName(calendar.get(Calendar.DAY_OF_WEEK)));
		monthWheel.addChangingListener(new MonthChangeListener(this));
		dayWheel.addChangingListener(new DayChangeListener(this));
		okButton.setOnClickListener(new ConfirmDateClickListener(this));
		// This button cancels: it sends the entry as it stands and closes the picker.
		nextButton.setOnClickListener(new CancelDateClickListener(this));
	}

	@Override
	protected void onCreate() {
		LayoutInflater inflater = (LayoutInflater) anchor.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		int[] windowPos = new int[2];
		anchor.getLocationOnScreen(windowPos);
		
		contentView = inflater.inflate(R.layout.popup_date_picker_main, null);
		
		this.setContentView(contentView);
		prevButton = (ImageButton) contentView
				.findViewById(R.id.date_clear_button);
		nextButton = (ImageButton) contentView
				.findViewById(R.id.date_cancel_button);
		okButton = (Button) contentView.findViewById(R.id.date_ok_button);
		yearWheel = (WheelView) contentView.findViewById(R.id.year);
		monthWheel = (WheelView) contentView.findViewById(R.id.month);
		dayWheel = (WheelView) contentView.findViewById(R.id.day);
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}

	@Override
	public void onDismissed() {

	}

	@Override
	public void onConfirm() {
		// Confirming from outside runs the same path as tapping OK.
		okButton.performClick();
	}
}
