package ptool.account;

import ptool.account.util.AccountUtil;

// ICON 下载失败显示事件监听者
class HelpWebDownloadFailedRunnable implements Runnable {

    // 帮助页面
    final HelpWeb web;

    /**
     * 构造函数。
     *
     * @param web 帮助页面
     */
    HelpWebDownloadFailedRunnable(HelpWeb web) {
        this.web = web;
    }

    @Override
    public void run() {
        AccountUtil.showMessage(web, "图标“" + web.homeUrl + "”，下载失败！", 0, R.drawable.error);
        web.loadingDialog.cancel();
    }
}
