package ptool.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 统计对象编号变化监听：选定新的对象后按其重新统计
 */
class CommonIdWatcher implements TextWatcher {
	final StatChart chart;

	CommonIdWatcher(StatChart chart) {
		this.chart = chart;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * An empty id is the clearing done by ChartRefreshHandler, which reloads by itself.
	 */
	public void afterTextChanged(Editable s) {
		if (!s.toString().equals("")) {
			chart.loadDataInBackground();
		}
	}
}
