/*
 * Opens the editor for a tapped list item by passing its adapter position to
 * TemplateActionList.startEditor. The row id is not used.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

class TemplateItemClickListener implements AdapterView.OnItemClickListener {
  final TemplateActionList actions;
  TemplateItemClickListener(TemplateActionList list) {
    this.actions = list;
  }
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    actions.startEditor(position);
  }
}
