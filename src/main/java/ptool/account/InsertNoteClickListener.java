/*
 * Starts the ActionNote screen in insert mode with request code 3, so its result returns to the
 * action list's onActivityResult under that code.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

class InsertNoteClickListener implements View.OnClickListener {
	
	final ActionList list;
	
	InsertNoteClickListener(ActionList list){
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		
		final Intent intent = new Intent(list, ActionNote.class);

		intent.setAction(Intent.ACTION_INSERT);

		list.startActivityForResult(intent, 3);

	}

}
