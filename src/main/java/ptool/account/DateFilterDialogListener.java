/*
 * Applies a date filter choice to the owner screen and reloads its costs. Each choice resets the
 * filters, sets the start date, end date and title, and sets both cleared flags and filterVisible
 * to false. It then reloads the costs and shows the title text as a prompt. Values of which other
 * than 0 to 3 change nothing.
 */
package ptool.account;

import android.content.DialogInterface;

import java.util.Calendar;

import ptool.account.util.AccountUtil;

class DateFilterDialogListener implements DialogInterface.OnClickListener{
	final ShowDialogListener holder;
	DateFilterDialogListener(ShowDialogListener x){
		holder = x;
	}
	public void onClick(DialogInterface dialog, int which) {
		     // Choice 0 sets both start and end to the current time, under the clear-filter title.
		     if(which == 0){
			    	 holder.owner.resetFilters();
			    	 holder.owner.startDate = Calendar.getInstance();
			    	 holder.owner.endDate = Calendar.getInstance();
			    	 holder.owner.titleText = holder.owner.getResources().getString(R.string.ChooseClearFilter);
			    	 holder.owner.endCleared = false;
			    	 holder.owner.startCleared = false;
			    	 holder.owner.filterVisible = false;
			    	 // reloadCosts is called only after the dates and flags are set, so it runs
			    	 // with the new range already in place.
			    	 holder.owner.reloadCosts();
			    	 AccountUtil.showMessage(holder.owner, holder.owner.getResources().getString(R.string.ChooseClearFilter),0,R.drawable.choice_right);
			     }else if(which == 1){
			    	 holder.owner.resetFilters();
			    	 // Choice 1 spans the current day, from its start to its end as computed by
			    	 // AccountUtil.
			    	 holder.owner.startDate = AccountUtil.startOfDay(Calendar.getInstance());
			    	 holder.owner.endDate = AccountUtil.endOfDay(Calendar.getInstance());
			    	 holder.owner.titleText = holder.owner.getResources().getString(R.string.ChooseTodayFilter);
			    	 holder.owner.endCleared = false;
			    	 holder.owner.startCleared = false;
			    	 holder.owner.filterVisible = false;
			    	 holder.owner.reloadCosts();
			    	 AccountUtil.showMessage(holder.owner, holder.owner.getResources().getString(R.string.ChooseTodayFilter),0,R.drawable.choice_right);
			     }else if(which == 2){
			    	 holder.owner.resetFilters();
			    	 // Choice 2 runs from the start of the current month, through
			    	 // AccountUtil.startOfMonth, up to now.
			    	 holder.owner.startDate = AccountUtil.startOfMonth(Calendar.getInstance());
			    	 holder.owner.endDate = Calendar.getInstance();
			    	 holder.owner.titleText = holder.owner.getResources().getString(R.string.ChooseThisMonthFilter);
			    	 holder.owner.endCleared = false;
			    	 holder.owner.startCleared = false;
			    	 holder.owner.filterVisible = false;
			    	 holder.owner.reloadCosts();
			    	 AccountUtil.showMessage(holder.owner, holder.owner.getResources().getString(R.string.ChooseThisMonthFilter),0,R.drawable.choice_right);
			     }else if(which == 3){
			    	 holder.owner.resetFilters();
			    	 // Choice 3 changes the existing startDate object in place to January 1 of
			    	 // this year; Calendar counts months from 0. The hour, minute and second
			    	 // already in startDate are kept.
			    	 holder.owner.startDate.set(Calendar.getInstance().get(Calendar.YEAR),0,1);
			    	 holder.owner.endDate =  Calendar.getInstance();
			    	 holder.owner.titleText = holder.owner.getResources().getString(R.string.ChooseThisYearFilter);
			    	 holder.owner.endCleared = false;
			    	 holder.owner.startCleared = false;
			    	 holder.owner.filterVisible = false;
			    	 holder.owner.reloadCosts();
			    	 AccountUtil.showMessage(holder.owner, holder.owner.getResources().getString(R.string.ChooseThisYearFilter),0,R.drawable.choice_right);
			     }
	}

}
