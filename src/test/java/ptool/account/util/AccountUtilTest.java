package ptool.account.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ptool.account.R;

@RunWith(RobolectricTestRunner.class)
public class AccountUtilTest {

	@Test
	public void toastShowsIconTitleAndText() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AccountUtil.showToast(activity, "保存成功", Toast.LENGTH_SHORT, R.drawable.success, Gravity.CENTER);
		Toast toast = ShadowToast.getLatestToast();
		View view = toast.getView();
		assertEquals("保存成功", ((TextView) view.findViewById(R.id.toast_notice_text)).getText().toString());
		assertEquals(View.VISIBLE, view.findViewById(R.id.toast_notice_icon).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.toast_notice_title).getVisibility());
		assertEquals(Gravity.CENTER, toast.getGravity());

		// 带标题的提示（窗体随后关闭也能看到）
		AccountUtil.showAlert(activity, R.string.accountutil_toast_icon, "数据不合法，CostId为空！", 0);
		view = ShadowToast.getLatestToast().getView();
		assertEquals("提示图标", ((TextView) view.findViewById(R.id.toast_notice_title)).getText().toString());
		assertEquals(View.GONE, view.findViewById(R.id.toast_notice_icon).getVisibility());
	}

	@Test
	public void dataChangedFlagIsReturnedToCaller() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertNull(AccountUtil.getExtras(null));
		AccountUtil.notifyDataChanged(activity);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("Y", AccountUtil.getExtras(shadowOf(activity).getResultIntent()).getString("DataChanged"));
	}

	@Test
	public void quickSecondClickIsIgnored() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(AccountUtil.isReady());
		assertFalse(AccountUtil.canClick());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(AccountUtil.isFastClick());
	}

	@Test
	public void amountsAndDates() {
		assertEquals(1234.5, AccountUtil.parseAmount("1,234.50"), 0.001);
		assertEquals(0, AccountUtil.parseAmount("abc"), 0.001);
		assertEquals("1234.50", AccountUtil.formatMoney(1234.5));
		assertEquals(8001, AccountUtil.parseValue("8000.6"));

		Calendar saved = AccountUtil.parseDate("2014-02-28 08:30:00");
		assertEquals("2014-02-28 08:30:00", AccountUtil.formatTimestamp(saved));
		// 查询界限只到日
		assertEquals("2014-02-28", AccountUtil.formatDateTime(saved));
		assertEquals("2014-02-28", AccountUtil.formatDate(AccountUtil.buildCalendar(2014, 1, 31)));
		assertEquals(2, AccountUtil.dayKey(AccountUtil.parseDate("2014-03-02")) - AccountUtil.dayKey(saved));
		assertEquals("2014-02-01", AccountUtil.formatDate(AccountUtil.getMonthStart(saved)));
		assertEquals(AccountUtil.encrypt(""), AccountUtil.encryptPassword(""));
	}
}
