/*
 * Runs on the UI side once an icon download finishes. It refreshes the help page view, shows a
 * success message naming web.homeUrl and cancels the loading dialog.
 */
package ptool.account;

import ptool.account.util.AccountUtil;

// ICON 下载完成显示事件监听者
class HelpWebDownloadDoneRunnable implements Runnable {

    // 帮助页面
    final HelpWeb web;

    /**
     * 构造函数。
     *
     * @param web 帮助页面
     */
    HelpWebDownloadDoneRunnable(HelpWeb web) {
        this.web = web;
    }

    @Override
    public void run() {
        AccountUtil.refreshView(web);
        AccountUtil.showMessage(web, "图标“" + web.homeUrl + "”，下载成功！", 0, R.drawable.msg_info);
        web.loadingDialog.cancel();
    }
}
