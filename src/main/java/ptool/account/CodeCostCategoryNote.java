/*
 * Adds or edits one cost category, held in an InvoiceItem. The item name is the category name,
 * lineNote is the icon text, itemCategory is the in-use marker, quantity is the sequence and
 * itemCode is the id. onCreate picks insert or edit from the intent action, then calls initViews,
 * bindListeners and loadCategory in that order, since each step uses views found by the one
 * before. saveCategory checks the name, copies the view values into the object, adds or updates it
 * through CostCategoryDao and starts CodeCostCategoryNoteWorkerThread. confirmExit compares the
 * loaded object with the current views to decide whether to ask before closing.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ptool.account.dao.CostCategoryDao;
import ptool.account.model.InvoiceItem;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.control.IconEditorView;

/**
 * 新建或编辑分录科目
 */
public class CodeCostCategoryNote extends Activity {
	/**
	 * An action that is neither insert nor edit leaves this at 0, so the screen behaves as an
	 * insert.
	 */
	private int mode;// 0:insert 1:edit
	/**
	 * Taken from "CodeNums" and stored as the new category's sequence.
	 */
	private int categoryCount;
	/**
	 * Set only in edit mode.
	 */
	private String categoryId;
	/**
	 * Serves both as the baseline for confirmExit and as the object saveCategory writes.
	 */
	private InvoiceItem category;
	private EditText nameEdit;
	ToggleButton inUseToggle;
	Button iconButton;
	List items = new ArrayList();
	private TableRow iconRow;
	IconEditorView iconEditor;
	Button saveButton;

