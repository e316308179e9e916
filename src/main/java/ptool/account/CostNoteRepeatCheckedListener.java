/*
 * Reacts to the record-state checkbox. When it is checked in mode 0, the location client starts
 * and the label is cleared. Otherwise the client stops, the plan layout is hidden, and the
 * record's fee, tax, status note and ack reference are reset.
 */
package ptool.account;

import android.view.View;
import android.widget.CompoundButton;

import ptool.account.util.SystemConfig;

class CostNoteRepeatCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final CostNote note;
	CostNoteRepeatCheckedListener(CostNote x){
		note = x;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	note.indexLabel.requestFocus();
		// Unchecking the box, or any change outside mode 0, takes the reset branch. Both branches
		// refresh config from the application object before calling the client.
		if(note.cbRecordState.isChecked() && note.mode == 0){
			note.config = (SystemConfig)note.getApplication();
			note.locationClient.start();
			note.cbRecordState.setText("");
		}else{		
		    note.config = (SystemConfig)note.getApplication();
		    note.locationClient.stop();
			note.layoutPlan.setVisibility(View.GONE);
			note.record.setFee(0.0);
		    note.record.setTax(0.0);
		    note.record.setStatusNote("N");
		    note.record.setAckRef("");
			note.cbRecordState.setText(R.string.text_record);
		}
	}
}
