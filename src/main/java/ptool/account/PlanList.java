/*
 * Shows the stored plans in an expandable list and routes each action on a plan either to a
 * confirmation dialog or to the PlanNote editor. onCreate binds the header, footer and add
 * controls. loadPlans then shows a non-cancelable loading dialog and starts a PlanLoadThread that
 * is given this activity. refreshList rebuilds the adapter from the shared plans and planExtras
 * lists. Row actions arrive as a position, which the ...At and on...Click methods turn into values
 * read from the Map at that index of plans. Every editor launch uses request code 20, and a
 * returned bundle whose DataChanged is "Y" reloads the list.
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
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ptool.account.dao.PlanService;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.CustomDialog;
import ptool.account.util.LoadingDialogBuilder;
import ptool.account.util.control.PlanExpandableAdapter;

public class PlanList extends Activity {
	PlanService planDao;
	CustomDialog progressDialog;
	/**
	 * Each element is a Map read with keys such as ListPlanId, ListPlanType, ListPlanName,
	 * ListPlanStatus and ListPlanDateValue (a Calendar). The positions given to the click methods
	 * index this list, and refreshList hands it to the adapter.
	 */
	List plans = new ArrayList();
	List planExtras = new ArrayList();
	private LinearLayout emptyLayout;

	/**
	 * Handed to every PlanExpandableAdapter that refreshList builds.
	 */
	public Handler adapterHandler = new PlanListHandler(this);
	Handler loadHandler = new PlanListRefreshHandler(this);

	/**
	 * Looks up the header, footer and add-section views and attaches their listeners. emptyLayout
	 * is kept in a field because refreshList switches it against the list. The footer delete
	 * button is hidden on this screen. The expand-header listener is given the container and arrow
	 * views it works on.
	 */
	private void initViews() {
		LinearLayout layoutExpandContaniner = (LinearLayout) this
				.findViewById(R.id.layoutExpandContaniner);
		LinearLayout layoutExpandHeader = (LinearLayout) this
				.findViewById(R.id.layoutExpandHeader);
		ImageView imgArrow = (ImageView) this.findViewById(R.id.imgArrow);
		LinearLayout layoutExpenseAdd = (LinearLayout) this
				.findViewById(R.id.layoutExpenseAdd);
		LinearLayout layoutIncomeAdd = (LinearLayout) this
				.findViewById(R.id.layoutIncomeAdd);
		LinearLayout layoutTransferAdd = (LinearLayout) this
				.findViewById(R.id.layoutTransferAdd);
		emptyLayout = (LinearLayout) this.findViewById(R.id.listcontent_empty);

		Button btnClose = (Button) findViewById(R.id.btnCommHeaderClose);
		btnClose.setOnClickListener(new PlanListCloseListener(this));

		ImageButton btnDel = (ImageButton) findViewById(R.id.btnCommFooterDel);
		btnDel.setVisibility(View.GONE);

		layoutExpenseAdd.setOnClickListener(new PlanExpenseAddListener(this));
		layoutIncomeAdd.setOnClickListener(new PlanIncomeAddListener(this));
		layoutTransferAdd
				.setOnClickListener(new PlanTransferAddListener(this));
		layoutExpandHeader.setOnClickListener(new PlanSectionToggleListener(
				this, layoutExpandContaniner, imgArrow));
	}

	/**
	 * Resolves the row at position to its id and type and opens the editor for them. position must
	 * be a valid index into plans.
	 */
	final void editPlanAt(int position) {
		String planId = ((Map) this.plans.get(position)).get("ListPlanId")
				.toString();
		String planType = ((Map) this.plans.get(position)).get("ListPlanType")
				.toString();

		openPlanEditor(planId, planType);
	}

	/**
	 * Launches PlanNote with the EDIT action, for which PlanNote.onCreate needs a non-empty
	 * PlanId. Inserts use the same request code 20, and onActivityResult does not tell the two
	 * apart.
	 */
	final void openPlanEditor(String planId, String planType) {
		Intent intent = new Intent(this, PlanNote.class);
		intent.putExtra("PlanId", planId);
		intent.putExtra("PlanType", planType);
		intent.setAction("android.intent.action.EDIT");
		startActivityForResult(intent, 20);
	}

	/**
	 * For a status equal to the stopped literal, this only shows an info message formatted with
	 * the name and then the status. Otherwise it asks for confirmation with msg_plan_stop,
	 * formatted with the type and then the name. The plan id reaches PlanTemplateDeleteListener
	 * only when OK is pressed.
	 */
	final void confirmPlanAction(String planType, String planId,
			String planName, String planStatus) {
		if (planStatus.equals("计划已停止")) {
			AccountUtil
					.showMessage(
							this,
							MessageFormat.format(this.getResources().getString(
									R.string.hint_plan_stopped), new Object[] {
									planName, planStatus }), 0,
							R.drawable.msg_info);
		} else {
			String message = MessageFormat.format(this.getResources()
					.getString(R.string.msg_plan_stop), new Object[] { planType,
					planName });

			AlertDialogBuilder dialog = new AlertDialogBuilder(this);
			dialog.setMessage(message);
			dialog.setIcon(R.drawable.msg_comm);
			dialog.setPositiveButton(R.string.button_ok, new PlanTemplateDeleteListener(this, planId));
			dialog.setNegativeButton(R.string.button_cancel,
					new PlanTemplateCancelListener(this));
			dialog.create().show();
		}
	}

	/**
	 * Nothing is written here: all the plan values are handed to PlanSaveListener, which acts only
	 * when OK is pressed. The message is msg_job_schedule formatted with the name and then the
	 * status.
	 */
	final void confirmPlanSchedule(String planType, String planId,
			String planName, String planStatus, String needConfirm,
			String templateId, String count, String creditStages, Calendar planDate) {
		String message = MessageFormat.format(
				this.getResources().getString(R.string.msg_job_schedule),
				new Object[] { planName, planStatus });

		AlertDialogBuilder dialog = new AlertDialogBuilder(this);
		dialog.setMessage(message);
		dialog.setIcon(R.drawable.msg_comm);
		dialog.setPositiveButton(R.string.button_ok, new PlanSaveListener(this, needConfirm, planType, planId, templateId, planDate, count, creditStages));
		dialog.setNegativeButton(R.string.button_cancel,
				new PlanSaveCancelListener(this));
		dialog.create().show();
	}

	/**
	 * The dialog is stored in progressDialog and made non-cancelable before the load thread
	 * starts, so the user cannot dismiss it during the load. This method does not dismiss it.
	 */
	final void loadPlans() {
		LoadingDialogBuilder progressBuilder = new LoadingDialogBuilder(this);
		progressBuilder.setMessage(R.string.data_syncing);
		this.progressDialog = progressBuilder.create();

		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
		new PlanLoadThread(this).start();
	}

	/**
	 * Does the same lookup as editPlanAt, but leads to a delete confirmation instead of the
	 * editor.
	 */
	final void confirmDeletePlanAt(int position) {
		String planId = ((Map) this.plans.get(position)).get("ListPlanId")
				.toString();
		String planType = ((Map) this.plans.get(position)).get("ListPlanType")
				.toString();

		confirmDelete(planId, planType);
	}

	/**
	 * Nothing is deleted here: the id and type go to PlanDeleteListener, which runs only on OK.
	 */
	final void confirmDelete(String planId, String planType) {
		AlertDialogBuilder dialog = new AlertDialogBuilder(this);
		dialog.setMessage(R.string.msg_delete_reminder);
		dialog.setIcon(R.drawable.msg_comm);
		dialog.setPositiveButton(R.string.button_ok, new PlanDeleteListener(this, planId, planType));
		dialog.setNegativeButton(R.string.button_cancel,
				new PlanDeleteCancelListener(this));
		dialog.create().show();
	}

	/**
	 * Builds a new adapter on every call rather than updating the old one, so it must run after
	 * plans and planExtras hold the new data.
	 */
	final void refreshList() {
		LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
		ExpandableListView expandableListView = (ExpandableListView) this
				.findViewById(R.id.expandablelist);

		// An empty plans list shows emptyLayout in place of the list. The adapter and the count
		// are still set below, so the count then reads 0.
		if (this.plans.isEmpty()) {
			expandableListView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			expandableListView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}

		PlanExpandableAdapter expandableAdapter = new PlanExpandableAdapter(
				this, inflater, this.plans, this.planExtras,
				this.adapterHandler);
		expandableListView.setAdapter(expandableAdapter);

		TextView txtPlanCount = (TextView) this
				.findViewById(R.id.txtExpandCount);
		// The count text is the size of plans followed by the info_plan_count text; for example,
		// three plans give "3" plus that suffix.
		txtPlanCount.setText(new StringBuilder(String.valueOf(this.plans
				.size())).append(
				this.getResources().getString(R.string.info_plan_count))
				.toString());

		// Both list listeners are attached again on each refresh, together with the new adapter.
		expandableListView
				.setOnChildClickListener(new PlanChildClickListener(this));
		expandableListView
				.setOnItemLongClickListener(new PlanItemLongClickListener(this));
	}

	/**
	 * Every value except ListPlanDateValue is read with toString, so each of those keys must be
	 * present or a NullPointerException is thrown. The date is cast to Calendar instead.
	 */
	final void onPlanStatusClick(int position) {
		String planType = ((Map) this.plans.get(position)).get("ListPlanType")
				.toString();
		String planId = ((Map) this.plans.get(position)).get("ListPlanId")
				.toString();
		String planName = ((Map) this.plans.get(position)).get("ListPlanName")
				.toString();
		String planStatus = ((Map) this.plans.get(position)).get("ListPlanStatus")
				.toString();
		String needConfirm = ((Map) this.plans.get(position)).get(
				"ListPlanNeedConfirm").toString();
		String templateId = ((Map) this.plans.get(position)).get(
				"ListPlanTemplateId").toString();
		String count = ((Map) this.plans.get(position)).get("ListPlanCount")
				.toString();
		String creditStages = ((Map) this.plans.get(position)).get(
				"ListPlanCreditStages").toString();
		Calendar planDate = (Calendar) ((Map) this.plans.get(position)).get(
				"ListPlanDateValue");

		confirmPlanSchedule(planType, planId, planName, planStatus, needConfirm,
				templateId, count, creditStages, planDate);
	}

	/**
	 * Reads the four values the stop dialog uses; the check for the stopped status happens in
	 * confirmPlanAction.
	 */
	final void onPlanStopClick(int position) {
		String planType = ((Map) this.plans.get(position)).get("ListPlanType")
				.toString();
		String planId = ((Map) this.plans.get(position)).get("ListPlanId")
				.toString();
		String planName = ((Map) this.plans.get(position)).get("ListPlanName")
				.toString();
		String planStatus = ((Map) this.plans.get(position)).get("ListPlanStatus")
				.toString();

		confirmPlanAction(planType, planId, planName, planStatus);
	}

	// 界面返回处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are ignored; the plans reload only when the returned bundle's
		// DataChanged value is "Y".
		Bundle bundle = AccountUtil.extractBundle(data);
		if (bundle != null) {
			if (bundle.getString("DataChanged").equals("Y")) {
				this.loadPlans();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects feature requests once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.plan_list);

		TextView txtListTitle = (TextView) this
				.findViewById(R.id.txtCommHeaderText);
		txtListTitle.setText(R.string.info_plan_title);

		// Must run before refreshList can use emptyLayout; loadPlans only starts the load.
		initViews();

		loadPlans();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1, 2 and 3 are the cases handled in onMenuItemSelected.
		menu.add(0, 1, 1,
				this.getResources().getString(R.string.menu_planadd_expense))
				.setIcon(android.R.drawable.ic_menu_add);
		menu.add(0, 2, 2,
				this.getResources().getString(R.string.menu_planadd_income))
				.setIcon(android.R.drawable.ic_menu_add);
		menu.add(0, 3, 3,
				this.getResources().getString(R.string.menu_planadd_transfer))
				.setIcon(android.R.drawable.ic_menu_add);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Intent intent = new Intent(this, PlanNote.class);

		// Each case opens PlanNote with the INSERT action and a type literal; PlanNote.onCreate
		// derives insert mode from that action. An unknown id starts nothing.
		switch (item.getItemId()) {
		case 1:
			intent.putExtra("PlanType", "计划支出");
			intent.setAction("android.intent.action.INSERT");
			startActivityForResult(intent, 20);
			break;
		case 2:
			intent.putExtra("PlanType", "计划收入");
			intent.setAction("android.intent.action.INSERT");
			startActivityForResult(intent, 20);
			break;
		case 3:
			intent.putExtra("PlanType", "计划转账");
			intent.setAction("android.intent.action.INSERT");
			startActivityForResult(intent, 20);
			break;
		}

		return super.onMenuItemSelected(featureId, item);
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the MobclickAgent analytics, paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
