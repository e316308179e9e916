/*
 * Lists the entries of one category, given by the CostCategoryId extra, as a reorderable list and
 * saves their order. reloadList queries CostItemDao for that category into items, rebuilds the
 * parallel titles, indexes and ids lists, and keeps a titlesSnapshot copy; startEdit and
 * confirmDelete look up those lists by list position. saveChanges writes each position back
 * through updateSequence scoped to the category, and confirmExit compares snapshot and titles to
 * decide whether to prompt. Adding and editing happen in CodeCostItemNote under request code 29,
 * and a returned DataChanged of "Y" reloads the list.
 */
package ptool.account;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ptool.account.dao.CostItemDao;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.DraggableListView;
import ptool.account.util.control.OnItemMoveListener;
import ptool.account.util.control.OnItemRemoveListener;

/**
 * categoryId is set once in onCreate and then passed unchanged to every query, sequence update and
 * insert intent; the handler and the drop and remove callbacks are created at construction, each
 * holding this activity.
 */
public class CodeCostItemList extends ListActivity {
	/**
	 * 费目编码维护主窗口
	 */
		
	// 全局回调接口
	public Handler handler = new ItemListHandler(CodeCostItemList.this);
	// 适配器
	ItemListAdapter adapter = null;
	// 链表
	@SuppressWarnings("unchecked")
	List items = new ArrayList();
	// 存储数据用，标题
	ArrayList titles = new ArrayList();
	// 存储数据用，标题快照
	private Object titlesSnapshot = new ArrayList();
	// 存储数据用，序号
	ArrayList indexes = new ArrayList();
	// 存储数据用，id
	ArrayList ids = new ArrayList();
	// 取得应用程序全局配置
	SystemConfig config;
	ViewGroup.LayoutParams layoutParams;
	// 数据访问类
	CostItemDao dao;
	// 类别ID
	private String categoryId;
	// 按钮-保存
	private LinearLayout topLayout;
	// 按钮-新增
	private LinearLayout bottomLayout;
	// 无记录时的提示
	private LinearLayout emptyLayout;
	// 对列表中的监听事件进行处理
    private OnItemMoveListener dropListener = new ItemMoveListener(CodeCostItemList.this);
    /**
     * Kept as fields so each reloadList call registers these same two instances.
     */
    private OnItemRemoveListener removeListener = new ItemRemoveListener(CodeCostItemList.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// requestWindowFeature below must precede setContentView; this screen reuses the
		// codecostforlist layout, so it finds the same view ids as the other list screen.
		super.onCreate(savedInstanceState);

		// 本Activity不显示标题栏目
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 取得应用程序全局配置
		config = (SystemConfig) CodeCostItemList.this.getApplication();
		
		// 设置显示的内容
		setContentView(R.layout.codecostforlist);  
		
		Intent intent = getIntent();
		// The category id from the caller scopes every query and update on this screen.
		categoryId = intent.getStringExtra("CostCategoryId");
		// Used only in the title; if absent, string concatenation shows it as "null".
		String categoryName = intent.getStringExtra("CostCategoryName");
		
		// 设置选项卡式标题名称
		((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.main_tab_title) + categoryName);

		// 当没有任何数据时
		emptyLayout = (LinearLayout) this.findViewById(R.id.empty);
		TextView titleText = (TextView) findViewById(R.id.empty_title);
		titleText.setText(R.string.app_emptylist);
		((Button) findViewById(R.id.insertButton)).setOnClickListener(new ItemSaveClickListener(CodeCostItemList.this));
		// 删除按钮
		((ImageButton) findViewById(R.id.right_button)).setVisibility(View.GONE);
		// 保存按钮、新增按钮
		topLayout = (LinearLayout) findViewById(R.id.addLayout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomadd);
		// 为按钮注册事件
		topLayout.setOnClickListener(new ItemAddClickListener(CodeCostItemList.this));
		// The empty panel's insertButton gets ItemSaveClickListener, topLayout
		// ItemAddClickListener and bottomLayout ItemDeleteClickListener; the roles follow these
		// classes.
		bottomLayout.setOnClickListener(new ItemDeleteClickListener(CodeCostItemList.this));
		
		// Must come after the lookups above, since reloadList writes to emptyLayout.
		reloadList();

	}
	
