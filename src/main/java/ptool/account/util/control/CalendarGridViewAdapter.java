package ptool.account.util.control;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ptool.account.R;
import ptool.account.util.AccountUtil;

/**
 * 一个月的日历格子：6 行 7 列，从月初所在周的星期日开始，与星期标题（日到六）对齐。
 * 每格是 id 为 5000+位置 的 LinearLayout，tag 是该格的 Date；有日记的日子加标记，今天和选中日高亮，
 * 不属于本月的日子灰显。
 */
public class CalendarGridViewAdapter extends BaseAdapter {

	/** 格子数：6 周 */
	private static final int CELL_COUNT = 42;

	private final Activity activity;
	/** 本月的某一天 */
	private final Calendar monthDate;
	/** 有日记的日期（可为 null） */
	private final List notes;
	private final List<Date> cellDates = new ArrayList<Date>();
	private final Calendar today = Calendar.getInstance();
	private Calendar selectedDate = Calendar.getInstance();

	public CalendarGridViewAdapter(Activity activity, Calendar monthDate, List notes) {
		this.activity = activity;
		this.monthDate = (Calendar) monthDate.clone();
		this.notes = notes;
		fillCells();
	}

	// 从月初往前退到星期日，依次排 42 天
	private void fillCells() {
		Calendar day = (Calendar) monthDate.clone();
		day.set(Calendar.DAY_OF_MONTH, 1);
		int shift = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		day.add(Calendar.DAY_OF_MONTH, -shift);
		for (int i = 0; i < CELL_COUNT; i++) {
			cellDates.add(day.getTime());
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	public void setSelectedDate(Calendar date) {
		selectedDate = (Calendar) date.clone();
	}

	@Override
	public int getCount() {
		return cellDates.size();
	}

	@Override
	public Object getItem(int position) {
		return cellDates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	/** 该日是否有日记：日记日期以该日的日期文字开头 */
	private boolean hasNote(Calendar day) {
		if (notes == null || notes.isEmpty()) {
			return false;
		}
		String key = AccountUtil.formatDate(day);
		for (Object note : notes) {
			if (note != null && note.toString().startsWith(key)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Resources rs = activity.getResources();
		float density = rs.getDisplayMetrics().density;
		Calendar day = Calendar.getInstance();
		day.setTime(cellDates.get(position));

		LinearLayout cell = new LinearLayout(activity);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER);
		cell.setId(5000 + position);
		cell.setTag(cellDates.get(position));
		cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * density)));

		TextView dayText = new TextView(activity);
		dayText.setGravity(Gravity.CENTER);
		dayText.setTextSize(18);
		dayText.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
		boolean inMonth = day.get(Calendar.MONTH) == monthDate.get(Calendar.MONTH);
		dayText.setTextColor(inMonth ? Color.BLACK : Color.GRAY);

		// 背景：选中日 > 今天 > 周末 > 普通
		int background = Color.WHITE;
		int dow = day.get(Calendar.DAY_OF_WEEK);
		if (dow == Calendar.SUNDAY) {
			background = rs.getColor(R.color.calendar_bg_sun);
		} else if (dow == Calendar.SATURDAY) {
			background = rs.getColor(R.color.calendar_bg_sta);
		}
		if (sameDay(day, today)) {
			background = rs.getColor(R.color.main_title_bg);
			dayText.setTypeface(Typeface.DEFAULT_BOLD);
		}
		if (selectedDate != null && sameDay(day, selectedDate)) {
			background = Color.rgb(0xFF, 0xD8, 0x80);
		}
		cell.setBackgroundColor(background);
		cell.addView(dayText);

		// 有日记的日子下方显示一个标记
		TextView mark = new TextView(activity);
		mark.setGravity(Gravity.CENTER);
		mark.setTextSize(10);
		mark.setTextColor(Color.rgb(0xD0, 0x30, 0x30));
		mark.setText(hasNote(day) ? "●" : "");
		cell.addView(mark);
		return cell;
	}
}
