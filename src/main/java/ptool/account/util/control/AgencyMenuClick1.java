package ptool.account.util.control;

import android.os.Message;
import android.view.View;

/** 代理人リスト用ポップアップメニュー: 1番目の項目のクリック時の動作を設定 */
class AgencyMenuClick1 implements android.view.View.OnClickListener {
	/** 代理人リスト用ポップアップメニュー */
	final AgencyPopupWindow owner;

	/** インスタンス作成
	 * @param ownerAgencyPopup    代理人リスト用ポップアップメニュー
	 */
	AgencyMenuClick1(AgencyPopupWindow ownerAgencyPopup) {
		super();
		owner = ownerAgencyPopup;
	}

	/* (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// メッセージ生成
		Message msg = owner.handler.obtainMessage();
		// Code 1 marks the first slot. The handler tells slots apart only by this value, and arg1
		// gives the row.
		msg.what = 1;
		msg.arg1 = owner.position;
		// ハンドラに送信
		owner.handler.sendMessage(msg);

		// ポップアップウィンドウを閉じる
		owner.dismiss();
	}
}
