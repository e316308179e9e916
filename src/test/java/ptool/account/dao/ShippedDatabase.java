package ptool.account.dao;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import ptool.account.R;
import ptool.account.data.DatabaseHelper;
import ptool.account.data.StoragePaths;

/**
 * 测试前放入首次启动时的数据库：与 DataMaintenance.initDatabase 一样把 R.raw.sysdb 复制为 an_sysdb.db。
 */
final class ShippedDatabase {

	private ShippedDatabase() {
	}

	static Context install() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		File folder = new File(StoragePaths.accountDir);
		folder.mkdirs();
		File db = new File(folder, DatabaseHelper.DB_FILE);
		db.delete();
		InputStream is = context.getResources().openRawResource(R.raw.sysdb);
		FileOutputStream fos = new FileOutputStream(db);
		byte[] buffer = new byte[8192];
		int count;
		while ((count = is.read(buffer)) > 0) {
			fos.write(buffer, 0, count);
		}
		fos.close();
		is.close();
		return context;
	}
}
