package ptool.account.util;

import android.content.Context;

/**
 * 等待提示框生成器：setMessage() 设置提示文字，create()/build() 生成 CustomDialog。
 */
public class LoadingDialogBuilder {
	private final Context context;
	private CharSequence message;

	public LoadingDialogBuilder(Context context) {
		this.context = context;
	}

	public LoadingDialogBuilder setMessage(int messageId) {
		this.message = context.getResources().getText(messageId);
		return this;
	}

	public LoadingDialogBuilder setMessage(CharSequence message) {
		this.message = message;
		return this;
	}

	public CustomDialog create() {
		return new CustomDialog(context, message);
	}

	/** 同 create() */
	public CustomDialog build() {
		return create();
	}
}
