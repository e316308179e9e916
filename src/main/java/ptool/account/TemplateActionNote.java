/*
 * Edits one quick-note template held as a LedgerEntry. Mode 0 (INSERT) edits a new template; mode
 * 1 (EDIT) edits an existing one, chosen by position in the id list the caller passes. onCreate
 * sets the mode, then initialize binds views, attaches field listeners and fills the form through
 * resetForm, and setupToolbar attaches toolbar listeners according to mode. saveTemplate validates
 * the widgets, copies their text into the entry, adds it under a new UUID or updates it through
 * AccountLogTemplateService, and then starts TemplateActionNoteLoaderThread. The back key goes
 * through confirmDiscard, which compares the widgets with the entry and either finishes at once or
 * asks first.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ptool.account.dao.AccountLogTemplateService;
import ptool.account.model.LedgerEntry;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;

public class TemplateActionNote extends Activity {
    /**
     * The entry the form was filled from; confirmDiscard compares against it and saveTemplate
     * writes widget values into it, so resetForm must set it before either runs.
     */
    private LedgerEntry template;
    private EditText memoEdit;
    List itemList = new ArrayList();
    List extraList = new ArrayList();
    ToggleButton firstFlagToggle;
    ToggleButton secondFlagToggle;
    Button amountButton;
    Button labelButton;
    Button dateButton;
    Button placeButton;
    Button timeButton;
    Button categoryButton;
    private EditText titleEdit;
    private TableRow firstFlagRow;
    private TableRow secondFlagRow;
    /**
     * Index into templateIds of the template shown in edit mode; positionLabel shows it counted
     * from 1.
     */
    int position;
    /**
     * Ids passed by the list screen in its row order; replaced by the intent's list in edit mode
     * and left empty in insert mode.
     */
    ArrayList templateIds = new ArrayList();
    /**
     * 0 for insert, 1 for edit; onCreate sets it, and resetForm, setupToolbar and saveTemplate
     * branch on it.
     */
    int mode;
    Handler saveHandler = new TemplateActionNoteUpdateHandler(this);
    /**
     * The listener objects are built once with this activity at construction; setupToolbar
     * attaches them according to mode.
     */
    private View.OnClickListener prevClick = new TemplateActionNotePreviousClickListener(this);
    private View.OnClickListener nextClick = new TemplateActionNoteNextClickListener(this);
    private View.OnClickListener deleteClick = new TemplateActionNoteSaveClickListener(this);
    private View.OnClickListener confirmClick = new TemplateActionNoteBackClickListener(this);
    private View.OnClickListener cancelClick = new TemplateActionNoteUpdateClickListener(this);
    Handler finishHandler = new TemplateActionNoteEnableHandler(this);
    LinearLayout actionLayout;
    LinearLayout confirmLayout;
    private ImageButton clearButton;
    TextView positionLabel;
    
    /**
     * In insert mode, each widget is blanked and the matching entry field is set beside it. Both
     * flags are checked with "是" stored, so the new entry already holds values for confirmDiscard
     * and saveTemplate to work on. In edit mode the entry is read back from the database instead.
     * The toolbar title follows the mode.
     */
    final void resetForm()
    {
        TextView titleLabel = (TextView)findViewById(R.id.tv_list_title);
        if (this.mode == 0) {
            this.template = new LedgerEntry();
            this.firstFlagToggle.setChecked(true);
            this.template.setDebitAccount("是");
            this.secondFlagToggle.setChecked(true);
            this.template.setCreditAccount("是");
            this.titleEdit.setText("");
            this.template.setAccountRef("");
            this.amountButton.setText("0.00");
            this.template.setAmount(0.0D);
            this.labelButton.setText("");
            this.dateButton.setText("");
            this.template.setPostedDate("");
            this.placeButton.setText("");
            this.timeButton.setText("");
            this.template.setValueDate("");
            this.categoryButton.setText("");
            this.template.setDescription("");
            this.memoEdit.setText("");
            this.template.setReversalRef("");
            titleLabel.setText( R.string.quick_note_create);
        }
        else {
            loadTemplate();
            titleLabel.setText( R.string.quick_note_update);
        }
    }
    
    /**
     * Reads a fresh copy of the template whose id sits at position and shows it. A flag toggle is
     * checked only when the stored value equals "是" exactly, and the amount passes through
     * AccountUtil.formatAmount. positionLabel shows the place counted from 1, e.g. position 2
     * among 5 ids reads "3/5".
     */
    final void loadTemplate() {
        AccountLogTemplateService db = new AccountLogTemplateService(this);
        this.template = db.getTemplate((String)this.templateIds.get(this.position));
        if (this.template.getDebitAccount().equals("是")) { this.firstFlagToggle.setChecked(true); } else {
            this.firstFlagToggle.setChecked(false);
        }
        if (this.template.getCreditAccount().equals("是")) { this.secondFlagToggle.setChecked(true); } else {
            this.secondFlagToggle.setChecked(false);
        }
        this.titleEdit.setText(this.template.getAccountRef());
        this.amountButton.setText(AccountUtil.formatAmount(Double.valueOf(this.template.getAmount())));
        this.labelButton.setText(this.template.getMemo());
        this.dateButton.setText(this.template.getPostedDate());
        this.placeButton.setText(this.template.getCurrency());
        this.timeButton.setText(this.template.getValueDate());
        this.categoryButton.setText(this.template.getDescription());
        this.memoEdit.setText(this.template.getReversalRef());
        this.positionLabel.setText(String.valueOf(this.position + 1) + "/" + this.templateIds.size());
    }
    
    /**
     * bindViews has to run first, since bindListeners and resetForm dereference the widget fields
     * it assigns.
     */
    private void initialize()
    {
        bindViews();
        bindListeners();
        resetForm();
    }
    
    private void bindViews()
    {
        this.memoEdit = ((EditText)findViewById(R.id.txt_memo));
        this.titleEdit = ((EditText)findViewById(R.id.txt_title_template_actionlist));
        this.amountButton = ((Button)findViewById(R.id.btn_amount));
        this.categoryButton = ((Button)findViewById(R.id.btn_category));
        this.clearButton = ((ImageButton)findViewById(R.id.btn_quickclear));
        this.labelButton = ((Button)findViewById(R.id.btn_label));
        this.placeButton = ((Button)findViewById(R.id.btn_place));
        this.dateButton = ((Button)findViewById(R.id.btn_date));
        this.timeButton = ((Button)findViewById(R.id.btn_time));
        this.firstFlagToggle = ((ToggleButton)findViewById(R.id.btn_first_flag));
        this.secondFlagToggle = ((ToggleButton)findViewById(R.id.btn_second_flag));
        this.positionLabel = ((TextView)findViewById(R.id.tv_info_2nd));
        this.firstFlagRow = ((TableRow)findViewById(R.id.row_first_flag));
        this.secondFlagRow = ((TableRow)findViewById(R.id.row_second_flag));
    }
    
    private void bindListeners()
    {
        this.firstFlagRow.setOnClickListener(new TemplateActionNoteFirstButtonClickListener(this));
        this.secondFlagRow.setOnClickListener(new TemplateActionNoteSecondButtonClickListener(this));
        this.amountButton.setOnClickListener(new TemplateActionNoteEditClickListener(this));
        this.labelButton.setOnClickListener(new TemplateActionNoteListClickListener(this));
        this.placeButton.setOnClickListener(new TemplateActionNoteOtherListClickListener(this));
        this.categoryButton.setOnClickListener(new TemplateActionNoteItemClickListener(this));
        this.clearButton.setOnClickListener(new TemplateActionNoteRefreshClickListener(this));
    }
    
    /**
     * The delete layout is always hidden. Insert mode hides previous and next and binds
     * actionLayout. Edit mode hides actionLayout and offers previous and next only when more than
     * one id was passed, so a single template cannot be paged. The update layout and the left
     * button are bound in both modes.
     */
    private void setupToolbar()
    {
        try
        {
            LinearLayout prevLayout = (LinearLayout)findViewById(R.id.list_btn_prev);
            LinearLayout nextLayout = (LinearLayout)findViewById(R.id.list_btn_next);
            LinearLayout delLayout = (LinearLayout)findViewById(R.id.list_btn_del);
            this.actionLayout = ((LinearLayout)findViewById(R.id.actionbtn_layout));
            delLayout.setVisibility(8);
            if (this.mode == 0) {
                this.actionLayout.setOnClickListener(this.deleteClick);
                prevLayout.setVisibility(8);
                nextLayout.setVisibility(8);
            } else {
                this.actionLayout.setVisibility(8);
                if (this.templateIds.size() == 1) {
                    prevLayout.setVisibility(8);
                    nextLayout.setVisibility(8);
                } else {
                    prevLayout.setOnClickListener(this.prevClick);
                    nextLayout.setOnClickListener(this.nextClick);
                }
            }

            this.confirmLayout = ((LinearLayout)findViewById(R.id.list_btn_update));
            Button cancelBtn = (Button)findViewById(R.id.btn_list_left);
            this.confirmLayout.setOnClickListener(this.confirmClick);
            cancelBtn.setOnClickListener(this.cancelClick);
        } catch (Exception e) {
            Log.e("TemplateActionNote.setToolBar", "获取句柄失败！" + e.getMessage());
        }
    }
    
    /**
     * Finishes straight away when all eight compared widgets still match the entry. The checks use
     * the same text forms the save writes: the amount through formatAmount and the flags through
     * toggle text. For example, an amount loaded as 12.5 and left untouched still reads
     * formatAmount(12.5), so that check passes. Any difference shows a confirmation whose buttons
     * are TemplateActionNoteExitClickListener and TemplateActionNoteDismissClickListener.
     */
    final void confirmDiscard()
    {
        if ((AccountUtil.formatAmount(Double.valueOf(this.template.getAmount())).equals(this.amountButton.getText().toString())) && (this.template.getPostedDate().equals(this.dateButton.getText().toString())) && (this.template.getValueDate().equals(this.timeButton.getText().toString())) && (this.template.getAccountRef().equals(this.titleEdit.getText().toString())) && (this.template.getDebitAccount().equals(this.firstFlagToggle.getText().toString())) && (this.template.getCreditAccount().equals(this.secondFlagToggle.getText().toString())) && (this.template.getDescription().equals(this.categoryButton.getText().toString())) && (this.template.getReversalRef().equals(this.memoEdit.getText().toString())))
        {


            finish();

        }
        else
        {

            AlertDialogBuilder builder = new AlertDialogBuilder(this);


            builder.setMessage( R.string.note_exit_confirm);

            builder.setIcon(R.drawable.app_ques_48);


            builder.setPositiveButton( R.string.continue_button, new TemplateActionNoteExitClickListener(this));


            builder.setNegativeButton( R.string.cancel_button, new TemplateActionNoteDismissClickListener(this));


            builder.create().show();
        }
    }
    
    /**
     * Checks title, then date, then time, then that date and time differ. Only the first failing
     * check shakes a widget and raises its toast, and the result is true only when none fail. For
     * example, a date and a time set to the same text pass the first three checks and fail the
     * fourth with error_datetime.
     */
    private boolean validateInput() {
        boolean result = true;
        Animation anim;
        if (this.titleEdit.getText().toString().equals("")) {
            anim = AnimationUtils.loadAnimation(this, R.anim.shake);
            this.titleEdit.startAnimation(anim);
            AccountUtil.showToast(this, getResources().getString(R.string.rename_title) + getResources().getString(R.string.cannot_empty), 0, R.drawable.alert);
            result = false;
        } else if (this.dateButton.getText().equals("")) {
            anim = AnimationUtils.loadAnimation(this, R.anim.shake);
            this.labelButton.startAnimation(anim);
            AccountUtil.showToast(this, getResources().getString(R.string.tpl_date) + getResources().getString(R.string.cannot_empty), 0, R.drawable.alert);
            result = false;
        } else if (this.timeButton.getText().equals("")) {
            anim = AnimationUtils.loadAnimation(this, R.anim.shake);
            this.placeButton.startAnimation(anim);
            AccountUtil.showToast(this, getResources().getString(R.string.tpl_time) + getResources().getString(R.string.cannot_empty), 0, R.drawable.alert);
            result = false;
        } else if ((!this.dateButton.getText().equals("")) && (!this.timeButton.getText().equals("")) && (this.timeButton.getText().equals(this.dateButton.getText()))) {
            AccountUtil.showToast(this, getResources().getString(R.string.error_datetime), 0, R.drawable.alert);
            result = false;
        }
        return result;
    }
    
    /**
     * Returns false when validation fails or an exception is toasted, and true otherwise. That
     * includes a database call that reports failure, because afterSave and the loader thread run
     * after either outcome.
     */
    final boolean saveTemplate() {
        boolean result = false;
        try {
            if (validateInput()) {
                // Both action layouts are made unclickable before writing, so further taps cannot
                // start another save; nothing in this method makes them clickable again.
                this.confirmLayout.setClickable(false);
                this.actionLayout.setClickable(false);
                
                // Widget text goes into the entry in the same forms confirmDiscard compares:
                // parseAmount for the amount and toggle text for the two flags.
                this.template.setAmount(AccountUtil.parseAmount(this.amountButton.getText().toString()));
                this.template.setPostedDate(this.dateButton.getText().toString());
                this.template.setValueDate(this.timeButton.getText().toString());
                this.template.setDescription(this.categoryButton.getText().toString());
                this.template.setReversalRef(this.memoEdit.getText().toString());
                this.template.setAccountRef(this.titleEdit.getText().toString());
                this.template.setDebitAccount(this.firstFlagToggle.getText().toString());
                this.template.setCreditAccount(this.secondFlagToggle.getText().toString());
                AccountLogTemplateService db = new AccountLogTemplateService(this);
                UUID uid;
                // A new entry gets a random UUID string as its id before addTemplate; in edit mode
                // the id read by loadTemplate is kept and updateTemplate is used.
                if (this.mode == 0) {
                    uid = UUID.randomUUID();
                    this.template.setEntryId(uid.toString());
                    if (db.addTemplate(this.template)) {
                        AccountUtil.showToast(this, getResources().getString(R.string.succ_save), 0, R.drawable.ok);
                    } else {
                        AccountUtil.showToast(this, getResources().getString(R.string.fail_save), 0, R.drawable.alert);
                    }
                } else if (db.updateTemplate(this.template)) {
                    AccountUtil.showToast(this, getResources().getString(R.string.succ_update), 0, R.drawable.ok);
                } else {
                    AccountUtil.showToast(this, getResources().getString(R.string.fail_save), 0, R.drawable.alert);
                }
                
                AccountUtil.afterSave(this);
                TemplateActionNoteLoaderThread loader = new TemplateActionNoteLoaderThread(this);
                loader.start();
                result = true;
            }
        } catch (Exception e) {
            AccountUtil.showToast(this, e.getMessage(), 0, R.drawable.alert);
        }
        return result;
    }

    /**
     * Blanks only the widgets and leaves the entry untouched, so confirmDiscard still compares the
     * cleared form against the entry as it was loaded or created.
     */
    private void clearForm()
    {
        this.amountButton.setText("0.00");
        this.labelButton.setText("");
        this.dateButton.setText("");
        this.placeButton.setText("");
        this.timeButton.setText("");
        this.categoryButton.setText("");
        this.memoEdit.setText("");
        this.titleEdit.setText("");
        this.firstFlagToggle.setChecked(true);
        this.secondFlagToggle.setChecked(true);
    }
    
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.action_analysis);
        
        Intent intent = getIntent();
        String action = intent.getAction();
        // Any action other than EDIT leaves mode at its default 0, so the form opens for insert.
        if (action.equals("android.intent.action.INSERT")) {
            this.mode = 0;
        }
        else if (action.equals("android.intent.action.EDIT")) {
            this.mode = 1;
            // Position defaults to 0 when the extra is absent.
            this.position = intent.getIntExtra("IndexValue", 0);
            this.templateIds = intent.getStringArrayListExtra("TemplateIdList");
            // An empty id list leaves nothing to load: an alert is shown and the activity
            // finishes, returning before initialize so no views are bound.
            if (this.templateIds.size() == 0) {
                AccountUtil.showAlert(this, R.string.err_format, "数据不合法，TemplateId为空！", R.drawable.alert);
                finish();
                return;
            }
        }
        
        // initialize runs before setupToolbar, and both rely on mode and templateIds being set
        // above.
        initialize();
        
        setupToolbar();
    }
    
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Item id 1 is matched in onMenuItemSelected to clearForm.
        menu.add(0, 1, 1, R.string.quickClear).setIcon(17301564);
        return super.onCreateOptionsMenu(menu);
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 4 is KeyEvent.KEYCODE_BACK. Returning false without calling super keeps the default back
        // handling from finishing the activity, so confirmDiscard decides.
        if (keyCode == 4) {
            confirmDiscard();
            return false;
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        switch (item.getItemId()) {
        case 1:  
            clearForm();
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
