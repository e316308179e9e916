package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ptool.account.dao.TicklerDao;
import ptool.account.data.DataMaintenance;
import ptool.account.data.StoragePaths;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.control.TicklerListViewAdapter;

/**
 * 提醒列表：按类型、标题、内容、日期区间和搜索内容过滤，新增、查看、删除、导出提醒。
 * 过滤条件放在弹出框里，条件按钮的文字为空时该条件不参与查询。
 */
public class TicklerList extends Activity {
	TicklerDao ticklerQueryExecutor;
	/** 列表行：TicklerDao.queryAll 生成的 ListTicklerXXX 键 */
	List ticklers = new ArrayList();
	/** 提醒类型（选择框的列表项） */
	List selectedIds = new ArrayList();
	Calendar startDate;
	Calendar endDate;
	Button dateFromButton;
	Button dateToButton;
	Button filterTypeButton;
	Button filterTitleButton;
	Button filterContentButton;
	/** 快速选类型后已载入一次，清除前类型变化不再载入 */
	boolean pendingRefresh;
	boolean popupShowing;
	PopupWindow popupWindow;
	LinearLayout layoutPopupClose;
	CustomDialog progressDialog;
	ProgressBar progressBar;
	EditText searchEditText;
	ListView listView;
	int listScrollPosition;
	TextView titleTextView;
	LinearLayout layoutActionBar;
	ImageView iconImageView;
	private LinearLayout emptyLayout;
	private TextView countTextView;
	/** 查询条件，在界面线程生成，查询线程使用 */
	private String filterWhere = "";

	Handler listHandler = new TicklerListHandler(this);
	Handler deleteHandler = new TicklerListLoadHandler(this);
	Handler progressHandler = new TicklerListDoneHandler(this);

	private void initViews() {
		titleTextView = (TextView) findViewById(R.id.tickler_title);
		((Button) findViewById(R.id.tickler_close)).setOnClickListener(new TicklerListCloseListener(this));
		((ImageButton) findViewById(R.id.tickler_add)).setOnClickListener(new TicklerListAddListener(this));
		iconImageView = (ImageView) findViewById(R.id.tickler_toggle_icon);
		((LinearLayout) findViewById(R.id.tickler_toggle)).setOnClickListener(new TicklerListToggleClick(this));
		layoutActionBar = (LinearLayout) findViewById(R.id.tickler_action_bar);
		searchEditText = (EditText) findViewById(R.id.tickler_search);
		searchEditText.addTextChangedListener(new TicklerListKeywordWatcher(this));
		((ImageButton) findViewById(R.id.tickler_search_clear)).setOnClickListener(new TicklerListClearListener(this));
		((Button) findViewById(R.id.tickler_pick_type)).setOnClickListener(new TicklerListCalcClick(this));
		((Button) findViewById(R.id.tickler_filter)).setOnClickListener(new TicklerListRefreshClick(this));
		((Button) findViewById(R.id.tickler_show_all)).setOnClickListener(new TicklerListResetListener(this));
		countTextView = (TextView) findViewById(R.id.tickler_count);
		progressBar = (ProgressBar) findViewById(R.id.tickler_progress);
		emptyLayout = (LinearLayout) findViewById(R.id.tickler_empty);
		listView = (ListView) findViewById(R.id.tickler_list);
		listView.setOnItemClickListener(new TicklerListItemClickListener(this));
		listView.setOnItemLongClickListener(new TicklerListItemLongClickListener(this));
	}

