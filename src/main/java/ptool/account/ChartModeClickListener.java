/*
 * Opens the picker that selects one entry for the chart's current type. For each handled type, the
 * matching list cached on the chart is filled through ListHelper on first use. A picker then
 * writes the choice into commonNameButton and commonIdButton; if the list is still empty, a
 * warning toast with message_no_data is shown instead. Types with no branch, such as 1, 11 or 13
 * to 18, make the click do nothing.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

/**
 * 图表主选择器打开监听
 */
class ChartModeClickListener implements View.OnClickListener {
	final StatChart chart;
	
	ChartModeClickListener(StatChart m) {
		this.chart = m;
	}

	@Override
	public void onClick(View v) {
		// Type 3 and type 12 use the same account list and label, so whichever runs first fills
		// accountIcons for both.
		if(this.chart.chartType == 3) {
			// The list is loaded only while it is empty, so a load that returned nothing is tried
			// again on the next click.
			if(this.chart.accountIcons.size() == 0) {
				ListHelper.loadAccounts(this.chart.accountIcons, this.chart);
			}
			if(this.chart.accountIcons.size() > 0) {
				PickerHelper.showPicker(this.chart, this.chart.accountIcons, 
						this.chart.commonNameButton, this.chart.commonIdButton, 
						this.chart.photoEditor, R.string.lable_cost_category);
			} else {
				AccountUtil.showToast(this.chart, 
					this.chart.getResources().getString(R.string.message_no_data), 
					Toast.LENGTH_SHORT, R.drawable.warning);
			}
		} else if(this.chart.chartType == 4) {
			// Type 4 fills two lists in one load, but only channelList decides whether to reload
			// and whether there is data; the two-level picker also gets primaryButton and
			// secondaryButton.
			if(this.chart.channelList.size() == 0) {
				ListHelper.loadChannels(this.chart.channelList, this.chart.channelIcons, this.chart);
			}
			if(this.chart.channelList.size() > 0) {
				PickerHelper.showTwoLevelPicker(this.chart, this.chart.channelList, this.chart.channelIcons, 
						this.chart.primaryButton, this.chart.secondaryButton,
						this.chart.commonNameButton, this.chart.commonIdButton, 
						this.chart.photoEditor, R.string.lable_cost_item);
			} else {
				AccountUtil.showToast(this.chart, 
					this.chart.getResources().getString(R.string.message_no_data), 
					Toast.LENGTH_SHORT, R.drawable.warning);
			}
		} else if(this.chart.chartType == 5) {
			// bookIcons is shared with type 9, so loading it here also serves that type.
			if(this.chart.bookIcons.size() == 0) {
				ListHelper.loadBooks(this.chart.bookIcons, this.chart, false);
			}
			if(this.chart.bookIcons.size() > 0) {
				PickerHelper.showPicker(this.chart, this.chart.bookIcons, 
						this.chart.commonNameButton, this.chart.commonIdButton, 
						this.chart.photoEditor, R.string.lable_cost_account);
			} else {
				AccountUtil.showToast(this.chart, 
					this.chart.getResources().getString(R.string.message_no_data), 
					Toast.LENGTH_SHORT, R.drawable.warning);
			}
		} else if(this.chart.chartType == 6) {
			if(this.chart.memberIcons.size() == 0) {
				ListHelper.loadMembers(this.chart.memberIcons, this.chart);
			}
			if(this.chart.memberIcons.size() > 0) {
				// Members, projects and loans label the picker with a configured title string
				// rather than a string resource.
				PickerHelper.showPicker(this.chart, this.chart.memberIcons, 
						this.chart.commonNameButton, this.chart.commonIdButton, 
						this.chart.photoEditor, StatChart.appConfig.getMemberTitle());
			} else {
				AccountUtil.showToast(this.chart, 
					this.chart.getResources().getString(R.string.message_no_data), 
					Toast.LENGTH_SHORT, R.drawable.warning);
			}
		} else if(this.chart.chartType == 7) {
			if(this.chart.projectIcons.size() == 0) {
				// remove(0) runs only together with the first load, dropping the first loaded
				// entry; later clicks reuse the trimmed list.
				ListHelper.loadProjects(this.chart.projectIcons, this.chart);
				this.chart.projectIcons.remove(0);
			}
			if(this.chart.projectIcons.size() > 0) {
				// Projects and loans use showBasicPicker, which receives no photoEditor.
				PickerHelper.showBasicPicker(this.chart, this.chart.projectIcons, 
						this.chart.commonNameButton, this.chart.commonIdButton, 
						StatChart.appConfig.getProjectTitle());
			} else {
				AccountUtil.showToast(this.chart, 
					this.chart.getResources().getString(R.string.message_no_data), 
					Toast.LENGTH_SHORT, R.drawable.warning);
			}
		} else if(this.chart.chartType == 8) {
			if(this.chart.creditIcons.size() == 0) {
				ListHelper.loadCredits(this.chart.creditIcons, this.chart);
			}
			if(this.chart.creditIcons.size() > 0) {
				PickerHelper.showPicker(this.chart, this.chart.creditIcons, 
						this.chart.commonNameButton, this.chart.commonIdButton, 
						this.chart.photoEditor, R.string.lable_income_type);
			} else {
				AccountUtil.showToast(this.chart, 
					this.chart.getResources().getString(R.string.message_no_data), 
					Toast.LENGTH_SHORT, R.drawable.warning);
			}
		} else if(this.chart.chartType == 9) {
			// Same list as type 5; only the picker label differs.
			if(this.chart.bookIcons.size() == 0) {
				ListHelper.loadBooks(this.chart.bookIcons, this.chart, false);
			}
			if(this.chart.bookIcons.size() > 0) {
				PickerHelper.showPicker(this.chart, this.chart.bookIcons, 
						this.chart.commonNameButton, this.chart.commonIdButton, 
						this.chart.photoEditor, R.string.lable_income_account);
			} else {
				AccountUtil.showToast(this.chart, 
					this.chart.getResources().getString(R.string.message_no_data), 
					Toast.LENGTH_SHORT, R.drawable.warning);
			}
		} else if(this.chart.chartType == 10) {
			if(this.chart.loanIcons.size() == 0) {
				// As with projects, the first loaded entry is dropped once, right after loading.
				ListHelper.loadLoans(this.chart.loanIcons, this.chart);
				this.chart.loanIcons.remove(0);
			}
			if(this.chart.loanIcons.size() > 0) {
				PickerHelper.showBasicPicker(this.chart, this.chart.loanIcons, 
						this.chart.commonNameButton, this.chart.commonIdButton, 
						StatChart.appConfig.getLoanTitle());
			} else {
				AccountUtil.showToast(this.chart, 
					this.chart.getResources().getString(R.string.message_no_data), 
					Toast.LENGTH_SHORT, R.drawable.warning);
			}
		} else if(this.chart.chartType == 12) {
			// Same list, picker and label as type 3.
			if(this.chart.accountIcons.size() == 0) {
				ListHelper.loadAccounts(this.chart.accountIcons, this.chart);
			}
			if(this.chart.accountIcons.size() > 0) {
				PickerHelper.showPicker(this.chart, this.chart.accountIcons, 
						this.chart.commonNameButton, this.chart.commonIdButton, 
						this.chart.photoEditor, R.string.lable_cost_category);
			} else {
				AccountUtil.showToast(this.chart, 
					this.chart.getResources().getString(R.string.message_no_data), 
					Toast.LENGTH_SHORT, R.drawable.warning);
			}
		}
	}

}
