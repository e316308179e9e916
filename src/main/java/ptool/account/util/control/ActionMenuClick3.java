package ptool.account.util.control;

import android.os.Message;
import android.view.View;

/** アクションポップアップメニュー: 3番目の項目のクリック時の動作を設定 */
class ActionMenuClick3 implements android.view.View.OnClickListener {
	/** アクションポップアップメニュー */
	final ActionPopupWindow owner;

	/** インスタンス作成
	 * @param ownerActionPopup    アクションポップアップメニュー
	 */
	ActionMenuClick3(ActionPopupWindow ownerActionPopup) {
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
		// Code 3 is read by the handler to pick the action. The message stays queued after
		// dismiss.
		msg.what = 3;
		msg.arg1 = owner.position;
		// ハンドラに送信
		owner.handler.sendMessage(msg);

		// ポップアップウィンドウを閉じる
		owner.dismiss();
	}
}