    /**
     * 关闭子窗口后返回本级窗口
     * @param requestCode 请求代码
     * @param resultCode 响应代码
     * @param data 数据对象
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 取数据对象
		Bundle extras = AccountUtil.getResultBundle(data);
		
		// 当数据有变更的场合重新加载画面
		if (extras != null) {
			// requestCode and resultCode are ignored; a non-null bundle must carry DataChanged,
			// because getString returns null for a missing key.
			if (extras.getString("DataChanged").equals("Y")) {
				// Reloading resets titlesSnapshot, so a reorder left unsaved before the editor
				// opened drops out of the exit check.
				reloadList();
			}
		}
	
	}

	/**
	 * 判断关键字，若为“Return”则表示当前按键为“Return”键
	 * @param keyCode 按键代码
	 * @param event 键的内容
	 * @return 若当前为“Return”键则false，否则为父类的处理结果
	 * @see Activity#onKeyDown(int , KeyEvent )
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 判断是否是“Return”键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Not calling super keeps default back handling from starting, so back closes the
			// screen only through confirmExit.
			confirmExit();
			return false; 
		} else {
			return super.onKeyDown(keyCode, event);
		}
	
	}
	
	/**
	 * 开启费目编码维护界面，在insert模式下传入当前的记录数及父级类别ID
	 */
	final void startInsert() {
		
		// 开启对应类别的编辑画面
		Intent intent = new Intent(CodeCostItemList.this, CodeCostItemNote.class);
		intent.setAction("android.intent.action.INSERT");  
		// CodeNums is the current row count, one past the last position saveChanges writes; 5 rows
		// at positions 0 to 4 give 5.
		intent.putExtra("CodeNums", items.size());
		// The editor stores this id on the new record as IssuerName.
		intent.putExtra("CostCategoryId", categoryId);
		// Request code 29 serves both insert and edit, and onActivityResult treats them alike.
		startActivityForResult(intent, 29);
	
	}
	
	/**
	 * 开启选定的条目对应的费目编码维护界面，在edit模式下CostItemId传选定的条目对应的ID
	 */
	final void startEdit(int id) {
		
		// id is a list position; ids.get throws IndexOutOfBoundsException outside 0 to ids.size()
		// - 1.
		String namCodeId = (String) ids.get(id);
		// 开始对应类别的编辑画面
		Intent intent = new Intent(CodeCostItemList.this, CodeCostItemNote.class);
		intent.setAction("android.intent.action.EDIT"); 
		intent.putExtra("CostItemId", namCodeId);
		startActivityForResult(intent, 29);
	
	}
	
	/**
	 * 重新加载列表
	 */
	@SuppressWarnings("unchecked")
	final void reloadList() {

		// 初始化列表
		indexes.clear();
		titles.clear();
		ids.clear();
		// 取得所有可用的费目列表
		dao = new CostItemDao(CodeCostItemList.this);
		// Only this category's rows are loaded into items; a row missing ListItemTitle or
		// ListItemId throws NullPointerException at toString.
		dao.queryAll(CodeCostItemList.this, this.categoryId, items);
		for (int i = 0; i < items.size(); i++) {
			int index = i;
			titles.add(((Map) items.get(i)).get("ListItemTitle").toString());
			// indexes becomes 0, 1, ..., n-1, in step with titles and ids.
			indexes.add(index);
			ids.add(((Map) items.get(i)).get("ListItemId").toString());
		}
		// 在内存中复制一份列表清单
		titlesSnapshot = titles.clone();
		// 生成列出用的兰表
		adapter = new ItemListAdapter(CodeCostItemList.this, handler);
		// setListAdapter replaces the adapter from any earlier reload.
		setListAdapter(adapter);
		// 为列表注册监听事件（触屏后，点击项目动作监听器、选定项目监听器）
		DraggableListView ddlv = (DraggableListView) getListView();
		// 在没有数据时显示提示信息
		if (items.isEmpty()) {
			// Both views are set in each branch, so the list and the empty panel swap correctly
			// after the last delete or the first insert.
			ddlv.setVisibility(View.GONE);
	    	emptyLayout.setVisibility(View.VISIBLE);
	    } else {
	    	ddlv.setVisibility(View.VISIBLE);
	 		emptyLayout.setVisibility(View.GONE);
	    }
	    // The same drop and remove instances are re-registered each time; the click and long-click
	    // listeners are new on every reload.
	    ddlv.setDropListener(dropListener);
	    ddlv.setRemoveListener(removeListener);
	    ddlv.getAdapter();
	    ddlv.setOnItemClickListener(new ItemClickListener2(this));
	    ddlv.setOnItemLongClickListener(new ItemLongClickListener2(this));
	
		// 显示记录的条数
		TextView countText = (TextView) findViewById(R.id.categroy_count);
		// The count view is looked up on every reload instead of held in a field; the text is the
		// row count followed by a resource suffix.
		countText.setText(items.size() + getResources().getString(R.string.app_postexpense_count));
	
	}
	
