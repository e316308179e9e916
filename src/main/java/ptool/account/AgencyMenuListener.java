/*
 * Dialog item listener that maps the selected index of the agency menu to a list action on the
 * agency id captured when the menu opened.
 */
package ptool.account;

import android.content.DialogInterface;

class AgencyMenuListener implements DialogInterface.OnClickListener {

    final AgencyLongClickListener outer;

    private final String agencyId;

    AgencyMenuListener(AgencyLongClickListener outer, String agencyId) {
        this.outer = outer;
        this.agencyId = agencyId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 adds a new agency without using the id; index 3 opens the cost note and 4 opens
        // records; any index above 5 does nothing.
        if (which == 0) {
            outer.list.addAgency();
        } else if (which == 1) {
            outer.list.editAgency(agencyId);
        } else if (which == 2) {
            outer.list.confirmDelete(agencyId);
        } else if (which == 4) {
            outer.list.openRecords(agencyId);
        } else if (which == 3) {
            outer.list.openCostNote(agencyId);
        } else if (which == 5) {
            outer.list.openStat(agencyId);
        }
    }
}
