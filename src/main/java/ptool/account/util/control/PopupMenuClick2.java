/*
 * Handles a click on the second item of a SimpleItemPopup: it sends the popup's handler a message
 * with what 2 and arg1 the popup's position, then dismisses the popup.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

/** 単一項目上のポップアップメニュー: 2番目の項目のクリック時の動作を設定 */
class PopupMenuClick2 implements android.view.View.OnClickListener {
	/** 単一項目上のポップアップメニュー */
	final SimpleItemPopup owner;

	/** インスタンス作成 
	 * @param ownerSimpleItemPopup    単一項目上のポップアップメニュー
	 */
	PopupMenuClick2(SimpleItemPopup ownerSimpleItemPopup) {
		super();
		owner = ownerSimpleItemPopup;
	}

	/* (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// メッセージ生成
		Message msg = owner.handler.obtainMessage();
        // sendMessage only queues this message; it is handled later on the handler's thread.
        msg.what = 2;
        msg.arg1 = owner.position;
		// ハンドラに送信
		owner.handler.sendMessage(msg);

		// ポップアップウィンドウを閉じる
		owner.dismiss();
	}
}
