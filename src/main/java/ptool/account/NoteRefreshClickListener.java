/*
 * Moves focus off the input row, then calls openMap on the ActionNote screen.
 */
package ptool.account;

import android.view.View;

class NoteRefreshClickListener implements View.OnClickListener {
	
	final ActionNote note;
	
	NoteRefreshClickListener(ActionNote note){
		this.note = note;
	}

	@Override
	public void onClick(View v) {

		note.indexText.requestFocus(); // 移开光标让布局失去焦点

		note.openMap();

	}

}
