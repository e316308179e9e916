/*
 * Shows a dialog listing saved templates for the current record type so one can be loaded into the
 * form. pendingList is filled from the store only while it is empty. It is then bound through a
 * SimpleAdapter that maps ListItemImage and ListItemTitle onto the row layout. A tapped row is
 * handled by TemplateItemClickListener3, which receives this listener, the template service and
 * the dialog. With no templates a warning is shown instead, and any exception is only logged.
 */
package ptool.account;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import ptool.account.dao.AccountLogTemplateService;
import ptool.account.util.AccountUtil;
import ptool.account.util.AlertDialogBuilder;
import ptool.account.util.ThemedDialog;

/**
 * 转账模板控件点击事件监听
 */
class TemplateClickListener implements View.OnClickListener {

	final BorrowNote owner;

	TemplateClickListener(BorrowNote owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			AccountLogTemplateService logTemplateDao = new AccountLogTemplateService(owner);
			// SaveTemplateClickListener reloads pendingList after each successful add, so a
			// non-empty list is reused here without another query.
			if (owner.pendingList.size() == 0) { // 第一次点击
				// 导入转账记录模板
				logTemplateDao.loadTemplatesByType(owner.pendingList,
						owner.recordType);
			}
			if (owner.pendingList.size() > 0) { // 模板存在
				// 处理点击事件
				AlertDialogBuilder aDialogBuilder = new AlertDialogBuilder(owner);
				aDialogBuilder.setTitle(R.string.btn_load_template);
				LayoutInflater li = (LayoutInflater) owner
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View contentView = li.inflate(R.layout.dialog_item_list, null);
				aDialogBuilder.setView(contentView);
				// The dialog is created before the item listener is attached so that the listener
				// can be given the dialog to dismiss.
				ThemedDialog templateDialog = aDialogBuilder.create();
				ListView lView = (ListView) contentView
						.findViewById(R.id.itemListView);
				// 设置ListItem
				SimpleAdapter listItemAdapter = new SimpleAdapter(owner,
						owner.pendingList, R.layout.list_item_icon_title, new String[] {
								"ListItemImage", "ListItemTitle" }, new int[] {
								R.id.ItemImage, R.id.ItemTitle });
				lView.setAdapter(listItemAdapter);
				
				lView.setOnItemClickListener(new TemplateItemClickListener3(this, logTemplateDao, templateDialog));
				templateDialog.show();
			} else {
				AccountUtil.showNotice(owner, owner.getResources()
						.getString(R.string.message_no_template),
						Toast.LENGTH_SHORT, R.drawable.warning);
			}
		} catch (Exception ex) {
			Log.e("BorrowNote.loadTemplate", "载入转账模板失败！" + ex.getMessage());
		}
	}
}
