package ptool.account;

import android.text.Editable;
import android.text.TextWatcher;

class CloudPasswordWatcher implements TextWatcher
{
	final Cloud cloud;
	CloudPasswordWatcher(Cloud cloud) {this.cloud = cloud;}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	public void afterTextChanged(Editable s)
	{
		if(!cloud.passwordField.getText().toString().equals("")) cloud.passwordButton.setText("12345678");
		else cloud.passwordButton.setText("");
		cloud.cloudConfig.remove("cloud_password");
		cloud.cloudConfig.put("cloud_password", cloud.passwordField.getText().toString());
	}
}
