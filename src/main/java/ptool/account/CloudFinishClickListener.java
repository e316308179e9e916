package ptool.account;

import android.view.View;

class CloudFinishClickListener implements View.OnClickListener
{
	final Cloud cloud;
	CloudFinishClickListener(Cloud cloud) {this.cloud = cloud;}

	public void onClick(View v) {cloud.finish();}
}
