/*
 * Lists cost templates from CostTemplateDao and opens TemplateCostNote to insert or edit them.
 * onCreate wires the toolbar and calls refreshList. refreshList reloads rows with queryAll,
 * switches between the list and the empty layout, rebuilds the adapter and listeners, and then
 * rebuilds costIds in row order. Editing passes an index together with that id list, and
 * onActivityResult reloads only when the editor returns DataChanged "Y". Launcher shortcuts take
 * their icon from the cost item's image and carry Type 1.
 */
package ptool.account;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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

import ptool.account.dao.CostItemDao;
import ptool.account.dao.CostTemplateDao;
import ptool.account.model.LoanTerms;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.control.TemplateListViewAdapter;

public class TemplateCostList extends Activity {
  /**
   * Rows from queryAll, each a Map read through "ListItemId" and "ListItemTitle"; positions match
   * the list view's.
   */
  private List costs = new ArrayList();
  /**
   * Ids in row order, rebuilt by updateCountLabel and sent to the editor along with an index into
   * it.
   */
  private ArrayList costIds = new ArrayList();
  private LinearLayout emptyLayout;
  CostTemplateDao costDb;
  /**
   * Handed to every new TemplateListViewAdapter so row views can post messages to this activity.
   */
  public Handler listHandler = new TemplateCostListMessageHandler(this);
  private LinearLayout addLayout;
  
  /**
   * Shows a rename dialog with a single-line edit prefilled with the current title. Returns true
   * once it is shown, and false after toasting the message of any exception while building it. The
   * new name is handled by TemplateCostListAddClickListener, which gets the edit field, id and old
   * title.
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
      
      builder.setNegativeButton(R.string.dialog_cancel, new TemplateCostListDismissListener(this));
      
      builder.setPositiveButton(R.string.add_button, new TemplateCostListAddClickListener(this, editText, itemId, itemTitle));
      
      builder.create().show();
    } catch (Exception e) {
      AccountUtil.showToast(this, e.getMessage(),  0, R.drawable.alert);
      return false;
    }
    
    return Boolean.valueOf(true);
  }
  
  /**
   * Each call reloads costs and rebuilds the adapter and listeners, and finishes with
   * updateCountLabel so costIds matches the new rows; emptyLayout must be bound first.
   */
  final void refreshList() {
    this.costDb.queryAll(this, this.costs);
    ListView lv = (ListView)findViewById(R.id.list_main);
    
    if (this.costs.isEmpty()) {
      // 8 is View.GONE and 0 is View.VISIBLE, so only one of the list and the empty layout is
      // visible.
      lv.setVisibility(8);
      this.emptyLayout.setVisibility(0);
    } else {
      lv.setVisibility(0);
      this.emptyLayout.setVisibility(8);
    }
    TemplateListViewAdapter adapter = new TemplateListViewAdapter(this, this.costs, this.listHandler);
    lv.setAdapter(adapter);
    lv.setOnItemClickListener(new TemplateCostListItemClickListener(this));
    lv.setOnItemLongClickListener(new TemplateCostListItemLongClickListener(this));
    updateCountLabel(); }
  
  /**
   * The editor pages through costIds starting at position; request code 33 is not checked in
   * onActivityResult.
   */
  final void startEditor(int position) { Intent intent = new Intent(this, TemplateCostNote.class);
    intent.putExtra("IndexValue", position);
    intent.putStringArrayListExtra("TemplateIdList", this.costIds);
    intent.setAction("android.intent.action.EDIT");
    startActivityForResult(intent, 33);
  }
  
  /**
   * Clears and refills costIds before showing the count, e.g. 4 rows show "4" followed by the
   * info_items string.
   */
  private void updateCountLabel()
  {
    this.costIds.clear();
    for (int i = 0; i < this.costs.size(); i++) {
      this.costIds.add(((Map)this.costs.get(i)).get("ListItemId").toString());
    }
    TextView countLabel = (TextView)findViewById(R.id.section_count);
    countLabel.setText(
      String.valueOf(this.costs.size()) + getResources().getString(R.string.info_items));
  }
  
