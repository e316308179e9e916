package ptool.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 主界面右侧设置列表：按 Main.SET_ITEMS 的顺序打开系统设置、基础数据、云备份、帮助、关于，或退出。
 */
class MainSetItemClickListener implements AdapterView.OnItemClickListener {
	final Main main;

	MainSetItemClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (Main.SET_ITEMS[position]) {
		case R.string.config:
			main.startActivityForResult(new Intent(main, SysConfig.class), 41);
			break;
		case R.string.base_data:
			main.startActivity(new Intent(main, BaseData.class));
			break;
		case R.string.cloud:
			main.startActivity(new Intent(main, Cloud.class));
			break;
		case R.string.help_book:
			main.startActivity(new Intent(main, HelpWeb.class));
			break;
		case R.string.about_ptool:
			main.startActivity(new Intent(main, SupportUs.class));
			break;
		case R.string.exit:
			main.showExitDialog();
			break;
		default:
			break;
		}
	}
}
