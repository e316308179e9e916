/*
 * Shows or hides the record list's diffLayout toolbar on each click and swaps the header arrow
 * image to match.
 */
package ptool.account;

import android.view.View;

// 账目记录列表页眉工具栏隐藏点击监听者
class CreditListToggleListener2 implements View.OnClickListener {

    // 账目记录列表
    final CreditRecordList creditList;

    /**
     * 构造函数
     *
     * @param creditList 账目记录列表
     */
    CreditListToggleListener2(CreditRecordList creditList) {
        this.creditList = creditList;
    }

    @Override
    public void onClick(View v) {
        // 切换工具栏显示或隐藏
        if (creditList.diffLayout.getVisibility() == View.GONE) {
            // Only GONE counts as hidden. An INVISIBLE toolbar is treated as shown, so it goes to
            // GONE with the head_down image.
            creditList.diffLayout.setVisibility(View.VISIBLE);
            creditList.headerImage.setImageResource(R.drawable.head_up);
        } else {
            creditList.diffLayout.setVisibility(View.GONE);
            creditList.headerImage.setImageResource(R.drawable.head_down);
        }
    }
}
