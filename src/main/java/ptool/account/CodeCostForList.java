/*
 * Shows the stored entries as a reorderable list and saves the order the user leaves them in.
 * reloadList fills items from CostForDao and rebuilds the parallel titles, indexes and ids lists,
 * whose positions are what startEdit and confirmDelete look up, then clones titles into
 * titlesSnapshot. saveChanges writes each title's list position back through updateSequence and
 * refreshes the snapshot. confirmExit compares snapshot and titles to decide whether to ask about
 * saving before finishing. Adding and editing happen in CodeCostForNote, started for result, and a
 * returned DataChanged of "Y" runs reloadList again.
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

import ptool.account.dao.CostForDao;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.DraggableListView;
import ptool.account.util.control.OnItemMoveListener;
import ptool.account.util.control.OnItemRemoveListener;

/**
 * titles, indexes and ids are cleared and refilled together, so position i in each refers to row i
 * of items; the handler and the drop and remove callbacks are created once per instance, each
 * holding this activity.
 */
public class CodeCostForList extends ListActivity {
	/**
	 * 税目编码列表，对从本类中调用的税目编码维护界面进行管理
	 */
		
	// 全局回调接口
	public Handler handler = new CodeCostForListHandler(this);
	// 适配器
	CodeCostForListAdapter adapter = null;
	// 链表
	List items = new ArrayList();
	// 存储数据用,标题
	ArrayList titles = new ArrayList();
	// 存储数据用，标题快照
	private Object titlesSnapshot = new ArrayList();
	// 存储数据用，序号
	ArrayList indexes = new ArrayList();
	// 存储数据用，主键
	ArrayList ids = new ArrayList();
	// 取得应用程序全局配置
	SystemConfig config;
	ViewGroup.LayoutParams layoutParams;
	// 数据访问类
	CostForDao dao;
	// 按钮-保存
	private LinearLayout topLayout;
	// 按钮-新增
	private LinearLayout bottomLayout;
	// 无记录时的提示
	private LinearLayout emptyLayout;
	// 显示记录的条数
	private TextView countText;
	// 对列表中的监听事件进行处理
    private OnItemMoveListener dropListener = new CodeCostForListItemMoveCallback(this);
    /**
     * Kept as fields so that each reloadList call registers these same two instances on the list
     * view instead of new ones.
     */
    private OnItemRemoveListener removeListener = new CodeCostForListItemRemoveCallback(this);
	
	/**
	 * The view fields must be assigned before reloadList runs, since it writes to countText and
	 * emptyLayout; the application object must be a SystemConfig, or the cast below throws
	 * ClassCastException.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// requestWindowFeature below must come before setContentView, because Android refuses
		// window feature requests once content has been added.
		super.onCreate(savedInstanceState);

		// 本Activity不显示标题栏目
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 取得应用程序全局配置
		config = (SystemConfig) CodeCostForList.this.getApplication();
		
		// 设置显示的内容
		setContentView(R.layout.codecostforlist);
		
		// 设置列表标题
		((TextView) findViewById(R.id.title)).setText(config.getExpenseTargetLabel() + "：");
		
		// 当没有任何数据时
		emptyLayout = (LinearLayout) this.findViewById(R.id.empty);
		// The empty panel gets a fixed label and its own insert button, and it is what reloadList
		// shows when the query returns no rows.
		TextView titleText = (TextView) findViewById(R.id.empty_title);
		titleText.setText(R.string.app_emptylist);
		((Button) findViewById(R.id.insertButton)).setOnClickListener(new CodeCostForListAddClickListener(CodeCostForList.this));
		// 删除按钮
		((ImageButton) findViewById(R.id.right_button)).setVisibility(View.GONE);
		// 记录数
		countText = (TextView) findViewById(R.id.categroy_count);
		// 保存按钮、新增按钮
		topLayout = (LinearLayout) findViewById(R.id.addLayout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomadd);
		// 为按钮注册事件
		topLayout.setOnClickListener(new CodeCostForListSaveClickListener(this));
		// bottomLayout is wired to CodeCostForListDeleteClickListener and topLayout to
		// CodeCostForListSaveClickListener; the roles follow these classes.
		bottomLayout.setOnClickListener(new CodeCostForListDeleteClickListener(this));

		// Also called from onActivityResult, so it must be repeatable: it clears titles, indexes
		// and ids and installs a fresh adapter each time.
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
			// requestCode and resultCode are ignored; a non-null bundle must carry a DataChanged
			// string, since getString returns null for an absent key and equals is then called on
			// that value.
			if (extras.getString("DataChanged").equals("Y")) {
				// Reloading also resets titlesSnapshot, so a reorder left unsaved before the
				// editor opened no longer triggers the save prompt.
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
			// Skipping super.onKeyDown keeps the default back handling from starting for this
			// press, so back closes the activity only through confirmExit.
			confirmExit();
			return false; 
		} else {
			return super.onKeyDown(keyCode, event);
		}
	
	}
	
	/**
	 * 开启税目编码维护界面，在insert模式下传入当前的记录数
	 */
	final void startInsert() {
		
		// 开启对应类别的编辑画面
		Intent intent = new Intent(CodeCostForList.this, CodeCostForNote.class);
		intent.setAction("android.intent.action.INSERT");  
		// CodeNums carries the current row count; with 3 rows, whose saved positions are 0 to 2,
		// the editor receives 3, one past the last position.
		intent.putExtra("CodeNums", items.size());
		// Request code 24 serves both insert and edit, and onActivityResult treats both the same.
		startActivityForResult(intent, 24);
	
	}
	
