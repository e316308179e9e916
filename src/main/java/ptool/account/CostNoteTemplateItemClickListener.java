/*
 * Loads the tapped template into the CostNote form, closes the template dialog, and confirms with
 * a prompt naming the template.
 */
package ptool.account;

import android.view.View;
import android.widget.AdapterView;

import java.text.MessageFormat;
import java.util.HashMap;

import ptool.account.util.AccountUtil;
import ptool.account.util.ThemedDialog;

class CostNoteTemplateItemClickListener implements AdapterView.OnItemClickListener{
						final CostNoteTemplateClickListener outer;
						private final ThemedDialog dialog;
						CostNoteTemplateItemClickListener(CostNoteTemplateClickListener x,ThemedDialog y){
							outer = x;
							dialog = y;
						}

	        	        public void onItemClick(AdapterView<?> parent, View view, int position,
	        	            long id) {
	        	            // Each list item is a map: ListItemId gives the id of the template to
	        	            // load, and ListItemTitle gives its display name.
	        	            @SuppressWarnings("unchecked")
							HashMap<String, ?> selectedItem = (HashMap<String, ?>) parent.getItemAtPosition(position);	    	        						
    	            		outer.note.loadTemplate(selectedItem.get("ListItemId").toString());
    	            		// The dialog is dismissed only after loadTemplate returns.
    	            		dialog.dismiss();
    	        			// The title fills the first placeholder of the prompt_loadTemplate
    	        			// pattern through MessageFormat.
    	        			String prompt = MessageFormat.format(outer.note.getResources().getString(R.string.prompt_loadTemplate), selectedItem.get("ListItemTitle").toString());
	            			AccountUtil.showMessage(outer.note,prompt,0,R.drawable.choice_right);
	        		    }
}
