/*
 * Opens PhotoView for the current income once AccountUtil.isReady allows it, passing createdAt as
 * PhotoName and updatedAt as Flag.
 */
package ptool.account;

import android.content.Intent;
import android.view.View;

import ptool.account.util.AccountUtil;

class IncomeNotePhotoClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNotePhotoClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        note.positionText.requestFocus();
        if (AccountUtil.isReady()) {
            Intent intent = new Intent(note, PhotoView.class);
            intent.putExtra("PhotoName", note.income.getCreatedAt());
            intent.putExtra("Flag", note.income.getUpdatedAt());
            // Request code 170 identifies this launch in the editor's result callback.
            note.startActivityForResult(intent, 170);
        }
    }
}
