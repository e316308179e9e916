/*
 * Ends the photo screen with RESULT_OK and an intent that carries "DataChanged" set to "Y" and the
 * current static photo name.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PhotoConfirmListener implements View.OnClickListener {
	final PhotoView photoView;

	PhotoConfirmListener(PhotoView view) {
		this.photoView = view;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("DataChanged", "Y");
		bundle.putString("PhotoName", PhotoView.photoName);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// The result must be set before the screen exits, so that it goes back with the finished
		// activity.
		photoView.setResult(Activity.RESULT_OK, intent);
		photoView.exitPhoto();
	}
}
