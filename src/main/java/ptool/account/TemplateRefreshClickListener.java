/*
 * Click handler that calls startInsert on TemplateActionList, the same action as message code 1 in
 * TemplateActionHandler.
 */
package ptool.account;

import android.view.View;

class TemplateRefreshClickListener implements View.OnClickListener {
  final TemplateActionList actions;
  TemplateRefreshClickListener(TemplateActionList list) {
    this.actions = list;
  }
  @Override
  public void onClick(View v) {
    actions.startInsert();
  }
}
