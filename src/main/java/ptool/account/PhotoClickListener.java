/*
 * Starts photo capture on the PhotoView whenever its view is clicked.
 */
package ptool.account;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
	final PhotoView photoView;

	PhotoClickListener(PhotoView view) {
		this.photoView = view;
	}

	@Override
	public void onClick(View view) {
		photoView.takePhoto();
	}
}
