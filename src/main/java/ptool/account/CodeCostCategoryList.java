/*
 * Lists the cost categories in a DraggableListView. From here the user can reorder, remove, add or
 * edit categories, or open the items of one category. loadCategories fills categories from
 * CostCategoryDao and builds the lists categoryNames and categoryIds in the same row order, then
 * keeps a copy of the names in originalNames. saveCategories stores each name's current position
 * as its sequence and updates that copy, and confirmExit compares the copy with the current names
 * to find unsaved changes. The edit and item screens are started with request codes 27 and 28, and
 * onActivityResult reloads when either reports DataChanged.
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

import ptool.account.dao.CostCategoryDao;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.DraggableListView;
import ptool.account.util.control.OnItemMoveListener;
import ptool.account.util.control.OnItemRemoveListener;

/**
 * 分录科目列表
 */
public class CodeCostCategoryList extends ListActivity {
	/**
	 * Replaced with a new instance on each loadCategories.
	 */
	CostCategoryDao categoryDao;
	/**
	 * Map rows read by "ListItemTitle" and "ListItemId".
	 */
	List categories = new ArrayList();
	CategoryItemAdapter adapter = null;
	/**
	 * Current name order; saveCategories writes sequences from this list, so any reordering to be
	 * saved has to change it.
	 */
	ArrayList categoryNames = new ArrayList();
	/**
	 * Copy of categoryNames taken at the last load or save. ArrayList.equals compares element by
	 * element in order, so a pure reorder such as [A,B] becoming [B,A] counts as a change.
	 */
	private Object originalNames = new ArrayList();
	/**
	 * Filled with 0 to n-1 on each load.
	 */
	ArrayList order = new ArrayList();// 记录位置次序
	ArrayList categoryIds = new ArrayList();// 与categories相同顺序
	/**
	 * Given to CategoryItemAdapter in loadCategories.
	 */
	public Handler handler = new CodeCostCategoryHandler(this);

	private LinearLayout sortLayout;
	private LinearLayout addLayout;
	
	private LinearLayout emptyView;
	ViewGroup.LayoutParams layoutParams;
	SystemConfig appConfig;

	/**
	 * Both callbacks are set on the list again on every loadCategories.
	 */
	private OnItemMoveListener dropListener = new ListItemMoveCallback(this);
	private OnItemRemoveListener removeListener = new ListItemRemoveCallback(this);

	final void startAddCategory() {
		Intent intent = new Intent(this, CodeCostCategoryNote.class);
		intent.setAction(Intent.ACTION_INSERT);
		// The current count becomes the new category's sequence in CodeCostCategoryNote, so with 5
		// categories the new one gets 5 and goes last.
		intent.putExtra("CodeNums", categories.size());
		startActivityForResult(intent, 27);
	}

	final void startEditCategory(int i) {
		// i is a list position and must be a valid index into categoryIds.
		String categoryId = (String) categoryIds.get(i);
		Intent intent = new Intent(this, CodeCostCategoryNote.class);
		intent.setAction(Intent.ACTION_EDIT);
		intent.putExtra("CostCategoryId", categoryId);
		startActivityForResult(intent, 27);
	}

	final void loadCategories() {
		// The lists built from categories are emptied first so a reload does not append to old
		// entries.
		order.clear();
		categoryNames.clear();
		categoryIds.clear();
		categoryDao = new CostCategoryDao(this);
		categoryDao.queryAll(this, categories);
		// For rows [A,B,C] this gives names [A,B,C], order [0,1,2] and their ids, all in the same
		// index order.
		for (int i = 0; i < categories.size(); ++i) {
			categoryNames
					.add(((Map) categories.get(i)).get("ListItemTitle")
							.toString());
			order.add(i);
			categoryIds.add(((Map) categories.get(i)).get("ListItemId")
					.toString());
		}
		// The copy is taken after the names are filled, so a fresh load never counts as modified.
		originalNames = categoryNames.clone();
		adapter = new CategoryItemAdapter(this, handler);
		setListAdapter(adapter);
		// 设置浮动列表
		DraggableListView cal = (DraggableListView) getListView();
		// emptyView is looked up in onCreate before the first call, which this toggle needs.
		if(categories.isEmpty()){
			cal.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else{
			cal.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);			
		}		
		cal.setDropListener(dropListener);
		cal.setRemoveListener(removeListener);
		cal.getAdapter();
		cal.setOnItemLongClickListener(new CategoryItemLongClickListener(this));
		cal.setOnItemClickListener(new CategoryItemClickListener(this));

		TextView summaryText = (TextView) findViewById(R.id.TextViewNoteCount);
		summaryText.setText(categories.size()
				+ (getResources().getString(R.string.msg_plan_bar)));
	}

