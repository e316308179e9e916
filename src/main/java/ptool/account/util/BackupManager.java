package ptool.account.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动备份使用的存储设备：优先使用可写的另一张存储卡（SECONDARY_STORAGE 或 /storage 下的卷），
 * 没有时使用已挂载的默认外部存储，都没有时为 null。
 */
public class BackupManager {
	private static BackupManager instance;

	/** 其他存储卷所在目录 */
	static String storageRoot = "/storage";

	private BackupManager() {
	}

	public static synchronized BackupManager getInstance() {
		if (instance == null) {
			instance = new BackupManager();
		}
		return instance;
	}

	/** 取得备份用的存储设备 */
	public StorageDevice getStorageDevice() {
		String primary = null;
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				primary = Environment.getExternalStorageDirectory().getAbsolutePath();
			}
			List<String> candidates = new ArrayList<String>();
			String secondary = System.getenv("SECONDARY_STORAGE");
			if (secondary != null) {
				for (String p : secondary.split(":")) {
					candidates.add(p);
				}
			}
			File[] volumes = new File(storageRoot).listFiles();
			if (volumes != null) {
				for (File v : volumes) {
					if (!v.getName().equals("emulated") && !v.getName().equals("self")) {
						candidates.add(v.getAbsolutePath());
					}
				}
			}
			for (String p : candidates) {
				File dir = new File(p);
				if (p.length() > 0 && !p.equals(primary) && dir.isDirectory() && dir.canWrite()) {
					return new StorageDevice(dir.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			Log.e("BackupManager", "查找存储设备失败，" + e.getMessage());
		}
		if (primary != null) {
			return new StorageDevice(primary);
		}
		return null;
	}
}
