/*
 * Routes a tap on a main menu cell to its screen. The cell's data is a map whose ItemText value
 * getIntOfIcon turns into a string resource id. The switch then picks the activity and its request
 * code, so Main receives each result under that code.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
	final Main mainActivity;

	MainMenuItemClickListener(Main activity) {
		mainActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter must supply HashMap<String, Object> items; any other type throws
		// ClassCastException here.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) parent
				.getItemAtPosition(position);

		// The case labels on R.string fields compile only because those ids are constants in this
		// module; an id with no matching case does nothing.
		switch (mainActivity.getIntOfIcon(item.get("ItemText"))) {
		case R.string.calendar_note:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					CalendarNote.class), 140);
			break;
		case R.string.account:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					AccountList.class), 5);
			break;
		case R.string.action_note:
			// ActionNote is opened with ACTION_INSERT, unlike every other screen in this switch.
			mainActivity.startActivityForResult(new Intent(mainActivity,
					ActionNote.class).setAction(Intent.ACTION_INSERT),
					3);
			break;
		case R.string.record:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					AccountRecordList.class), 10);
			break;
		case R.string.action_list:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					ActionList.class), 9);
			break;
		case R.string.plan:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					PlanList.class), 19);
			break;
		// The three borrow entries share BorrowList and request code 36 and differ only in the
		// Type extra: IN, OUT or CLAIMS.
		case R.string.in_list:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					BorrowList.class).putExtra("Type", "IN"),
					36);
			break;
		case R.string.out_list:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					BorrowList.class).putExtra("Type", "OUT"),
					36);
			break;
		case R.string.claims:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					BorrowList.class).putExtra("Type", "CLAIMS"),
					36);
			break;
		case R.string.tickler:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					TicklerList.class), 128);
			break;
		case R.string.credit:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					CreditList.class), 12);
			break;
		case R.string.agency:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					AgencyList.class), 16);
			break;
		case R.string.map:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					MyRouteView.class), 202);
			break;
		// Unlike the calendar-window route, this one passes no DateUnit extra.
		case R.string.cost_list:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					CostList.class), 6);
			break;
		case R.string.income_list:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					IncomeList.class), 7);
			break;
		case R.string.stat:
			mainActivity.startActivityForResult(new Intent(mainActivity,
					StatChart.class), 40);
			break;
		default:
			break;
		}
	}
}
