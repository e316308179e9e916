package ptool.account;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 图片来源选择：0 拍照，1 从相册选择（结果以请求码 440 返回，由 PhotoView 复制到图片目录）
 */
class PhotoSourceSelectListener implements DialogInterface.OnClickListener {
	final PhotoView photoView;

	PhotoSourceSelectListener(PhotoView view) {
		this.photoView = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			photoView.takePhoto();
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				photoView.startActivityForResult(intent, 440);
			} catch (ActivityNotFoundException e) {
			}
		}
	}
}
