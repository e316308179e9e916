package ptool.account;

import android.view.View;

/**
 * 图片返回：不回传结果，关闭图片界面
 */
class BackButtonListener implements View.OnClickListener {
	final PhotoView photoView;

	BackButtonListener(PhotoView view) {
		this.photoView = view;
	}

	@Override
	public void onClick(View v) {
		photoView.exitPhoto();
	}
}
