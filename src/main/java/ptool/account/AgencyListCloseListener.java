/*
 * Click listener that closes the agency list activity by calling finish on any click.
 */
package ptool.account;

import android.view.View;

class AgencyListCloseListener implements View.OnClickListener {

    final AgencyList list;

    AgencyListCloseListener(AgencyList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        list.finish();
    }
}
