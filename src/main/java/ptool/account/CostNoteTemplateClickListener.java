/*
 * Shows a dialog listing saved expense templates so that one can be loaded into the CostNote form.
 * The list in accountItems is fetched from templateStore only when it is empty. It is then shown
 * in a list view whose item taps go to CostNoteTemplateItemClickListener, together with the
 * created dialog. When there are no templates, a warning is shown instead.
 */
package ptool.account;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.ThemedDialog;
import ptool.account.util.control.CommonChoiceListViewAdapter;

class CostNoteTemplateClickListener implements View.OnClickListener {
	final CostNote note;
	CostNoteTemplateClickListener(CostNote x){
		note = x;
	}
	public void onClick(View v) {
			try{
		        if(note.accountItems.size()==0){       
		        	// accountItems is kept on the note, so later clicks reuse the list loaded
		        	// here, as does the template save listener when it refreshes it.
		        	note.templateStore.getForChoose(note, note.accountItems);
		        }
			        if(note.accountItems.size()>0){
			        	AlertDialogBuilder alertBuilder = new AlertDialogBuilder(note);
			        	alertBuilder.setTitle(R.string.title_template);
						LayoutInflater inflater = (LayoutInflater)note.
								getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            	View layout = inflater.inflate(R.layout.dialog_templatelist, null);   		        
		            	alertBuilder.setView(layout);		  
		            	// The dialog is created before the list is wired up, so the item listener
		            	// can receive it and dismiss it.
		            	ThemedDialog templateDialog = alertBuilder.create();
		            	ListView listView = (ListView)layout.
		    	            findViewById(R.id.list);		            
		    	        listView.setAdapter(new CommonChoiceListViewAdapter(note, note.accountItems));
		    	        listView.setOnItemClickListener(new CostNoteTemplateItemClickListener(this,templateDialog));		    	        
		    	        templateDialog.show();
			    	}else{
			           	AccountUtil.showMessage(note, note.getResources().getString(R.string.prompt_no_template),0,R.drawable.warning);			    		
			    	}
            }catch(Exception ex){
    	        // Any exception while loading or building the dialog is only logged with its
    	        // message; in that case no dialog appears.
    	        Log.e("CostNote.loadTemplate","载入支出模板失败！"+ex.getMessage());	            	
            }			
		
	}
}
