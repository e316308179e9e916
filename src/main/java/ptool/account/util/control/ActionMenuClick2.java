package ptool.account.util.control;

import android.os.Message;
import android.view.View;

/** アクションポップアップメニュー: 2番目の項目のクリック時の動作を設定 */
class ActionMenuClick2 implements android.view.View.OnClickListener {
	/** アクションポップアップメニュー */
	final ActionPopupWindow owner;

	/** インスタンス作成
	 * @param ownerActionPopup    アクションポップアップメニュー
	 */
	ActionMenuClick2(ActionPopupWindow ownerActionPopup) {
		super();
		owner = ownerActionPopup;
	}

	/* (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// メッセージ生成
		Message msg = owner.handler.obtainMessage();
		// Code 2 must stay distinct from the other slots' codes. arg1 names the row the popup
		// opened on.
		msg.what = 2;
		msg.arg1 = owner.position;
		// ハンドラに送信
		owner.handler.sendMessage(msg);

		// ポップアップウィンドウを閉じる
		owner.dismiss();
	}
}
