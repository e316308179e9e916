package ptool.account.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import ptool.account.R;

/**
 * 软件的公共工具：提示信息、日期格式与区间、金额、图标、软键盘、返回结果、密码、版本与启动初始化。
 * 同一件事在不同调用处有不同的名字，各个名字委托给同一个实现。
 */
public class AccountUtil {

	private static final String TAG = "AccountUtil";

	/* 日期格式 */
	/** 界面显示及查询条件中的日期：2014-01-05 */
	private static final String FORMAT_DATE = "yyyy-MM-dd";
	/** 保存到数据库的日期时间：2014-01-05 08:30:00 */
	private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	/** 中文日期：2014年01月05日 */
	private static final String FORMAT_DATE_CN = "yyyy年MM月dd日";
	/** 列表中的短日期：01-05 */
	private static final String FORMAT_SHORT = "MM-dd";
	/** 月日标签：01月05日 */
	private static final String FORMAT_DAY_LABEL = "MM月dd日";
	/** 备份文件名中的时间戳：20140105083000 */
	private static final String FORMAT_STAMP = "yyyyMMddHHmmss";
	/** 解析时依次尝试的格式，整段文字都要符合 */
	private static final String[] PARSE_FORMATS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS",
			"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss",
			"yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyy年MM月dd日", "yyyyMMdd" };

	/** 两次有效点击的最小间隔（毫秒） */
	private static final long CLICK_INTERVAL = 600;
	private static long lastClickTime = 0;

	/** 弹出框显示时窗口背景的透明度 */
	private static final float DIM_ALPHA = 0.7f;

	/** 启动画面与桌面微件服务（按类名启动） */
	private static final String LAUNCHER_CLASS = "ptool.account.Loading";
	private static final String WIDGET_SERVICE_CLASS = "ptool.account.WidgetService";

	/** 返回结果中的数据变更标志 */
	private static final String DATA_CHANGED = "DataChanged";

	/** 星期名称，按 Calendar.DAY_OF_WEEK（1 = 星期日）排列 */
	private static final String[] WEEK_DAY_NAMES = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
			"星期六" };

	/** 帐户类型编号与名称，与 ListHelper.fillAccountTypes 一致 */
	private static final int[] ACCOUNT_TYPE_IDS = { 0, 1, 2, 3, 4, 5, 6, 10, 7 };
	private static final String[] ACCOUNT_TYPE_NAMES = { "现金", "活期存款", "固定存款", "信用卡", "投资", "借入",
			"借出", "报销预付", "其他" };
	private static final int[] ACCOUNT_TYPE_ICONS = { R.drawable.account_paper_money,
			R.drawable.account_current_account, R.drawable.account_fixed_deposit,
			R.drawable.account_credit_card, R.drawable.account_investment, R.drawable.account_borrowing,
			R.drawable.account_lend, R.drawable.account_lend, R.drawable.menu_cat_others };

	private AccountUtil() {
	}

	/**************************************************************
	 * 提示信息                                                     *
	 **************************************************************/

	/**
	 * 显示带图标的提示（Toast）
	 * @param context 上下文
	 * @param message 提示文字
	 * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
	 * @param iconRes 图标资源，0 表示没有图标
	 */
	public static void showToast(Context context, String message, int duration, int iconRes) {
		showNoticeToast(context, null, message, duration, iconRes, -1);
	}

	/**
	 * 在指定位置（Gravity）显示带图标的提示
	 */
	public static void showToast(Context context, String message, int duration, int iconRes, int gravity) {
		showNoticeToast(context, null, message, duration, iconRes, gravity);
	}

	/**
	 * 带标题的提示：标题取自字符串资源，图标和文字同 showToast。
	 * 调用处多在显示之后立即关闭窗体，所以用 Toast 而不是对话框，关闭后提示仍然可见。
	 */
	public static void showToast(Context context, int titleRes, String message, int iconRes) {
		showNoticeToast(context, getText(context, titleRes), message, Toast.LENGTH_LONG, iconRes, -1);
	}

	public static void showMessage(Context context, String message, int duration, int iconRes) {
		showToast(context, message, duration, iconRes);
	}

	public static void showMessage(Context context, String message, int duration, int iconRes, int gravity) {
		showToast(context, message, duration, iconRes, gravity);
	}

	public static void showMessage(Context context, int titleRes, String message, int iconRes) {
		showToast(context, titleRes, message, iconRes);
	}

	public static void showNotice(Context context, String message, int duration, int iconRes) {
		showToast(context, message, duration, iconRes);
	}

	public static void showNotice(Context context, String message, int duration, int iconRes, int gravity) {
		showToast(context, message, duration, iconRes, gravity);
	}

	public static void showNotice(Context context, int titleRes, String message, int iconRes) {
		showToast(context, titleRes, message, iconRes);
	}

	public static void showTip(Context context, String message, int duration, int iconRes) {
		showToast(context, message, duration, iconRes);
	}

	public static void showTip(Context context, String message, int duration, int iconRes, int gravity) {
		showToast(context, message, duration, iconRes, gravity);
	}

	public static void showToastAt(Context context, String message, int duration, int iconRes, int gravity) {
		showToast(context, message, duration, iconRes, gravity);
	}

	public static void showToastAtGravity(Context context, String message, int duration, int iconRes,
			int gravity) {
		showToast(context, message, duration, iconRes, gravity);
	}

	public static void showToastWithGravity(Context context, String message, int duration, int iconRes,
			int gravity) {
		showToast(context, message, duration, iconRes, gravity);
	}

	public static void showAlert(Context context, int titleRes, String message, int iconRes) {
		showToast(context, titleRes, message, iconRes);
	}

	public static void showAlert(Context context, int titleRes, int messageRes, int iconRes) {
		showToast(context, titleRes, getText(context, messageRes), iconRes);
	}

	public static void showDialog(Context context, int titleRes, String message, int iconRes) {
		showToast(context, titleRes, message, iconRes);
	}

	public static void showDialog(Context context, int titleRes, int messageRes, int iconRes) {
		showToast(context, titleRes, getText(context, messageRes), iconRes);
	}

	public static void showMessageDialog(Context context, int titleRes, String message, int iconRes) {
		showToast(context, titleRes, message, iconRes);
	}

	/**
	 * 没有可显示的内容时的提示（如足迹页面没有记录），图标为空白页图片
	 */
	public static void showBlankPage(Context context, int titleRes, String message, int imageRes) {
		showToast(context, titleRes, message, imageRes);
	}

	/**
	 * 所有提示的实现。不在主线程时转到主线程显示。
	 * @param gravity 小于 0 时使用 Toast 的默认位置
	 */
	private static void showNoticeToast(final Context context, final String title, final String message,
			final int duration, final int iconRes, final int gravity) {
		if (context == null) {
			return;
		}
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					showNoticeToast(context, title, message, duration, iconRes, gravity);
				}
			});
			return;
		}
		try {
			String text = message == null ? "" : message;
			int length = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
			Toast toast = Toast.makeText(context, text, length);
			View layout = LayoutInflater.from(context).inflate(R.layout.toast_notice, null);
			ImageView iconView = (ImageView) layout.findViewById(R.id.toast_notice_icon);
			if (iconRes != 0) {
				iconView.setImageResource(iconRes);
			} else {
				iconView.setVisibility(View.GONE);
			}
			TextView titleView = (TextView) layout.findViewById(R.id.toast_notice_title);
			if (title != null && !title.equals("")) {
				titleView.setText(title);
				titleView.setVisibility(View.VISIBLE);
			}
			((TextView) layout.findViewById(R.id.toast_notice_text)).setText(text);
			toast.setView(layout);
			if (gravity >= 0) {
				toast.setGravity(gravity, 0, 0);
			}
			toast.show();
		} catch (Exception e) {
			Log.e(TAG, "提示信息显示失败！" + e.getMessage());
		}
	}

	private static String getText(Context context, int resId) {
		try {
			return context.getResources().getString(resId);
		} catch (Exception e) {
			Log.e(TAG, "字符串资源读取失败！" + e.getMessage());
			return "";
		}
	}

	/**************************************************************
	 * 日期格式                                                     *
	 **************************************************************/

	private static String format(Calendar calendar, String pattern) {
		Calendar c = calendar == null ? Calendar.getInstance() : calendar;
		SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
		df.setTimeZone(c.getTimeZone());
		return df.format(c.getTime());
	}

	/**
	 * 按 PARSE_FORMATS 解析日期文字，无法解析时返回 null
	 */
	private static Calendar tryParse(String text) {
		if (text == null) {
			return null;
		}
		String s = text.trim();
		if (s.length() == 0) {
			return null;
		}
		for (int i = 0; i < PARSE_FORMATS.length; i++) {
			SimpleDateFormat df = new SimpleDateFormat(PARSE_FORMATS[i], Locale.CHINA);
			df.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date date = df.parse(s, pos);
			if (date != null && pos.getIndex() == s.length()) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				return calendar;
			}
		}
		return null;
	}

	/**
	 * 日期文字（显示格式或数据库格式）转为 Calendar；没有日期（null）时返回 1900-01-01（调用方以 1980 年以前为“未指定”），
	 * 无法解析时记录日志并返回当前时间
	 */
	public static Calendar parseDate(String text) {
		Calendar calendar = tryParse(text);
		if (text == null) {
			calendar = newCalendar(1900, Calendar.JANUARY, 1);
		} else if (calendar == null) {
			Log.e(TAG, "日期解析失败：" + text);
			calendar = Calendar.getInstance();
		}
		return calendar;
	}

	public static Calendar parseDateTime(String text) {
		return parseDate(text);
	}

	public static Calendar parseStoredDate(String text) {
		return parseDate(text);
	}

	public static Calendar toCalendar(String text) {
		return parseDate(text);
	}

	/**
	 * 列表中用于排序的日期值
	 */
	public static Calendar toDateValue(String text) {
		return parseDate(text);
	}

	/**
	 * 日期文字统一为 yyyy-MM-dd，无法解析时原样返回
	 */
	public static String toDate(String text) {
		return reformat(text, FORMAT_DATE);
	}

	private static String reformat(String text, String pattern) {
		Calendar calendar = tryParse(text);
		if (calendar == null) {
			return text == null ? "" : text;
		}
		return format(calendar, pattern);
	}

	/** 显示日期：yyyy-MM-dd */
	public static String formatDate(Calendar calendar) {
		return format(calendar, FORMAT_DATE);
	}

	public static String formatDate(String text) {
		return reformat(text, FORMAT_DATE);
	}

	/**
	 * 查询条件中的日期（datetime('...') 的参数），只到日，即当天零时
	 */
	public static String formatSqlDate(Calendar calendar) {
		return formatDate(calendar);
	}

	/**
	 * 查询条件中的日期时间：区间按日计算（例如“今天到明天”之间即当天），所以只取到日
	 */
	public static String formatDateTime(Calendar calendar) {
		return formatDate(calendar);
	}

	/** 记事等按日期取记录时的键：yyyy-MM-dd */
	public static String formatDateKey(Calendar calendar) {
		return format(calendar, "yyyy-MM-dd 00:00:00");
	}

	public static String formatCalendar(Calendar calendar) {
		return formatDate(calendar);
	}

	public static String formatLongDate(Calendar calendar) {
		return formatDate(calendar);
	}

	public static String formatDateString(String text) {
		return reformat(text, FORMAT_DATE);
	}

	public static String formatDateText(String text) {
		return reformat(text, FORMAT_DATE);
	}

	/** 列表中的短日期：MM-dd */
	public static String formatShortDate(Calendar calendar) {
		return format(calendar, FORMAT_SHORT);
	}

	public static String formatShortDate(String text) {
		return reformat(text, FORMAT_SHORT);
	}

	/** 中文日期：yyyy年MM月dd日 */
	public static String formatDisplayDate(Calendar calendar) {
		return format(calendar, FORMAT_DATE_CN);
	}

	public static String formatDisplayDate(String text) {
		return reformat(text, FORMAT_DATE_CN);
	}

	public static String formatDateLabel(String text) {
		return reformat(text, FORMAT_DATE_CN);
	}

	/** 月日标签：MM月dd日 */
	public static String formatDayLabel(Calendar calendar) {
		return format(calendar, FORMAT_DAY_LABEL);
	}

	/**
	 * 保存到数据库的记录日期：yyyy-MM-dd HH:mm:ss。
	 * 查询用 datetime('yyyy-MM-dd') 作界限，带时间的值才能落在起始日之内。
	 */
	public static String formatTimestamp(Calendar calendar) {
		return format(calendar, FORMAT_DATE_TIME);
	}

	public static String formatLogDate(Calendar calendar) {
		return formatTimestamp(calendar);
	}

	public static String formatDbDate(Calendar calendar) {
		return formatTimestamp(calendar);
	}

	public static String formatStorageDate(Calendar calendar) {
		return formatTimestamp(calendar);
	}

	public static String formatStoredDate(Calendar calendar) {
		return formatTimestamp(calendar);
	}

	/**
	 * 当前时间，用于数据库的最后修改时间（last_md_date）：yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentTime() {
		return format(Calendar.getInstance(), FORMAT_DATE_TIME);
	}

	public static String currentDate() {
		return getCurrentTime();
	}

	public static String currentDateTime() {
		return getCurrentTime();
	}

	public static String getCurrentDateTime() {
		return getCurrentTime();
	}

	public static String getNowDate() {
		return getCurrentTime();
	}

	public static String getNowString() {
		return getCurrentTime();
	}

	public static String today() {
		return getCurrentTime();
	}

	/** 今天的日期 yyyy-MM-dd，用作导出文件名（同一天再次导出覆盖） */
	public static String getDateString() {
		return formatDate(Calendar.getInstance());
	}

	/** 备份文件名用的时间戳：yyyyMMddHHmmss */
	public static String currentTimeStamp() {
		return format(Calendar.getInstance(), FORMAT_STAMP);
	}

	/**
	 * 日期的数值形式 yyyyMMdd，例如 2014-01-27 为 20140127，可直接比较先后
	 */
	public static int toDateNumber(Calendar calendar) {
		Calendar c = calendar == null ? Calendar.getInstance() : calendar;
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

	public static int daysSinceStart(Calendar calendar) {
		return toDateNumber(calendar);
	}

	/**
	 * 日序号（自 1970-01-01 起的天数，按本地日期），两日相减即相差的天数
	 */
	public static int dayKey(Calendar calendar) {
		Calendar c = calendar == null ? Calendar.getInstance() : calendar;
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return (int) (utc.getTimeInMillis() / 86400000L);
	}

	/**
	 * 月序号（年 × 12 + 月），两月相减即相差的月数
	 */
	public static int monthKey(Calendar calendar) {
		Calendar c = calendar == null ? Calendar.getInstance() : calendar;
		return c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
	}

	/**
	 * 两个日期之差（后者减前者）
	 * @param unit 1：年，2：月，3：天，4：小时，5：分钟，其他：秒
	 */
	public static int dateDiff(Calendar from, Calendar to, int unit) {
		return (int) difference(to, from, unit);
	}

	/**
	 * 两个日期之差（前者减后者），单位同 dateDiff。例如还款日减今天：正数为剩余天数，0 为当天
	 */
	public static double daysBetween(Calendar first, Calendar second, int unit) {
		return difference(first, second, unit);
	}

	private static long difference(Calendar a, Calendar b, int unit) {
		Calendar x = a == null ? Calendar.getInstance() : a;
		Calendar y = b == null ? Calendar.getInstance() : b;
		switch (unit) {
		case 1:
			return x.get(Calendar.YEAR) - y.get(Calendar.YEAR);
		case 2:
			return monthKey(x) - monthKey(y);
		case 3:
			return dayKey(x) - dayKey(y);
		case 4:
			return (x.getTimeInMillis() - y.getTimeInMillis()) / 3600000L;
		case 5:
			return (x.getTimeInMillis() - y.getTimeInMillis()) / 60000L;
		default:
			return (x.getTimeInMillis() - y.getTimeInMillis()) / 1000L;
		}
	}

	/**
	 * 星期名称
	 * @param dayOfWeek Calendar.DAY_OF_WEEK 的值（1 = 星期日）
	 */
	public static String getWeekDayName(int dayOfWeek) {
		if (dayOfWeek < 1 || dayOfWeek > 7) {
			return "";
		}
		return WEEK_DAY_NAMES[dayOfWeek - 1];
	}

	public static String weekdayName(int dayOfWeek) {
		return getWeekDayName(dayOfWeek);
	}

	/**************************************************************
	 * 日期区间                                                     *
	 **************************************************************/

	/**
	 * 指定年月日零时的日期；日超出该月天数时取该月最后一天
	 * @param month 从 0 开始的月份（同 Calendar.MONTH）
	 */
	public static Calendar buildCalendar(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, 1);
		int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, Math.max(1, Math.min(day, max)));
		return calendar;
	}

	public static Calendar createDate(int year, int month, int day) {
		return buildCalendar(year, month, day);
	}

	public static Calendar newCalendar(int year, int month, int day) {
		return buildCalendar(year, month, day);
	}

	public static Calendar buildDate(int year, int month, int day) {
		return buildCalendar(year, month, day);
	}

	/** 复制日期，原对象不受影响 */
	public static Calendar copyCalendar(Calendar calendar) {
		return calendar == null ? Calendar.getInstance() : (Calendar) calendar.clone();
	}

	private static Calendar dayStart(Calendar calendar) {
		Calendar c = copyCalendar(calendar);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	private static Calendar dayEnd(Calendar calendar) {
		Calendar c = copyCalendar(calendar);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 999);
		return c;
	}

	/* 日 */
	public static Calendar startOfDay(Calendar calendar) {
		return dayStart(calendar);
	}

	public static Calendar getDayStart(Calendar calendar) {
		return dayStart(calendar);
	}

	public static Calendar endOfDay(Calendar calendar) {
		return dayEnd(calendar);
	}

	/* 周：星期一到星期日 */
	public static Calendar getWeekStart(Calendar calendar) {
		Calendar c = dayStart(calendar);
		int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // 星期一为 0
		c.add(Calendar.DAY_OF_MONTH, -offset);
		return c;
	}

	public static Calendar getWeekEnd(Calendar calendar) {
		Calendar c = getWeekStart(calendar);
		c.add(Calendar.DAY_OF_MONTH, 6);
		return dayEnd(c);
	}

	public static Calendar startOfWeek(Calendar calendar) {
		return getWeekStart(calendar);
	}

	public static Calendar endOfWeek(Calendar calendar) {
		return getWeekEnd(calendar);
	}

	public static Calendar rangeStartOf(Calendar calendar) {
		return getWeekStart(calendar);
	}

	public static Calendar rangeEndOf(Calendar calendar) {
		return getWeekEnd(calendar);
	}

	public static Calendar getQuickRangeStart(Calendar calendar) {
		return getWeekStart(calendar);
	}

	public static Calendar getQuickRangeEnd(Calendar calendar) {
		return getWeekEnd(calendar);
	}

	/* 月 */
	public static Calendar getMonthStart(Calendar calendar) {
		Calendar c = dayStart(calendar);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c;
	}

	public static Calendar getMonthEnd(Calendar calendar) {
		Calendar c = dayEnd(calendar);
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return c;
	}

	public static Calendar startOfMonth(Calendar calendar) {
		return getMonthStart(calendar);
	}

	public static Calendar endOfMonth(Calendar calendar) {
		return getMonthEnd(calendar);
	}

	public static Calendar firstDayOfMonth(Calendar calendar) {
		return getMonthStart(calendar);
	}

	public static Calendar lastDayOfMonth(Calendar calendar) {
		return getMonthEnd(calendar);
	}

	/** 帐户的统计周期为自然月 */
	public static Calendar periodStartOf(Calendar calendar) {
		return getMonthStart(calendar);
	}

	public static Calendar periodEndOf(Calendar calendar) {
		return getMonthEnd(calendar);
	}

	public static Calendar getStartCalendar(Calendar calendar) {
		return getMonthStart(calendar);
	}

	public static Calendar getEndCalendar(Calendar calendar) {
		return getMonthEnd(calendar);
	}

	/** 所在月份的最后一天（按月翻页时的结束日期） */
	public static Calendar toYearMonth(Calendar calendar) {
		return getMonthEnd(calendar);
	}

	public static Calendar firstDayOfLastMonth(Calendar calendar) {
		Calendar c = getMonthStart(calendar);
		c.add(Calendar.MONTH, -1);
		return c;
	}

	public static Calendar lastDayOfLastMonth(Calendar calendar) {
		return getMonthEnd(firstDayOfLastMonth(calendar));
	}

	public static Calendar firstDayOfYear(Calendar calendar) {
		Calendar c = getMonthStart(calendar);
		c.set(Calendar.MONTH, Calendar.JANUARY);
		return c;
	}

	/**
	 * 把日期移到所在月份的最后一天（直接修改传入的对象，时间不变）。
	 * 滚轮选出的日超出该月天数、退回一个月之后使用。
	 */
	public static Calendar fixMonth(Calendar calendar) {
		if (calendar == null) {
			return null;
		}
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return calendar;
	}

	/** 同 fixMonth，但返回副本 */
	public static Calendar adjustDate(Calendar calendar) {
		return fixMonth(copyCalendar(calendar));
	}

	/**************************************************************
	 * 金额                                                         *
	 **************************************************************/

	private static DecimalFormat decimalFormat(String pattern) {
		DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df;
	}

	/**
	 * 金额文字转为数值。空格、千分位逗号和货币符号被去掉；空白或无法识别的文字按 0 处理。
	 */
	public static double parseAmount(String text) {
		if (text == null) {
			return 0;
		}
		String s = text.replace(" ", "").replace(",", "").replace("，", "").replace("￥", "").replace("¥", "")
				.replace("元", "").trim();
		if (s.length() == 0) {
			return 0;
		}
		try {
			double value = Double.parseDouble(s);
			if (Double.isNaN(value) || Double.isInfinite(value)) {
				return 0;
			}
			return value;
		} catch (NumberFormatException e) {
			Log.e(TAG, "金额解析失败：" + text);
			return 0;
		}
	}

	public static double toDouble(String text) {
		return parseAmount(text);
	}

	public static double parseDouble(String text) {
		return parseAmount(text);
	}

	public static double parseMoney(String text) {
		return parseAmount(text);
	}

	public static double toAmount(String text) {
		return parseAmount(text);
	}

	/** 整数金额（如信用额度，按元保存），四舍五入 */
	public static int parseValue(String text) {
		return (int) Math.round(parseAmount(text));
	}

	/** 金额显示：两位小数，例如 1234.5 为 1234.50 */
	public static String formatMoney(double value) {
		return decimalFormat("0.00").format(value);
	}

	public static String formatMoney(Double value) {
		return formatMoney(value == null ? 0 : value.doubleValue());
	}

	public static String formatAmount(double value) {
		return formatMoney(value);
	}

	public static String formatAmount(Double value) {
		return formatMoney(value);
	}

	public static String formatAmount(String text) {
		return formatMoney(parseAmount(text));
	}

	public static String formatCount(String text) {
		return formatAmount(text);
	}

	/**
	 * 计算器结果的显示，两位小数。除以零得到的无穷大或 NaN 照样显示。
	 */
	public static String format(Double value) {
		return formatMoney(value);
	}

	/** 比例显示：0.1234 为 12.34%；总数为 0 时（NaN）显示 0.00% */
	public static String formatPercent(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			value = 0;
		}
		return decimalFormat("0.00%").format(value);
	}

	/** 整数文字（如图片的资源编号） */
	public static boolean isNumeric(String text) {
		return text != null && text.matches("-?\\d+");
	}

	/** 图片值是资源编号（数字）还是 Drawable */
	public static boolean isResourceId(String text) {
		return isNumeric(text);
	}

	/** 可以作为金额粘贴的文字：非负数，可带小数 */
	public static boolean isValidText(String text) {
		return text != null && text.trim().matches("\\d+(\\.\\d+)?");
	}

	/**************************************************************
	 * 帐户类型与排序                                               *
	 **************************************************************/

	/** 帐户类型名称，与 ListHelper.fillAccountTypes 一致 */
	public static String accountTypeName(int type) {
		for (int i = 0; i < ACCOUNT_TYPE_IDS.length; i++) {
			if (ACCOUNT_TYPE_IDS[i] == type) {
				return ACCOUNT_TYPE_NAMES[i];
			}
		}
		return "其他";
	}

	/**
	 * 排序方式在排序选择框中的序号：DateDesc 0、DateAsc 1、CountDesc 2、CountAsc 3
	 */
	public static int getSortIndex(Context context, String sortType) {
		if ("DateAsc".equals(sortType)) {
			return 1;
		} else if ("CountDesc".equals(sortType)) {
			return 2;
		} else if ("CountAsc".equals(sortType)) {
			return 3;
		}
		return 0;
	}

	/** 按 key 对应的值降序排列（新的在前，与各查询的 ORDER BY ... DESC 一致） */
	public static void sortByKey(List list, String key) {
		sortList(list, key, true);
	}

	public static void sortDateAsc(List list, String key) {
		sortList(list, key, false);
	}

	public static void sortDateDesc(List list, String key) {
		sortList(list, key, true);
	}

	public static void sortCountAsc(List list, String key) {
		sortList(list, key, false);
	}

	public static void sortCountDesc(List list, String key) {
		sortList(list, key, true);
	}

	@SuppressWarnings("unchecked")
	private static void sortList(List list, final String key, final boolean descending) {
		if (list == null || list.size() < 2) {
			return;
		}
		Collections.sort(list, new Comparator<Object>() {
			public int compare(Object a, Object b) {
				int r = compareValues(valueOf(a, key), valueOf(b, key));
				return descending ? -r : r;
			}
		});
	}

	private static Object valueOf(Object row, String key) {
		return row instanceof Map ? ((Map) row).get(key) : null;
	}

	@SuppressWarnings("unchecked")
	private static int compareValues(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		if (a instanceof Calendar && b instanceof Calendar) {
			return ((Calendar) a).compareTo((Calendar) b);
		}
		if (a instanceof Comparable && a.getClass() == b.getClass()) {
			return ((Comparable) a).compareTo(b);
		}
		return a.toString().compareTo(b.toString());
	}

	/**************************************************************
	 * 图标                                                         *
	 **************************************************************/

	/**
	 * 从图标目录载入图标文件，文件不存在或无法载入时返回 null
	 */
	private static Drawable loadFrom(String dir, String name) {
		if (name == null || name.trim().equals("")) {
			return null;
		}
		try {
			File file = new File(name);
			if (!file.isAbsolute()) {
				if (dir == null) {
					return null;
				}
				file = new File(dir, name);
			}
			if (!file.isFile()) {
				return null;
			}
			return Drawable.createFromPath(file.getAbsolutePath());
		} catch (Exception e) {
			Log.e(TAG, "图标载入失败：" + name + "，" + e.getMessage());
			return null;
		}
	}

	/** 依次在支出、收入、费用成员、帐户图标目录中查找 */
	private static Drawable loadFromAny(String name) {
		Drawable drawable = loadFrom(StorageConfig.costIconDir, name);
		if (drawable == null) {
			drawable = loadFrom(StorageConfig.incomeIconDir, name);
		}
		if (drawable == null) {
			drawable = loadFrom(StorageConfig.costForIconDir, name);
		}
		if (drawable == null) {
			drawable = loadFrom(StorageConfig.accountIconDir, name);
		}
		return drawable;
	}

	/**
	 * 带缓存的载入：cache 由调用方在一次查询中共用，按“名称、图标”成对保存，
	 * 同名的行共用已载入的图片，不再读文件。
	 */
	@SuppressWarnings("unchecked")
	private static Drawable loadCached(String dir, String name, List cache) {
		if (name == null || name.trim().equals("")) {
			return null;
		}
		if (cache != null) {
			for (int i = 0; i + 1 < cache.size(); i += 2) {
				if (name.equals(cache.get(i))) {
					Drawable cached = (Drawable) cache.get(i + 1);
					if (cached == null) {
						return null;
					}
					Drawable.ConstantState state = cached.getConstantState();
					return state == null ? cached : state.newDrawable();
				}
			}
		}
		Drawable drawable = dir == null ? loadFromAny(name) : loadFrom(dir, name);
		if (cache != null) {
			cache.add(name);
			cache.add(drawable);
		}
		return drawable;
	}

	/* 按名称在所有图标目录中查找 */
	public static Drawable loadIcon(String name) {
		return loadFromAny(name);
	}

	public static Drawable loadDrawable(String name) {
		return loadFromAny(name);
	}

	public static Drawable loadPhoto(String name) {
		return loadFromAny(name);
	}

	public static Drawable loadIconCached(String name, List cache) {
		return loadCached(null, name, cache);
	}

	/* 帐户图标 */
	public static Drawable loadIconByName(String name) {
		return loadFrom(StorageConfig.accountIconDir, name);
	}

	public static Drawable getAccountIcon(String name) {
		return loadIconByName(name);
	}

	/* 支出（分类、项目）图标 */
	public static Drawable getCostIcon(String name) {
		return loadFrom(StorageConfig.costIconDir, name);
	}

	public static Drawable getCostCategoryIcon(String name) {
		return getCostIcon(name);
	}

	public static Drawable getCostCategoryListIcon(String name) {
		return getCostIcon(name);
	}

	public static Drawable getIconDrawable(String name) {
		return getCostIcon(name);
	}

	public static Drawable getCostItemIcon(String name) {
		return getCostIcon(name);
	}

	public static Drawable getItemIcon(String name) {
		return getCostIcon(name);
	}

	public static Drawable loadCostIcon(String name, List cache) {
		return loadCached(StorageConfig.costIconDir, name, cache);
	}

	/* 收入类型图标 */
	public static Drawable getIncomeTypeIcon(String name) {
		return loadFrom(StorageConfig.incomeIconDir, name);
	}

	public static Drawable findDrawable(String name) {
		return getIncomeTypeIcon(name);
	}

	public static Drawable loadIncomeIcon(String name, List cache) {
		return loadCached(StorageConfig.incomeIconDir, name, cache);
	}

	public static Drawable loadIncomeDrawable(String name, List cache) {
		return loadCached(StorageConfig.incomeIconDir, name, cache);
	}

	/* 费用成员图标 */
	public static Drawable getCostForIcon(String name) {
		return loadFrom(StorageConfig.costForIconDir, name);
	}

	/* 默认图标 */
	private static Drawable drawable(Context context, int resId) {
		return context.getResources().getDrawable(resId);
	}

	/** 帐户的默认图标，按帐户类型（与 ListHelper.fillAccountTypes 相同的图片） */
	public static Drawable defaultAccountIcon(Context context, int type) {
		for (int i = 0; i < ACCOUNT_TYPE_IDS.length; i++) {
			if (ACCOUNT_TYPE_IDS[i] == type) {
				return drawable(context, ACCOUNT_TYPE_ICONS[i]);
			}
		}
		return drawable(context, R.drawable.menu_cat_others);
	}

	public static Drawable getDefaultAccountIcon(Context context, int type) {
		return defaultAccountIcon(context, type);
	}

	public static Drawable getDefaultTypeIcon(Context context, int type) {
		return defaultAccountIcon(context, type);
	}

	public static Drawable getDefaultAccountIcon(Context context) {
		return defaultAccountIcon(context, 0);
	}

	/** 支出项目的默认图标 */
	public static Drawable getDefaultCostIcon(Context context) {
		return drawable(context, R.drawable.cost);
	}

	public static Drawable defaultCostIcon(Context context) {
		return getDefaultCostIcon(context);
	}

	public static Drawable getDefaultIcon(Context context) {
		return getDefaultCostIcon(context);
	}

	public static Drawable defaultIcon(Context context) {
		return getDefaultCostIcon(context);
	}

	public static Drawable getDefaultCostItemIcon(Context context) {
		return getDefaultCostIcon(context);
	}

	public static Drawable getDefaultDrawable(Context context) {
		return getDefaultCostIcon(context);
	}

	/** 支出分类的默认图标 */
	public static Drawable getDefaultCostCategoryIcon(Context context) {
		return drawable(context, R.drawable.category_default);
	}

	public static Drawable getDefaultCostCategoryListIcon(Context context) {
		return getDefaultCostCategoryIcon(context);
	}

	public static Drawable getDefaultCategoryIcon(Context context) {
		return getDefaultCostCategoryIcon(context);
	}

	public static Drawable getDefaultProjectIcon(Context context) {
		return getDefaultCostCategoryIcon(context);
	}

	public static Drawable defaultPhoto(Context context) {
		return getDefaultCostCategoryIcon(context);
	}

	/** 收入类型的默认图标 */
	public static Drawable getDefaultIncomeTypeIcon(Context context) {
		return drawable(context, R.drawable.menu_icon_other_income);
	}

	public static Drawable defaultIncomeTypeIcon(Context context) {
		return getDefaultIncomeTypeIcon(context);
	}

	public static Drawable getDefaultIncomeIcon(Context context) {
		return getDefaultIncomeTypeIcon(context);
	}

	public static Drawable defaultIncomeIcon(Context context) {
		return getDefaultIncomeTypeIcon(context);
	}

	public static Drawable getDefaultIncomeDrawable(Context context) {
		return getDefaultIncomeTypeIcon(context);
	}

	public static Drawable defaultIconDrawable(Context context) {
		return getDefaultIncomeTypeIcon(context);
	}

	/** 费用成员的默认图标 */
	public static Drawable getDefaultCostForIcon(Context context) {
		return drawable(context, R.drawable.ic_menu_owner);
	}

	/** 模板的默认图标 */
	public static Drawable getDefaultTemplateIcon(Context context) {
		return drawable(context, R.drawable.icon_list);
	}

	public static Drawable defaultTemplateIcon(Context context) {
		return getDefaultTemplateIcon(context);
	}

	/** 转帐模板列表的图标 */
	public static Drawable getListImage(Context context) {
		return drawable(context, R.drawable.list_action);
	}

	/** 停用项目的图标 */
	public static Drawable getInactiveIcon(Context context) {
		return drawable(context, R.drawable.icon_block);
	}

	public static Drawable getHiddenIcon(Context context) {
		return getInactiveIcon(context);
	}

	public static Drawable inactiveTypeIcon(Context context) {
		return getInactiveIcon(context);
	}

	/**************************************************************
	 * 照片                                                         *
	 **************************************************************/

	/**
	 * 按目标尺寸缩小采样后载入图片，文件不存在或无法解码时返回 null
	 */
	public static Bitmap loadBitmap(String path, int width, int height) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			if (width > 0 && height > 0) {
				while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
					sample *= 2;
				}
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			return BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
			Log.e(TAG, "图片载入失败：" + path + "，" + e.getMessage());
			return null;
		}
	}

	/** 指定大小的缩略图（居中裁剪），文件不存在时返回 null */
	public static Bitmap loadThumbnail(String path, int width, int height) {
		Bitmap bitmap = loadBitmap(path, width, height);
		if (bitmap == null) {
			return null;
		}
		return ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}

	/**************************************************************
	 * 软键盘与窗口                                                 *
	 **************************************************************/

	/** 收起软键盘（视图所在窗口） */
	public static void hideKeyboard(View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** 收起软键盘（窗体） */
	public static void hideKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		View view = activity.getCurrentFocus();
		if (view == null && activity.getWindow() != null) {
			view = activity.getWindow().getDecorView();
		}
		hideKeyboard(view);
	}

	public static void hideSoftInput(View view) {
		hideKeyboard(view);
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}

	public static void dismissInput(View view) {
		hideKeyboard(view);
	}

	public static void collapseLayout(View view) {
		hideKeyboard(view);
	}

	public static void enableLayout(View view) {
		hideKeyboard(view);
	}

	public static void prepareView(View view) {
		hideKeyboard(view);
	}

	/** 清除布局的焦点并收起软键盘 */
	public static void clearFocus(View view) {
		if (view == null) {
			return;
		}
		view.clearFocus();
		hideKeyboard(view);
	}

	/** 密码对话框打开前：软键盘随输入框显示 */
	public static void prepareInput(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/** 数字键盘弹出框打开前：不显示系统软键盘 */
	public static void prepareKeypad(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		hideKeyboard(activity);
	}

	/** 弹出框显示前：窗体背景变暗 */
	public static void dimBackground(Activity activity) {
		setWindowAlpha(activity, DIM_ALPHA);
	}

	/** 弹出框关闭时：恢复窗体背景 */
	public static void restoreBackground(Activity activity) {
		setWindowAlpha(activity, 1f);
	}

	private static void setWindowAlpha(Activity activity, float alpha) {
		if (activity == null) {
			return;
		}
		Window window = activity.getWindow();
		if (window == null) {
			return;
		}
		WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = alpha;
		window.setAttributes(params);
	}

	public static void beforePopupShow(Activity activity) {
		dimBackground(activity);
	}

	public static void prepareForPopup(Activity activity) {
		dimBackground(activity);
	}

	public static void preparePopup(Activity activity) {
		dimBackground(activity);
	}

	/** 收入列表的过滤框显示前（与其他列表的 beforePopupShow 同一位置） */
	public static void showSoftInput(Activity activity) {
		dimBackground(activity);
	}

	public static void afterPopupDismiss(Activity activity) {
		restoreBackground(activity);
	}

	public static void restoreAfterPopup(Activity activity) {
		restoreBackground(activity);
	}

	public static void closeMenu(Activity activity) {
		restoreBackground(activity);
	}

	public static void clearPopupState(Activity activity) {
		restoreBackground(activity);
	}

	/** 过滤框的关闭行被点击：过滤条件已在框中选好，关闭时恢复窗体背景 */
	public static void applyFilter(Activity activity) {
		restoreBackground(activity);
	}

	/** 启动画面的显示方式：全屏 */
	public static void applyTheme(Activity activity, SystemConfig config) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**************************************************************
	 * 返回结果                                                     *
	 **************************************************************/

	/** 返回的 Intent 中的数据，没有时为 null */
	public static Bundle getExtras(Intent intent) {
		return intent == null ? null : intent.getExtras();
	}

	public static Bundle getBundle(Intent intent) {
		return getExtras(intent);
	}

	public static Bundle extractBundle(Intent intent) {
		return getExtras(intent);
	}

	public static Bundle getResultBundle(Intent intent) {
		return getExtras(intent);
	}

	public static Bundle getResultExtras(Intent intent) {
		return getExtras(intent);
	}

	public static Bundle getResultData(Intent intent) {
		return getExtras(intent);
	}

	/**
	 * 设置返回结果 DataChanged = "Y"，调用方窗体据此重新载入数据
	 */
	public static void setDataChanged(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString(DATA_CHANGED, "Y");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, intent);
	}

	public static void notifyDataChanged(Activity activity) {
		setDataChanged(activity);
	}

	public static void markDataChanged(Activity activity) {
		setDataChanged(activity);
	}

	public static void notifyChanged(Activity activity) {
		setDataChanged(activity);
	}

	public static void notifyRecordsChanged(Activity activity) {
		setDataChanged(activity);
	}

	public static void setResultDataChanged(Activity activity) {
		setDataChanged(activity);
	}

	public static void saveAll(Activity activity) {
		setDataChanged(activity);
	}

	public static void afterSave(Activity activity) {
		setDataChanged(activity);
	}

	public static void dismissLoading(Activity activity) {
		setDataChanged(activity);
	}

	public static void refreshView(Activity activity) {
		setDataChanged(activity);
	}

	public static void refresh(Activity activity) {
		setDataChanged(activity);
	}

	public static void updateSummary(Activity activity) {
		setDataChanged(activity);
	}

	/** 保存记录之后：收起软键盘并通知调用方数据已变更 */
	public static void closeInput(Activity activity) {
		hideKeyboard(activity);
		setDataChanged(activity);
	}

	/**************************************************************
	 * 防止重复点击                                                 *
	 **************************************************************/

	/**
	 * 距上一次有效点击超过 CLICK_INTERVAL 时返回 true 并记下这次点击；
	 * 连续快速点击时返回 false，调用方不做处理。
	 */
	public static synchronized boolean isClickAllowed() {
		long now = SystemClock.elapsedRealtime();
		if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < CLICK_INTERVAL) {
			return false;
		}
		lastClickTime = now;
		return true;
	}

	public static boolean isFastClick() {
		return isClickAllowed();
	}

	public static boolean canClick() {
		return isClickAllowed();
	}

	public static boolean canProceed() {
		return isClickAllowed();
	}

	public static boolean isReady() {
		return isClickAllowed();
	}

	public static boolean isUsable() {
		return isClickAllowed();
	}

	public static boolean checkAccess() {
		return isClickAllowed();
	}

	public static boolean isInputValid() {
		return isClickAllowed();
	}

	/** 侧滑菜单正在滑动时（上一次点击之后不久）不再响应 */
	public static boolean isSlideEnabled() {
		return isClickAllowed();
	}

	/**************************************************************
	 * 密码                                                         *
	 **************************************************************/

	/**
	 * 密码加密：MD5 摘要的大写十六进制文字。
	 * 读取时密码设置会被转为大写，所以这里也用大写，两边可以直接比较。
	 */
	public static String encrypt(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((text == null ? "" : text).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				sb.append(String.format(Locale.US, "%02X", digest[i] & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			Log.e(TAG, "密码加密失败！" + e.getMessage());
			return "";
		}
	}

	public static String encryptPassword(String text) {
		return encrypt(text);
	}

	public static String encode(String text) {
		return encrypt(text);
	}

	/**************************************************************
	 * 版本、网络、重新启动                                         *
	 **************************************************************/

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "版本信息读取失败！" + e.getMessage());
			return null;
		}
	}

	/** 软件的版本号（versionCode） */
	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/** 软件的版本名称（versionName） */
	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/** 支付成功后与新版本信息比较用的编号：当前版本号 */
	public static int getRequestCode(Context context) {
		return getVersionCode(context);
	}

	/**
	 * 系统参数中保存的数据库版本转为数字，空白或无法识别时为 0
	 */
	public static int parseVersion(String version) {
		if (version == null) {
			return 0;
		}
		String s = version.trim();
		if (s.length() == 0) {
			return 0;
		}
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			String digits = s.replaceAll("[^0-9]", "");
			if (digits.length() == 0 || digits.length() > 9) {
				Log.e(TAG, "版本号解析失败：" + version);
				return 0;
			}
			return Integer.parseInt(digits);
		}
	}

	/** 是否有可用的网络连接 */
	@SuppressWarnings("deprecation")
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 恢复数据后重新启动软件：清空任务栈，从启动画面重新开始
	 */
	public static void restartApplication(Activity activity) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		if (intent == null) {
			intent = new Intent();
			intent.setClassName(activity, LAUNCHER_CLASS);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 主菜单的显示设置变更后，把隐藏的菜单项名称（PToolPrefsFileMain 中 "_show" 为 false 的项）
	 * 传给桌面微件服务
	 */
	public static void SyncStopListToService(Context context) {
		try {
			SharedPreferences preferences = context.getSharedPreferences("PToolPrefsFileMain", 0);
			ArrayList<String> stopList = new ArrayList<String>();
			for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
				if (entry.getKey().endsWith("_show") && Boolean.FALSE.equals(entry.getValue())) {
					stopList.add(entry.getKey().substring(0, entry.getKey().length() - "_show".length()));
				}
			}
			Intent intent = new Intent();
			intent.setClassName(context, WIDGET_SERVICE_CLASS);
			intent.putStringArrayListExtra("StopList", stopList);
			context.startService(intent);
		} catch (Exception e) {
			Log.e(TAG, "菜单设置同步失败！" + e.getMessage());
		}
	}

	/**************************************************************
	 * 启动初始化（桌面微件直接打开记录窗体时，未经过 Loading）      *
	 **************************************************************/

	/**
	 * 第一步（数据库初始化之前）：取得外部存储的路径并建立数据目录
	 */
	private static void prepareStorage(Context context) {
		StorageConfig.refresh();
		File dataDir = new File(StorageConfig.dataDir);
		if (!dataDir.exists() && !dataDir.mkdirs()) {
			Log.e(TAG, "数据目录创建失败：" + StorageConfig.dataDir);
		}
	}

	/**
	 * 第二步（数据库初始化之后）：从系统参数表读入运行参数
	 */
	private static void loadSettings(Context context, SystemConfig config) {
		config.loadSettings(context);
	}

	public static void loadStoragePath(Context context, SystemConfig config) {
		prepareStorage(context);
	}

	public static void firstRunSetup(Context context, SystemConfig config) {
		prepareStorage(context);
	}

	public static void initData(Context context, SystemConfig config) {
		prepareStorage(context);
	}

	public static void loadAccountConfig(Context context, SystemConfig config) {
		prepareStorage(context);
	}

	public static void loadBasicSettings(Context context, SystemConfig config) {
		prepareStorage(context);
	}

	public static void initSystem(Context context, SystemConfig config) {
		loadSettings(context, config);
	}

	public static void initDefaults(Context context, SystemConfig config) {
		loadSettings(context, config);
	}

	public static void loadUserSettings(Context context, SystemConfig config) {
		loadSettings(context, config);
	}

	public static void loadAdvancedSettings(Context context, SystemConfig config) {
		loadSettings(context, config);
	}

	public static void loadDefaultAccount(Context context, SystemConfig config) {
		loadSettings(context, config);
	}

	public static void restoreSettings(Context context, SystemConfig config) {
		loadSettings(context, config);
	}
}