  /**
   * The continue button gets TemplateCostListDeleteClickListener with this row's id and title;
   * cancel gets TemplateCostListCancelClickListener.
   */
  final void showItemOptions(int position) {
    String id = ((Map)this.costs.get(position)).get("ListItemId").toString();
    String title = ((Map)this.costs.get(position)).get("ListItemTitle").toString();
    
    AlertDialogBuilder builder = new AlertDialogBuilder(this);
    builder.setMessage(R.string.info_options);
    
    builder.setIcon(R.drawable.app_ques_48);
    
    builder.setPositiveButton( R.string.continue_button, new TemplateCostListDeleteClickListener(this, id, title));
    

    builder.setNegativeButton( R.string.cancel_button, new TemplateCostListCancelClickListener(this));
    

    builder.create().show();
  }
  
  /**
   * INSERT with no extras opens the editor on a blank form.
   */
  final void startInsert() {
    Intent intent = new Intent(this, TemplateCostNote.class);
    intent.setAction("android.intent.action.INSERT");
    startActivityForResult(intent, 33);
  }
  
  final void renameItem(int position)
  {
    String id = ((Map)this.costs.get(position)).get("ListItemId").toString();
    String title = ((Map)this.costs.get(position)).get("ListItemTitle").toString();
    showRenameDialog(id, title);
  }
  
  final void createShortcut(int position) {
    String id = ((Map)this.costs.get(position)).get("ListItemId").toString();
    String title = ((Map)this.costs.get(position)).get("ListItemTitle").toString();
    
    // The template object is loaded for the row id so its term code can pick the icon image from
    // CostItemDao.
    LoanTerms t = this.costDb.getObj(id);
    CostItemDao itemDb = new CostItemDao(this);
    

    Intent theIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
    theIntent.putExtra("android.intent.extra.shortcut.NAME", title);
    theIntent.putExtra("duplicate", true);
    
    ComponentName theActivity = new ComponentName(getPackageName(), 
      QuickNote.class.getName());
    Intent shortcutIntent = new Intent("android.intent.action.INSERT");
    shortcutIntent.addCategory("android.intent.category.LAUNCHER");
    shortcutIntent.setComponent(theActivity);
    shortcutIntent.putExtra("TemplateId", id);
    // Type 1 here and Type 3 on the quick-note list. QuickNote gets the same TemplateId extra
    // from both screens.
    shortcutIntent.putExtra("Type", 1);
    
    theIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
    
    // Passes the bitmap itself rather than a resource reference. The cast requires getImage to
    // return a BitmapDrawable; any other drawable type throws ClassCastException.
    theIntent.putExtra("android.intent.extra.shortcut.ICON", 
      ((BitmapDrawable)itemDb.getImage(this, t.getTermCode())).getBitmap());
    
    // The broadcast gives no reply, so the success toast follows whether or not a launcher
    // installs the shortcut.
    sendBroadcast(theIntent);
    
    AccountUtil.showToast(this, getResources().getString(R.string.succ_create), 0, R.drawable.ok);
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Bundle extra = AccountUtil.getExtras(data);
    // Missing extras, or DataChanged other than "Y", skip the reload; the request code is ignored.
    if ((extra == null) || (!extra.getString("DataChanged").equals("Y"))) { return;
    }
    refreshList();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // 1 is Window.FEATURE_NO_TITLE, requested before setContentView.
    requestWindowFeature(1);
    
    this.costDb = new CostTemplateDao(this);
    
    setContentView(R.layout.list_single);
    
    this.addLayout = ((LinearLayout)findViewById(R.id.list_btn_single_add));
    this.addLayout.setOnClickListener(new TemplateCostListRefreshClickListener(this));
    Button closeBtn = (Button)findViewById(R.id.btn_list_left);
    closeBtn.setOnClickListener(new TemplateCostListCloseClickListener(this));
    ImageButton addBtn = (ImageButton)findViewById(R.id.btn_list_right); 
    // The right toolbar button is hidden; onMenuItemSelected maps menu item 1 to startInsert.
    addBtn.setVisibility(View.GONE);
    
    TextView toolbarTitle = (TextView)findViewById(R.id.tv_list_title);
    toolbarTitle.setText( R.string.cost_template_list);
    
    // Bound before refreshList, which shows or hides this layout.
    this.emptyLayout = ((LinearLayout)findViewById(R.id.list_empty));
    
    refreshList(); }
  
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add(0, 1, 1, R.string.addCost).setIcon(
      17301555);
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
   * Pause and resume are reported to MobclickAgent in matching pairs.
   */
  protected void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
  }
  
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
