/*
 * Click handler that calls finish on the TemplateActionList it was created with.
 */
package ptool.account;

import android.view.View;

class TemplateFinishClickListener implements View.OnClickListener {
  final TemplateActionList actions;
  TemplateFinishClickListener(TemplateActionList list) {
    this.actions = list;
  }
  @Override
  public void onClick(View v) {
    actions.finish();
  }
}
