package ptool.account.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import ptool.account.R;

/**
 * 等待提示框：无标题，显示一个转动的进度条和一行提示文字，由 LoadingDialogBuilder 生成。
 */
public class CustomDialog extends Dialog {
	private TextView messageView;

	public CustomDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
		messageView = (TextView) findViewById(R.id.dialog_loading_message);
	}

	public CustomDialog(Context context, CharSequence message) {
		this(context);
		setMessage(message);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	public void setMessage(int messageId) {
		setMessage(getContext().getResources().getText(messageId));
	}
}
