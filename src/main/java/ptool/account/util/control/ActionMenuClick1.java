package ptool.account.util.control;

import android.os.Message;
import android.view.View;

/** アクションポップアップメニュー: 「ロック＆ロック解除」ボタンのクリック時の動作を設定 */
class ActionMenuClick1 implements android.view.View.OnClickListener {
	/** アクションポップアップメニュー */
	final ActionPopupWindow owner;

	/** インスタンス作成
	 * @param ownerActionPopup    アクションポップアップメニュー
	 */
	ActionMenuClick1(ActionPopupWindow ownerActionPopup) {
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
		// Code 1 serves both lock and unlock, so the handler checks the row's state. arg1 gives
		// the row.
		msg.what = 1;
		msg.arg1 = owner.position;
		// ハンドラに送信
		owner.handler.sendMessage(msg);

		// ポップアップウィンドウを閉じる
		owner.dismiss();
	}
}
