/*
 * Click listener that flips AccountList's active-only filter. It keeps the flag, the button label,
 * the stored show_active_only setting and a toast in step, then reloads the list so the new filter
 * takes effect.
 */
package ptool.account;

import android.view.View;
import android.widget.Toast;

import ptool.account.dao.CloudConfig;
import ptool.account.util.AccountUtil;

class AccountListToggleListener implements View.OnClickListener {

 final AccountList accountList;

 AccountListToggleListener(AccountList accountList) {
  this.accountList = accountList;
 }

 @Override
 public void onClick(View v) {
  CloudConfig cc = new CloudConfig(accountList);
  // The current flag picks the branch: when showing active only, the filter is turned off and N is
  // stored; otherwise it is turned on and Y is stored.
  if (accountList.showActiveOnly) {
   accountList.showActiveOnly = false;
   accountList.toggleActiveButton.setText(R.string.HideInactiveRecords);
   cc.delete("show_active_only");
   cc.insert("show_active_only", "N");
   AccountUtil.showToast(accountList, accountList.getResources().getString(R.string.ShowInactiveRecords), Toast.LENGTH_SHORT, R.drawable.ic_info);
  } else {
   accountList.showActiveOnly = true;
   accountList.toggleActiveButton.setText(R.string.ShowInactiveRecords);
   cc.delete("show_active_only");
   cc.insert("show_active_only", "Y");
   AccountUtil.showToast(accountList, accountList.getResources().getString(R.string.HideInactiveRecords), Toast.LENGTH_SHORT, R.drawable.ic_info);
  }
  accountList.reloadList();
 }
}
