/*
 * Shows the list of agencies in an expandable list and sends each action on an entry either to
 * another screen or to a delete prompt. Loading runs on AgencyLoadThread behind a non-cancelable
 * loading dialog. refreshList binds agencyItems and agencyChildren to a fresh adapter and updates
 * the count header. The position-based methods read the row's ListAgencyId from agencyItems and
 * pass it to their id-based twins. Every child screen is started for a result, and
 * onActivityResult reloads the list whenever the returned extras carry DataChanged set to Y,
 * whatever the request code.
 */
package ptool.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ptool.account.dao.AgencyDao;
import ptool.account.model.StatementLine;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.control.AgencyExpandableAdapter;

public class AgencyList extends Activity {
	/**
	 * Row maps, one per agency, indexed by list position; each map must hold ListAgencyId, because
	 * every position-based method reads it.
	 */
	List agencyItems = new ArrayList();
	/**
	 * Child data handed to the adapter alongside agencyItems.
	 */
	List agencyChildren = new ArrayList();
	/**
	 * Replaced by a newly built dialog on each loadAgencies call.
	 */
	CustomDialog progressDialog;
	private LinearLayout emptyView;

	/**
	 * Must run before refreshList, because it assigns emptyView, which refreshList toggles. The
	 * reminder add button is hidden, a click on the title bar reloads, and a click on the option
	 * title toggles searchOptionLayout with its arrow.
	 */
	private void initViews() {
		LinearLayout searchOptionLayout = (LinearLayout) findViewById(R.id.searchOptionLayout);
		LinearLayout searchOptionTitleLayout = (LinearLayout) findViewById(R.id.searchOptionTitleLayout);
		ImageView arrow = (ImageView) findViewById(R.id.arrow);
		LinearLayout searchOptTitleLayout = (LinearLayout) findViewById(R.id.searchOptTitleLayout);

		Button closeButton = (Button) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new AgencyListCloseListener(this));

		emptyView = (LinearLayout) findViewById(R.id.emptyView);
		ImageButton reminderAddImageButton = (ImageButton) findViewById(R.id.reminderAddImageButton);
		reminderAddImageButton.setVisibility(View.GONE);

