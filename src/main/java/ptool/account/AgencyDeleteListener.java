/*
 * Dialog button listener that deletes one agency, looked up by the id captured at construction; on
 * success it reloads the agency list and shows a done toast.
 */
package ptool.account;

import android.content.DialogInterface;
import android.content.res.Resources;

import ptool.account.dao.AgencyDao;
import ptool.account.util.AccountUtil;

class AgencyDeleteListener implements android.content.DialogInterface.OnClickListener {

    final AgencyList list;

    private final String agencyId;

    AgencyDeleteListener(AgencyList list, String agencyId) {
        this.list = list;
        this.agencyId = agencyId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AgencyDao dao = new AgencyDao(list);
        // The agency is fetched by id right before delete; when delete reports failure nothing is
        // reloaded and no message appears.
        if (dao.delete(dao.getAgency(agencyId))) {
            list.loadAgencies();
            Resources res = list.getResources();
            AccountUtil.showToast(list, res.getString(R.string.message_223_43), 0, R.drawable.done);
        }
    }
}
