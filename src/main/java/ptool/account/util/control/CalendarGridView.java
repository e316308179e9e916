/*
 * A seven-column GridView for a calendar. It fills the parent's width, uses one-pixel gaps, and
 * pads the left edge by half the width that seven equal cells leave over.
 */
package ptool.account.util.control;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import ptool.account.R;

public class CalendarGridView extends GridView {
	private Context mContext; // 任务上下文

	public CalendarGridView(Context context) {
		super(context);
		this.mContext = context;
		setGirdView();
	}

	/**
	 * @return void 返回类型
	 * @说明 : 设置显示日历的表格数据
	 */
	private void setGirdView() {
		// 设置显示日历的表格属性：列间距1，行间距1
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
		setNumColumns(7); // 设置每行列数
		setGravity(Gravity.CENTER_VERTICAL); // 垂直居中
		setVerticalSpacing(1); // 垂直间隔
		setHorizontalSpacing(1); // 水平间隔
		setBackgroundColor(getResources().getColor(R.color.main_title_bg));
		// The context must be an Activity, because it is cast to get the window manager.
		WindowManager windowManager = ((Activity) mContext).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int cellWidth = screenWidth / 7; //计算每个子单元格的宽度
		// Integer division leaves a remainder. A 1080-pixel screen gives 154-pixel cells, 2 pixels
		// spare and 1 pixel of left padding.
		int spaceWidth = screenWidth - (cellWidth * 7); // 计算空白宽度
		int paddingWidth = spaceWidth / 2; // 空白的一半留在左侧
		this.setPadding(paddingWidth, 0, 0, 0); // 设置边缘宽度
	}

}
