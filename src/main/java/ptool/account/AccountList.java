package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import ptool.account.dao.AccountService;
import ptool.account.dao.CloudConfig;
import ptool.account.model.AccountRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.control.AccountListViewAdapter;

/**
 * 账户列表：按顺序列出账户及其余额和合计，可按类型汇总显示（页签切换），
 * 新增、编辑、删除、复制、排序账户，打开账户明细和对账。
 */
public class AccountList extends Activity {

	/** 账户数据访问 */
	AccountService accountDao;
	/** 列表中的账户，每项是 AccountService.queryAll 生成的 Map */
	List items = new ArrayList();
	/** 后台线程载入的账户，在界面线程里换入 items */
	private List loadedItems = new ArrayList();
	/** 按类型汇总的行：类型名称、账户个数、余额小计 */
	private List typeItems = new ArrayList();

	ListView listView;
	private ListView typeListView;
	/** 点击账户时列表第一个可见行，重新载入后恢复到这里 */
	int firstVisiblePosition = 0;

	/** 只显示启用的账户 */
	boolean showActiveOnly = false;
	/** 账户页签当前是否展开（由页签切换按钮翻转） */
	boolean expanded = true;

	Button toggleActiveButton;
	Button toggleButton;
	private TextView totalView;
	private TextView countView;
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;
	private LinearLayout emptyLayout;

	/** 载入、更新余额时的等待框 */
	CustomDialog loadingDialog;

