package ptool.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框内容变化时按新内容重新载入提醒列表
 */
class TicklerListKeywordWatcher implements TextWatcher {
    final TicklerList owner;

    TicklerListKeywordWatcher(TicklerList owner) {
        this.owner = owner;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        owner.loadTicklers();
    }
}
