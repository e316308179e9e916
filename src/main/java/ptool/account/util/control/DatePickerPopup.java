package ptool.account.util.control;

import android.os.Handler;
import android.view.View;

import ptool.account.model.Schedule;

/**
 * 日期滚轮弹出窗口，同 DatePickerDialog：确认后把 entry 放在 msg.obj 里发给 handler。
 */
public class DatePickerPopup extends DatePickerDialog {

	public DatePickerPopup(View view, Handler handler, Schedule entry, boolean closable) {
		super(view, handler, entry, closable);
	}
}
