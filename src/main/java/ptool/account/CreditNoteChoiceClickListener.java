/*
 * Shows a single-choice dialog of bank options for a CreditNote. The list note.ruleOptions is
 * loaded from the database only while empty and is then reused. Before each showing, entries are
 * rebuilt so those whose ListItemTitle matches the start date button text carry the check icon;
 * with empty button text, an entry with an empty title is the match. The chosen row goes to
 * CreditNoteChoiceItemClickListener, which gets this listener and the dialog.
 */
package ptool.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import ptool.account.dao.CreditBankDao;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.ThemedDialog;
import ptool.account.util.control.CommonChoiceListViewAdapter;

/**
 * 弹出选择对话框
 */
class CreditNoteChoiceClickListener implements View.OnClickListener {

	/**
	 * @param outer 弹出选择对话框使用的CreditNote实例
	 */
	CreditNoteChoiceClickListener(CreditNote outer) {

		//保存外部类实例
		this.note = outer;

	}

	final CreditNote note;

	@Override
	public void onClick(View v) {

		//取消字段焦点
		note.titleView.requestFocus();

		//启动防抖过滤器
		if (AccountUtil.isFastClick()) {

			//读取选择列表数据
			if (note.ruleOptions.size() == 0) {
				(new CreditBankDao(note)).getForChoose(note.ruleOptions);
			}

			//生成选择对话框实例
			AlertDialogBuilder choiceDialog = new AlertDialogBuilder(note);
			choiceDialog.setTitle(R.string.credit_startdate);

			//生成对话框布局
			LayoutInflater factory = (LayoutInflater) note
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View textEntryView = factory.inflate(R.layout.choicevalue,
					null);

			//为对话框指定新布局
			choiceDialog.setView(textEntryView);

			//创建对话框
			final ThemedDialog dialog = choiceDialog.create();

			//检查用户选择
			HashMap<String, Object> hasChoice = new HashMap<String, Object>();
			Boolean checked = false;
			// Row to scroll to; stays 0 when nothing matches. If several entries match, the last
			// one sets it and all of them keep the check icon.
			int xPos = 0;

			// Example: with button text "B" and titles A, B, C, entry B is replaced by a copy with
			// the check icon and xPos becomes 1; A and C are rebuilt only if they held a check
			// value.
			for (int idx = 0; idx < note.ruleOptions.size(); idx++) {

				checked = false;
				// A new map per row, so each list slot gets its own copy and no two rows share
				// one.
				hasChoice = new HashMap<String, Object>();

				//检查用户选择
				if (!note.startDateButton.getText().equals("")) {

					//检查当前选择
					if (note.startDateButton.getText().equals(
							((Map) note.ruleOptions.get(idx)).get("ListItemTitle"))) {
						checked = true;
					}

				} else {

					//检查默认值
					if (((Map) note.ruleOptions.get(idx)).get("ListItemTitle").equals("")) {
						checked = true;
					}

				}

				if (checked) {

					//选中用户默认选项
					hasChoice.put("ListItemImage",
							((Map) note.ruleOptions.get(idx)).get("ListItemImage"));
					hasChoice.put("ListItemTitle",
							((Map) note.ruleOptions.get(idx)).get("ListItemTitle"));
					hasChoice.put("ListItemId",
							((Map) note.ruleOptions.get(idx)).get("ListItemId"));
					hasChoice.put("ListItemCheck",
							R.drawable.ic_item_bookmark_choice);

					//修改列表数据
					note.ruleOptions.set(idx, hasChoice);

					//记录选中位置
					xPos = idx;

				} else {

					//检查默认选项
					if (((Map) note.ruleOptions.get(idx)).get("ListItemCheck") != null) {

						//移除用户选择
						hasChoice.put("ListItemImage",
								((Map) note.ruleOptions.get(idx)).get("ListItemImage"));
						hasChoice.put("ListItemTitle",
								((Map) note.ruleOptions.get(idx)).get("ListItemTitle"));
						hasChoice.put("ListItemId",
								((Map) note.ruleOptions.get(idx)).get("ListItemId"));
						// The key is kept with a null value rather than removed; the != null test
						// above treats both alike.
						hasChoice.put("ListItemCheck", null);

						//修改列表数据
						note.ruleOptions.set(idx, hasChoice);

					}

				}

			}

			ListView valueList = (ListView) textEntryView
					.findViewById(R.id.choicevalueListView);
			valueList
					.setAdapter(new CommonChoiceListViewAdapter(note, note.ruleOptions));

			//定位到默认选中项
			valueList.setSelection(xPos);
			// Built before show() so a tap can dismiss this dialog and reach the note through this
			// listener.
			valueList.setOnItemClickListener(new CreditNoteChoiceItemClickListener(
					this, dialog));

			//显示对话框
			dialog.show();

		}

	}
}
