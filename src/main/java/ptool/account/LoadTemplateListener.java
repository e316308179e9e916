/*
 * Click listener that shows the saved templates in a list dialog, loading them into the note's
 * shared sortedList on first use. Picking a row is handled by TemplateItemClickListener2, which
 * receives this listener and the dialog. When there are no templates, a warning toast appears
 * instead, and any exception is logged and swallowed.
 */
package ptool.account;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.ThemedDialog;

class LoadTemplateListener implements View.OnClickListener {

    final ActionNote actionNote;

    LoadTemplateListener(ActionNote note) {
        this.actionNote = note;
    }

    @Override
    public void onClick(View view) {
        try {
            // The list is loaded only when empty, so later clicks reuse the cached rows;
            // SaveTemplateListener reloads this same list after a successful save.
            if (actionNote.sortedList.size() == 0)
                actionNote.templateDao.loadEditableTemplates(actionNote.sortedList);
            if (actionNote.sortedList.size() > 0) {
                AlertDialogBuilder builder = new AlertDialogBuilder(actionNote);
                builder.setTitle(R.string.title_template_157_33);
                View dialogView = ((LayoutInflater) actionNote.getSystemService("layout_inflater"))
                        .inflate(R.layout.dialog_list, null);
                builder.setView(dialogView);
                ThemedDialog dialog = builder.create();
                ListView listView = (ListView) dialogView.findViewById(R.id.ListDialog);
                // Each row map must hold ListItemImage and ListItemTitle, bound to the views of
                // the same ids in the agency_record layout; the item listener also reads
                // ListItemId.
                SimpleAdapter adapter = new SimpleAdapter(actionNote,
                        actionNote.sortedList, R.layout.agency_record,
                        new String[]{"ListItemImage", "ListItemTitle"}, new int[]{
                        R.id.ListItemImage, R.id.ListItemTitle});
                listView.setAdapter(adapter);
                // The dialog is created before the listener is attached, so the listener can
                // dismiss it after a pick.
                listView
                        .setOnItemClickListener(new TemplateItemClickListener2(this, dialog));
                dialog.show();
            } else {
                AccountUtil.showToast(actionNote,
                        actionNote.getResources().getString(R.string.message_3_34), 0,
                        R.drawable.warning);
                return;
            }
        } catch (Exception e) {
            // Failures reach only the log; the user sees no message.
            Log.e("ActionNote.loadTemplate", "载入转账模板失败！" + e.getMessage());
        }
    }
}
