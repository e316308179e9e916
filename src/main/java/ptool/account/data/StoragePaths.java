/*
 * Fixed absolute paths under external storage, computed once at class load; each ends with "/", so
 * names can be appended directly.
 */
package ptool.account.data;

import android.os.Environment;

public class StoragePaths {
	public static final String backupDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/PToolAccount/Backup/";
			
	public static final String accountDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/PToolAccount/";
}
