package ptool.account.util;

import android.content.DialogInterface;

/**
 * 点击清空 事件 接口函数
 */
class ClearDateClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// Only the shown text is cleared; PickerHelper.calendar keeps the last picked date.
		PickerHelper.dateDisplay.setText("");
	}
}
