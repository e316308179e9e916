/*
 * Receives asynchronous location results for the borrow screen. A non-null fix is copied onto the
 * record, and the map button layout is shown, only while the owner's longitude field is still 0.0.
 * A null result hides that layout. A notice is shown only while a config flag is set, and the flag
 * is cleared before the notice appears.
 */
package ptool.account;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import ptool.account.util.AccountUtil;

// 实现BDLocationListener接口,BDLocationListener为结果监听接口，异步获取定位结果
public class LocationListener implements BDLocationListener {

	final BorrowNote owner;

	public LocationListener(BorrowNote owner) {
		this.owner = owner;
	}

	/**
	 * 收到定位成功信息
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		Log.i("Loaction", "location start2");
		if (location != null) {
			// 定位成功
			if (owner.longitude == 0.0) {
				owner.borrowRecord.setLongitude(location.getLongitude());
				owner.borrowRecord.setLatitude(location.getLatitude());
				owner.borrowRecord.setLocated("Y");
				// 显示地图按钮
				owner.receiptLayout.setVisibility(View.VISIBLE);
				// 显示提示消息
				if (owner.appConfig.isShowMapInfo()) {
					// 执行一次
					owner.appConfig.setShowMapInfo(false);
					AccountUtil.showNotice(owner, owner.getResources().getString(R.string.map_locate_ok), Toast.LENGTH_LONG,
							R.drawable.iconmarka, Gravity.CENTER);
				}
			}
		} else {
			// 隐藏地图按钮
			owner.receiptLayout.setVisibility(View.GONE);
			Log.i("Loaction", "no location");
		}
	}

	/**
	 * POI results are ignored.
	 */
	@Override
	public void onReceivePoi(BDLocation poiLoc) {
	}
}