	/**
	 * 开启选定的条目对应的税目编码维护界面，在edit模式下CostForId传选定的条目对应的ID
	 */
	final void startEdit(int id) {
		
		// id is a list position, not a database key; ids.get throws IndexOutOfBoundsException
		// outside 0 to ids.size() - 1.
		String CostForId = (String) ids.get(id);
		// 开始对应类别的编辑画面
		Intent intent = new Intent(CodeCostForList.this, CodeCostForNote.class);
		intent.setAction("android.intent.action.EDIT"); 
		// The editor shows an error toast and calls finish when this extra is an empty string.
		intent.putExtra("CostForId", CostForId);
		startActivityForResult(intent, 24);
	
	}
	
	/**
	 * 重新加载列表
	 */
	final void reloadList() {

		// 初始化列表
		indexes.clear();
		titles.clear();
		ids.clear();
		// 取得所有可用的税目列表
		dao = new CostForDao(CodeCostForList.this);
		// queryAll fills the items list passed in; a row without ListItemTitle or ListItemId
		// throws NullPointerException at toString in the loop.
		dao.queryAll(CodeCostForList.this, items);
		for (int i = 0; i < items.size(); i++) {
			int index = i;
			titles.add(((Map) items.get(i)).get("ListItemTitle").toString());
			// indexes ends up as 0, 1, ..., n-1, in step with titles and ids.
			indexes.add(index);
			ids.add(((Map) items.get(i)).get("ListItemId").toString());
		}
		// 在内存中复制一份列表清单
		titlesSnapshot = titles.clone();
		// 生成列出用的兰表
		adapter = new CodeCostForListAdapter(CodeCostForList.this, handler);
		// setListAdapter replaces the adapter any earlier reload installed.
		setListAdapter(adapter);
		// 为列表注册监听事件（触屏后，点击项目动作监听器、选定项目监听器）
	    DraggableListView ddlv = (DraggableListView) getListView();
		// 在没有数据时显示提示信息
	    if (items.isEmpty()) {
	    	// Each branch sets both views, so the swap between list and empty panel is right after
	    	// the last row is deleted or the first is added.
	    	ddlv.setVisibility(View.GONE);
	    	emptyLayout.setVisibility(View.VISIBLE);
	    } else {
	    	ddlv.setVisibility(View.VISIBLE);
	 		emptyLayout.setVisibility(View.GONE);
	    }
	    // The same drop and remove instances are re-registered on each reload, while new click and
	    // long-click listeners are created each time.
	    ddlv.setDropListener(dropListener);
	    ddlv.setRemoveListener(removeListener);
	    ddlv.getAdapter();
	    ddlv.setOnItemClickListener(new CodeCostForListItemClickListener(CodeCostForList.this));
	    ddlv.setOnItemLongClickListener(new CodeCostForListItemLongClickListener(this));
	
		// 显示记录的条数
		countText.setText(items.size() + getResources().getString(R.string.app_postexpense_count));
	
	}
	
