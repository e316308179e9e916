package ptool.account.util.control;

import android.os.Message;
import android.view.View;

/** 取引履歴ポップアップメニュー: 「共有」ボタンのクリック時の動作を設定 */
class RecordMenuClick4 implements android.view.View.OnClickListener {
	/** 取引履歴ポップアップメニュー */
	final RecordPopupWindow owner;

	/** インスタンス作成
	 * @param ownerTransactionPopup    取引履歴ポップアップメニュー
	 */
	RecordMenuClick4(RecordPopupWindow ownerTransactionPopup) {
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
		// Code 4 is share. The message is queued before dismiss, so closing the popup does not
		// cancel it.
		msg.what = 4;
		msg.arg1 = owner.position;
		// ハンドラに送信
		owner.handler.sendMessage(msg);

		// ポップアップウィンドウを閉じる
		owner.dismiss();
	}
}