	/**
	 * 删除消费项目
	 * @param id 调用者索引
	 */
	final void confirmDelete(int id) {
		
		// Only the id and title at this position are captured; the delete is left to
		// ItemDeleteConfirmListener if the user confirms.
		String namCodeId = (String) ids.get(id);
		String categoryName = (String) titles.get(id);
		AlertDialogBuilder confirm = new AlertDialogBuilder(CodeCostItemList.this);
		confirm.setTitle(R.string.app_toastdelete);
		confirm.setIcon(R.drawable.ic_dialog_alert);
		confirm.setPositiveButton(R.string.app_buttonok, new ItemDeleteConfirmListener(CodeCostItemList.this, namCodeId, categoryName));
		confirm.setNegativeButton(R.string.app_buttoncancel, new ItemDeleteCancelListener(CodeCostItemList.this));
		confirm.create().show();
	
	}
	
    /**
     * 点击“Return”按钮时退出当前项目
     */
    final void confirmExit() {
    	
    	// 询问是否退出
		if (!titlesSnapshot.equals(titles)) {
			// Shown when titles differ from the snapshot in content or order, e.g. [X, Y] against
			// [Y, X]; on this path this method does not finish, and the dialog's listeners take
			// over.
			AlertDialogBuilder confirm = new AlertDialogBuilder(CodeCostItemList.this);
			confirm.setTitle(R.string.app_savechanges);
			confirm.setIcon(R.drawable.ic_dialog_alert);
			confirm.setPositiveButton(R.string.app_buttonok, new ItemSaveConfirmListener(CodeCostItemList.this));
			confirm.setNegativeButton(R.string.app_buttoncancel, new ItemCancelListener(CodeCostItemList.this));
			confirm.create().show();

		} else {	
			// Same titles in the same order: close without asking.
			finish();
		}
    	
    }

	/**
	 * 保存费目
	 */
	final Boolean saveChanges() {

		// Stays true unless an exception reaches the catch; the menu path ignores the result.
		Boolean result = true;

		try {
			CostItemDao updDao = new CostItemDao(CodeCostItemList.this);
			for (int i = 0; i < items.size(); i++) {
				// Each title's current position becomes its sequence within categoryId; titles [X,
				// Y] produce the calls (X, 0) and (Y, 1).
				updDao.updateSequence((String) titles.get(i), i, this.categoryId); 
			}
			// The snapshot is refreshed only after every update and saveAll complete, so after a
			// failure confirmExit still prompts.
			AccountUtil.saveAll(CodeCostItemList.this);
			// 生成快照
			titlesSnapshot = titles.clone();
			// 弹出保存成功的提示
			AccountUtil.showToast(CodeCostItemList.this,
										getResources().getString(R.string.app_toastsavesuccess),
										Toast.LENGTH_SHORT, R.drawable.ic_message_success);
		} catch (Exception e) {
			// Any exception is reported by its message in a toast instead of propagating.
			result = false;
			// 弹出保存失败提示
			AccountUtil.showToast(CodeCostItemList.this,
										e.getMessage(),
										Toast.LENGTH_SHORT, R.drawable.ic_message_error);
		}
		
		return result;
	
	}
	
	/**
	 * 生成菜单项，用于对条目进行保存、新增操作
	 * @param menu 菜单条目
	 * @return 父类的处理结果
	 * @see Activity#onCreateOptionsMenu(Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		// “保存”
		menu.add(0, Menu.FIRST, Menu.FIRST, R.string.app_save).setIcon(android.R.drawable.ic_menu_save);
		// “增加”
		menu.add(0, Menu.FIRST + 1, Menu.FIRST + 1, R.string.app_add_costitem).setIcon(android.R.drawable.ic_menu_add);
		// 显示系统菜单
		return (super.onCreateOptionsMenu(menu));
	
	}
	
	/**
	 * 选择选定的菜单项并执行相应的处理
	 * @param featureId 功能代码
	 * @param item 选定条目
	 * @return 父类的处理结果
	 * @see Activity#onMenuItemSelected(int ,MenuItem)
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	
		// Ids match onCreateOptionsMenu: Menu.FIRST is save and Menu.FIRST + 1 is insert; other
		// ids only reach super.
		switch (item.getItemId()) {
			// 保存
			case Menu.FIRST:
				// A failed save has already shown its toast inside saveChanges.
				saveChanges();
				break;
			// 插入		
			case Menu.FIRST + 1:
				// 开启对应类别的编辑画面
				Intent intent = new Intent(CodeCostItemList.this, CodeCostItemNote.class);
				// This case builds the same intent as startInsert instead of calling it, so a
				// change to the extras or request code must be made in both places.
				intent.setAction("android.intent.action.INSERT");  
				intent.putExtra("CodeNums", items.size());
				intent.putExtra("CostCategoryId", this.categoryId);
				startActivityForResult(intent, 29);
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	
	}
		
	@Override
	protected void onResume() {
		
		super.onResume();

		// Umeng analytics page session; this call and MobclickAgent.onPause in onPause must stay
		// paired.
		MobclickAgent.onResume(this);

	}
	
	@Override
	protected void onPause() {

		super.onPause();

		MobclickAgent.onPause(this);
	
	}
	
}
