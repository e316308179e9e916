package ptool.account;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;

import java.io.FileOutputStream;

import ptool.account.util.StorageConfig;

/**
 * 图片向左旋转90度，旋转后的图片写回图片文件，记录的缩略图随之改变
 */
class RotateLeftClickListener implements View.OnClickListener {
	final PhotoView photoView;

	RotateLeftClickListener(PhotoView view) {
		this.photoView = view;
	}

	@Override
	public void onClick(View v) {
		rotate(photoView, -90);
	}

	static void rotate(PhotoView photoView, float degrees) {
		if (photoView.photo == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap old = photoView.photo;
		photoView.photo = Bitmap.createBitmap(old, 0, 0, old.getWidth(), old.getHeight(), matrix, true);
		photoView.imageView.setImage(photoView.photo);
		if (!PhotoView.photoName.equals("")) {
			try {
				FileOutputStream out = new FileOutputStream(StorageConfig.photoDir + PhotoView.photoName);
				photoView.photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (Exception e) {
				Log.e("PhotoView", "图片旋转保存失败" + e.getMessage());
			}
		}
	}
}
