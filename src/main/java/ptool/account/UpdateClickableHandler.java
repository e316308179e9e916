/*
 * Makes the save layout clickable again whenever any message arrives; the message's content is
 * never read.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

// UI更新消息处理
class UpdateClickableHandler extends Handler {

	final BorrowNote owner;

	UpdateClickableHandler(BorrowNote owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// 可点击
		owner.saveLayout.setClickable(true);
	}
}
