/*
 * Copy button of the result dialog: puts the recorded calculator expression on the clipboard,
 * shows a success toast and closes the dialog.
 */
package ptool.account;

import android.content.DialogInterface;
import android.text.ClipboardManager;

import ptool.account.util.AccountUtil;

class CopyResultListener implements DialogInterface.OnClickListener
{
	final ResultDialogListener resultListener;

	CopyResultListener(ResultDialogListener paramActionHolder) {
		resultListener = paramActionHolder;
	}

	/**
	 * The clipboard is reached through the "clipboard" system service as the older
	 * android.text.ClipboardManager, and it receives inputBuffer (the expression) rather than the
	 * display text.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((ClipboardManager) resultListener.quickNote
				.getSystemService("clipboard")).setText(QuickNote.inputBuffer
				.toString());
		AccountUtil.showToast(resultListener.quickNote, resultListener.quickNote
				.getResources().getString(R.string.calculator_copy_sucess), 0, R.drawable.success);
		dialog.dismiss();
	}
}
