/*
 * Paste button handler that copies clipboard text into the amount field when isValidText accepts
 * it, and otherwise shows a short paste failure toast.
 */
package ptool.account;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import ptool.account.util.AccountUtil;

class ToolRmbPasteListener implements View.OnClickListener {

    private final ToolRmb toolRmb;

    ToolRmbPasteListener(ToolRmb listener) {
        this.toolRmb = listener;
    }

    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        Boolean isPasted = false;

        final ClipboardManager clip = (ClipboardManager) toolRmb.getSystemService(
                Context.CLIPBOARD_SERVICE);
        // A clipboard whose getText returns null and text that isValidText rejects both leave the
        // field untouched and fall through to the toast.
        if (clip.getText() != null) {
            final String amount = clip.getText().toString();
            if (AccountUtil.isValidText(amount)) {
                this.toolRmb.amountField.setText(amount);
                isPasted = true;
            }
        }
        if (!isPasted) {
            AccountUtil.showToast(this.toolRmb, this.toolRmb.getResources().getString(R.string.error_paste_failure),
                    Toast.LENGTH_SHORT, R.drawable.popup_dark);
        }
    }

}
