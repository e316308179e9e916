/*
 * Starts or stops location tracking when the check box changes. Tracking starts only when
 * feeCheckBox is checked and the owner is in mode 0. Otherwise tracking stops, the map layout is
 * hidden, and the record's coordinates are reset to 0.0 with located set to N and an empty
 * location.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

import ptool.account.util.SystemConfig;

// 定位开关状态改变事件
class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final BorrowNote owner;

	SwitchCheckedListener(BorrowNote owner) {
		this.owner = owner;
	}

	/**
	 * 开关状态改变事件
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 开关处于开启状态才定位
		if (owner.feeCheckBox.isChecked() && owner.mode == 0) {
			owner.appConfig = (SystemConfig) owner.getApplication();
			owner.locationClient.start();
			owner.feeCheckBox.setText("");
		} else {
			// 停止定位
			owner.appConfig = (SystemConfig) owner.getApplication();
			owner.locationClient.stop();
			owner.receiptLayout.setVisibility(View.GONE);
			owner.borrowRecord.setLatitude(0.0);
			owner.borrowRecord.setLongitude(0.0);
			owner.borrowRecord.setLocated("N");
			owner.borrowRecord.setLocation("");
			owner.feeCheckBox.setText(R.string.map_location_save);
		}
	}
}
