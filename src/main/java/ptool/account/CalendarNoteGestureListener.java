package ptool.account;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.Date;

import ptool.account.util.AccountUtil;

class CalendarNoteGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final CalendarNote note;
	CalendarNoteGestureListener(CalendarNote note) {this.note = note;}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		try
		{
			if (Math.abs(e1.getY() - e2.getY()) > 250)
				return false;
			else
			{
				/*向左滑，移到下个月*/
				if((e1.getX() - e2.getX() > 120) && (Math.abs(velocityX) > 200))
				{
					note.flipper.setInAnimation(note.slideInLeft);
					note.flipper.setOutAnimation(note.slideOutRight);
					note.flipper.showNext();
					note.moveToNextMonth();
					return true;
				}
				/*向右滑，移到上个月*/
				else if((e2.getX() - e1.getX() > 120) && (Math.abs(velocityX) > 200))
				{
					note.flipper.setInAnimation(note.slideInRight);
					note.flipper.setOutAnimation(note.slideOutLeft);
					note.flipper.showPrevious();
					note.moveToPrevMonth();
					return true;
				}
			}
		}
		catch (Exception e) {}
		return false;
	}

	//查找所选的日历列的View，点击后查看该日期的日记
	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		int currentPosition = note.currentMonthGrid.pointToPosition((int)e.getX(), (int)e.getY());
		LinearLayout layout = (LinearLayout)note.currentMonthGrid.findViewById(5000 + currentPosition);	
		if(layout != null && layout.getTag() != null)
		{
			/*点选某天时，先更新选中的Date，再打开该日期的笔记*/
			note.selectedDate.setTime((Date)layout.getTag());
			Intent intent = new Intent(note,CalendarNoteEdit.class);
			intent.putExtra("Date", AccountUtil.formatDate(note.selectedDate));
			note.startActivityForResult(intent,140);
			note.currentAdapter.setSelectedDate(note.selectedDate);
			note.currentAdapter.notifyDataSetChanged();
		}
		return false;
	}	
}