	private void initPopup() {
		View content = getLayoutInflater().inflate(R.layout.tickler_filter, null);
		content.setOnClickListener(new TicklerListNoOpClickListener(this));
		filterTypeButton = (Button) content.findViewById(R.id.tickler_filter_type);
		filterTypeButton.setOnClickListener(new TicklerListPickClick(this));
		filterTypeButton.addTextChangedListener(new TicklerListSearchWatcher(this));
		filterTitleButton = (Button) content.findViewById(R.id.tickler_filter_title);
		filterTitleButton.setOnClickListener(new TicklerListStartHintClick(this));
		filterContentButton = (Button) content.findViewById(R.id.tickler_filter_content);
		filterContentButton.setOnClickListener(new TicklerListEndHintClick(this));
		dateFromButton = (Button) content.findViewById(R.id.tickler_filter_from);
		dateFromButton.setOnClickListener(new TicklerListStartDateClick(this));
		dateToButton = (Button) content.findViewById(R.id.tickler_filter_to);
		dateToButton.setOnClickListener(new TicklerListEndDateClick(this));
		((Button) content.findViewById(R.id.tickler_filter_range)).setOnClickListener(new TicklerListRangeMenuClick(this));
		((Button) content.findViewById(R.id.tickler_filter_clear)).setOnClickListener(new TicklerListSyncClick(this));
		((Button) content.findViewById(R.id.tickler_filter_apply)).setOnClickListener(new TicklerListResetClick(this));
		layoutPopupClose = (LinearLayout) content.findViewById(R.id.tickler_filter_close);
		layoutPopupClose.setOnClickListener(new TicklerListCloseDialogClick(this));
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** 清空过滤条件；日期恢复为最近一个月（只在日期按钮有文字时参与查询） */
	final void resetFilters() {
		filterTypeButton.setText("");
		filterTitleButton.setText("");
		filterContentButton.setText("");
		startDate = Calendar.getInstance();
		startDate.add(Calendar.MONTH, -1);
		endDate = Calendar.getInstance();
		dateFromButton.setText("");
		dateToButton.setText("");
	}

	/** 过滤框未显示时显示，已显示时经关闭行关闭 */
	final void togglePopup() {
		if (!popupShowing) {
			AccountUtil.beforePopupShow(this);
			popupWindow.showAtLocation((View) findViewById(R.id.tickler_body),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			popupShowing = true;
		} else {
			layoutPopupClose.performClick();
		}
	}

	private String buildFilter() {
		StringBuilder where = new StringBuilder();
		if (!filterTypeButton.getText().toString().equals("")) {
			where.append(DataMaintenance.buildEqualsFilter(filterTypeButton.getText().toString().split(","), "tickler_type"));
		}
		if (!filterTitleButton.getText().toString().equals("")) {
			where.append(DataMaintenance.buildLikeFilter(filterTitleButton.getText().toString().split(" "), "tickler_title"));
		}
		if (!filterContentButton.getText().toString().equals("")) {
			where.append(DataMaintenance.buildLikeFilter(filterContentButton.getText().toString().split(" "), "tickler_content"));
		}
		if (!dateFromButton.getText().toString().equals("")) {
			where.append(" and tickler_date >= datetime('").append(AccountUtil.formatDateTime(startDate)).append("')");
		}
		if (!dateToButton.getText().toString().equals("")) {
			Calendar dayAfter = (Calendar) endDate.clone();
			dayAfter.add(Calendar.DAY_OF_MONTH, 1);
			where.append(" and tickler_date < datetime('").append(AccountUtil.formatDateTime(dayAfter)).append("')");
		}
		String keyword = searchEditText.getText().toString().trim();
		if (!keyword.equals("")) {
			where.append(DataMaintenance.buildLikeFilter(keyword.split(" "), "(tickler_title || ' ' || tickler_content)"));
		}
		return where.toString();
	}

	/** 按当前条件在后台重新载入，完成后 deleteHandler 刷新列表 */
	final void loadTicklers() {
		filterWhere = buildFilter();
		progressBar.setVisibility(View.VISIBLE);
		new TicklerListLoadThread(this).start();
	}

	/** 在查询线程中运行：结果放入新列表，刷新列表时才换上 */
	final void runFilterQuery() {
		List rows = new ArrayList();
		new TicklerDao(this).queryAll(rows, filterWhere);
		ticklers = rows;
	}

	final void refreshList() {
		if (ticklers.isEmpty()) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
		listView.setAdapter(new TicklerListViewAdapter(this, ticklers, listHandler));
		listView.setSelection(listScrollPosition);
		countTextView.setText(ticklers.size() + getResources().getString(R.string.account_unit_record));
	}

	final void openNewNote() {
		Intent intent = new Intent(this, TicklerNote.class);
		intent.setAction(Intent.ACTION_INSERT);
		startActivityForResult(intent, 129);
	}

	/** 查看第 position 条；提醒编号列表一并传入，可在编辑界面前后翻页 */
	final void openNoteEditor(int position) {
		ArrayList<String> ids = new ArrayList<String>();
		for (int i = 0; i < ticklers.size(); i++) {
			ids.add(((Map) ticklers.get(i)).get("ListTicklerId").toString());
		}
		Intent intent = new Intent(this, TicklerNote.class);
		intent.setAction(Intent.ACTION_EDIT);
		intent.putExtra("IndexValue", position);
		intent.putStringArrayListExtra("TicklerIdList", ids);
		startActivityForResult(intent, 129);
	}

	final void confirmDelete(int position) {
		String ticklerId = ((Map) ticklers.get(position)).get("ListTicklerId").toString();
		AlertDialogBuilder dialog = new AlertDialogBuilder(this);
		dialog.setMessage(R.string.msg_tickler_delete);
		dialog.setIcon(R.drawable.msg_comm);
		dialog.setPositiveButton(R.string.button_ok, new TicklerDeleteConfirmListener(this, ticklerId));
		dialog.setNegativeButton(R.string.button_cancel, new TicklerListDialogCancelListener(this));
		dialog.create().show();
	}

	/** 第 position 条提醒导出为文本文件（与查看界面的导出相同格式） */
	final void exportNote(int position) {
		Map row = (Map) ticklers.get(position);
		try {
			String folderPath = StoragePaths.accountDir + getResources().getString(R.string.ticklerBackupFolderName);
			File folder = new File(folderPath);
			if (!folder.exists()) {
				folder.mkdir();
			}
			File f = new File(folderPath + "/" + row.get("ListTicklerTitle") + ".txt");
			if (f.exists()) {
				f.delete();
			}
			StringBuilder text = new StringBuilder();
			text.append(getResources().getString(R.string.formRemark)).append(row.get("ListTicklerTitle")).append("\r\n");
			text.append(getResources().getString(R.string.formCategory)).append(row.get("ListTicklerType")).append("\r\n");
			text.append(getResources().getString(R.string.formDate)).append(row.get("ListTicklerDate")).append("\r\n");
			text.append(getResources().getString(R.string.formOtherRemark)).append(row.get("ListTicklerContent"));
			if ("Y".equals(row.get("ListTicklerHasMap"))) {
				text.append("\r\n").append(getResources().getString(R.string.loc_pig_longitude)).append(row.get("ListTicklerLon"));
				text.append("\r\n").append(getResources().getString(R.string.loc_pig_latitude)).append(row.get("ListTicklerLat"));
			}
			FileOutputStream out = new FileOutputStream(f);
			out.write(text.toString().getBytes("utf-8"));
			out.flush();
			out.close();
			AccountUtil.showToast(this, getResources().getString(R.string.ticklerBackuped), 0, R.drawable.infos);
		} catch (Exception e) {
			AccountUtil.showToast(this, e.getMessage(), 0, R.drawable.error);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = AccountUtil.getExtras(data);
		if (bundle != null && "Y".equals(bundle.getString("DataChanged"))) {
			loadTicklers();
			AccountUtil.setDataChanged(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tickler_list);
		ticklerQueryExecutor = new TicklerDao(this);
		initViews();
		initPopup();
		resetFilters();

		LoadingDialogBuilder progressBuilder = new LoadingDialogBuilder(this);
		progressBuilder.setMessage(R.string.data_syncing);
		progressDialog = progressBuilder.create();
		progressDialog.setCancelable(false);
		progressDialog.show();
		filterWhere = buildFilter();
		progressBar.setVisibility(View.VISIBLE);
		new TicklerListRefreshThread(this).start();
	}

	@Override
	protected void onDestroy() {
		popupWindow.dismiss();
		super.onDestroy();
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
