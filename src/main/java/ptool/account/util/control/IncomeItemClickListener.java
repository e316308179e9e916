/*
 * Opens the options popup for one income list row, marking the tapped view's tag so the popup
 * knows which first-option label to show, and placing the popup above or below the row.
 */
package ptool.account.util.control;

import android.view.View;

import ptool.account.R;

class IncomeItemClickListener implements View.OnClickListener {
	
	final IncomeListViewAdapter adapter;
	private final int position;
	
	IncomeItemClickListener(IncomeListViewAdapter listAdapter, int pos){
		adapter=listAdapter;
		position=pos;
	}
	
	@Override
	public void onClick(View v) {
		ItemOptionsDialog itemMenu;
		// ItemOptionsDialog reads this tag: 0 gives the income label, any other value the expense
		// label.
		if(adapter.listItems.get(position).get("ListIncomeChecked").equals("是")){
			//设置Tag为0，PopupMenu的收入和支出取反
			v.setTag(0);
		}else{
			//设置Tag为8，PopupMenu的收入和支出取反
			v.setTag(8);
		}
		int [] windowPos =new int[2];
		v.getLocationOnScreen(windowPos); //获取当前tag的坐标
		// This 200 test must match the one in ItemOptionsDialog.onCreate, which picks the matching
		// layout from the same screen position.
		if(windowPos[1] > 200){//判断坐标点判断弹出菜单位置
			itemMenu = new ItemOptionsDialog(v, position, adapter.mHandler);
			itemMenu.setBackgroundDrawable(adapter.act.getResources().getDrawable(R.drawable.popupwindow_bk_up));
			itemMenu.showAbove(0,0);
		}else{
			itemMenu = new ItemOptionsDialog(v, position, adapter.mHandler);
			itemMenu.setBackgroundDrawable(adapter.act.getResources().getDrawable(R.drawable.popupwindow_bk));
			itemMenu.showBelow(0,-30);
		}
	}					
}
