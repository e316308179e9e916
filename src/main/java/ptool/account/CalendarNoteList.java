/*
 * Shows the calendar notes in a searchable list, fills that list on a background thread and can
 * export it to a UTF-8 text file. onCreate creates the NoteStore, looks up the views, attaches
 * listeners and calls loadNotes. loadNotes shows the progress bar and starts a
 * CalendarNoteRefreshThread. filterNotes fills the shared notes list through NoteStore.queryAll,
 * and refreshList binds that list to the ListView and updates the count. Helper classes get this
 * activity in their constructors and use its package-private fields and final methods, so the
 * list, views and selected index are state they all share.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ptool.account.data.StoragePaths;
import ptool.account.dao.NoteStore;
import ptool.account.util.AccountUtil;

/**
 * 列出全部便条
 */
public class CalendarNoteList extends Activity {
	/**
	 * Created in onCreate before the first loadNotes; filterNotes reads notes through it.
	 */
	NoteStore noteFilter;
	/**
	 * Raw list of Map rows. The adapter reads "ListNoteDate" and "ListNoteContent", updateSummary
	 * reads "ListNoteDateValue", and exportNotes writes out the first two.
	 */
	List notes = new ArrayList();
	/**
	 * Rebuilt by updateSummary in the same order as notes, so entry i is the date value of row i.
	 */
	ArrayList dates = new ArrayList();
	private TextView titleView;
	private LinearLayout emptyView;
	EditText searchEdit;
	private ImageButton clearButton;
	ListView listView;
	ProgressBar loadingBar;
	/**
	 * Position the list scrolls to on each refreshList; onCreate sets it to 0.
	 */
	int selectedIndex;
	/**
	 * Built when the field is initialised and handed this activity, so it can reach the list and
	 * views from outside the UI code.
	 */
	Handler handler = new CalendarNoteListHandler(this);// 结束刷新
	/**
	 * 初始化界面
	 */
	private void initViews() {
		// The view lookups only work after setContentView, which onCreate calls first.
		listView = (ListView) this.findViewById(R.id.ListViewList);
		TextView v;
		v = (TextView) findViewById(R.id.TextViewDetailTotal);
		v.setText(R.string.msg_plan_note);
		titleView = (TextView) findViewById(R.id.TextViewModify);
		titleView.setText(R.string.btn_select);
		
		emptyView = (LinearLayout)findViewById(R.id.LinearLayoutListEmpty);
		searchEdit = (EditText) findViewById(R.id.EditTextTitle);
		clearButton = (ImageButton) findViewById(R.id.ImageViewMinus);
		loadingBar = (ProgressBar) findViewById(R.id.ProgressBarRefresh);
		((ImageButton) findViewById(R.id.ImageViewAdd)).requestFocus();
		// Must stay after the lookups above, because bindListeners uses clearButton and
		// searchEdit.
		this.bindListeners();
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		((Button) findViewById(R.id.ButtonBack))
				.setOnClickListener(new CalendarNoteListFinishListener(this));
		((ImageButton) findViewById(R.id.ImageViewRefresh))
				.setOnClickListener(new CalendarNoteRefreshClickListener(this));
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
		// Each edit of the search text goes to CalendarNoteSearchWatcher.
		searchEdit.addTextChangedListener(new CalendarNoteSearchWatcher(this));
	}

	final void loadNotes() {
		// The clear button stays hidden while loading; updateSummary shows it again when there is
		// search text.
		clearButton.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
		(new CalendarNoteRefreshThread(this)).start();
	}

	/**
	 * Builds a new adapter over notes on every call, so any change to the list only shows after
	 * this runs. It swaps the list for the empty view when there are no rows, attaches the click
	 * listeners again, and finishes with updateSummary.
	 */
	final void refreshList() {
		SimpleAdapter adapter = new SimpleAdapter(this,
				notes,
				R.layout.dayrecordlist_note_item, new String[] { "ListNoteDate",
						"ListNoteContent" }, new int[] {
						R.id.TextViewDayNumber,
						R.id.TextViewNoteContent});
		if(notes.isEmpty()){
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else{
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);			
		}
		
		listView.setAdapter(adapter);
		listView.setSelection(selectedIndex);
		listView.setOnItemClickListener(new NoteItemClickListener(this));
		listView
				.setOnItemLongClickListener(new NoteItemLongClickListener(this));
		updateSummary();
	}

