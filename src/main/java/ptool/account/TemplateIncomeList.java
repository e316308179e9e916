/*
 * Lists the saved income templates and opens the editor for adding or changing them. refreshList
 * fills the templates list from IncomeTemplateStore as maps keyed by ListItemId and ListItemTitle,
 * shows either the list or an empty hint, rebinds the adapter and item listeners, and rebuilds
 * templateIds in the same order. Editing passes that id list and a position to TemplateIncomeNote,
 * and onActivityResult reloads the list when the editor reports a change. Rename, delete and
 * launcher-shortcut actions read the chosen position's map entries.
 */
package ptool.account;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ptool.account.dao.IncomeTemplateStore;
import ptool.account.dao.IncomeTypeStore;
import ptool.account.model.AssetHolding;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.control.TemplateListViewAdapter;

public class TemplateIncomeList extends Activity {
	IncomeTemplateStore templateDao;
	private LinearLayout addLayout;
	private LinearLayout emptyHint;
	/**
	 * Rows from the store, each a Map read by the ListItemId and ListItemTitle keys. Positions
	 * here match the list view positions and templateIds.
	 */
	private List templates = new ArrayList();
	/**
	 * Template ids in the same order as templates. They are rebuilt by updateCountText on every
	 * refresh and handed to the editor as the list to step through.
	 */
	private ArrayList templateIds = new ArrayList();
	public Handler handler = new TemplateIncomeListHandler(this);
	