	/** 后台载入结束后关闭等待框并刷新列表 */
	Handler handler = new AccountListUpdateHandler(this);
	Handler loadHandler = handler;
	/** 列表行操作：1 显示列表，2 编辑，3 明细，4 对账，5 删除（arg1 为行号） */
	Handler actionHandler = new AccountListHandler(this);
	/** 点击账户行时打开账户操作 */
	private Handler itemHandler = new AccountListItemHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_list);

		accountDao = new AccountService(this);
		// 上次选择的显示方式，没有保存过时显示全部账户
		showActiveOnly = "Y".equals(new CloudConfig(this).getValue("show_active_only"));

		listView = (ListView) findViewById(R.id.account_list_view);
		typeListView = (ListView) findViewById(R.id.account_type_list_view);
		totalView = (TextView) findViewById(R.id.account_list_total_money);
		countView = (TextView) findViewById(R.id.account_list_total_text);
		firstLayout = (LinearLayout) findViewById(R.id.account_list_first_layout);
		secondLayout = (LinearLayout) findViewById(R.id.account_list_second_layout);
		thirdLayout = (LinearLayout) findViewById(R.id.account_list_third_layout);
		emptyLayout = (LinearLayout) findViewById(R.id.account_list_empty_layout);
		toggleActiveButton = (Button) findViewById(R.id.account_list_active_button);
		toggleButton = (Button) findViewById(R.id.account_list_tab_button);

		// 按钮文字是切换后的显示方式
		if (showActiveOnly) {
			toggleActiveButton.setText(R.string.ShowInactiveRecords);
		} else {
			toggleActiveButton.setText(R.string.HideInactiveRecords);
		}
		toggleButton.setText(R.string.collapse_accounts);

		((Button) findViewById(R.id.account_list_back_button)).setOnClickListener(new AccountListCloseClickListener(this));
		((Button) findViewById(R.id.account_list_refresh_button)).setOnClickListener(new AccountListRefreshClick(this));
		((Button) findViewById(R.id.account_list_order_button)).setOnClickListener(new AccountListClickListener2(this));
		((Button) findViewById(R.id.account_list_update_button)).setOnClickListener(new AccountListClickListener(this));
		toggleActiveButton.setOnClickListener(new AccountListToggleListener(this));
		toggleButton.setOnClickListener(new AccountListTabToggleListener(this, firstLayout, secondLayout, thirdLayout));
		emptyLayout.setOnClickListener(new AccountListEmptyClickListener(this));
		listView.setOnItemClickListener(new AccountItemClickListener(this));
		listView.setOnItemLongClickListener(new AccountItemLongClickListener(this));

		reloadList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, R.string.account_list_menu_add).setIcon(android.R.drawable.ic_menu_add);
		menu.add(0, 2, 2, R.string.account_list_menu_order).setIcon(R.drawable.sort);
		menu.add(0, 3, 3, R.string.account_list_menu_records).setIcon(android.R.drawable.ic_menu_search);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			addAccount();
			break;
		case 2:
			startActivityForResult(new Intent(this, AccountReOrder.class), 8);
			break;
		case 3:
			showDetail();
			break;
		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle extras = AccountUtil.getExtras(data);
		// 编辑、排序、对账、明细画面返回 DataChanged = "Y" 时重新载入，并通知主画面
		if (extras != null && "Y".equals(extras.getString("DataChanged"))) {
			reloadList();
			AccountUtil.notifyDataChanged(this);
		}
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

	/**
	 * 重新查询账户并显示（界面线程）
	 */
	final void reloadList() {
		accountDao.queryAll(this, items, showActiveOnly);
		showList();
	}

	/**
	 * 刷新按钮：显示等待框，在后台线程重新载入账户
	 */
	final void refresh() {
		loadingDialog = new LoadingDialogBuilder(this).setMessage(R.string.account_list_loading).create();
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		new AccountListLoadThread(this).start();
	}

	/**
	 * 后台线程：查询账户到 loadedItems
	 */
	final void loadAccounts() {
		List list = new ArrayList();
		accountDao.queryAll(this, list, showActiveOnly);
		synchronized (this) {
			loadedItems = list;
		}
	}

	/**
	 * 后台线程：按账户的全部收支、转账重新计算每个列出账户的余额并保存，然后重新载入账户
	 */
	final void loadData() {
		List ids = new ArrayList();
		synchronized (this) {
			for (int i = 0; i < items.size(); i++) {
				ids.add(((Map) items.get(i)).get("ListAccountId").toString());
			}
		}
		for (int i = 0; i < ids.size(); i++) {
			AccountRecord record = accountDao.getObj((String) ids.get(i));
			record.setLimit(currentBalance(record));
			accountDao.update(record);
		}
		loadAccounts();
	}

	/**
	 * 后台载入结束后（界面线程）：换入载入的账户并显示
	 */
	final void reloadAccounts() {
		synchronized (this) {
			items.clear();
			items.addAll(loadedItems);
		}
		showList();
	}

	/**
	 * 显示账户列表、按类型汇总和合计
	 */
	final void showList() {
		double total = 0.0;
		Map<String, Map<String, Object>> groups = new HashMap<String, Map<String, Object>>();
		Map<String, Double> groupTotals = new HashMap<String, Double>();
		Map<String, Integer> groupCounts = new HashMap<String, Integer>();
		typeItems.clear();
		for (int i = 0; i < items.size(); i++) {
			Map item = (Map) items.get(i);
			AccountRecord record = accountDao.getObj(item.get("ListAccountId").toString());
			// 不计入总额的账户只在列表中显示
			if (!"否".equals(record.getRegion())) {
				total += record.getLimit();
			}
			String type = AccountUtil.accountTypeName(record.getLevel());
			if (!groups.containsKey(type)) {
				Map<String, Object> group = new HashMap<String, Object>();
				group.put("ListAccountImage", AccountUtil.defaultAccountIcon(this, record.getLevel()));
				group.put("ListAccountName", type);
				groups.put(type, group);
				groupTotals.put(type, 0.0);
				groupCounts.put(type, 0);
				typeItems.add(group);
			}
			groupTotals.put(type, groupTotals.get(type) + record.getLimit());
			groupCounts.put(type, groupCounts.get(type) + 1);
		}
		for (int i = 0; i < typeItems.size(); i++) {
			Map group = (Map) typeItems.get(i);
			String type = (String) group.get("ListAccountName");
			group.put("ListAccountCount", AccountUtil.formatAmount(groupTotals.get(type)));
			group.put("ListAccountType", groupCounts.get(type) + getResources().getString(R.string.account_list_unit));
		}

		listView.setAdapter(new AccountListViewAdapter(this, items, itemHandler));
		typeListView.setAdapter(new AccountListViewAdapter(this, typeItems, actionHandler));
		listView.setSelection(firstVisiblePosition);

		totalView.setText(" ￥ " + AccountUtil.formatMoney(Double.valueOf(total)));
		countView.setText(items.size() + getResources().getString(R.string.account_list_unit));
		if (items.isEmpty()) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 点击账户：选择对该账户的操作
	 */
	final void openItem(int position) {
		String name = ((Map) items.get(position)).get("ListAccountName").toString();
		new AlertDialogBuilder(this)
				.setTitle(name)
				.setItems(new String[] {
						getResources().getString(R.string.lable_edit),
						getResources().getString(R.string.text_detail),
						getResources().getString(R.string.lable_account_check),
						getResources().getString(R.string.lable_del) },
						new AccountItemActionListener(this, position))
				.setNegativeButton(R.string.cancel, new AccountDeleteCancelListener(this))
				.create()
				.show();
	}

	/**
	 * 新建账户
	 */
	final void addAccount() {
		Intent intent = new Intent(this, AccountNote.class);
		intent.setAction(Intent.ACTION_INSERT);
		intent.putExtra("AccountNums", accountDao.getAccountCount());
		startActivityForResult(intent, 1);
	}

	/**
	 * 编辑账户
	 */
	final void openNote(int position) {
		firstVisiblePosition = listView.getFirstVisiblePosition();
		Intent intent = new Intent(this, AccountNote.class);
		intent.setAction(Intent.ACTION_EDIT);
		intent.putExtra("AccountId", ((Map) items.get(position)).get("ListAccountId").toString());
		startActivityForResult(intent, 2);
	}

	/**
	 * 全部账户的收支明细
	 */
	final void showDetail() {
		startActivityForResult(new Intent(this, AccountRecordList.class), 3);
	}

	/**
	 * 一个账户的收支明细
	 */
	final void showDetail(int position) {
		firstVisiblePosition = listView.getFirstVisiblePosition();
		Map item = (Map) items.get(position);
		Intent intent = new Intent(this, AccountRecordList.class);
		intent.putExtra("AccountId", item.get("ListAccountId").toString());
		intent.putExtra("AccountName", item.get("ListAccountName").toString());
		startActivityForResult(intent, 3);
	}

	/**
	 * 对账：核对账户余额与实际余额
	 */
	final void editAccount(int position) {
		firstVisiblePosition = listView.getFirstVisiblePosition();
		Intent intent = new Intent(this, AccountCheck.class);
		intent.putExtra("AccountId", ((Map) items.get(position)).get("ListAccountId").toString());
		startActivityForResult(intent, 4);
	}

	/**
	 * 删除账户，先请用户确认
	 */
	final void deleteAccount(int position) {
		Map item = (Map) items.get(position);
		new AlertDialogBuilder(this)
				.setMessage(MessageFormat.format(getResources().getString(R.string.account_msg_delete_confirm),
						item.get("ListAccountName").toString()))
				.setIcon(R.drawable.triangle)
				.setPositiveButton(R.string.confirm_caption_yes, new AccountDeleteConfirmListener(this,
						item.get("ListAccountId").toString(), item.get("ListAccountName").toString()))
				.setNegativeButton(R.string.confirm_caption_no, new AccountDeleteCancelListener(this))
				.create()
				.show();
	}

	/**
	 * 按账户名称排序并保存顺序
	 */
	final void sortByText(int position) {
		final Collator collator = Collator.getInstance(Locale.CHINA);
		Collections.sort(items, new Comparator() {
			public int compare(Object a, Object b) {
				return collator.compare(((Map) a).get("ListAccountName").toString(),
						((Map) b).get("ListAccountName").toString());
			}
		});
		saveOrder();
	}

	/**
	 * 按账户的余额设置日期排序并保存顺序
	 */
	final void sortByTime(int position) {
		final Map<String, Calendar> dates = new HashMap<String, Calendar>();
		for (int i = 0; i < items.size(); i++) {
			String id = ((Map) items.get(i)).get("ListAccountId").toString();
			dates.put(id, AccountUtil.parseDate(accountDao.getObj(id).getOwner()));
		}
		Collections.sort(items, new Comparator() {
			public int compare(Object a, Object b) {
				return dates.get(((Map) a).get("ListAccountId").toString())
						.compareTo(dates.get(((Map) b).get("ListAccountId").toString()));
			}
		});
		saveOrder();
	}

	private void saveOrder() {
		for (int i = 0; i < items.size(); i++) {
			AccountRecord record = accountDao.getObj(((Map) items.get(i)).get("ListAccountId").toString());
			record.setType(i + 1);
			accountDao.update(record);
		}
		reloadList();
		AccountUtil.notifyDataChanged(this);
		AccountUtil.showToast(this, getResources().getString(R.string.lable_search_sort_ok),
				Toast.LENGTH_SHORT, R.drawable.success);
	}

	/**
	 * 复制账户：新账户的名称加“副本”，排在最后
	 */
	final void copyAccount(int position) {
		AccountRecord record = accountDao.getObj(((Map) items.get(position)).get("ListAccountId").toString());
		record.setCode(UUID.randomUUID().toString());
		record.setLabel(record.getLabel() + getResources().getString(R.string.account_copy_suffix));
		record.setType(accountDao.getAccountCount() + 1);
		if (accountDao.add(record)) {
			reloadList();
			AccountUtil.notifyDataChanged(this);
			AccountUtil.showToast(this, getResources().getString(R.string.account_copy_ok),
					Toast.LENGTH_SHORT, R.drawable.success);
		}
	}

	/**
	 * 账户当前余额：计入今后二十年内的全部记录（与账户编辑画面的余额计算相同）
	 */
	private double currentBalance(AccountRecord record) {
		Calendar future = Calendar.getInstance();
		future.add(Calendar.YEAR, 20);
		return accountDao.getAccountMoney2(record, future, "");
	}
}
