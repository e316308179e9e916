package ptool.account;

import android.view.View;

import ptool.account.data.DataMaintenance;
import ptool.account.util.AccountUtil;

/**
 * 立即备份：把数据库复制到备份目录，备份列表重新读取，新备份出现时提示成功
 */
class BackupButtonClickListener implements View.OnClickListener {
	final SysConfig config;

	BackupButtonClickListener(SysConfig cfg) {
		this.config = cfg;
	}

	@Override
	public void onClick(View v) {
		config.titleText.requestFocus();
		DataMaintenance.listBackupFiles(config.backupFiles);
		String latest = config.backupFiles.size() > 0 ? ((java.util.Map) config.backupFiles.get(0)).get("ListItemTitle").toString() : "";
		DataMaintenance.backupDatabase(config);
		// 列表按修改时间倒序，第一项不同即有了新备份
		DataMaintenance.listBackupFiles(config.backupFiles);
		if (config.backupFiles.size() > 0
				&& !((java.util.Map) config.backupFiles.get(0)).get("ListItemTitle").toString().equals(latest)) {
			AccountUtil.showMessage(config, config.getResources().getString(R.string.settings_backup_done), 0,
					R.drawable.success);
		} else {
			AccountUtil.showMessage(config, config.getResources().getString(R.string.settings_backup_failed), 0,
					R.drawable.warn);
		}
	}
}
