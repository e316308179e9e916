/*
 * Lowers the PhotoView zoom by a fixed step of 0.25 on each click, for example from 1.0 to 0.75.
 */
package ptool.account;

import android.view.View;

class PhotoZoomOutListener implements View.OnClickListener {
	final PhotoView photoView;

	PhotoZoomOutListener(PhotoView view) {
		this.photoView = view;
	}

	@Override
	public void onClick(View view) {
		float previous = photoView.zoomState.getZoom() - 0.25f;
		photoView.zoomState.setZoom(previous);
		// Observers are told only after setZoom, so they read the new level.
		photoView.zoomState.notifyObservers();
	}
}