	final void confirmDelete(int i) {
		// Taken as final before the dialog opens so its confirm listener gets this row's id and
		// name.
		final String categoryId = (String) categoryIds.get(i);
		final String categoryName = (String) categoryNames.get(i);
		AlertDialogBuilder confirmDlg = new AlertDialogBuilder(this);

		confirmDlg.setMessage(R.string.msg_delete_category);
		confirmDlg.setIcon(R.drawable.alert_question);
		confirmDlg.setPositiveButton(R.string.btn_ok, new CategoryDeleteConfirmListener(this, categoryId, categoryName));
		confirmDlg.setNegativeButton(R.string.btn_cancel,
				new CategoryListCancelListener(this));
		confirmDlg.create().show();
	}

	final void confirmExit() {
		// With unsaved changes the dialog's OK goes to CategoryDoneClickListener and Cancel to
		// CategoryFinishClickListener; with none the screen just closes.
		if (!originalNames.equals(categoryNames)) {
			AlertDialogBuilder confirmDlg = new AlertDialogBuilder(this);
			confirmDlg.setMessage(R.string.msg_note_modify);
			confirmDlg.setIcon(R.drawable.alert_question);
			confirmDlg.setPositiveButton(R.string.btn_ok,
					new CategoryDoneClickListener(this));
			confirmDlg.setNegativeButton(R.string.btn_cancel,
					new CategoryFinishClickListener(this));
			confirmDlg.create().show();
		} else
			this.finish();
	}

	final void openItemList(int i) {
		String categoryId = (String) categoryIds.get(i);
		String categoryName = (String) categoryNames.get(i);
		Intent intent = new Intent(this, CodeCostItemList.class);
		intent.putExtra("CostCategoryId", categoryId);
		intent.putExtra("CostCategoryName", categoryName);
		startActivityForResult(intent, 28);
	}

	// 按照新的顺序保存
	final Boolean saveCategories() {
		try {
			CostCategoryDao categoryDao = new CostCategoryDao(this);
			for (int i = 0; i < categories.size(); i++)
				categoryDao.updateSequence((String) categoryNames.get(i), i);
			AccountUtil.setDataChanged(this);
			originalNames = categoryNames.clone();
			AccountUtil.showToast(this,
					getResources().getString(R.string.msg_save_success),
					Toast.LENGTH_SHORT, R.drawable.success);
			return true;
		} catch (Exception e) {
			AccountUtil.showToast(this, e.getMessage(), Toast.LENGTH_SHORT,
					R.drawable.error);
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = AccountUtil.getResultExtras(data);
		// Reloads for both request codes (27 and 28) as long as DataChanged is "Y".
		if (bundle != null && bundle.getString("DataChanged").equals("Y")) {
			this.loadCategories();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The Application object is cast to SystemConfig, so the app's application class must be
		// that type.
		appConfig = (SystemConfig) this.getApplication();
		setContentView(R.layout.codecostcategory_list);
		
		((TextView) findViewById(R.id.TextViewDetailTotal))
				.setText(R.string.title_code_cost_category);
		TextView v = (TextView) findViewById(R.id.TextViewApplyCode);
		v.setText(R.string.code_cost_item);

		emptyView = (LinearLayout)findViewById(R.id.LinearLayoutListEmpty);
	    addLayout = (LinearLayout) findViewById(R.id.LinearLayoutAdd);
	    sortLayout = (LinearLayout) findViewById(R.id.LinearLayoutSort);
	    
		((Button) findViewById(R.id.ButtonBack))
				.setOnClickListener(new CategoryListAddClickListener(this));

		((ImageButton) findViewById(R.id.ImageViewRefresh))
				.setVisibility(View.GONE);

		addLayout.setOnClickListener(new CategoryListSaveClickListener(this));
		sortLayout.setOnClickListener(new CategoryListDeleteClickListener(this));
		// Must run after emptyView is found, because loadCategories toggles it.
		loadCategories();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 1 and 2 are the cases matched in onMenuItemSelected.
		MenuItem mi = menu.add(0, 1, 1, R.string.menu_save);
		mi.setIcon(android.R.drawable.ic_menu_save);

		mi = menu.add(0, 2, 2, R.string.title_add_code_cost_category);
		mi.setIcon(android.R.drawable.ic_menu_add);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// super is not called for Back, so the activity does not close here; confirmExit
			// decides whether to finish.
			confirmExit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		case 1:
			this.saveCategories();
			break;
		case 2:
			// Starts the same insert intent as startAddCategory, with the same request code 27.
			intent = new Intent(this, CodeCostCategoryNote.class);
			intent.setAction(Intent.ACTION_INSERT);
			intent.putExtra("CodeNums", categories.size());
			startActivityForResult(intent, 27);
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
