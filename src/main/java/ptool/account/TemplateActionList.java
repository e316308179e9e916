/*
 * Lists the stored quick-note templates from AccountLogTemplateService and opens
 * TemplateActionNote to insert or edit them. onCreate wires the toolbar and then calls
 * refreshList. refreshList reloads the rows, switches between the list and the empty layout,
 * rebuilds the adapter and both listeners, and finally rebuilds templateIds in row order. The
 * editor receives that id list together with an index. onActivityResult reloads only when the
 * editor reports DataChanged "Y". Per-row options, renaming and launcher shortcuts read the
 * "ListItemId" and "ListItemTitle" keys of the row map at the given position.
 */
package ptool.account;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ptool.account.dao.AccountLogTemplateService;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.control.TemplateListViewAdapter;

public class TemplateActionList extends Activity {
  /**
   * Rows filled by loadTemplateList; each is a Map read through "ListItemId" and "ListItemTitle",
   * and its position matches the list view and adapter position.
   */
  private List templates = new ArrayList();
  /**
   * Template ids in the same order as templates, rebuilt by updateCountLabel; startEditor hands
   * this list to the editor, so an index there selects the same row as here.
   */
  private ArrayList templateIds = new ArrayList();
  private LinearLayout emptyLayout;
  AccountLogTemplateService templateDb;
  /**
   * Given to every new TemplateListViewAdapter so row views can post messages back to this
   * activity.
   */
  public Handler listHandler = new TemplateActionHandler(this);
  private LinearLayout addLayout;
  
  /**
   * Builds a rename dialog around an inflated single-line edit prefilled with the current title.
   * The return value only reports whether the dialog was built and shown: true after show, false
   * when any step throws, and then the exception message is toasted. The rename itself is left to
   * TemplateActionListAddClickListener, which receives the edit field with the id and old title.
   */
  final Boolean showRenameDialog(final String itemId, final String itemTitle) {
    try {
      AlertDialogBuilder builder = new AlertDialogBuilder(this);
      builder.setTitle(R.string.rename_title);
      
      final LayoutInflater factory = (LayoutInflater) getSystemService("layout_inflater");
      
      final View content = factory.inflate(R.layout.content_edit, null);
      
      EditText editText = (EditText) content.findViewById(R.id.edit_1st);
      editText.setText(itemTitle);
      editText.setSingleLine(true);
      
      ViewGroup.LayoutParams layParam = editText.getLayoutParams();
      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the edit is only as tall as its content.
      layParam.height = -2;
      editText.setLayoutParams(layParam);
      
      builder.setView(content);
      
      builder.setNegativeButton(R.string.dialog_cancel, new TemplateActionListDismissListener(this));
      
      builder.setPositiveButton(R.string.add_button, new TemplateActionListAddClickListener(this, editText, itemId, itemTitle));
      
      builder.create().show();
    } catch (Exception e) {
      AccountUtil.showToast(this, e.getMessage(),  0, R.drawable.alert);
      return false;
    }
    
    return Boolean.valueOf(true);
  }
  
  /**
   * Each call reloads the whole list and rebuilds the adapter and click listeners.
   * updateCountLabel runs last so templateIds and the count reflect the freshly loaded rows.
   * emptyLayout must already be bound.
   */
  final void refreshList() {
    templateDb.loadTemplateList(this, templates);
    ListView list = (ListView)findViewById(R.id.list_main);
    if (templates.isEmpty()) {
      // 8 is View.GONE and 0 is View.VISIBLE: an empty result hides the list and shows the empty
      // layout, and any rows reverse that.
      list.setVisibility( 8 );
      this.emptyLayout.setVisibility( 0 );
    } else {
      list.setVisibility( 0 );
      this.emptyLayout.setVisibility( 8 );
    }
    
    TemplateListViewAdapter adapter = new TemplateListViewAdapter(this, templates, this.listHandler);
    list.setAdapter(adapter);
    list.setOnItemClickListener(new TemplateItemClickListener(this));
    list.setOnItemLongClickListener(new TemplateActionListItemLongClickListener(this));
    updateCountLabel();
  }
  
  /**
   * index must be a position in templateIds, which the editor uses to pick the template and to
   * page through the others; request code 35 is not checked when the result comes back.
   */
  final void startEditor(int index) {
    Intent intent = new Intent(this, TemplateActionNote.class);
    intent.putExtra("IndexValue", index);
    intent.putStringArrayListExtra("TemplateIdList", this.templateIds);
    intent.setAction("android.intent.action.EDIT");
    startActivityForResult(intent, 35);
  }
  
