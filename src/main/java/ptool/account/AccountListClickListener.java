/*
 * Click listener on AccountList that shows a non-cancelable loading dialog, whose message is a
 * resource string formatted with the number of items, and then starts a StartupLoadThread given
 * this listener.
 */
package ptool.account;

import android.view.View;

import java.text.MessageFormat;

import ptool.account.util.LoadingDialogBuilder;

class AccountListClickListener implements View.OnClickListener {
    final AccountList list;

    AccountListClickListener(AccountList activity) {
        this.list = activity;
    }

    @Override
    public void onClick(View view) {
        String message = MessageFormat.format(this.list
                .getResources().getString(R.string.message_model_11), this.list.items.size());
        LoadingDialogBuilder localLoadingDialogBuilder = new LoadingDialogBuilder(this.list);
        localLoadingDialogBuilder.setMessage(message);
        // Stored on the activity rather than in a local, so the dialog stays reachable after
        // onClick returns.
        list.loadingDialog = localLoadingDialogBuilder.create();
        list.loadingDialog.setCancelable(false);
        list.loadingDialog.show();
        new StartupLoadThread(this).start();
    }
}
