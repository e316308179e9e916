package ptool.account;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.control.DraggableListView;

/**
 * 主界面菜单设置：点击菜单项切换显示/隐藏（立即保存），拖动调整排列位置（保存后生效），
 * 恢复默认则清除全部菜单设置。设置保存在偏好设置 PToolPrefsFileMain 中，
 * 键为菜单标题加 "_index"（排列位置）或 "_show"（是否显示），由 ListHelper.loadMenuConfig 读取。
 */
public class MainConfig extends Activity {

	/** 菜单标题对应的图标 */
	Map<Integer, Integer> iconResMap = new HashMap<Integer, Integer>();
	/** 按排列位置的菜单标题（字符串资源 id） */
	List<Integer> keys = new ArrayList<Integer>();
	/** 菜单标题是否显示 */
	Map<Integer, Boolean> visibleMap = new HashMap<Integer, Boolean>();
	/** 列表显示的菜单名称，拖动时与 order 同步调整 */
	ArrayList<String> names = new ArrayList<String>();
	/** 列表各行对应 keys 中的位置 */
	List<Integer> order = new ArrayList<Integer>();
	/** 上次保存时的名称顺序，用于退出时判断是否有未保存的调整 */
	Object savedNames;
	int scrollPos = 0;
	DraggableListView listView;
	MainConfigListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_config);

		ListHelper.loadMenuConfig(this, iconResMap, keys, visibleMap);
		fillNames();
		savedNames = names.clone();

		adapter = new MainConfigListAdapter(this);
		listView = (DraggableListView) findViewById(R.id.mainConfigList);
		listView.setAdapter(adapter);
		listView.setDropListener(new MainConfigItemMoveListener(this));
		listView.setRemoveListener(new MainConfigItemRemoveListener(this));
		listView.setOnItemClickListener(new MainConfigItemClickListener(this));
		listView.setOnItemLongClickListener(new MainConfigItemLongClickListener(this));

		((Button) findViewById(R.id.mainConfigSave)).setOnClickListener(new MainConfigResetClickListener(this));
		((Button) findViewById(R.id.mainConfigDone)).setOnClickListener(new MainConfigApplyClickListener(this));
		((Button) findViewById(R.id.mainConfigDefault)).setOnClickListener(new MainConfigClearClickListener(this));
	}

	/**
	 * 按 keys 的顺序重建名称列表，order 恢复为一一对应
	 */
	private void fillNames() {
		names.clear();
		order.clear();
		for (int i = 0; i < keys.size(); i++) {
			names.add(getResources().getString(keys.get(i)));
			order.add(i);
		}
	}

	/**
	 * 按 keys 与 visibleMap 刷新列表（未保存的拖动调整不保留），并回到原来的滚动位置
	 */
	final void refreshAdapter() {
		fillNames();
		adapter.notifyDataSetChanged();
		listView.setSelection(scrollPos);
	}

	/**
	 * 保存当前的排列位置，成功返回 true
	 */
	final boolean resetConfig() {
		try {
			SharedPreferences preferences = getSharedPreferences("PToolPrefsFileMain", 0);
			Editor editor = preferences.edit();
			for (int i = 0; i < order.size(); i++) {
				editor.putInt(getResources().getString(keys.get(order.get(i))) + "_index", i);
			}
			editor.commit();
		} catch (Exception e) {
			Log.e("MainConfig", "菜单设置保存失败：" + e.getMessage());
			return false;
		}
		AccountUtil.SyncStopListToService(this);
		scrollPos = listView.getFirstVisiblePosition();
		ListHelper.loadMenuConfig(this, iconResMap, keys, visibleMap);
		refreshAdapter();
		savedNames = names.clone();
		AccountUtil.showToast(this, getResources().getString(R.string.main_config_saved),
				Toast.LENGTH_SHORT, R.drawable.config);
		return true;
	}

	/**
	 * 保存并返回
	 */
	final void applyConfig() {
		if (resetConfig()) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * 返回键：有未保存的排列调整时询问是否保存
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!names.equals(savedNames)) {
				new AlertDialogBuilder(this)
					.setTitle(R.string.main_config_title)
					.setIcon(R.drawable.questions)
					.setMessage(R.string.main_config_exit_prompt)
					.setPositiveButton(R.string.dialog_btn_yes, new MainConfigExitClickListener(this))
					.setNegativeButton(R.string.dialog_btn_no, new MainConfigCancelClickListener(this))
					.create().show();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
