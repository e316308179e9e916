package ptool.account;

import android.view.View;

/**
 * 订单查询：向支付服务查询捐赠订单，结果由 uiHandler 显示
 */
class DonateClickListener implements View.OnClickListener {
	final SupportUs activity;

	DonateClickListener(SupportUs m) {
		this.activity = m;
	}

	@Override
	public void onClick(View v) {
		activity.donationHelper.load(activity.donationSettings, activity.uiHandler);
	}
}
