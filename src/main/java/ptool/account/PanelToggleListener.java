/*
 * Toggles Main's sliding panel on click, but only when AccountUtil allows sliding. A negative left
 * margin on the left layout starts MainSlideTask with 30. Any other margin starts it with -30 and
 * scrolls the settings list back to its first row.
 */
package ptool.account;

import android.view.View;
import android.widget.RelativeLayout;

import ptool.account.util.AccountUtil;

class PanelToggleListener implements View.OnClickListener {
	
	final Main main;
	
	PanelToggleListener(Main main){
		this.main = main;
	}

	public void onClick(View view) {
		if(AccountUtil.isSlideEnabled()){
			RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)main.layLeft.getLayoutParams();
			if (localLayoutParams.leftMargin < 0) {
				new MainSlideTask(main).execute(new Integer[] { Integer.valueOf(30) });
			}else if (localLayoutParams.leftMargin >= 0){
				new MainSlideTask(main).execute(new Integer[] { Integer.valueOf(-30) });
				main.lvSet.setSelection(0);
			}else{
				new MainSlideTask(main).execute(new Integer[] { Integer.valueOf(30) });
			}
		}
	}
};
