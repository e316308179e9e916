/*
 * Edits the note for one day, taken from the "Date" extra, whose record the note store looks up by
 * a formatted date key. Content is held in the record's city field and the date key in its street
 * field. A record with no street means no note exists, so the screen starts in add mode (0) with a
 * fresh record. Otherwise it starts in edit mode (1), where an optional id list and index let
 * prev/next listeners step through notes via refreshNote. Saving adds or updates by mode. Leaving
 * with unsaved text goes through a confirmation dialog, and edit mode offers export of the title
 * and text to a text file.
 */
package ptool.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;

import ptool.account.data.DataMaintenance;
import ptool.account.data.StoragePaths;
import ptool.account.dao.NoteStore;
import ptool.account.model.AddressRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.SystemConfig;

@SuppressWarnings("deprecation")
public class CalendarNoteEdit extends Activity {
	private SystemConfig systemConfig;
	private TextView titleText;
	private TextView indexText;
	private EditText contentEdit;
	/**
	 * mode 0 means the record is not stored yet, and 1 means it exists; saveNote switches 0 to 1
	 * after a successful add.
	 */
	private int mode;
	int index;
	private Calendar date;
	AddressRecord note;
	NoteStore noteManager;
	/**
	 * Holds date strings, one per navigable note; it stays empty in add mode and may become null
	 * from the intent.
	 */
	ArrayList noteIds = new ArrayList();

	/**
	 * Requires index to lie within noteIds. It reloads the date, the record, the editor text, the
	 * title and the "n/total" counter for that position.
	 */
	final void refreshNote(){
		date = AccountUtil.parseDate((String)noteIds.get(index));
		note = noteManager.getObj(AccountUtil.formatDateKey(date));
		contentEdit = (EditText) findViewById(R.id.note_content); //记录
		contentEdit.setText(note.getCity());
		String dateStr = AccountUtil.formatDisplayDate(date); //显示日期
		String subject = MessageFormat.format(getResources().getString(R.string.ui_calendar_note_title), dateStr);
		titleText.setText(subject);
		indexText.setText((index + 1) + "/" + noteIds.size());
	}

