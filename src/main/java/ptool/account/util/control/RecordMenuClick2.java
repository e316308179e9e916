package ptool.account.util.control;

import android.os.Message;
import android.view.View;

/** 取引履歴ポップアップメニュー: 「削除」ボタンのクリック時の動作を設定 */
class RecordMenuClick2 implements android.view.View.OnClickListener {
	/** 取引履歴ポップアップメニュー */
	final RecordPopupWindow owner;

	/** インスタンス作成
	 * @param ownerTransactionPopup    取引履歴ポップアップメニュー
	 */
	RecordMenuClick2(RecordPopupWindow ownerTransactionPopup) {
		super();
		owner = ownerTransactionPopup;
	}

	/* (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// メッセージ生成
		Message msg = owner.handler.obtainMessage();
		// Code 2 is delete. It must stay distinct from the other codes; arg1 names the row the
		// popup opened on.
		msg.what = 2;
		msg.arg1 = owner.position;
		// ハンドラに送信
		owner.handler.sendMessage(msg);

		// ポップアップウィンドウを閉じる
		owner.dismiss();
	}
}
