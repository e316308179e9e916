/*
 * Back button handler for the help page; it delegates to web.goBackOrFinish.
 */
package ptool.account;

import android.view.View;

// 返回上一页事件监听者
class HelpWebBackListener implements View.OnClickListener {

    // 帮助页面
    final HelpWeb web;

    /**
     * 构造函数。
     *
     * @param web 帮助页面
     */
    HelpWebBackListener(HelpWeb web) {
        this.web = web;
    }

    @Override
    public void onClick(View v) {
        web.goBackOrFinish();
    }
}
