package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.fromMain;
import static ptool.account.TestSupport.idle;
import static ptool.account.TestSupport.queryText;
import static ptool.account.TestSupport.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ptool.account.dao.NoteStore;
import ptool.account.model.AddressRecord;
import ptool.account.util.AccountUtil;
import ptool.account.util.ThemedDialog;

/**
 * 日历（CalendarNote）与记事（CalendarNoteEdit、CalendarNoteList）：从主菜单所用的 Intent 打开日历，在界面上操作，查数据库和界面。
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.installShippedDatabase();
	}

	@Test
	public void calendarShowsMonthMovesByButtonsAndSwipeAndADayOpensItsNote() throws Exception {
		CalendarNote calendar = openCalendar();
		Calendar month = Calendar.getInstance();
		assertEquals(title(month), text(calendar, R.id.calendar_head_text));

		calendar.findViewById(R.id.head_next).performClick();
		settle(calendar);
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.add(Calendar.MONTH, 1);
		assertEquals(title(month), text(calendar, R.id.calendar_head_text));
		calendar.findViewById(R.id.head_prev).performClick();
		settle(calendar);
		calendar.findViewById(R.id.head_prev).performClick();
		settle(calendar);
		month.add(Calendar.MONTH, -2);
		assertEquals(title(month), text(calendar, R.id.calendar_head_text));

		// 向左滑到下个月，“今天”回到本月
		CalendarNoteGestureListener gestures = new CalendarNoteGestureListener(calendar);
		assertTrue(gestures.onFling(touch(MotionEvent.ACTION_DOWN, 300, 200), touch(MotionEvent.ACTION_UP, 100, 210), -900, 0));
		settle(calendar);
		month.add(Calendar.MONTH, 1);
		assertEquals(title(month), text(calendar, R.id.calendar_head_text));
		calendar.findViewById(R.id.pos_code).performClick();
		idle();
		assertEquals(title(Calendar.getInstance()), text(calendar, R.id.calendar_head_text));

		// 点某一天打开该日的记事
		View cell = cellOf(calendar, Calendar.getInstance());
		gestures.onSingleTapUp(touch(MotionEvent.ACTION_UP, cell.getLeft() + cell.getWidth() / 2,
				cell.getTop() + cell.getHeight() / 2));
		Intent open = shadowOf(calendar).getNextStartedActivity();
		assertEquals(CalendarNoteEdit.class.getName(), open.getComponent().getClassName());
		assertEquals(AccountUtil.formatDate(Calendar.getInstance()), open.getStringExtra("Date"));
	}

	@Test
	public void noteAddedOnADayIsMarkedEditedAndDeleted() throws Exception {
		CalendarNote calendar = openCalendar();
		calendar.findViewById(R.id.calendar_bottom_pickyear).performClick();
		Intent add = shadowOf(calendar).getNextStartedActivity();
		CalendarNoteEdit edit = Robolectric.buildActivity(CalendarNoteEdit.class, add).setup().get();
		assertEquals(View.GONE, edit.findViewById(R.id.navigate_back).getVisibility());
		((EditText) edit.findViewById(R.id.note_content)).setText("买菜 50");
		edit.findViewById(R.id.menu_save).performClick();
		assertTrue(edit.isFinishing());
		assertEquals("买菜 50", queryText("select note_content from note"));

		// 日历收到“数据已变”后重新读记事，当天格子加标记
		shadowOf(calendar).receiveResult(add, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		idle();
		assertEquals("●", ((TextView) ((LinearLayout) cellOf(calendar, Calendar.getInstance())).getChildAt(1)).getText().toString());

		// 再打开同一天：修改模式；有改动时离开先问，确定则保存
		edit = Robolectric.buildActivity(CalendarNoteEdit.class, add).setup().get();
		assertEquals("买菜 50", text(edit, R.id.note_content));
		assertEquals(View.VISIBLE, edit.findViewById(R.id.navigate_back).getVisibility());
		((EditText) edit.findViewById(R.id.note_content)).setText("买菜 60");
		edit.findViewById(R.id.note_title_note_save_button).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.msg_save_common), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(edit.isFinishing());
		assertEquals("买菜 60", queryText("select note_content from note"));

		// 删除先问：取消保留，确定删除
		edit = Robolectric.buildActivity(CalendarNoteEdit.class, add).setup().get();
		edit.findViewById(R.id.navigate_back).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("买菜 60", queryText("select note_content from note"));
		edit.findViewById(R.id.navigate_back).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(edit.isFinishing());
		assertNull(queryText("select note_content from note"));
	}

	@Test
	public void noteListSearchesPagesAndDeletes() throws Exception {
		Calendar day = Calendar.getInstance();
		addNote(day, "买菜 50");
		day.add(Calendar.DAY_OF_MONTH, -1);
		addNote(day, "交电费 120");
		CalendarNote calendar = openCalendar();
		calendar.findViewById(R.id.calendar_bottom_notelist).performClick();
		Intent open = shadowOf(calendar).getNextStartedActivity();
		assertEquals(CalendarNoteList.class.getName(), open.getComponent().getClassName());
		CalendarNoteList list = Robolectric.buildActivity(CalendarNoteList.class, open).setup().get();
		waitNotes(list);
		assertEquals(2, list.listView.getAdapter().getCount());
		assertEquals("2" + context.getString(R.string.msg_plan_bar), text(list, R.id.TextViewMoneyValue));

		list.searchEdit.setText("电费");
		waitNotes(list);
		assertEquals(1, list.listView.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.ImageViewMinus).getVisibility());
		list.findViewById(R.id.ImageViewMinus).performClick();
		waitNotes(list);
		assertEquals(2, list.listView.getAdapter().getCount());

		// 打开第一条，可前后翻到其他日子的记事
		list.listView.performItemClick(null, 0, 0);
		Intent edit = shadowOf(list).getNextStartedActivity();
		CalendarNoteEdit note = Robolectric.buildActivity(CalendarNoteEdit.class, edit).setup().get();
		assertEquals("买菜 50", text(note, R.id.note_content));
		assertEquals("1/2", text(note, R.id.note_title_note_index_text));
		note.findViewById(R.id.navigate_next).performClick();
		assertEquals("交电费 120", text(note, R.id.note_content));
		assertEquals("2/2", text(note, R.id.note_title_note_index_text));

		// 长按删除：先问，确定后从库和列表中去掉
		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, 1, 1);
		ThemedDialog menu = (ThemedDialog) ShadowDialog.getLatestDialog();
		menu.getListView().performItemClick(null, 1, 1);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.title_delete), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		waitNotes(list);
		assertEquals(1, list.listView.getAdapter().getCount());
		assertEquals("买菜 50", queryText("select note_content from note"));
	}

	// ------------------------------------------------------------------ 辅助

	private CalendarNote openCalendar() {
		Intent open = fromMain("日历");
		assertEquals(CalendarNote.class.getName(), open.getComponent().getClassName());
		CalendarNote calendar = Robolectric.buildActivity(CalendarNote.class, open).setup().get();
		idle();
		return calendar;
	}

	private void addNote(Calendar day, String content) {
		AddressRecord note = new AddressRecord();
		note.setStreet(AccountUtil.formatDateKey(day));
		note.setCity(content);
		assertTrue(new NoteStore(context).add(note));
	}

	/** 当前月网格中 day 所在的格子 */
	private View cellOf(CalendarNote calendar, Calendar day) {
		idle();
		for (int i = 0; i < calendar.currentMonthGrid.getChildCount(); i++) {
			View cell = calendar.currentMonthGrid.getChildAt(i);
			Calendar cellDay = Calendar.getInstance();
			cellDay.setTime((Date) cell.getTag());
			if (AccountUtil.formatDate(cellDay).equals(AccountUtil.formatDate(day))) {
				return cell;
			}
		}
		throw new AssertionError("网格中没有 " + AccountUtil.formatDate(day));
	}

	/** 翻页动画结束（测试环境不画帧）：由日历的动画监听按新月份重建网格 */
	private void settle(CalendarNote calendar) {
		idle();
		calendar.animationListener.onAnimationEnd(calendar.flipper.getInAnimation());
		idle();
	}

	private String title(Calendar month) {
		return MessageFormat.format(context.getString(R.string.ui_void_title_ym), String.valueOf(month.get(Calendar.YEAR)),
				Integer.valueOf(month.get(Calendar.MONTH) + 1));
	}

	private MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	private void waitNotes(CalendarNoteList list) throws InterruptedException {
		// 刷新线程就地重填列表所示的 notes：线程结束前不让主线程排版列表
		while (Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> t instanceof CalendarNoteRefreshThread && t.isAlive())) {
			Thread.sleep(5);
		}
		for (int i = 0; i < 300; i++) {
			idle();
			if (list.loadingBar.getVisibility() == View.GONE) {
				Thread.sleep(30);
				idle();
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("记事未载入");
	}
}
