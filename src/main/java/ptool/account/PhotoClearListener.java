/*
 * Clears the photo on a PhotoView and blanks the photo name, which is shared by every PhotoView
 * instance.
 */
package ptool.account;

import android.view.View;

class PhotoClearListener implements View.OnClickListener {
	final PhotoView photoView;

	PhotoClearListener(PhotoView view) {
		this.photoView = view;
	}

	@Override
	public void onClick(View view) {
		photoView.photo = null;
		// photoName is static, so a later confirm returns an empty "PhotoName".
		PhotoView.photoName = "";
		photoView.imageView.setImage(photoView.photo);
	}
}