	final void showDeleteDialog(){
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setMessage(R.string.msg_delnote_common);
			builder.setIcon(R.drawable.stat_sys_warning);
			builder.setPositiveButton(R.string.lable_yes, new NoteEditDeleteConfirmListener(this));
			builder.setNegativeButton(R.string.lable_no, new NoOpDialogListener(this));
			AlertDialog alertDialog = builder.create(); //生成提示框类
			alertDialog.show(); //提示框显示
		} catch(Exception e){
			AccountUtil.showToast(this, e.getMessage(), Toast.LENGTH_SHORT, R.drawable.error);
		}
	}

	/**
	 * Copies the editor text into the record before storing. It returns true whenever no exception
	 * occurs, even when add or update reports false; in that case only the success toast is
	 * skipped. Exceptions give an error toast and false.
	 */
	final boolean saveNote(){
		try{
			note.setCity(contentEdit.getText().toString());
			if(mode == 0) { //添加
				if(noteManager.add(note)) {
					mode = 1; //已添加，之后为修改
					AccountUtil.showToast(this, getResources().getString(R.string.msg_saveOk_common), Toast.LENGTH_SHORT, R.drawable.button_ok);
				}
			} else {//修改
				if(noteManager.update(note)) {
					AccountUtil.showToast(this, getResources().getString(R.string.msg_updateOk_common), Toast.LENGTH_SHORT, R.drawable.button_ok);
				}
			}
			AccountUtil.notifyDataChanged(this);
			return true;
		} catch(Exception e) {
			AccountUtil.showToast(this, e.getMessage(), Toast.LENGTH_SHORT, R.drawable.error);
		}
		return false;
	}

	/**
	 * The dialog appears only when the editor text differs from the stored content. In add mode
	 * the stored content is "", so an untouched empty editor finishes at once.
	 */
	final void confirmExit() {
		if(!note.getCity().equals(contentEdit.getText().toString())) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setMessage(R.string.msg_save_common);
			builder.setIcon(R.drawable.stat_sys_warning);
			builder.setPositiveButton(R.string.lable_yes, new NoteEditDismissIfValidListener(this));
			builder.setNegativeButton(R.string.lable_no, new NoteEditDismissFinishListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else {
			this.finish();
		}
	}

	/**
	 * Writes to a folder named after the diary module under the account directory. mkdir creates
	 * only that last folder. The file is named by the title text, so exporting the same date again
	 * replaces the earlier file.
	 */
	private void exportToFile() {
		String filePath = "";
		try{
			filePath = StoragePaths.accountDir + this.getResources().getString(R.string.main_modulename_diary); //文件路径
			File f = new File(filePath); //文件
			if(!f.exists()) { //不存在
				f.mkdir(); //建立
			}
			filePath = filePath + "/" + titleText.getText() + ".txt"; //txt文件
			f = new File(filePath); //文件
			if(f.exists()) {//文件存在时先删除
				f.delete();
			}
			StringBuilder sb = new StringBuilder(); //字符转换
			// The file holds the title, a CRLF line break, then the note text, encoded as UTF-8.
			sb.append(titleText.getText()).append("\r\n").append(contentEdit.getText());
			//保存
			FileOutputStream out = new FileOutputStream(f);
			try {
				out.write(sb.toString().getBytes("utf-8"));
				out.flush();
			} finally {
				out.close();
			}
			//提示框
			AccountUtil.showToast(this, this.getResources().getString(R.string.msg_exportnote_common), Toast.LENGTH_SHORT, R.drawable.button_ok);
		} catch(Exception e) {
			AccountUtil.showToast(this, e.getMessage(), Toast.LENGTH_SHORT, R.drawable.error);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//初始化应用程序
		this.systemConfig = ((SystemConfig) this.getApplication());
		// Settings and the database are prepared before the note store below is created.
		if (systemConfig.getCurrentAccount().equals("0")) { //"0": 桌面微件启动
			Log.d("CalendarNoteEdit", "从桌面微件启动");
			AccountUtil.loadBasicSettings(this, systemConfig); //读取基本设置
			DataMaintenance.initDatabase(this, systemConfig); //初始化数据库
			AccountUtil.loadAdvancedSettings(this, systemConfig); //读取高级设置
		}
		setContentView(R.layout.calendar_note); //调用布局
		/* 按钮区域 */
		LinearLayout menuSave = (LinearLayout) findViewById(R.id.menu_save);
		LinearLayout menuFinish = (LinearLayout) findViewById(R.id.menu_finish);
		LinearLayout navigateBack = (LinearLayout) findViewById(R.id.navigate_back);
		LinearLayout navigatePrev = (LinearLayout) findViewById(R.id.navigate_prev);
		LinearLayout navigateNext = (LinearLayout) findViewById(R.id.navigate_next);
		//文本内容区域
		indexText = (TextView) findViewById(R.id.note_title_note_index_text);
		titleText = (TextView) findViewById(R.id.note_title_note_text);
		ImageView saveButton = (ImageView) findViewById(R.id.note_title_note_save_button);
		Intent data = this.getIntent();
		date = AccountUtil.parseDate(data.getStringExtra("Date"));//日历中点选的日期
		noteManager = new NoteStore(this);
		note = noteManager.getObj(AccountUtil.formatDateKey(date)); //日历内容实体
		contentEdit = (EditText) findViewById(R.id.note_content); //内容
		//记录不存在时为添加
		if(note.getStreet() == null) {
			mode = 0; //添加模式
			note = new AddressRecord(); //日记内容实体
			note.setCity(""); //设置内容
			note.setStreet(AccountUtil.formatDateKey(date)); //日期
			navigateBack.setVisibility(View.GONE); //不可用
			navigatePrev.setVisibility(View.GONE);
			navigateNext.setVisibility(View.GONE);
		} else {//存在内容时为修改
			mode = 1; //修改
			contentEdit.setText(note.getCity()); //设置内容
			index = data.getIntExtra("IndexValue", 0); //序号
			noteIds = data.getStringArrayListExtra("NoteIdList");//日记的id
			// Navigation and the counter are hidden when there is no id list or only one note; the
			// back navigation stays visible in edit mode.
			if(noteIds == null || noteIds.size() == 1) {//为空或者只有1条内容时
				navigatePrev.setVisibility(View.GONE); //不可用
				navigateNext.setVisibility(View.GONE);
				indexText.setVisibility(View.GONE);
			} else {
				indexText.setText((index + 1) + "/" + noteIds.size());
			}
			Button b = (Button) findViewById(R.id.note_content_focus); //焦点
			b.requestFocus();
		}
		// 标题内容设置
		String dateStr = AccountUtil.formatDisplayDate(date);
		String subject = MessageFormat.format(getResources().getString(R.string.ui_calendar_note_title), dateStr);
		titleText.setText(subject);
		// 按钮动作绑定
		saveButton.setOnClickListener(new NoteEditSaveClickListener(this));
		navigateBack.setOnClickListener(new NoteEditBackClickListener(this));
		menuSave.setOnClickListener(new NoteEditFinishClickListener(this, navigatePrev));
		menuFinish.setOnClickListener(new NoteEditSaveClickListener2(this));
		navigatePrev.setOnClickListener(new PreviousDateClickListener(this));
		navigateNext.setOnClickListener(new NextDateClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Export is offered only for a note that already exists when the menu is built.
		if (mode == 1) { //修改
			menu.add(0, Menu.FIRST, 1, R.string.ui_note_export).setIcon(android.R.drawable.ic_menu_save);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//按键按下时事件
		// The back key never calls super, so the activity closes only through confirmExit or its
		// dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) { //选择表单栏里的项时触发
		switch (item.getItemId()) {
		case Menu.FIRST:
			exportToFile();//导出TXT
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
