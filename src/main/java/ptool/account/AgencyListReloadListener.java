/*
 * Click listener that starts adding a new agency through the list's addAgency on any click.
 */
package ptool.account;

import android.view.View;

class AgencyListReloadListener implements View.OnClickListener {

    final AgencyList list;

    AgencyListReloadListener(AgencyList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        list.addAgency();
    }
}
