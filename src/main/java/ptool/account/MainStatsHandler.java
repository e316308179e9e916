/*
 * Copies the six formatted cost and income totals that StatsLoaderThread stores on Main into
 * Main's text views, on the handler's thread.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class MainStatsHandler extends Handler {
	
	final Main main;
	
	MainStatsHandler(Main main){
		this.main = main;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Any exception is caught and dropped; views after the failing call keep their old text.
		try{
			main.tvCostDay.setText(main.costDayVal);
			main.tvCostMonth.setText(main.costMonthVal);
			main.tvIncomeDay.setText(main.incomeDayVal);
			main.tvIncomeMonth.setText(main.incomeMonthVal);
			main.tvIncomeYear.setText(main.incomeYearVal);
			main.tvCostYear.setText(main.costYearVal);
		}catch (Exception e) {
		}
	}
};
