package ptool.account.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框生成器（同 AlertDialog.Builder 的用法），create() 生成 ThemedDialog。
 */
public class AlertDialogBuilder {
	private final Context context;
	private CharSequence title;
	private CharSequence message;
	private int iconId = 0;
	private View view;
	private CharSequence positiveText;
	private DialogInterface.OnClickListener positiveListener;
	private CharSequence negativeText;
	private DialogInterface.OnClickListener negativeListener;
	private CharSequence neutralText;
	private DialogInterface.OnClickListener neutralListener;
	private CharSequence[] items;
	private DialogInterface.OnClickListener itemsListener;
	private boolean singleChoice = false;
	private int checkedItem = -1;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	private CharSequence text(int resId) {
		return context.getResources().getText(resId);
	}

	public AlertDialogBuilder setTitle(int titleId) {
		this.title = text(titleId);
		return this;
	}

	public AlertDialogBuilder setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	public AlertDialogBuilder setMessage(int messageId) {
		this.message = text(messageId);
		return this;
	}

	public AlertDialogBuilder setMessage(CharSequence message) {
		this.message = message;
		return this;
	}

	public AlertDialogBuilder setIcon(int iconId) {
		this.iconId = iconId;
		return this;
	}

	public AlertDialogBuilder setView(View view) {
		this.view = view;
		return this;
	}

	public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		this.positiveText = text(textId);
		this.positiveListener = listener;
		return this;
	}

	public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		this.negativeText = text(textId);
		this.negativeListener = listener;
		return this;
	}

	public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
		this.neutralText = text(textId);
		this.neutralListener = listener;
		return this;
	}

	public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
		this.items = items;
		this.itemsListener = listener;
		this.singleChoice = false;
		return this;
	}

	public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
			DialogInterface.OnClickListener listener) {
		this.items = items;
		this.itemsListener = listener;
		this.singleChoice = true;
		this.checkedItem = checkedItem;
		return this;
	}

	/** 同 setTitle(int) */
	public AlertDialogBuilder withTitle(int titleId) {
		return setTitle(titleId);
	}

	/** 同 setIcon(int) */
	public AlertDialogBuilder withIcon(int iconId) {
		return setIcon(iconId);
	}

	/** 同 setItems(CharSequence[], OnClickListener) */
	public AlertDialogBuilder withItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
		return setItems(items, listener);
	}

	/** 同 setNegativeButton(int, OnClickListener) */
	public AlertDialogBuilder withNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		return setNegativeButton(textId, listener);
	}

	/** 同 setView(View) */
	public AlertDialogBuilder setDialogView(View view) {
		return setView(view);
	}

	/** 确认按钮，同 setPositiveButton(int, OnClickListener) */
	public AlertDialogBuilder setConfirmButton(int textId, DialogInterface.OnClickListener listener) {
		return setPositiveButton(textId, listener);
	}

	/** 取消按钮，同 setNegativeButton(int, OnClickListener) */
	public AlertDialogBuilder setCancelButton(int textId, DialogInterface.OnClickListener listener) {
		return setNegativeButton(textId, listener);
	}

	/** 取消按钮，同 setNegativeButton(int, OnClickListener) */
	public AlertDialogBuilder setButton(int textId, DialogInterface.OnClickListener listener) {
		return setNegativeButton(textId, listener);
	}

	/** 同 create() */
	public ThemedDialog build() {
		return create();
	}

	/** 同 create() */
	public ThemedDialog createDialog() {
		return create();
	}

	/** 按设置生成对话框 */
	public ThemedDialog create() {
		ThemedDialog dialog = new ThemedDialog(context);
		if (title != null) {
			dialog.setTitle(title);
		}
		if (iconId != 0) {
			dialog.setIcon(iconId);
		}
		if (message != null) {
			dialog.setMessage(message);
		}
		if (items != null) {
			dialog.setItems(items, checkedItem, singleChoice, itemsListener);
		} else if (view != null) {
			dialog.setView(view);
		}
		if (positiveText != null) {
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
		}
		if (negativeText != null) {
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
		}
		if (neutralText != null) {
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
		}
		return dialog;
	}
}