	private void updateSummary() {
		// Cleared first so repeated refreshes don't add the same dates again; every row must hold
		// a "ListNoteDateValue" entry for the toString call.
		dates.clear();
		for (int i = 0; i < notes.size(); i++) {
			dates.add(((Map) notes.get(i)).get("ListNoteDateValue").toString());
		}
		TextView noteCount = (TextView) findViewById(R.id.TextViewMoneyValue);
		// The count comes before a localized suffix, for example 3 notes give "3" followed by the
		// msg_plan_bar text.
		noteCount.setText(notes.size() + (getResources()
				.getString(R.string.msg_plan_bar)));
		// The clear button is shown only when the trimmed search text is non-empty, so a search of
		// only spaces still hides it.
		if (searchEdit.getText().toString().trim().equals(""))
			clearButton.setVisibility(View.GONE);
		else
			clearButton.setVisibility(View.VISIBLE);
	}

	final void filterNotes() {
		// Trims the query first, so "  rent " is searched as "rent".
		noteFilter.queryAll(notes, searchEdit.getText().toString().trim());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = AccountUtil.getResultExtras(data);
		// Reloads only when the child activity reports DataChanged as "Y", then calls
		// AccountUtil.setDataChanged on this activity as well.
		if (bundle != null && bundle.getString("DataChanged").equals("Y")) {
			this.loadNotes();
			AccountUtil.setDataChanged(this);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.calendarnote_list);
		// The store must exist before loadNotes starts the refresh thread.
		this.noteFilter = new NoteStore(this);
		selectedIndex = 0;
		this.initViews();
		this.loadNotes();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the id onMenuItemSelected matches to run the export.
		MenuItem mi = menu.add(0, 1, 1, R.string.menu_export_list);
		mi.setIcon(android.R.drawable.ic_menu_save);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case (1):
			exportNotes();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Writes the notes to the folder accountDir plus the msg_plan_note text, in a file named by
	 * the date string plus msg_export_note. Any old file of that name is deleted first. Each row
	 * becomes its date line, its content line and a blank line with CRLF endings, so two rows give
	 * "d1\r\nc1\r\n\r\nd2\r\nc2\r\n\r\n". An empty list shows a warning toast, and any exception
	 * shows its message in an error toast.
	 */
	private void exportNotes() {
		try {
			if (notes.size() > 0) {
				String path = StoragePaths.accountDir;
				path += getResources().getString(R.string.msg_plan_note);
				File folder = new File(path);
				if (!folder.exists()) {
					// mkdir creates only the last folder, so accountDir must already exist.
					folder.mkdir();
				}
				path += "/" + AccountUtil.getDateString()
						+ getResources().getString(R.string.msg_export_note);
				File exportFile = new File(path);
				if (exportFile.exists()) {
					exportFile.delete();
				}

				StringBuilder txt = new StringBuilder();
				for (int i = 0; i < notes.size(); i++) {
					txt.append(((Map) notes.get(i)).get("ListNoteDate"));
					txt.append("\r\n");
					txt.append(((Map) notes.get(i)).get("ListNoteContent"));
					txt.append("\r\n\r\n");
				}
				FileOutputStream fos = new FileOutputStream(exportFile);
				// The finally block closes the stream even when the write fails; that exception
				// then reaches the outer catch.
				try {
					fos.write(txt.toString().getBytes("utf-8"));
					fos.flush();
				} finally {
					fos.close();
				}

				AccountUtil.showToast(this,
						(getResources().getString(R.string.msg_export_success)),
						Toast.LENGTH_SHORT, R.drawable.success);
			} else {
				AccountUtil.showToast(this, (getResources()
								.getString(R.string.msg_no_record_export)),
						Toast.LENGTH_SHORT, R.drawable.error);
			}
		} catch (Exception e) {
			AccountUtil.showToast(this, e.getMessage(), Toast.LENGTH_SHORT,
					R.drawable.error);
		}
	}

	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume so the analytics session follows the
		// activity.
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
