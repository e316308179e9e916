/*
 * On a tap of the first option, sends the Handler a Message with what 1 and the item position in
 * arg1, then dismisses the popup.
 */
package ptool.account.util.control;

import android.os.Message;
import android.view.View;

class PopupOption1ClickListener implements View.OnClickListener {
	final ItemOptionsDialog dialog;
	
	PopupOption1ClickListener(ItemOptionsDialog optionMenu){
		dialog=optionMenu;
	}
	
	@Override
	public void onClick(View v) {
		//发送消息通知Handler执行对应选项
		Message msg=dialog.handler.obtainMessage();
		msg.what=1; //选项序号
		msg.arg1=dialog.position; //选中Item的位置
		dialog.handler.sendMessage(msg);
		dialog.dismiss();
		
	}
}
