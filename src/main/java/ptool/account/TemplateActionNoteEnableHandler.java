/*
 * Handler that makes the confirm and action layouts of TemplateActionNote clickable again when any
 * message arrives; the message content is ignored.
 */
package ptool.account;

import android.os.Handler;
import android.os.Message;

class TemplateActionNoteEnableHandler extends Handler{
	final TemplateActionNote note;

	TemplateActionNoteEnableHandler(TemplateActionNote note) {
		this.note=note;
	}

	@Override
	public void handleMessage(Message msg) {
		this.note.confirmLayout.setClickable(true);
		this.note.actionLayout.setClickable(true);
	}

}
