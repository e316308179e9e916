/*
 * Item-click listener for the template dialog that loads the picked template into the note by its
 * ListItemId. It then dismisses the dialog and shows a done toast naming the template. Rows are
 * the maps of the note's sortedList that LoadTemplateListener bound to the dialog's adapter.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.text.MessageFormat;
import java.util.HashMap;

import ptool.account.util.AccountUtil;
import ptool.account.util.ThemedDialog;

class TemplateItemClickListener2 implements AdapterView.OnItemClickListener {

    final LoadTemplateListener outer;

    private final ThemedDialog dialog;

    TemplateItemClickListener2(LoadTemplateListener outer, ThemedDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, Object> selectedItem = (HashMap<String, Object>) parent
                .getItemAtPosition(position);
        // The row must hold ListItemId and ListItemTitle; a missing value makes toString throw.
        outer.actionNote.loadTemplate(selectedItem.get("ListItemId").toString());
        dialog.dismiss();
        // 提示载入完成
        String msg = MessageFormat.format(outer.actionNote.getResources().getString(
                R.string.message_148_30), selectedItem.get("ListItemTitle")
                .toString());
        // The template title is passed as argument {0} to the resource pattern through
        // MessageFormat.
        AccountUtil.showToast(outer.actionNote, msg, 0, R.drawable.done);
    }
}
