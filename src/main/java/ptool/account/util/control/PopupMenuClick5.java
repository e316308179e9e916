/*
 * Fifth-item click handler for SimpleItemPopup: it sends what 5 with arg1 set to the popup's
 * position to the handler, then dismisses the popup.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

/** 単一項目上のポップアップメニュー: 5番目の項目のクリック時の動作を設定 */
class PopupMenuClick5 implements android.view.View.OnClickListener {
	/** 単一項目上のポップアップメニュー */
	final SimpleItemPopup owner;

	/** インスタンス作成 
	 * @param ownerSimpleItemPopup    単一項目上のポップアップメニュー
	 */
	PopupMenuClick5(SimpleItemPopup ownerSimpleItemPopup) {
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
        // PopupMenuClick1-5 use what 1 to 5, the only field that tells their messages apart.
        msg.what = 5;
        msg.arg1 = owner.position;
		// ハンドラに送信
		owner.handler.sendMessage(msg);

		// ポップアップウィンドウを閉じる
		owner.dismiss();
	}
}
