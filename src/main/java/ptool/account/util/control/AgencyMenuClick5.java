package ptool.account.util.control;

import android.os.Message;
import android.view.View;

/** 代理人リスト用ポップアップメニュー: 5番目の項目のクリック時の動作を設定 */
class AgencyMenuClick5 implements android.view.View.OnClickListener {
	/** 代理人リスト用ポップアップメニュー */
	final AgencyPopupWindow owner;

	/** インスタンス作成
	 * @param ownerAgencyPopup    代理人リスト用ポップアップメニュー
	 */
	AgencyMenuClick5(AgencyPopupWindow ownerAgencyPopup) {
		super();
		owner = ownerAgencyPopup;
	}

	@Override
	public void onClick(View v) {
		// メッセージ生成: 項目番号 5 と行位置
		Message msg = owner.handler.obtainMessage();
		msg.what = 5;
		msg.arg1 = owner.position;
		// ハンドラに送信
		owner.handler.sendMessage(msg);

		// ポップアップウィンドウを閉じる
		owner.dismiss();
	}
}
