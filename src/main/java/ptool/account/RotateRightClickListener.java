package ptool.account;

import android.view.View;

/**
 * 图片向右旋转90度
 */
class RotateRightClickListener implements View.OnClickListener {
	final PhotoView photoView;

	RotateRightClickListener(PhotoView view) {
		this.photoView = view;
	}

	@Override
	public void onClick(View v) {
		RotateLeftClickListener.rotate(photoView, 90);
	}
}
