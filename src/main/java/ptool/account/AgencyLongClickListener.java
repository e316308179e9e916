/*
 * Long-press listener on the agency list that reads the pressed row's agency id and shows a
 * six-entry menu dialog. The chosen index, together with that id, goes to AgencyMenuListener, and
 * the cancel button gets a listener with an empty body.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import ptool.account.util.AlertDialogBuilder;

class AgencyLongClickListener implements AdapterView.OnItemLongClickListener {

    final AgencyList list;

    AgencyLongClickListener(AgencyList list) {
        this.list = list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are expected to be maps holding the agency id under the key ListAgencyId; a missing
        // key makes toString throw a NullPointerException.
        HashMap<String, Object> item = (HashMap<String, Object>) parent
                .getItemAtPosition(position);
        String selectedId = item.get("ListAgencyId").toString();
        // The order of these six strings matters, because AgencyMenuListener dispatches purely on
        // the selected index.
        new AlertDialogBuilder(list).setTitle(R.string.agency).setItems(
                new String[] {
                        list.getResources().getString(R.string.title_agency_add_36),
                        list.getResources().getString(R.string.title_agency_edit_37),
                        list.getResources().getString(R.string.menu_delete_45),
                        list.getResources().getString(R.string.money),
                        list.getResources().getString(R.string.menu_note_separated_20),
                        list.getResources().getString(R.string.menu_stat_separated_21)
                }, new AgencyMenuListener(this, selectedId)).setNegativeButton(
                R.string.action_cancel, new CancelDialogListener(this)).create().show();
        // Returning true consumes the long press, so the child click does not also fire.
        return true;
    }
}
