/*
 * Opens a file picker over StorageConfig.backupDir. The owner's records list is filled from that
 * directory only while it is empty, so later clicks reuse it. The chosen file goes to
 * categoryButton and iconEditor, and the picker is titled convert_file_path.
 */
package ptool.account;

import android.view.View;

import ptool.account.data.ListHelper;
import ptool.account.util.PickerHelper;
import ptool.account.util.StorageConfig;

class NoteTypePickerListener2 implements View.OnClickListener {
	NoteTypePickerListener2(CodeIncomeTypeNote codeMenuNote) {
		this.owner = codeMenuNote;
	}

	final CodeIncomeTypeNote owner;

	public void onClick(View v) {
		if (this.owner.records.size() == 0)
			ListHelper.fillBackupFiles(this.owner.records, this.owner,
				StorageConfig.backupDir);
		PickerHelper.showFilePicker(
				this.owner,
				this.owner.records,
				this.owner.categoryButton,
				this.owner.iconEditor,
				this.owner.getResources().getString(R.string.convert_file_path),
				StorageConfig.backupDir);
	}
}
