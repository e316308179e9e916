/*
 * Removes the last character from the static digit field that Loading shares, once per click.
 */
package ptool.account;

import android.view.View;

class BackspaceListener2 implements View.OnClickListener{
	
	final Loading loading;
	
	BackspaceListener2(Loading loading){
		this.loading = loading;
	}
	
	@Override
	public void onClick(View v) {
		// With empty text, substring would get an end index of -1, so an empty field is left as it
		// is.
		if(Loading.digitButton.getText().length() > 0){
			String temp = Loading.digitButton.getText().toString();
			Loading.digitButton.setText(temp.substring(0, Loading.digitButton.getText().length()-1));
	    }
	}
}
