/*
 * Shows the income types as a draggable list, keeps the order the user arranges in memory and
 * writes it to the store only on save. loadIncomeTypes fills incomeTypes from IncomeTypeStore and
 * builds three parallel lists from it (titles, positions and ids) indexed by list position, plus a
 * copy of titles in savedTitles. Tapping a row opens CodeIncomeTypeNote for editing, and the add
 * row and the options menu open it for inserting. When that form returns a DataChanged flag of Y,
 * the whole list reloads. Leaving compares titles with the copy and asks before discarding a new
 * order, while saveChanges stores each title's index as its sequence.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ptool.account.dao.IncomeTypeStore;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.SystemConfig;
import ptool.account.util.control.DraggableListView;
import ptool.account.util.control.OnItemMoveListener;
import ptool.account.util.control.OnItemRemoveListener;

public class CodeIncomeTypeList extends ListActivity {
	public Handler handler;
	private LinearLayout addLayout;
	private LinearLayout restoreLayout;
	private LinearLayout emptyLayout;
	ViewGroup.LayoutParams layoutParams;
	/**
	 * Parallel to positions and ids: after a load, index i of each list belongs to the row at list
	 * position i.
	 */
	ArrayList titles;
	/**
	 * Copy of titles taken after each load and each successful save; confirmExitIfChanged compares
	 * it with titles to detect an unsaved order. It is declared as Object but holds an ArrayList.
	 */
	Object savedTitles;
	ArrayList positions;
	ArrayList ids;
	IncomeTypeStore incomeTypeDao ;
	/**
	 * Rows filled by IncomeTypeStore.queryAll, each a Map read under the ListItemTitle and
	 * ListItemId keys.
	 */
	List incomeTypes = new ArrayList();
	IncomeTypeListAdapter adapter = null;
	SystemConfig appConfig;
	
	/**
	 * Both listeners are handed to the DraggableListView again on every load to handle moving and
	 * removing rows.
	 */
	private OnItemMoveListener dropListener = new IncomeTypeMoveListener(this);
	private OnItemRemoveListener removeListener = new IncomeTypeDeleteListener(this);
	public CodeIncomeTypeList(){
		this.titles = new ArrayList();
		this.savedTitles = new ArrayList();
		this.positions = new ArrayList();
		this.ids = new ArrayList();
		// Passed to each IncomeTypeListAdapter that loadIncomeTypes creates.
		this.handler = new IncomeTypeListHandler(this);
	}
	
	/**
	 * 转向“添加收入科目”界面
	 */
	final void startAddIncomeType(){
		Intent i = new Intent(CodeIncomeTypeList.this, CodeIncomeTypeNote.class);
    	i.setAction(Intent.ACTION_INSERT);
    	//把代码科目的个数传递进去
    	i.putExtra("CodeNums", this.incomeTypes.size());
    	startActivityForResult(i, 25);
	}
	
	/**
	 * 编辑收入科目
	 * @param position 收入科目在ListView中的绝对位置
	 */
	final void editIncomeType(int position){
		// The click position is used directly as an index into ids, so it relies on the adapter
		// rows being in the order of the last load.
		final String id = (String) ids.get(position);
		Intent i = new Intent(CodeIncomeTypeList.this, CodeIncomeTypeNote.class);
    	i.setAction(Intent.ACTION_EDIT);
    	i.putExtra("IncomeTypeId", id);
    	//跳转到CodeIncomeTypeNote，并要求CodeIncomeTypeNote返回结果
    	startActivityForResult(i,25);
	}

	/**
	 * 加载科目列表
	 */
	final void loadIncomeTypes(){
		// The derived lists are cleared before refilling so that rows from an earlier load do not
		// remain.
		positions.clear();
    	titles.clear();
    	ids.clear();
    	incomeTypeDao = new IncomeTypeStore(CodeIncomeTypeList.this);
		incomeTypeDao.queryAll(CodeIncomeTypeList.this, incomeTypes);
		for(int i = 0; i < incomeTypes.size(); i ++){
			titles.add(((Map)incomeTypes.get(i)).get("ListItemTitle").toString());
			positions.add(i);
			ids.add(((Map)incomeTypes.get(i)).get("ListItemId").toString());
		}
		// The copy is taken right after loading, so a fresh list counts as unchanged and the back
		// key exits without a prompt.
		savedTitles = titles.clone();
		adapter = new IncomeTypeListAdapter(CodeIncomeTypeList.this, handler);
		setListAdapter(adapter);
		
		DraggableListView listView = (DraggableListView) getListView();
		// emptyLayout must already be bound by onCreate. With no types, the empty page takes the
		// place of the list.
		if (incomeTypes.isEmpty()){
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
		// 设置可拖动监听事件 
        listView.setDropListener(dropListener);
        listView.setRemoveListener(removeListener);
        listView.getAdapter();
        //跳转到 科目详细信息
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				editIncomeType(position);
			}
        });
        
        // The footer shows the count followed by the record-count label, so five types show 5 in
        // front of that string.
        listView.setOnItemLongClickListener(new IncomeTypeLongClickListener(CodeIncomeTypeList.this));
    	
    	((TextView)findViewById(R.id.FooterInfo)).setText(incomeTypes.size() + 
    			getResources().getString(R.string.field_recordCount));
	}
	/**
	 * 删除收入科目确认对话框
	 * @param position 被删除的收入科目在管理界面中的位置
	 */
	final void confirmDelete(int position){
		// The id and title are read now, so the confirm listener gets the row that was chosen when
		// the dialog opened.
		final String id = (String) ids.get(position);
		final String title = (String) titles.get(position);
		
		AlertDialogBuilder builder = new AlertDialogBuilder(CodeIncomeTypeList.this);
		builder.setTitle(R.string.message_confirmDelete);
		builder.setIcon(R.drawable.warning);
		builder.setPositiveButton(R.string.btn_yes, new ConfirmDeleteListener(CodeIncomeTypeList.this,id,title));
		builder.setNegativeButton(R.string.btn_no, new NoOpDialogListener2(CodeIncomeTypeList.this));
		
		builder.create().show();
	}
	/**
	 * 退出前的提示信息
	 */
	final void confirmExitIfChanged(){
		// ArrayList equality compares elements one by one in order, so only a change in title
		// order or content counts. For example, [Salary, Bonus] against [Bonus, Salary] shows the
		// prompt. Positions and ids are not compared.
		if (savedTitles.equals(titles)){
			//没有科目位置变化，直接退出
			finish();
		}else{
			//重新排列，退出前先给出提示信息
			AlertDialogBuilder builder = new AlertDialogBuilder(CodeIncomeTypeList.this);
			builder.setTitle(R.string.message_discardChanges);
			builder.setIcon(R.drawable.warning);
			builder.setPositiveButton(R.string.btn_yes, new IncomeTypeSaveConfirmListener(CodeIncomeTypeList.this));
			builder.setNegativeButton(R.string.btn_no, new DismissFinishListener2(CodeIncomeTypeList.this));
			builder.create().show();
		}
	}
	/**
	 * 保存对科目所作的更改：直接更改数据库中的排列顺序
	 */
	final Boolean saveChanges(){
		try{
			IncomeTypeStore dao = new IncomeTypeStore(CodeIncomeTypeList.this);;
			// The index in titles becomes the stored sequence. After [Salary, Bonus, Interest] is
			// dragged into [Bonus, Salary, Interest], Bonus gets 0, Salary 1 and Interest 2.
			for(int i = 0; i < incomeTypes.size(); i++){
				dao.updateSequence((String) titles.get(i), i);
			}
			AccountUtil.notifyDataChanged(CodeIncomeTypeList.this);
			// The copy is taken again so that a later back press sees no change and exits
			// directly.
			savedTitles = titles.clone();
			//提示信息
			AccountUtil.showToast(CodeIncomeTypeList.this,
								  getResources().getString(R.string.message_saveChanges),
								  0,
								  R.drawable.ok);
			return true;
		}catch(Exception ex){
			AccountUtil.showToast(CodeIncomeTypeList.this, ex.getMessage(),0, R.drawable.error);
			return false;
		}
		
	}
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		//接收返回的数据
		Bundle bundle = AccountUtil.extractBundle(data);
		// requestCode and resultCode are ignored. A reload happens only when the returned bundle
		// carries DataChanged equal to Y.
		if (bundle != null && bundle.getString("DataChanged").equals("Y")){
			//数据更改了
			loadIncomeTypes();
		}
	}
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		appConfig = (SystemConfig) getApplication();
        setContentView(R.layout.code_incometype_list);
        
        ((TextView) findViewById(R.id.PageTitle)).setText(R.string.incomeTypeList_pagetitle);
        
        // Bound before loadIncomeTypes runs at the end of onCreate, because that method switches
        // this layout's visibility.
        emptyLayout = (LinearLayout)findViewById(R.id.emptyPage);
        ((TextView) findViewById(R.id.incomeTypeList_info)).setText(R.string.incomeTypeList_info_empty);
        ((Button)findViewById(R.id.btn_back)).setOnClickListener(new CallCListener(CodeIncomeTypeList.this));
        ImageButton button = (ImageButton)findViewById(R.id.btn_add);
        // The header add button is hidden, so adding goes through the addRow layout and the
        // options menu instead.
        button.setVisibility(View.GONE);
        addLayout = (LinearLayout)findViewById(R.id.addRow);
        restoreLayout = (LinearLayout)findViewById(R.id.restoreButton);
        addLayout.setOnClickListener(new CallAListener(CodeIncomeTypeList.this));
        restoreLayout.setOnClickListener(new CallDListener(CodeIncomeTypeList.this));
		loadIncomeTypes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
    	//科目列表：按钮响应
    	menu.add(Menu.NONE,Menu.FIRST,1,R.string.option_save).setIcon(android.R.drawable.ic_menu_save);
    	menu.add(Menu.NONE,Menu.FIRST + 1,2,R.string.btn_addincomeType).setIcon(android.R.drawable.ic_menu_add);
    	return super.onCreateOptionsMenu(menu);
    }

    /**
	 * 监听系统的“返回”按键的用户行为
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK){
			//退出前提示信息
			confirmExitIfChanged();
			// Returning false without calling super keeps the key from closing the activity.
			// confirmExitIfChanged decides whether to finish.
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * 重写父类对OptionMenu的处理
	 * 监听系统的“OptionMenu”按钮的用户行为
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item){
		// Menu.FIRST saves the order. Menu.FIRST + 1 repeats the insert launch of
		// startAddIncomeType with the current count.
		switch(item.getItemId()){
			case Menu.FIRST:
				//保存对收入科目顺序的更改
				saveChanges();
				break;
			case Menu.FIRST+1:
				//添加收入科目
	    		Intent i = new Intent(CodeIncomeTypeList.this, CodeIncomeTypeNote.class);
	        	i.setAction(Intent.ACTION_INSERT);
	        	//把代码科目的个数传递进去
	        	i.putExtra("CodeNums", this.incomeTypes.size());
	        	startActivityForResult(i, 25);
				break;
		}
		return super.onMenuItemSelected(featureId,item);
	}
	
    @Override
    protected void onResume() {
            super.onResume();
            MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
            super.onPause();
            MobclickAgent.onPause(this);
    }
}
