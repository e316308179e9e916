/*
 * Shows a dialog of saved income templates for the editor. templateDao fills spareList only while
 * it is empty, so the dialog reuses it afterwards; IncomeNoteSaveDialogListener reloads it after
 * adding a template. When there are entries, a ListView in the inflated common_select_list layout
 * is bound to them and taps go to IncomeNoteTemplateItemClick; when there are none, a warning
 * toast appears. Any exception is logged and swallowed, so the click then has no visible effect.
 */
package ptool.account;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.ThemedDialog;
import ptool.account.util.control.CommonChoiceListViewAdapter;

class IncomeNoteLoadTemplateClick implements View.OnClickListener {
    final IncomeNote note;

    IncomeNoteLoadTemplateClick(IncomeNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        try {
            if (note.spareList.size() == 0) {
                note.templateDao.listForChoose(note, note.spareList);
            }
            // Checked again after the load, because listForChoose may still leave the list empty.
            if (note.spareList.size() > 0) {
                AlertDialogBuilder builder = new AlertDialogBuilder(note);
                builder.setTitle(R.string.label_choice_template);

                LayoutInflater inflater = (LayoutInflater) note.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View listLayout = inflater.inflate(R.layout.common_select_list, null);
                builder.setView(listLayout);

                // The dialog is created before the item listener is attached, because the listener
                // needs it in order to dismiss the dialog after a pick.
                final ThemedDialog dialog = builder.create();
                ListView listView = (ListView) listLayout.findViewById(R.id.dropdownListView);
                listView.setAdapter(new CommonChoiceListViewAdapter(note, note.spareList));
                listView.setOnItemClickListener(new IncomeNoteTemplateItemClick(this, dialog));
                dialog.show();
            } else {
                AccountUtil.showToast(note, note.getResources().getString(R.string.text_no_template_data), 0, R.drawable.warning);
            }
        } catch (Exception ex) {
            Log.e("IncomeNote.loadTemplate", "载入收入模板失败！" + ex.getMessage());
        }
    }
}
