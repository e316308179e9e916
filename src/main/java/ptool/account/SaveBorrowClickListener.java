/*
 * Checks the chosen from and to accounts, and if they pass, shows how many actions today used the
 * same pair. The checks run in order: from account empty, to account empty, then both equal. The
 * first failure shows an error notice and skips the remaining checks.
 */
package ptool.account;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.text.MessageFormat;

import ptool.account.dao.AccountLogDao;
import ptool.account.util.AccountUtil;

// 转账账户检查事件监听
class SaveBorrowClickListener implements View.OnClickListener {

	final BorrowNote owner;

	SaveBorrowClickListener(BorrowNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// hasError stays true while every check passes and is set false on the first failure.
		Boolean hasError = true;

		// 检查转入账户
		if (owner.fromAccountButton.getText().equals("")) {
			Animation anim = AnimationUtils.loadAnimation(owner,
					R.anim.shake_x);
			owner.fromButton.startAnimation(anim);
			AccountUtil.showNotice(owner, owner.partyLabel.getText()
					.toString()
					+ owner.getResources().getString(
							R.string.lable_not_null), Toast.LENGTH_SHORT,
					R.drawable.error);
			hasError = false;
		}
		// 检查转出账户
		if (hasError && owner.toAccountButton.getText().equals("")) {
			Animation anim = AnimationUtils.loadAnimation(owner,
					R.anim.shake_x);
			owner.toButton.startAnimation(anim);
			AccountUtil.showNotice(owner, owner.accountLabel.getText()
					.toString()
					+ owner.getResources().getString(
							R.string.lable_not_null), Toast.LENGTH_SHORT,
					R.drawable.error);
			hasError = false;
		}
		// 转出与转入账户不能相同
		if (hasError
				&& owner.toAccountButton.getText().equals(
						owner.fromAccountButton.getText())) {
			AccountUtil.showNotice(owner,
					owner.getResources().getString(R.string.lable_action_name_same),
					Toast.LENGTH_SHORT, R.drawable.error);
			hasError = false;
		}
		// 转入/转出次数
		if (hasError) {
			// 统计次数
			int times = new AccountLogDao(owner).countTodayActions(
					owner.fromAccountButton.getText().toString(),
					owner.toAccountButton.getText().toString());
			String info = MessageFormat.format(owner.getResources().getString(
					R.string.lable_action_times), owner.fromButton.getText(),
					owner.toButton.getText(), times);
			AccountUtil.showNotice(owner, R.string.prompt, info,
					R.drawable.warning);
		}
	}
}
