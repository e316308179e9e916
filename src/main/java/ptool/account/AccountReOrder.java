package ptool.account;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ptool.account.dao.AccountService;
import ptool.account.model.AccountRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.DraggableListView;

/**
 * 账户排序：拖动调整账户顺序，向右甩出把账户移出列表，重置恢复为保存的顺序，保存后按列表顺序写入账户序号。
 */
public class AccountReOrder extends ListActivity {

	/** 列表显示的账户名称，adapter 直接使用这个列表 */
	ArrayList accountNames = new ArrayList();
	/** 载入时的账户（AccountService.queryAll 的 Map） */
	List accountMaps = new ArrayList();
	/** 每一行对应 accountMaps 中的序号 */
	ArrayList orderIndexes = new ArrayList();
	AccountReOrderAdapter adapter;
	/** 图片图标的尺寸，第一次显示时按地图比例算出 */
	ViewGroup.LayoutParams layoutParams;
	SystemConfig config;

	/** 载入或保存时的顺序，用来判断是否有未保存的修改 */
	private ArrayList savedNames = new ArrayList();
	private AccountService accountService;
	private LinearLayout emptyLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		config = (SystemConfig) getApplication();
		setContentView(R.layout.account_reorder);
		accountService = new AccountService(this);
		emptyLayout = (LinearLayout) findViewById(R.id.account_reorder_empty_layout);

		((Button) findViewById(R.id.account_reorder_save_button)).setOnClickListener(new AccountReOrderSaveListener(this));
		((Button) findViewById(R.id.account_reorder_reset_button)).setOnClickListener(new AccountReOrderResetListener(this));

		DraggableListView listView = (DraggableListView) getListView();
		listView.setDropListener(new AccountReOrderMoveListener(this));
		listView.setRemoveListener(new AccountReOrderDeleteListener(this));
		loadAccounts();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 有未保存的顺序时先询问
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (savedNames.equals(accountNames)) {
				finish();
			} else {
				new AlertDialogBuilder(this).setMessage(R.string.account_reorder_confirm_save)
						.setPositiveButton(R.string.confirm_caption_yes, new AccountReOrderConfirmListener(this))
						.setNegativeButton(R.string.confirm_caption_no, new AccountReOrderCancelListener(this))
						.create().show();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 按保存的顺序载入全部账户 */
	private void loadAccounts() {
		accountService.queryAll(this, accountMaps, false);
		accountNames.clear();
		orderIndexes.clear();
		for (int i = 0; i < accountMaps.size(); i++) {
			accountNames.add(((Map) accountMaps.get(i)).get("ListAccountName").toString());
			orderIndexes.add(i);
		}
		savedNames = (ArrayList) accountNames.clone();
		adapter = new AccountReOrderAdapter(this);
		setListAdapter(adapter);
		((TextView) findViewById(R.id.account_reorder_count_text)).setText(
				accountNames.size() + getResources().getString(R.string.account_list_unit));
		if (accountNames.isEmpty()) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 重置：放弃未保存的移动和移出，恢复保存的顺序
	 */
	final void reset() {
		loadAccounts();
		AccountUtil.showToast(this, getResources().getString(R.string.account_reorder_reset_done),
				Toast.LENGTH_SHORT, R.drawable.success);
	}

	/**
	 * 按列表顺序保存账户序号（移出列表的账户不变）
	 */
	final boolean save() {
		for (int i = 0; i < accountNames.size(); i++) {
			AccountRecord record = accountService.getObj(((Map) accountMaps.get((Integer) orderIndexes.get(i))).get("ListAccountId").toString());
			record.setType(i + 1);
			if (!accountService.update(record)) {
				AccountUtil.showToast(this, getResources().getString(R.string.account_msg_save_failed),
						Toast.LENGTH_SHORT, R.drawable.wrong);
				return false;
			}
		}
		savedNames = (ArrayList) accountNames.clone();
		AccountUtil.setDataChanged(this);
		AccountUtil.showToast(this, getResources().getString(R.string.msg_save_success),
				Toast.LENGTH_SHORT, R.drawable.success);
		return true;
	}
}
