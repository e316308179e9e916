/*
 * Copies a location fix into the CostNote screen's record and shows its plan layout; a null fix
 * hides the layout and logs instead. When the config has the location tip pending, the flag is
 * cleared before the toast is shown, so the tip appears once.
 */
package ptool.account;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import ptool.account.util.AccountUtil;

public class CostNoteLocationListener implements BDLocationListener {

	// 构造函数
	public CostNoteLocationListener(CostNote outer) {
		this.note = outer;
	}

	final CostNote note;

	@Override
	public void onReceiveLocation(BDLocation location) {

		if (location != null) {

			// 地址信息
			if (note.longitude == 0) {

				// The guard reads note.longitude, which this listener never writes, so every fix
				// overwrites tax, fee and status for as long as that field stays 0.
				note.record.setTax(location.getLongitude());
				note.record.setFee(location.getLatitude());
				note.record.setStatusNote("Y");

				note.layoutPlan.setVisibility(View.VISIBLE);

				// 检查是否需要显示提示
				if (note.config.isLocationTipPending()) {

					// 取消显示提示
					note.config.setLocationTipPending(false);

					AccountUtil.showToast(note,
							note.getResources().getString(R.string.tip_Payment),
							Toast.LENGTH_LONG, R.drawable.ic_check_info,
							Gravity.CENTER);

				}

			}

		} else {

			note.layoutPlan.setVisibility(View.GONE);
			Log.i("Loaction", "no location");

		}

	}

	@Override
	public void onReceivePoi(BDLocation arg0) {
	}

}
