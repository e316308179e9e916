/*
 * Opens the action-name picker on the ActionNote screen after moving focus away and hiding the
 * keyboard. Action names load into tempList only while it is empty, so one load serves every later
 * click.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.AccountUtil;
import ptool.account.util.PickerHelper;

class NoteTagClickListener implements View.OnClickListener {
	
	final ActionNote note;
	
	NoteTagClickListener(ActionNote note){
		this.note = note;
	}

	@Override
	public void onClick(View v) {

		note.indexText.requestFocus(); // 移开光标让布局失去焦点

		AccountUtil.hideSoftInput(note.secondaryRow);

		if (AccountUtil.isUsable()) {

			// 加载常用项目
			if (note.tempList.size() == 0)
				ListHelper.loadActionNames(note.tempList, note);

			PickerHelper.showItemPicker(note,note.tempList,
					note.actionNameButton, R.string.action_name);
		}
	}

}
