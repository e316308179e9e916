package ptool.account.util.control;

import android.os.Message;
import android.view.View;

/** 単一項目上のポップアップメニュー: 1番目の項目のクリック時の動作を設定 */
class PopupMenuClick1 implements android.view.View.OnClickListener {
	/** 単一項目上のポップアップメニュー */
	final SimpleItemPopup owner;

	/** インスタンス作成 
	 * @param ownerSimpleItemPopup    単一項目上のポップアップメニュー
	 */
	PopupMenuClick1(SimpleItemPopup ownerSimpleItemPopup) {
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
		// Code 1 marks the first item and arg1 carries the row position. The handler tells items
		// apart only by this code.
		msg.what = 1;
		msg.arg1 = owner.position;
		// ハンドラに送信
		owner.handler.sendMessage(msg);

		// ポップアップウィンドウを閉じる
		owner.dismiss();
	}
}
