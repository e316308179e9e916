/*
 * Saves the current CostNote form as a named template when the title dialog is confirmed. The
 * typed title and the form's button and memo texts are copied into a LoanTerms object, given a
 * fresh random UUID as id, and stored through CostTemplateDao. After a successful add, the
 * template choice list is reloaded and a saved prompt is shown. An empty title reopens the input
 * dialog with an error prompt.
 */
package ptool.account;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.UUID;

import ptool.account.dao.CostTemplateDao;
import ptool.account.model.LoanTerms;
import ptool.account.util.AccountUtil;

class CostNoteSaveTitleListener implements DialogInterface.OnClickListener {
	final CostNote note;
	CostNoteSaveTitleListener(CostNote x,EditText y){
		titleField = y;
		note = x;
	}
	private final EditText titleField;
	public void onClick(DialogInterface dialog, int which) {
	    // Only the length is checked, so any title of one or more characters is accepted.
	    if(titleField.getText().toString().length()>0){
	        CostTemplateDao billTemplateDao=new CostTemplateDao(note);
	        LoanTerms orderTemplate = new LoanTerms();
            orderTemplate.setCollateral(titleField.getText().toString());
            orderTemplate.setLoanId(UUID.randomUUID().toString());
            orderTemplate.setRepaymentPlan(note.accountIdButton.getText().toString());
            orderTemplate.setLenderName(note.tagButton.getText().toString());
            // The amount button's text is turned into a number by AccountUtil.parseAmount before
            // it is stored.
            orderTemplate.setPrincipal(AccountUtil.parseAmount(note.amountButton.getText().toString()));
            orderTemplate.setInterestRate(note.noteButton.getText().toString());
            // Both flag fields, guarantor and schedule, always receive the fixed value "是".
            orderTemplate.setGuarantor("是");
            orderTemplate.setRateType(note.nameButton.getText().toString());
            orderTemplate.setSchedule("是");
            orderTemplate.setTermCode(note.categoryButton.getText().toString());
            orderTemplate.setCovenant(note.memoEdit.getText().toString());
	        if(billTemplateDao.add(orderTemplate)){
	        	// Reloading accountItems makes the new template appear in the template picker,
	        	// which reads from that list.
	        	billTemplateDao.getForChoose(note, note.accountItems);
            	AccountUtil.showMessage(note, note.getResources().getString(R.string.prompt_templateSaved),0,R.drawable.choice_right);
	        }       
	    }else{
	    	note.showInputDialog();
	    	AccountUtil.showMessage(note, note.getResources().getString(R.string.prompt_templateName)+note.getResources().getString(R.string.prompt_cannotNull),0,R.drawable.choice_wrong);
	    }		
	}
}