	/**
	 * Returns true once the dialog is shown, and false only if building it throws. The rename
	 * itself happens later in the positive-button listener, which receives the text field, the id
	 * and the old title. The field starts with the current title on a single line.
	 */
	final Boolean showRenameDialog(String lid, String title){
		Boolean isSaved = true;
		try{
			AlertDialogBuilder exitNote = new AlertDialogBuilder(TemplateIncomeList.this);
			exitNote.setTitle(R.string.ruleName);
			LayoutInflater factory = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);
			EditText Etext = (EditText)textEntryView.findViewById(R.id.renameET);
			Etext.setText(title);
			Etext.setSingleLine(true);
			ViewGroup.LayoutParams lp = Etext.getLayoutParams();
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			Etext.setLayoutParams(lp);
			exitNote.setView(textEntryView);
			exitNote.setNegativeButton(R.string.cancel, new TemplateIncomeListDialogDismiss(this));
			exitNote.setPositiveButton(R.string.ok, new TemplateIncomeListSaveDialogClick(this, Etext, lid, title));
			exitNote.create().show();
		} catch (Exception e) {
			isSaved = false;
			AccountUtil.showToast(TemplateIncomeList.this, e.getMessage(), Toast.LENGTH_SHORT, R.drawable.icon29);
		}
		return isSaved;
	}
	
	/**
	 * Must run after emptyHint is assigned. Each call sets a new adapter and new item listeners.
	 * updateCountText runs last so the ids match the list just loaded.
	 */
	final void refreshList(){
		templateDao.listDetailed(this, templates);
		ListView templateMain = (ListView)findViewById(R.id.incomeList);
		if (templates.isEmpty()){
			templateMain.setVisibility(View.GONE);
			emptyHint.setVisibility(View.VISIBLE);
		}else{
			templateMain.setVisibility(View.VISIBLE);
			emptyHint.setVisibility(View.GONE);
		}
		TemplateListViewAdapter content = new TemplateListViewAdapter(this, templates, handler);
		templateMain.setAdapter(content);
		templateMain.setOnItemClickListener(new TemplateIncomeListItemClick(this));
		templateMain.setOnItemLongClickListener(new TemplateIncomeListItemLongClick(this));
		updateCountText();
	}
	
	/**
	 * index is the row position, which the editor resolves against templateIds, so the two must
	 * still be in step. Request code 34 is shared with openNewEditor, and onActivityResult does
	 * not check it.
	 */
	final void openEditor(int index){
		Intent intent = new Intent(this, TemplateIncomeNote.class);
		intent.putExtra("IndexValue", index);
		intent.putStringArrayListExtra("TemplateIdList", templateIds);
		intent.setAction(Intent.ACTION_EDIT);
		startActivityForResult(intent, 34);
	}
	
	/**
	 * For 3 templates this stores 3 ids and shows "3" followed by the incometext string.
	 */
	private void updateCountText(){
		templateIds.clear();
		for(int i=0;i<templates.size();i++){
			templateIds.add(((Map<String, Object>)templates.get(i)).get("ListItemId").toString());
		}
		TextView recordCountText = (TextView)findViewById(R.id.recordCount);
		recordCountText.setText(templates.size() +getResources().getString(R.string.incometext));
	}
	
	/**
	 * Id and title are read from the chosen row now and handed to the confirm listener, so the
	 * delete uses the row as it was when the dialog opened.
	 */
	final void confirmDelete(int position){
		final String lid = ((Map<String, Object>)templates.get(position)).get("ListItemId").toString();
		final String lName = ((Map<String, Object>)templates.get(position)).get("ListItemTitle").toString();
		AlertDialogBuilder exitNote = new AlertDialogBuilder(TemplateIncomeList.this);
		exitNote.setMessage(R.string.delete_confirm);
		exitNote.setIcon(R.drawable.save);
		exitNote.setPositiveButton(R.string.commit, new TemplateIncomeListDeleteDialogClick(this, lid, lName));
		exitNote.setNegativeButton(R.string.mistake, new TemplateIncomeListNoOpClick(this));
		exitNote.create().show();
	}

	final void openNewEditor(){
		Intent intent = new Intent(this, TemplateIncomeNote.class);
		intent.setAction(Intent.ACTION_INSERT);
		startActivityForResult(intent, 34);
	}

	final void renameItem(int position){
		String caseId = ((Map<String, Object>)templates.get(position)).get("ListItemId").toString();
		String title = ((Map<String, Object>)templates.get(position)).get("ListItemTitle").toString();
		showRenameDialog(caseId, title);
	}

	/**
	 * Sends a launcher INSTALL_SHORTCUT broadcast whose inner intent starts QuickNote with
	 * ACTION_INSERT, the template id and Type 2, and sets the duplicate extra to true. The icon is
	 * the income type image for the template's getCustodian() value, cast to BitmapDrawable. The
	 * success toast is shown right after sending, whether or not the launcher accepts the request.
	 */
	final void createShortcut(int position){
		String lid = ((Map<String, Object>)templates.get(position)).get("ListItemId").toString();
		String title = ((Map<String, Object>)templates.get(position)).get("ListItemTitle").toString();
		AssetHolding rule = templateDao.getObj(lid);
		IncomeTypeStore dao = new IncomeTypeStore(this);
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");  
		intent.putExtra("android.intent.extra.shortcut.NAME", title);  
		intent.putExtra("duplicate", true);  
		ComponentName comp = new ComponentName(this.getPackageName(), QuickNote.class.getName());  
		Intent intentR = new Intent(Intent.ACTION_INSERT).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(comp);  
		intentR.putExtra("TemplateId", lid);
		intentR.putExtra("Type", 2);
		intent.putExtra("android.intent.extra.shortcut.INTENT", intentR);
		intent.putExtra("android.intent.extra.shortcut.ICON", ((BitmapDrawable)dao.getImage(this, rule.getCustodian())).getBitmap());  
		sendBroadcast(intent); 
		AccountUtil.showToast(TemplateIncomeList.this, getResources().getString(R.string.saveshortcut), Toast.LENGTH_SHORT, R.drawable.icon40);		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result carrying DataChanged "Y" reloads the list. A null bundle leaves the list as it
		// is, and so does any other value.
		Bundle b = AccountUtil.getExtras(data);
		if (b != null) {
			String result = b.getString("DataChanged");
			if (result.equals("Y")) {
				refreshList();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		templateDao = new IncomeTemplateStore(this);
		setContentView(R.layout.income_list);
		Button submit = (Button)findViewById(R.id.cancelButton);
		submit.setOnClickListener(new TemplateIncomeListFinishClick(this));
		ImageButton homeButton = (ImageButton)findViewById(R.id.backButton);
		homeButton.setVisibility(View.GONE);
		addLayout = (LinearLayout)findViewById(R.id.templateAddLayout);
		addLayout.setOnClickListener(new TemplateIncomeListRefreshClick(this));
		TextView title = (TextView)findViewById(R.id.title);
		title.setText(R.string.listrules_income);
		// emptyHint is found before refreshList, which toggles its visibility.
		emptyHint = (LinearLayout)findViewById(R.id.emptyHintLL);
		refreshList();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, Menu.FIRST, 1, R.string.new_template).setIcon(android.R.drawable.ic_menu_add);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			//增加模板
			openNewEditor();
			break;
		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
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
}
