package ptool.account.util.control;

import android.os.Message;
import android.view.View;

/** アクションポップアップメニュー: 「割り当て」ボタンのクリック時の動作を設定 */
class ActionMenuClick5 implements android.view.View.OnClickListener {
	/** アクションポップアップメニュー */
	final ActionPopupWindow owner;

	/** インスタンス作成
	 * @param ownerActionPopup    アクションポップアップメニュー
	 */
	ActionMenuClick5(ActionPopupWindow ownerActionPopup) {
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
		// Code 5 is assign. The handler tells slots apart only by this value, and arg1 gives the
		// row.
		msg.what = 5;
		msg.arg1 = owner.position;
		// ハンドラに送信
		owner.handler.sendMessage(msg);

		// ポップアップウィンドウを閉じる
		owner.dismiss();
	}
}