	/**
	 * 删除消费项目
	 * @param id 调用者索引
	 */
	final void confirmDelete(int id) {
		
		// Only the id and title at this position are captured here; the delete itself is left to
		// CodeCostForListDeleteConfirmListener if the user confirms.
		String CostForId = (String) ids.get(id);
		String categoryName = (String) titles.get(id);
		AlertDialogBuilder confirm = new AlertDialogBuilder(CodeCostForList.this);
		confirm.setTitle(R.string.app_toastdelete);
		confirm.setIcon(R.drawable.ic_dialog_alert);
		confirm.setPositiveButton(R.string.app_buttonok, new CodeCostForListDeleteConfirmListener(CodeCostForList.this, CostForId, categoryName));
		confirm.setNegativeButton(R.string.app_buttoncancel, new CodeCostForListCancelListener(CodeCostForList.this));
		confirm.create().show();
	
	}
	
	/**
	 * 点击“Return”按钮时退出当前项目
	 */
	final void confirmExit() {

		// 询问是否退出
		if (!titlesSnapshot.equals(titles)) {
			// Shown when titles differ from the snapshot in content or order, e.g. [A, B, C]
			// against [B, A, C]; on this path this method does not finish, and the dialog's
			// listeners take over.
			AlertDialogBuilder confirm = new AlertDialogBuilder(CodeCostForList.this);
			confirm.setTitle(R.string.app_savechanges);
			confirm.setIcon(R.drawable.ic_dialog_alert);
			confirm.setPositiveButton(R.string.app_buttonok, new CodeCostForListConfirmListener(CodeCostForList.this));
			confirm.setNegativeButton(R.string.app_buttoncancel, new CodeCostForListDismissListener(CodeCostForList.this));
			confirm.create().show();
		} else {	
			// Same titles in the same order: close without asking.
			finish();
		}
	
	}
	
	/**
	 * 保存所有的参照项目
	 */
	final Boolean saveChanges() {

		// Stays true unless an exception reaches the catch; onMenuItemSelected ignores the
		// returned value.
		Boolean result = true;
		
			try {
				CostForDao updDao = new CostForDao(CodeCostForList.this);
				// Position i becomes the sequence for the title at i; the bound is items.size(),
				// which equals titles.size() right after reloadList, and a title shared by two
				// rows is passed once per position.
				for (int i = 0; i < items.size(); i++) {
					updDao.updateSequence((String) titles.get(i), i); 
				}
				// The snapshot is refreshed only after every update and saveAll complete, so after
				// a failure confirmExit still sees unsaved changes.
				AccountUtil.saveAll(CodeCostForList.this);
				// 生成快照
				titlesSnapshot = titles.clone();
				// 弹出保存成功的提示
				AccountUtil.showToast(CodeCostForList.this,
										getResources().getString(R.string.app_toastsavesuccess),
										Toast.LENGTH_SHORT, R.drawable.ic_message_success);
			} catch (Exception e) {
				// Any exception, from the DAO, saveAll or a list index, is reported by its message
				// in a toast instead of propagating.
				result = false;
				// 弹出保存失败提示
				AccountUtil.showToast(CodeCostForList.this,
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
		menu.add(0, Menu.FIRST + 1, Menu.FIRST + 1, getResources().getString(R.string.app_add) + config.getExpenseTargetLabel()).setIcon(android.R.drawable.ic_menu_add);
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
	
		// Ids match those added in onCreateOptionsMenu: Menu.FIRST is save and Menu.FIRST + 1 is
		// insert; any other id only reaches super.
		switch (item.getItemId()) {
			// 保存
			case Menu.FIRST:
				// A failed save has already shown its toast inside saveChanges.
				saveChanges();
				break;
			// 插入		
			case Menu.FIRST + 1:
				startInsert();
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	
	}
		
	@Override
	protected void onResume() {
		
		super.onResume();

		// Umeng analytics tracks the page session; this call and MobclickAgent.onPause in onPause
		// must stay paired.
		MobclickAgent.onResume(this);

	}
	
	@Override
	protected void onPause() {

		super.onPause();

		MobclickAgent.onPause(this);
	
	}
	
}
