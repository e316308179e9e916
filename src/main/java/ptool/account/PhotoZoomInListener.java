/*
 * Raises the PhotoView zoom by a fixed step of 0.25 on each click, for example from 1.0 to 1.25.
 */
package ptool.account;

import android.view.View;

class PhotoZoomInListener implements View.OnClickListener {
	final PhotoView photoView;

	PhotoZoomInListener(PhotoView view) {
		this.photoView = view;
	}

	@Override
	public void onClick(View view) {
		float next = photoView.zoomState.getZoom() + 0.25f;
		photoView.zoomState.setZoom(next);
		// Observers are told only after setZoom, so they read the new level.
		photoView.zoomState.notifyObservers();
	}
}
