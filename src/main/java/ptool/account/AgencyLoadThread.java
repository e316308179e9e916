/*
 * Background thread that queries all agencies into the list's shared item and child collections,
 * then signals the list's loadHandler.
 */
package ptool.account;

import ptool.account.dao.AgencyDao;

class AgencyLoadThread extends Thread {

    final AgencyList list;

    AgencyLoadThread(AgencyList list) {
        this.list = list;
    }

    @Override
    public void run() {
        AgencyDao dao = new AgencyDao(list);
        dao.queryAll(list, list.agencyItems, list.agencyChildren);
        // The empty message is sent only after queryAll returns.
        list.loadHandler.sendEmptyMessage(0);
    }
}