  /**
   * Clears and refills templateIds in row order, then shows the row count followed by the
   * info_items string, e.g. 3 rows show "3" and then that text.
   */
  private void updateCountLabel() {
    this.templateIds.clear();
    for (int i = 0; i < this.templates.size(); i++) {
      this.templateIds.add(((Map)this.templates.get(i)).get("ListItemId").toString());
    }
    TextView countLabel = (TextView)findViewById(R.id.section_count);
    countLabel.setText(
      String.valueOf(this.templates.size()) + getResources().getString(R.string.info_items));
  }
  
  /**
   * The continue button gets TemplateActionListDeleteClickListener with the id and title of the
   * row at pos; cancel gets TemplateActionListCancelClickListener.
   */
  final void showItemOptions(int pos) {
    String id = ((Map)this.templates.get(pos)).get("ListItemId").toString();
    String title = ((Map)this.templates.get(pos)).get("ListItemTitle").toString();
    
    AlertDialogBuilder builder = new AlertDialogBuilder(this);
    builder.setMessage(R.string.info_options);
    
    builder.setIcon(R.drawable.app_ques_48);
    
    builder.setPositiveButton( R.string.continue_button, new TemplateActionListDeleteClickListener(this, id, title));
    

    builder.setNegativeButton( R.string.cancel_button, new TemplateActionListCancelClickListener(this));
    

    builder.create().show();
  }
  
  /**
   * INSERT with no extras, so the editor opens on a blank form.
   */
  final void startInsert() {
    Intent intent = new Intent(this, TemplateActionNote.class);
    intent.setAction("android.intent.action.INSERT");
    startActivityForResult(intent, 35);
  }
  
  final void renameItem(int position) {
    String id = ((Map)this.templates.get(position)).get("ListItemId").toString();
    String title = ((Map)this.templates.get(position)).get("ListItemTitle").toString();
    showRenameDialog(id, title);
  }
  
  final void createShortcut(int position) {
    String id = ((Map)this.templates.get(position)).get("ListItemId").toString();
    String title = ((Map)this.templates.get(position)).get("ListItemTitle").toString();
    
    
    // Launcher install broadcast. "duplicate" true lets the same template get more than one icon.
    // The icon opens QuickNote in this package with the template id and Type 3.
    Intent theIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
    theIntent.putExtra("android.intent.extra.shortcut.NAME", title);
    theIntent.putExtra("duplicate", true);
    
    ComponentName theActivity = new ComponentName(getPackageName(), 
      QuickNote.class.getName());
    Intent shortcutIntent = new Intent("android.intent.action.INSERT");
    shortcutIntent.addCategory("android.intent.category.LAUNCHER");
    shortcutIntent.setComponent(theActivity);
    shortcutIntent.putExtra("TemplateId", id);
    shortcutIntent.putExtra("Type", 3);
    
    theIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
    theIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", 
      Intent.ShortcutIconResource.fromContext(this, 
      R.drawable.more));
    
    // sendBroadcast gives no reply, so the success toast follows whether or not a launcher
    // installs the shortcut.
    sendBroadcast(theIntent);
    
    AccountUtil.showToast(this, getResources().getString(R.string.succ_create), 0, R.drawable.ok);
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Bundle extra = AccountUtil.getExtras(data);
    // A result without extras, or with DataChanged other than "Y", leaves the list as it is; every
    // request code is treated the same.
    if ((extra == null) || (!extra.getString("DataChanged").equals("Y"))) { return;
    }
    refreshList();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
    requestWindowFeature(1);
    
    this.templateDb = new AccountLogTemplateService(this);
    
    setContentView(R.layout.list_single);
    this.addLayout = ((LinearLayout)findViewById(R.id.list_btn_single_add));
    this.addLayout.setOnClickListener(new TemplateRefreshClickListener(this));
    Button closeBtn = (Button)findViewById(R.id.btn_list_left);
    closeBtn.setOnClickListener(new TemplateFinishClickListener(this));
    ImageButton addBtn = (ImageButton)findViewById(R.id.btn_list_right); 
    // The right toolbar button is hidden; onMenuItemSelected maps menu item 1 to startInsert.
    addBtn.setVisibility(View.GONE);
    
    TextView toolbarTitle = (TextView)findViewById(R.id.tv_list_title);
    toolbarTitle.setText( R.string.quick_note_list);
    
    // Bound before refreshList, which shows or hides this layout.
    this.emptyLayout = ((LinearLayout)findViewById(R.id.list_empty));
    
    refreshList(); }
  
  /**
   * Item id 1 is the one onMenuItemSelected maps to startInsert; super still runs afterwards.
   */
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add(0, 1, 1, R.string.quick_note_create)
      .setIcon(17301555);
    return super.onCreateOptionsMenu(menu);
  }
  
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    switch (item.getItemId()) {
    case 1:  
      startInsert();
      break;
    }
    return super.onMenuItemSelected(featureId, item);
  }
  
  /**
   * Pause and resume are reported to MobclickAgent in matching pairs for analytics session
   * tracking.
   */
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
  
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