	// 监听器
	private View.OnClickListener saveListener = new CodeCostCategoryNoteBackClickListener(
			this);
	private View.OnClickListener backListener = new CodeCostCategoryNoteSaveClickListener(
			this);
	Handler handler = new CodeCostCategoryNoteHandler(this);

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.EditTextCategoryName);
		iconButton = (Button) findViewById(R.id.ButtonIcon);
		inUseToggle = (ToggleButton) findViewById(R.id.ToggleButtonInUse);
		iconEditor = (IconEditorView) findViewById(R.id.IconEditViewCategory);//编辑小图标
		saveButton = (Button) findViewById(R.id.ButtonAdd);
		iconRow = (TableRow) findViewById(R.id.TableRowIcon);
		Button backButton = (Button) findViewById(R.id.ButtonBack);

		// Uses the two listener fields above, which exist before any method runs.
		saveButton.setOnClickListener(saveListener);
		backButton.setOnClickListener(backListener);
	}

	private void bindListeners() {
		iconRow.setOnClickListener(new CodeCostCategoryNoteEditClickListener(
				this));
		iconEditor.setOnClickListener(new CodeCostCategoryNoteSelectClickListener(
				this));
		iconButton.setOnClickListener(new CodeCostCategoryNoteChooseClickListener(
				this));
	}

	private void loadCategory() {
		TextView title = (TextView) findViewById(R.id.TextViewDetailTotal);
		// A new category starts with an empty name and icon and is marked in use with "是".
		if (mode == 0) {
			category = new InvoiceItem();
			nameEdit.setText("");
			category.setItemName("");
			inUseToggle.setChecked(true);
			category.setItemCategory("是");
			iconButton.setText("");
			category.setLineNote("");
			title.setText(getResources().getString(
					R.string.title_add_code_cost_category));
		} else {
			category = new CostCategoryDao(this)
					.getObj(categoryId);
			nameEdit.setText(category.getItemName());
			iconButton.setText(category.getLineNote());
			// Falls back to the default icon when the stored icon text gives no drawable.
			Drawable drawable = AccountUtil.getIconDrawable(category.getLineNote());
			if(drawable == null){
				drawable = AccountUtil.getDefaultIcon(this);
			}
			iconEditor.setPhotoDrawable(drawable); 
			
			// The toggle is only set to checked here; any other stored value leaves it as the
			// layout sets it.
			if (category.getItemCategory().equals("是"))
				inUseToggle.setChecked(true);
			title.setText(getResources().getString(
					R.string.title_edit_code_cost_category));
		}
	}

	final void confirmExit() {
		// Compares the toggle's label text with the stored marker, so the label must match the
		// stored form exactly or the screen counts as changed.
		if (category.getItemName().equals(nameEdit.getText().toString())
				&& category.getLineNote().equals(iconButton.getText().toString())
				&& category.getItemCategory().equals(
						inUseToggle.getText().toString())) {
			this.finish();
		} else {
			AlertDialogBuilder confirmDlg = new AlertDialogBuilder(this);
			confirmDlg.setMessage(R.string.msg_note_modify);
			confirmDlg.setIcon(R.drawable.alert_question);
			confirmDlg.setPositiveButton(R.string.btn_ok,
					new CodeCostCategoryNoteConfirmListener(this));
			confirmDlg.setNegativeButton(R.string.btn_cancel,
					new CodeCostCategoryNoteDismissListener(
							CodeCostCategoryNote.this));
			confirmDlg.create().show();
		}
	}

	/**
	 * An empty name shakes the field, shows a failure toast and returns false. Otherwise the save
	 * button is disabled so a second tap can't save again, and the view values go into the object.
	 * In insert mode it gets a random UUID id and categoryCount as its sequence. A toast is shown
	 * only when the DAO reports success, but the worker thread starts and true is returned in both
	 * cases. An exception shows its message and returns false.
	 */
	final Boolean saveCategory() {
		try {
			if (nameEdit.getText().toString().equals("")) {
				Animation shake = AnimationUtils.loadAnimation(this,
						R.anim.ret_shake);
				nameEdit.startAnimation(shake);
				AccountUtil.showToast(this, getResources().getString(
								R.string.msg_save_fail)
								+ getResources().getString(R.string.msg_model),
						Toast.LENGTH_SHORT, R.drawable.error);
				return false;
			} else {
				category.setItemName(nameEdit.getText().toString());
				saveButton.setClickable(false);
				// The change flag is set before the DAO call, so it stays set even if the add or
				// update fails.
				AccountUtil.setDataChanged(this);
				
				category.setLineNote(iconButton.getText().toString());
				category.setItemCategory(inUseToggle.getText()
						.toString());
				CostCategoryDao categoryDao = new CostCategoryDao(
						this);
				if (mode == 0) {
					UUID uid = UUID.randomUUID();
			        category.setQuantity(categoryCount);
			        category.setItemCode(uid.toString());
			        if(categoryDao.add(category)){
						AccountUtil.showToast(
								this,
								(getResources()
										.getString(R.string.msg_add_success)),
								Toast.LENGTH_SHORT,
								R.drawable.success);
			        }
				} else {
					if(categoryDao.update(category)){
						AccountUtil.showToast(
								this,
								(getResources()
										.getString(R.string.msg_modify_success)),
								Toast.LENGTH_SHORT,
								R.drawable.success);
					}
				}
				new CodeCostCategoryNoteWorkerThread(this).start();
				return true;
			}

		} catch (Exception e) {
			AccountUtil.showToast(this, e.getMessage(), Toast.LENGTH_SHORT,
					R.drawable.error);
			return false;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = AccountUtil.getResultExtras(data);
		if (bundle != null && bundle.getString("DataChanged").equals("Y")) {
			// Clears items only when the child activity reports DataChanged as "Y".
			items.clear();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.codecostcategory_note);
		Intent intent = this.getIntent();
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_INSERT)) {
			this.mode = 0;
			categoryCount = intent.getIntExtra("CodeNums", 0);
		} else if (action.equals(Intent.ACTION_EDIT)) {
			this.mode = 1;
			this.categoryId = intent.getStringExtra("CostCategoryId");
			// An empty id shows an error dialog and calls finish; finish does not return early, so
			// the setup below still runs.
			if (categoryId.equals("")) {
				AccountUtil.showMessageDialog(this, R.string.msg_erp_data_error,
						"数据不合法，CostCategoryId为空！", R.drawable.error);
				this.finish();
			}
		}
		// The order matters, because bindListeners and loadCategory use the views that initViews
		// finds.
		this.initViews();
		this.bindListeners();
		this.loadCategory();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// super is skipped for Back, so closing goes through confirmExit and its
			// unsaved-change check.
			confirmExit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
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