		searchOptTitleLayout.setOnClickListener(new AgencyListReloadListener(
				this));
		searchOptionTitleLayout.setOnClickListener(new ToggleLayoutListener(
				this, searchOptionLayout, arrow));
	}

	/**
	 * The position is an index into agencyItems, so position 2 edits the agency whose map is third
	 * in the list.
	 */
	void editAgencyAt(int position) {
		Map mReminder = (Map) agencyItems.get(position);
		String reminderId = mReminder.get("ListAgencyId").toString();
		editAgency(reminderId);
	}

	/**
	 * Opens AgencyNote in EDIT mode with the id under AgencyId. Request code 13 is shared with
	 * addAgency, and the result only matters through its DataChanged extra.
	 */
	void editAgency(String reminderid) {
		Intent iReminderSave = new Intent(this, AgencyNote.class);

		iReminderSave.putExtra("AgencyId", reminderid);
		iReminderSave.setAction("android.intent.action.EDIT");
		startActivityForResult(iReminderSave, 13);
	}

	/**
	 * Each call builds and shows a new non-cancelable dialog, keeps it in progressDialog, and then
	 * starts AgencyLoadThread with this activity.
	 */
	final void loadAgencies() {
		LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
		builder.setMessage(R.string.loadingTips);
		progressDialog = builder.create();
		progressDialog.setCancelable(false);
		progressDialog.show();
		new AgencyLoadThread(this).start();
	}

	void confirmDeleteAt(int position) {
		Map mReminder = (Map) agencyItems.get(position);
		String reminderId = mReminder.get("ListAgencyId").toString();

		confirmDelete(reminderId);
	}

	/**
	 * Nothing is deleted here; deletion can only come from the positive button's
	 * AgencyDeleteListener, which receives reminderId.
	 */
	void confirmDelete(final String reminderId) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this);

		builder.setMessage(R.string.message_delete);
		builder.setIcon(R.drawable.alerttitle);
		builder.setPositiveButton(R.string.yesDelete, new AgencyDeleteListener(this, reminderId));
		builder.setNegativeButton(R.string.noDelete, new EmptyDialogListener2(this));
		builder.create().show();
	}

	/**
	 * Reads agencyItems at call time: an empty list hides the list view and shows emptyView, and a
	 * non-empty list does the reverse. A new adapter is set on every call, and listeners are
	 * reattached each time. The header shows the count followed by the reminBarText2 string, so 3
	 * agencies give "3" plus that suffix.
	 */
	final void refreshList() {
		LayoutInflater lin = (LayoutInflater) getSystemService("layout_inflater");
		ExpandableListView lv = (ExpandableListView) findViewById(R.id.expandableListView);
		
		if (agencyItems.isEmpty()) {
			lv.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			lv.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
		
		lv.setAdapter(new AgencyExpandableAdapter(this, lin, agencyItems,
				agencyChildren, refreshHandler));

		TextView reminderBarTextView2 = (TextView) findViewById(R.id.reminderBarTextView2);
		reminderBarTextView2.setText(String.valueOf(agencyItems.size())
				+ getResources().getString(R.string.reminBarText2));
		lv.setOnChildClickListener(new AgencyChildClickListener(this));
		lv.setOnItemLongClickListener(new AgencyLongClickListener(this));
	}

	void openRecordsAt(int position) {
		Map mReminder = (Map) agencyItems.get(position);
		String reminderId = mReminder.get("ListAgencyId").toString();
		openRecords(reminderId);
	}

	void openRecords(String reminderId) {
		Intent iReminder = new Intent(this, AgencyRecordList.class);

		iReminder.putExtra("AgencyId", reminderId);
		// DateFrom is today's date as formatted by AccountUtil.formatDate.
		iReminder.putExtra("DateFrom", AccountUtil.formatDate(Calendar.getInstance()));
		startActivityForResult(iReminder, 15);
	}

	final void addAgency() {
		Intent rsIn = new Intent(this, AgencyNote.class);
		rsIn.setAction("android.intent.action.INSERT");
		startActivityForResult(rsIn, 13);
	}

	void openCostNoteAt(int position) {
		Map mReminder = (Map) agencyItems.get(position);
		String reminderId = mReminder.get("ListAgencyId").toString();
		openCostNote(reminderId);
	}

	/**
	 * Looks the agency up again through AgencyDao instead of using the row map. It then maps the
	 * record's fields onto CostNote's extras: reference to AccountIdAgency, counterparty to
	 * AccountNameAgency, exchange ref to CostNameAgency, currency to CostCategoryAgency and batch
	 * id to CostItemAgency.
	 */
	void openCostNote(String agencyId) {
		AgencyDao ardb = new AgencyDao(this);
		StatementLine ar = ardb.getAgency(agencyId);
		
		Intent fnIn = new Intent(this, CostNote.class);
		fnIn.putExtra("AccountIdAgency", ar.getReference());
		fnIn.putExtra("AccountNameAgency", ar.getCounterparty());
		fnIn.putExtra("CostNameAgency", ar.getExchangeRef());
		fnIn.putExtra("CostCategoryAgency", ar.getCurrency());
		fnIn.putExtra("CostItemAgency", ar.getBatchId());

		fnIn.setAction("android.intent.action.INSERT");
		startActivityForResult(fnIn, 1);
	}
	
	void openStatAt(int position) {
		Map mReminder = (Map) agencyItems.get(position);
		String agencyId = mReminder.get("ListAgencyId").toString();
		openStat(agencyId);
	}
	
	void openStat(String agencyId) {
		Intent intent = new Intent(this, AgencyStat.class);
		intent.putExtra("AgencyId", agencyId);
		startActivityForResult(intent, 42);
	}

	/**
	 * requestCode and resultCode are not consulted. A null extras bundle skips the reload, and
	 * only the exact string Y under DataChanged triggers loadAgencies.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent paramIntent) {
		Bundle localBundle = AccountUtil.getExtras(paramIntent);
		if (localBundle != null)
			if (localBundle.getString("DataChanged").equals("Y"))
				loadAgencies();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
		requestWindowFeature(1);
		setContentView(R.layout.reminderlist);

		TextView tvTitle = (TextView) findViewById(R.id.reminderListTitleTextView);
		tvTitle.setText(R.string.agencyTitle);

		// initViews runs first so that emptyView and the click listeners exist before loading
		// starts.
		initViews();
		loadAgencies();
	}

	public boolean onCreateOptionsMenu(Menu paramMenu) {
		// Item id 1 is the id that onMenuItemSelected maps to addAgency.
		paramMenu.add(0, 1, 1, R.string.titleAddAgency).setIcon(
				android.R.drawable.ic_menu_add);
		return super.onCreateOptionsMenu(paramMenu);
	}

	public boolean onMenuItemSelected(int paramInt, MenuItem paramMenuItem) {
		switch (paramMenuItem.getItemId()) {
		default:
			break;
		case 1:
			addAgency();
			break;
		}
		return super.onMenuItemSelected(paramInt, paramMenuItem);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume for Umeng analytics session tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Both handlers are built during construction, before onCreate runs, so refreshList can pass
	 * refreshHandler to the adapter on any call.
	 */
	public Handler refreshHandler = new AgencyListHandler(this);
	Handler loadHandler = new AgencyListRefreshHandler(this);
}
