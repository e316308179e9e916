/*
 * Dialog button handler bound to a PhotoView whose click takes no action of its own.
 */
package ptool.account;

import android.content.DialogInterface;

class PhotoDialogCancelListener implements DialogInterface.OnClickListener {
	final PhotoView photoView;

	PhotoDialogCancelListener(PhotoView view) {
		this.photoView = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
