package ptool.account.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import ptool.account.R;
import ptool.account.util.control.IconEditorView;
import ptool.account.util.control.NumericWheelAdapter;
import ptool.account.util.control.OnWheelChangedListener;
import ptool.account.util.control.WheelView;

/**
 * 各画面共用的选择对话框。
 * <ul>
 * <li>列表选择：列表项是 Map（ListItemImage/ListItemTitle/ListItemId，或 xxxImage/xxxTitle/xxxId），选中后标题写入第一个按钮，
 * 编号写入第二个按钮，图标显示到图标控件。</li>
 * <li>过滤条件多选：选中项的标题用“,”连接写入按钮。</li>
 * <li>两级列表：先选分组再选分组下的项目。</li>
 * <li>日期、数字、文字输入：结果写入按钮的文字（日期同时写回传入的 Calendar）。</li>
 * </ul>
 * 带 clearable 参数的对话框多一个“清空”按钮，把按钮文字清空。
 */
public class PickerHelper {
	private static final String TAG = "PickerHelper";

	/** 列表中表示“无”的占位项标题 */
	static final String EMPTY_TITLE = "空";

	/** 年滚轮上当前年所在的位置 */
	static final int YEAR_OFFSET = 30;

	/** 打开对话框的画面 */
	static Context context;

	/** 日期对话框：当前日期（调用者的 Calendar）和显示日期的按钮 */
	static Calendar calendar;
	static Button dateDisplay;

	/** 计算器：显示的数字、算式和运算状态 */
	static TextView display;
	static TextView expressionView;
	static StringBuilder expression = new StringBuilder();
	/** 运算符左边的数 */
	static double operand;
	/** 当前运算符：＋ － × ÷，没有时为空 */
	static String operatorSymbol = "";
	/** 算式末尾的运算符文字，如 " + " */
	static String lastOperator = "";
	/** 显示的数字输入后还没有接运算符 */
	static boolean operatorPending;
	/** 运算符之后已开始输入新的运算数 */
	static boolean operatorChosen;
	/** 当前运算已计算过 */
	static boolean justEvaluated;
	/** 显示的数字已记入算式 */
	static boolean resultShown;

	// ------------------------------------------------------------------
	// 单选列表：标题写入 label，编号写入 idTarget
	// ------------------------------------------------------------------

	public static void showPicker(Activity activity, List items, Button label, Button idTarget, int titleId) {
		showPicker(activity, items, label, idTarget, activity.getString(titleId));
	}

	public static void showPicker(Activity activity, List items, Button label, Button idTarget, String title) {
		showItemList(activity, items, title, new TitleIdTarget(label, idTarget, null));
	}

	/** 选择账户：名称写入 nameButton，编号写入 idButton */
	public static void showAccountPicker(Activity activity, List items, Button nameButton, Button idButton,
			int titleId) {
		showPicker(activity, items, nameButton, idButton, titleId);
	}

	public static void showListPicker(Activity activity, List items, Button label, Button idTarget, int titleId) {
		showPicker(activity, items, label, idTarget, titleId);
	}

	public static void showListPicker(Activity activity, List items, Button label, Button idTarget,
			String title) {
		showPicker(activity, items, label, idTarget, title);
	}

	/** 同 showPicker，没有图标控件 */
	public static void showBasicPicker(Activity activity, List items, Button label, Button idTarget, String title) {
		showPicker(activity, items, label, idTarget, title);
	}

	/** 单选列表，只写标题 */
	public static void showPicker(Activity activity, List items, Button label, int titleId) {
		showPicker(activity, items, label, activity.getString(titleId));
	}

	/** 单选列表，只写标题 */
	public static void showPicker(Activity activity, List items, Button label, String title) {
		showItemList(activity, items, title, new TitleIdTarget(label, null, null));
	}

	/** 单选列表，标题写入 label，编号写入 idTarget */
	public static void showPicker(Activity activity, List items, Button label, int titleId, Button idTarget) {
		showPicker(activity, items, label, idTarget, titleId);
	}

	public static void showItemPicker(Activity activity, List items, Button label, int titleId) {
		showPicker(activity, items, label, titleId);
	}

	public static void showSingleListPicker(Activity activity, List items, Button label, int titleId) {
		showPicker(activity, items, label, titleId);
	}

	/** 单选列表，同时把选中项的图标显示到 iconEditor */
	public static void showPicker(Activity activity, List items, Button label, Button idTarget, IconEditorView iconEditor,
			int titleId) {
		showPicker(activity, items, label, idTarget, iconEditor, activity.getString(titleId));
	}

	/** 单选列表，同时把选中项的图标显示到 iconEditor */
	public static void showPicker(Activity activity, List items, Button label, Button idTarget, IconEditorView iconEditor,
			String title) {
		showItemList(activity, items, title, new TitleIdTarget(label, idTarget, iconEditor));
	}

	// ------------------------------------------------------------------
	// 文件（图标）选择：列表项是 folder 下的文件，文件名写入按钮，图标显示到 iconEditor
	// ------------------------------------------------------------------

	/** 选择 folder 下的图标文件，文件名写入 nameButton，图标显示到 iconEditor；选“空”时清空 */
	public static void showPicker(Activity activity, List items, Button nameButton, IconEditorView iconEditor, String title,
			String folder) {
		showItemList(activity, items, title, new FileTarget(nameButton, null, iconEditor, folder));
	}

	/** 选择 folder 下的文件，文件名写入 nameButton，完整路径写入 pathButton；选“空”时清空 */
	public static void showPicker(Activity activity, List items, Button nameButton, Button pathButton, String title,
			String folder) {
		showItemList(activity, items, title, new FileTarget(nameButton, pathButton, null, folder));
	}

	public static void showFilePicker(Activity activity, List items, Button nameButton, IconEditorView iconEditor,
			String title, String folder) {
		showPicker(activity, items, nameButton, iconEditor, title, folder);
	}

	public static void showIconPicker(Activity activity, List items, Button nameButton, IconEditorView iconEditor,
			String title, String folder) {
		showPicker(activity, items, nameButton, iconEditor, title, folder);
	}

	/** 选择图标，图标名写入 nameButton，图标显示到 iconEditor；选“空”时清空 */
	public static void showIconPicker(Activity activity, List items, Button nameButton, IconEditorView iconEditor,
			String title) {
		showItemList(activity, items, title, new FileTarget(nameButton, null, iconEditor, null));
	}

	// ------------------------------------------------------------------
	// 过滤条件多选：选中项标题用“,”连接
	// ------------------------------------------------------------------

	public static void showListPicker(Activity activity, List items, Button target, String title) {
		showMultiList(activity, items, target, title);
	}

	public static void showFilterPicker(Activity activity, List items, Button target, String title) {
		showMultiList(activity, items, target, title);
	}

	public static void pickFromList(Activity activity, List items, Button target, String title) {
		showMultiList(activity, items, target, title);
	}

	// ------------------------------------------------------------------
	// 两级列表：先选分组，再选分组下的项目
	// ------------------------------------------------------------------

	/**
	 * groups 是分组列表，children.get(i) 是第 i 个分组下的项目列表。分组标题/编号写入 groupLabel/groupId，项目标题/编号写入
	 * itemLabel/itemId。
	 */
	public static void showPicker(Activity activity, List groups, List children, Button groupLabel,
			Button groupId, Button itemLabel, Button itemId, int titleId) {
		showTwoLevel(activity, groups, children, new TitleIdTarget(groupLabel, groupId, null),
				new TitleIdTarget(itemLabel, itemId, null), activity.getString(titleId));
	}

	public static void showNestedPicker(Activity activity, List groups, List children, Button groupLabel,
			Button groupId, Button itemLabel, Button itemId, int titleId) {
		showPicker(activity, groups, children, groupLabel, groupId, itemLabel, itemId, titleId);
	}

	public static void showGroupedListPicker(Activity activity, List groups, List children, Button groupLabel,
			Button groupId, Button itemLabel, Button itemId, int titleId) {
		showPicker(activity, groups, children, groupLabel, groupId, itemLabel, itemId, titleId);
	}

	/** 两级列表，项目按钮写“类别>>项目”，选中项目的图标显示到 iconEditor */
	public static void showTwoLevelPicker(Activity activity, List groups, List children, Button groupLabel,
			Button groupId, Button itemLabel, Button itemId, IconEditorView iconEditor, int titleId) {
		showTwoLevel(activity, groups, children, new TitleIdTarget(groupLabel, groupId, null),
				new PathTarget(groupLabel, itemLabel, itemId, iconEditor), activity.getString(titleId));
	}

	// ------------------------------------------------------------------
	// 日期：写回 calendar，按钮显示 AccountUtil.formatDate
	// ------------------------------------------------------------------

	public static void showDatePicker(Activity activity, Calendar calendar, Button target, int titleId,
			boolean clearable) {
		showDate(activity, calendar, target, activity.getString(titleId), clearable);
	}

	/** 记录日期（不可清空） */
	public static void showDatePicker(Activity activity, Calendar calendar, Button target, int titleId,
			SystemConfig config) {
		showDate(activity, calendar, target, activity.getString(titleId), false);
	}

	/** 记录日期（不可清空） */
	public static void showPicker(Activity activity, Calendar calendar, Button target, int titleId,
			SystemConfig config) {
		showDate(activity, calendar, target, activity.getString(titleId), false);
	}

	/** 记录日期（不可清空） */
	public static void showPicker(Activity activity, Calendar calendar, Button target, String title,
			SystemConfig config) {
		showDate(activity, calendar, target, title, false);
	}

	public static void showPicker(Activity activity, Calendar calendar, Button target, int titleId,
			boolean clearable) {
		showDate(activity, calendar, target, activity.getString(titleId), clearable);
	}

	public static void pickDate(Activity activity, Calendar calendar, Button target, int titleId,
			boolean clearable) {
		showDate(activity, calendar, target, activity.getString(titleId), clearable);
	}

	// ------------------------------------------------------------------
	// 文字输入
	// ------------------------------------------------------------------

	public static void showPicker(Activity activity, Button target, int titleId, boolean clearable) {
		showText(activity, target, activity.getString(titleId), InputType.TYPE_CLASS_TEXT, clearable, true, false);
	}

	public static void showPicker(Activity activity, Button target, String title, boolean clearable) {
		showText(activity, target, title, InputType.TYPE_CLASS_TEXT, clearable, true, false);
	}

	public static void showTextInput(Activity activity, Button target, int titleId, boolean clearable) {
		showPicker(activity, target, titleId, clearable);
	}

	public static void showTextPicker(Activity activity, Button target, String title, boolean clearable) {
		showPicker(activity, target, title, clearable);
	}

	public static void showInputPicker(Activity activity, Button target, int titleId, boolean clearable) {
		showPicker(activity, target, titleId, clearable);
	}

	public static void showInputPicker(Activity activity, Button target, String title, boolean clearable) {
		showPicker(activity, target, title, clearable);
	}

	public static void showInputDialog(Activity activity, Button target, int titleId, boolean clearable) {
		showPicker(activity, target, titleId, clearable);
	}

	/** 备注过滤条件（文字输入） */
	public static void showMonthPicker(Activity activity, Button target, int titleId, boolean clearable) {
		showPicker(activity, target, titleId, clearable);
	}

	/** 备注过滤条件（文字输入） */
	public static void showCategoryPicker(Activity activity, Button target, int titleId, boolean clearable) {
		showPicker(activity, target, titleId, clearable);
	}

	/** 备注过滤条件（文字输入） */
	public static void pickWithTitle(Activity activity, Button target, int titleId, boolean clearable) {
		showPicker(activity, target, titleId, clearable);
	}

	/**
	 * 密码输入：masked 时输入内容不可见，clearable 时可清空，trim 时去掉首尾空白；确定时按大写写入（云备份口令按大写保存和查找）
	 */
	public static void showPasswordInputDialog(Activity activity, Button target, int titleId, boolean masked,
			boolean clearable, boolean trim) {
		int type = InputType.TYPE_CLASS_TEXT
				| (masked ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		showText(activity, target, activity.getString(titleId), type, clearable, trim, true);
	}

	// ------------------------------------------------------------------
	// 数字输入：decimal 时可输入小数；空输入表示不限
	// ------------------------------------------------------------------

	public static void showPicker(Activity activity, Button target, View anchor, boolean decimal) {
		showNumber(activity, target, anchor, decimal);
	}

	/** 金额输入（可输入小数） */
	public static void showPicker(Activity activity, Button target, View anchor) {
		showNumber(activity, target, anchor, true);
	}

	public static void showAmountPicker(Activity activity, Button target, View anchor, boolean decimal) {
		showNumber(activity, target, anchor, decimal);
	}

	public static void showCountInput(Activity activity, Button target, View anchor, boolean decimal) {
		showNumber(activity, target, anchor, decimal);
	}

	public static void showNumberInput(Activity activity, Button target, View anchor, Boolean decimal) {
		showNumber(activity, target, anchor, decimal.booleanValue());
	}

	public static void showNumberPicker(Activity activity, Button target, View anchor, boolean decimal) {
		showNumber(activity, target, anchor, decimal);
	}

	public static void pickInPanel(Activity activity, Button target, View anchor, boolean decimal) {
		showNumber(activity, target, anchor, decimal);
	}

	// ------------------------------------------------------------------
	// 实现
	// ------------------------------------------------------------------

	/** 列表项中某一类值的键：ListItemXxx，没有时取与 xxxTitle 同前缀的 xxxXxx */
	static String keyFor(Map item, String suffix) {
		if (item == null || item.containsKey("ListItem" + suffix)) {
			return "ListItem" + suffix;
		}
		for (Object key : item.keySet()) {
			String name = String.valueOf(key);
			if (name.endsWith("Title")) {
				return name.substring(0, name.length() - "Title".length()) + suffix;
			}
		}
		return "ListItem" + suffix;
	}

	static String textOf(Map item, String suffix) {
		Object value = item.get(keyFor(item, suffix));
		return value == null ? null : value.toString();
	}

	static Drawable imageOf(Context context, Map item) {
		Object value = item.get(keyFor(item, "Image"));
		if (value instanceof Drawable) {
			return (Drawable) value;
		}
		if (value instanceof Integer && ((Integer) value).intValue() != 0) {
			return context.getResources().getDrawable(((Integer) value).intValue());
		}
		return null;
	}

	/** 标题与按钮文字相同的列表项位置，没有时为 -1 */
	static int indexOfTitle(List items, Button button) {
		String current = button.getText().toString();
		for (int i = 0; i < items.size(); i++) {
			if (current.equals(textOf((Map) items.get(i), "Title"))) {
				return i;
			}
		}
		return -1;
	}

	/** 把图标显示到图标控件 */
	static void setIcon(IconEditorView iconEditor, Drawable drawable) {
		if (iconEditor != null && drawable != null) {
			iconEditor.setPhotoDrawable(drawable);
		}
	}

	/** 图标行适配器：ImageView 可绑定资源编号或 Drawable */
	static SimpleAdapter iconAdapter(Context context, List items) {
		Map first = items.isEmpty() ? null : (Map) items.get(0);
		SimpleAdapter adapter = new SimpleAdapter(context, items, R.layout.list_item_icon_title,
				new String[] { keyFor(first, "Image"), keyFor(first, "Title") },
				new int[] { R.id.ItemImage, R.id.ItemTitle });
		adapter.setViewBinder(new IconViewBinder());
		return adapter;
	}

	/** 单选列表对话框，选中后交给 target 处理并关闭 */
	static ThemedDialog showItemList(Activity activity, List items, String title, PickTarget target) {
		try {
			View view = LayoutInflater.from(activity).inflate(R.layout.dialog_item_list, null);
			ListView listView = (ListView) view.findViewById(R.id.itemListView);
			listView.setAdapter(iconAdapter(activity, items));
			ThemedDialog dialog = new AlertDialogBuilder(activity).setTitle(title).setView(view)
					.setNegativeButton(R.string.button_cancel, null).create();
			listView.setOnItemClickListener(new ItemPickListener(dialog, items, target));
			int current = target.currentIndex(items);
			if (current >= 0) {
				listView.setSelection(current);
			}
			dialog.show();
			return dialog;
		} catch (Exception e) {
			Log.e(TAG, "打开选择列表失败" + e.getMessage());
			return null;
		}
	}

	/** 过滤条件多选对话框 */
	static ThemedDialog showMultiList(Activity activity, List items, Button target, String title) {
		try {
			View view = LayoutInflater.from(activity).inflate(R.layout.dialog_item_list, null);
			ListView listView = (ListView) view.findViewById(R.id.itemListView);
			Map first = items.isEmpty() ? null : (Map) items.get(0);
			listView.setAdapter(new SimpleAdapter(activity, items, android.R.layout.simple_list_item_multiple_choice,
					new String[] { keyFor(first, "Title") }, new int[] { android.R.id.text1 }));
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			List<String> selected = Arrays.asList(target.getText().toString().split(","));
			for (int i = 0; i < items.size(); i++) {
				String itemTitle = textOf((Map) items.get(i), "Title");
				if (itemTitle != null && selected.contains(itemTitle)) {
					listView.setItemChecked(i, true);
				}
			}
			ThemedDialog dialog = new AlertDialogBuilder(activity).setTitle(title).setView(view)
					.setPositiveButton(R.string.button_ok, new MultiPickConfirmListener(listView, items, target))
					.setNeutralButton(R.string.clear, new ClearTargetListener(target))
					.setNegativeButton(R.string.button_cancel, null).create();
			dialog.show();
			return dialog;
		} catch (Exception e) {
			Log.e(TAG, "打开多选列表失败" + e.getMessage());
			return null;
		}
	}

	/** 两级列表：先显示分组，选中分组后显示该分组下的项目 */
	static ThemedDialog showTwoLevel(Activity activity, List groups, List children, PickTarget groupTarget,
			PickTarget itemTarget, String title) {
		return showItemList(activity, groups, title, new GroupTarget(activity, groups, children, groupTarget,
				itemTarget));
	}

	/**
	 * 年月日滚轮对话框：calendar 为当前值（年滚轮第 30 项是当前年），确定时由 DatePickerClickListener 写回 calendar
	 * 并显示到 target，清空时由 ClearDateClickListener 清空 target 的文字
	 */
	static ThemedDialog showDate(Activity activity, Calendar value, Button target, String title,
			boolean clearable) {
		try {
			context = activity;
			calendar = value != null ? value : Calendar.getInstance();
			dateDisplay = target;
			View view = LayoutInflater.from(activity).inflate(R.layout.picker_wheel_date, null);
			WheelView yearWheel = (WheelView) view.findViewById(R.id.picker_wheel_year);
			WheelView monthWheel = (WheelView) view.findViewById(R.id.picker_wheel_month);
			WheelView dayWheel = (WheelView) view.findViewById(R.id.picker_wheel_day);
			int year = calendar.get(Calendar.YEAR);
			yearWheel.setAdapter(new NumericWheelAdapter(year - YEAR_OFFSET, year + YEAR_OFFSET));
			yearWheel.setLabel("年");
			yearWheel.setCurrentItem(YEAR_OFFSET);
			monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
			monthWheel.setLabel("月");
			monthWheel.setCyclic(true);
			monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
			dayWheel.setAdapter(new NumericWheelAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
					"%02d"));
			dayWheel.setCyclic(true);
			dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
			dayWheel.setLabel("日|" + AccountUtil.getWeekDayName(calendar.get(Calendar.DAY_OF_WEEK)));
			DayRangeUpdater dayRange = new DayRangeUpdater(yearWheel, monthWheel, dayWheel);
			WeekLabelUpdater weekLabel = new WeekLabelUpdater(yearWheel, monthWheel, dayWheel);
			yearWheel.addChangingListener(dayRange);
			monthWheel.addChangingListener(dayRange);
			yearWheel.addChangingListener(weekLabel);
			monthWheel.addChangingListener(weekLabel);
			dayWheel.addChangingListener(weekLabel);
			AlertDialogBuilder builder = new AlertDialogBuilder(activity).setTitle(title).setView(view)
					.setPositiveButton(R.string.button_ok,
							new DatePickerClickListener(yearWheel, monthWheel, dayWheel))
					.setNegativeButton(R.string.button_cancel, null);
			if (clearable) {
				builder.setNeutralButton(R.string.clear, new ClearDateClickListener());
			}
			ThemedDialog dialog = builder.create();
			dialog.show();
			return dialog;
		} catch (Exception e) {
			Log.e(TAG, "打开日期选择失败" + e.getMessage());
			return null;
		}
	}

	/** 文字输入对话框 */
	static ThemedDialog showText(Activity activity, Button target, String title, int inputType, boolean clearable,
			boolean trim, boolean upperCase) {
		try {
			View view = LayoutInflater.from(activity).inflate(R.layout.picker_text_input, null);
			EditText input = (EditText) view.findViewById(R.id.picker_input);
			input.setInputType(inputType);
			input.setText(target.getText());
			input.setSelection(input.getText().length());
			AlertDialogBuilder builder = new AlertDialogBuilder(activity).setTitle(title).setView(view)
					.setPositiveButton(R.string.button_ok, new TextConfirmListener(input, target, trim, upperCase))
					.setNegativeButton(R.string.button_cancel, null);
			if (clearable) {
				builder.setNeutralButton(R.string.clear, new ClearTargetListener(target));
			}
			ThemedDialog dialog = builder.create();
			dialog.show();
			return dialog;
		} catch (Exception e) {
			Log.e(TAG, "打开文字输入失败" + e.getMessage());
			return null;
		}
	}

	/**
	 * 计算器对话框：从 target 的数字开始，可做加减乘除，确定时把结果写入 target（空表示不限）。decimal 为 false 时不能输入小数点。
	 */
	static ThemedDialog showNumber(Activity activity, Button target, View anchor, boolean decimal) {
		try {
			context = activity;
			View view = LayoutInflater.from(activity).inflate(R.layout.picker_calculator, null);
			display = (TextView) view.findViewById(R.id.picker_calc_display);
			expressionView = (TextView) view.findViewById(R.id.picker_calc_expression);
			String start = target.getText().toString().trim();
			display.setText(start);
			expression = new StringBuilder(start);
			operand = 0;
			lastOperator = "";
			operatorSymbol = "";
			// 初始数字已记入算式，再按数字键时重新输入
			resultShown = true;
			operatorPending = start.length() > 0;
			operatorChosen = false;
			justEvaluated = false;
			expressionView.setText(expression);
			int[] digitIds = { R.id.picker_calc_0, R.id.picker_calc_1, R.id.picker_calc_2, R.id.picker_calc_3,
					R.id.picker_calc_4, R.id.picker_calc_5, R.id.picker_calc_6, R.id.picker_calc_7,
					R.id.picker_calc_8, R.id.picker_calc_9 };
			for (int i = 0; i < digitIds.length; i++) {
				view.findViewById(digitIds[i]).setOnClickListener(new CalcDigitListener(String.valueOf(i)));
			}
			Button dot = (Button) view.findViewById(R.id.picker_calc_dot);
			if (decimal) {
				dot.setOnClickListener(new CalcDigitListener("."));
			} else {
				dot.setEnabled(false);
			}
			view.findViewById(R.id.picker_calc_plus).setOnClickListener(new OperandClickListener());
			view.findViewById(R.id.picker_calc_minus).setOnClickListener(new CalcOperatorListener("－", " - "));
			view.findViewById(R.id.picker_calc_multiply).setOnClickListener(new CalcOperatorListener("×", " × "));
			view.findViewById(R.id.picker_calc_divide).setOnClickListener(new CalcOperatorListener("÷", " ÷ "));
			view.findViewById(R.id.picker_calc_equals).setOnClickListener(new CalcEqualsListener());
			view.findViewById(R.id.picker_calc_clear).setOnClickListener(new CalcClearListener());
			view.findViewById(R.id.picker_calc_back).setOnClickListener(new CalcBackListener());
			CharSequence title = target.getHint() != null ? target.getHint() : "";
			ThemedDialog dialog = new AlertDialogBuilder(activity).setTitle(title).setView(view)
					.setPositiveButton(R.string.button_ok,
							new NumberConfirmListener(activity, target, anchor, decimal))
					.setNegativeButton(R.string.button_cancel, null).create();
			dialog.show();
			return dialog;
		} catch (Exception e) {
			Log.e(TAG, "打开计算器失败" + e.getMessage());
			return null;
		}
	}

	/**
	 * 计算：数字键开始了新的运算数且还没有计算过时，用 operand 和显示的数字按 operatorSymbol 计算并显示结果；之后显示的数字已记入算式
	 */
	static void refreshDisplay() {
		try {
			String text = display.getText().toString();
			if (text.length() > 0 && operatorChosen && !justEvaluated) {
				double value = Double.parseDouble(text);
				double result = value;
				if (operatorSymbol.equals("＋")) {
					result = operand + value;
				} else if (operatorSymbol.equals("－")) {
					result = operand - value;
				} else if (operatorSymbol.equals("×")) {
					result = operand * value;
				} else if (operatorSymbol.equals("÷")) {
					result = operand / value;
				}
				display.setText(formatNumber(result));
				justEvaluated = true;
			}
			resultShown = true;
		} catch (Exception e) {
			Log.e(TAG, "计算失败" + e.getMessage());
		}
		expressionView.setText(expression);
	}

	/** 运算符、等号键：把正在输入的数记入算式并计算 */
	static void finishOperand() {
		if (!resultShown) {
			expression.append(display.getText().toString());
		}
		refreshDisplay();
	}

	/** 计算结果的显示：最多两位小数，去掉末尾的 0 */
	static String formatNumber(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return String.valueOf(value);
		}
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}

	/** 选中列表项后写入目标控件 */
	interface PickTarget {
		/** 写入选中的列表项 */
		void onPicked(Map item);

		/** 当前值对应的列表位置，没有时为 -1 */
		int currentIndex(List items);
	}

	/** 标题写入 label，编号写入 idTarget，图标显示到 iconEditor */
	static class TitleIdTarget implements PickTarget {
		final Button label;
		final Button idTarget;
		final IconEditorView iconEditor;

		TitleIdTarget(Button label, Button idTarget, IconEditorView iconEditor) {
			this.label = label;
			this.idTarget = idTarget;
			this.iconEditor = iconEditor;
		}

		@Override
		public void onPicked(Map item) {
			String title = textOf(item, "Title");
			String id = textOf(item, "Id");
			label.setText(title == null ? "" : title);
			if (idTarget != null && id != null) {
				idTarget.setText(id);
			}
			setIcon(iconEditor, imageOf(label.getContext(), item));
		}

		@Override
		public int currentIndex(List items) {
			return indexOfTitle(items, label);
		}

		/** 清空目标控件（分组没有项目时用） */
		void clear() {
			label.setText("");
			if (idTarget != null) {
				idTarget.setText("");
			}
		}
	}

	/** 项目标题前加所属分组的标题：“类别>>项目” */
	static class PathTarget extends TitleIdTarget {
		final Button groupLabel;

		PathTarget(Button groupLabel, Button label, Button idTarget, IconEditorView iconEditor) {
			super(label, idTarget, iconEditor);
			this.groupLabel = groupLabel;
		}

		@Override
		public void onPicked(Map item) {
			super.onPicked(item);
			label.setText(groupLabel.getText() + ">>" + label.getText());
		}
	}

	/** 文件项：文件名写入 nameButton，完整路径写入 pathButton，图标显示到 iconEditor；“空”清空 */
	static class FileTarget implements PickTarget {
		final Button nameButton;
		final Button pathButton;
		final IconEditorView iconEditor;
		final String folder;

		FileTarget(Button nameButton, Button pathButton, IconEditorView iconEditor, String folder) {
			this.nameButton = nameButton;
			this.pathButton = pathButton;
			this.iconEditor = iconEditor;
			this.folder = folder;
		}

		@Override
		public void onPicked(Map item) {
			String name = textOf(item, "Title");
			boolean empty = name == null || name.equals(EMPTY_TITLE)
					|| (folder != null && !new File(folder + name).exists());
			String path = empty || folder == null ? "" : folder + name;
			nameButton.setText(empty ? "" : name);
			if (pathButton != null) {
				pathButton.setText(path);
			}
			Drawable drawable = imageOf(nameButton.getContext(), item);
			if (drawable == null && path.length() > 0) {
				drawable = Drawable.createFromPath(path);
			}
			setIcon(iconEditor, drawable);
		}

		@Override
		public int currentIndex(List items) {
			return indexOfTitle(items, nameButton);
		}
	}

	/** 分组选中后打开该分组的项目列表；分组下没有项目时只写入分组 */
	static class GroupTarget implements PickTarget {
		final Activity activity;
		final List groups;
		final List children;
		final PickTarget groupTarget;
		final PickTarget itemTarget;

		GroupTarget(Activity activity, List groups, List children, PickTarget groupTarget, PickTarget itemTarget) {
			this.activity = activity;
			this.groups = groups;
			this.children = children;
			this.groupTarget = groupTarget;
			this.itemTarget = itemTarget;
		}

		@Override
		public void onPicked(Map group) {
			int index = groups.indexOf(group);
			List items = index >= 0 && index < children.size() ? (List) children.get(index) : null;
			if (items == null || items.isEmpty()) {
				groupTarget.onPicked(group);
				if (itemTarget instanceof TitleIdTarget) {
					((TitleIdTarget) itemTarget).clear();
				}
				return;
			}
			String title = textOf(group, "Title");
			showItemList(activity, items, title == null ? "" : title, new ChildTarget(group, groupTarget, itemTarget));
		}

		@Override
		public int currentIndex(List items) {
			return groupTarget.currentIndex(items);
		}
	}

	/** 项目选中后同时写入所属分组 */
	static class ChildTarget implements PickTarget {
		final Map group;
		final PickTarget groupTarget;
		final PickTarget itemTarget;

		ChildTarget(Map group, PickTarget groupTarget, PickTarget itemTarget) {
			this.group = group;
			this.groupTarget = groupTarget;
			this.itemTarget = itemTarget;
		}

		@Override
		public void onPicked(Map item) {
			groupTarget.onPicked(group);
			itemTarget.onPicked(item);
		}

		@Override
		public int currentIndex(List items) {
			return itemTarget.currentIndex(items);
		}
	}

	/** 列表项点击 */
	static class ItemPickListener implements AdapterView.OnItemClickListener {
		final ThemedDialog dialog;
		final List items;
		final PickTarget target;

		ItemPickListener(ThemedDialog dialog, List items, PickTarget target) {
			this.dialog = dialog;
			this.items = items;
			this.target = target;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			dialog.dismiss();
			try {
				target.onPicked((Map) items.get(position));
			} catch (Exception e) {
				Log.e(TAG, "写入选择结果失败" + e.getMessage());
			}
		}
	}

	/** 多选确认：选中项标题用“,”连接写入按钮 */
	static class MultiPickConfirmListener implements DialogInterface.OnClickListener {
		final ListView listView;
		final List items;
		final Button target;

		MultiPickConfirmListener(ListView listView, List items, Button target) {
			this.listView = listView;
			this.items = items;
			this.target = target;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			SparseBooleanArray checked = listView.getCheckedItemPositions();
			List<String> titles = new ArrayList<String>();
			for (int i = 0; i < items.size(); i++) {
				if (checked != null && checked.get(i)) {
					String title = textOf((Map) items.get(i), "Title");
					if (title != null) {
						titles.add(title);
					}
				}
			}
			StringBuilder text = new StringBuilder();
			for (int i = 0; i < titles.size(); i++) {
				if (i > 0) {
					text.append(",");
				}
				text.append(titles.get(i));
			}
			target.setText(text.toString());
		}
	}

	/** 清空按钮文字 */
	static class ClearTargetListener implements DialogInterface.OnClickListener {
		final Button target;

		ClearTargetListener(Button target) {
			this.target = target;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			target.setText("");
		}
	}

	/** 文字确认；upperCase 时按大写写入 */
	static class TextConfirmListener implements DialogInterface.OnClickListener {
		final EditText input;
		final Button target;
		final boolean trim;
		final boolean upperCase;

		TextConfirmListener(EditText input, Button target, boolean trim, boolean upperCase) {
			this.input = input;
			this.target = target;
			this.trim = trim;
			this.upperCase = upperCase;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String text = input.getText().toString();
			text = trim ? text.trim() : text;
			target.setText(upperCase ? text.toUpperCase() : text);
		}
	}

	/** 计算器确定：先完成未计算的运算，空时清空按钮，不是有效数字时提示并保留原值 */
	static class NumberConfirmListener implements DialogInterface.OnClickListener {
		final Activity owner;
		final Button target;
		final View anchor;
		final boolean decimal;

		NumberConfirmListener(Activity owner, Button target, View anchor, boolean decimal) {
			this.owner = owner;
			this.target = target;
			this.anchor = anchor;
			this.decimal = decimal;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			refreshDisplay();
			String text = display.getText().toString().trim();
			try {
				if (text.length() > 0) {
					double value = Double.parseDouble(text);
					if (Double.isNaN(value) || Double.isInfinite(value)
							|| (!decimal && value != Math.rint(value))) {
						throw new NumberFormatException(text);
					}
				}
				target.setText(text);
			} catch (NumberFormatException e) {
				Toast.makeText(owner, R.string.picker_number_invalid, Toast.LENGTH_SHORT).show();
			}
			AccountUtil.hideKeyboard(anchor);
		}
	}

	/** 数字键：运算符后的第一个数字开始新的运算数；等号后的数字开始新的计算 */
	static class CalcDigitListener implements View.OnClickListener {
		final String digit;

		CalcDigitListener(String digit) {
			this.digit = digit;
		}

		@Override
		public void onClick(View v) {
			if (resultShown) {
				resultShown = false;
				if (operatorSymbol.equals("")) {
					expression.setLength(0);
					lastOperator = "";
					display.setText("");
				}
			}
			if (!operatorSymbol.equals("") && !operatorChosen) {
				display.setText("");
				operatorChosen = true;
			}
			String text = display.getText().toString();
			if (digit.equals(".") && (text.contains(".") || text.length() == 0)) {
				return;
			}
			if (text.equals("0") && !digit.equals(".")) {
				display.setText(digit);
			} else {
				display.setText(text + digit);
			}
			operatorPending = true;
			expressionView.setText(expression);
		}
	}

	/** 减、乘、除键（加号键是 OperandClickListener） */
	static class CalcOperatorListener implements View.OnClickListener {
		final String symbol;
		final String text;

		CalcOperatorListener(String symbol, String text) {
			this.symbol = symbol;
			this.text = text;
		}

		@Override
		public void onClick(View v) {
			finishOperand();
			String value = display.getText().toString();
			try {
				if (value.length() > 0) {
					operand = Double.parseDouble(value);
					if (operatorPending) {
						expression.append(text);
					} else if (!lastOperator.equals("") && expression.length() > lastOperator.length()) {
						expression.replace(expression.length() - lastOperator.length(), expression.length(), text);
					}
					lastOperator = text;
					operatorSymbol = symbol;
					justEvaluated = false;
					operatorPending = false;
					operatorChosen = false;
				}
			} catch (Exception e) {
				AccountUtil.showToast(context, e.getMessage(), Toast.LENGTH_SHORT, R.drawable.caution_normal);
			}
			expressionView.setText(expression);
		}
	}

	/** 等号键：完成运算，结果作为下一次运算的起点 */
	static class CalcEqualsListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finishOperand();
			operatorSymbol = "";
			operatorChosen = false;
			justEvaluated = false;
		}
	}

	/** 清除键 */
	static class CalcClearListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			display.setText("");
			expression.setLength(0);
			operand = 0;
			lastOperator = "";
			operatorSymbol = "";
			resultShown = false;
			operatorPending = false;
			operatorChosen = false;
			justEvaluated = false;
			expressionView.setText(expression);
		}
	}

	/** 退格键：删除显示的最后一位；显示的是计算结果时从该结果重新开始 */
	static class CalcBackListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (resultShown) {
				expression.setLength(0);
				lastOperator = "";
				operatorSymbol = "";
				operatorChosen = false;
				justEvaluated = false;
				resultShown = false;
			}
			String text = display.getText().toString();
			if (text.length() > 0) {
				display.setText(text.substring(0, text.length() - 1));
			}
			operatorPending = display.getText().length() > 0;
			expressionView.setText(expression);
		}
	}

	/** 年、月变化时调整日滚轮的天数 */
	static class DayRangeUpdater implements OnWheelChangedListener {
		final WheelView yearWheel;
		final WheelView monthWheel;
		final WheelView dayWheel;

		DayRangeUpdater(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
			this.yearWheel = yearWheel;
			this.monthWheel = monthWheel;
			this.dayWheel = dayWheel;
		}

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			Calendar month = Calendar.getInstance();
			month.clear();
			month.set(calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem() - YEAR_OFFSET,
					monthWheel.getCurrentItem(), 1);
			int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
			if (dayWheel.getAdapter().getItemsCount() != days) {
				int day = Math.min(dayWheel.getCurrentItem(), days - 1);
				dayWheel.setAdapter(new NumericWheelAdapter(1, days, "%02d"));
				dayWheel.setCurrentItem(day);
			}
		}
	}

	/** 图标行：ImageView 绑定资源编号或 Drawable */
	static class IconViewBinder implements SimpleAdapter.ViewBinder {
		@Override
		public boolean setViewValue(View view, Object data, String textRepresentation) {
			if (view instanceof ImageView) {
				ImageView image = (ImageView) view;
				if (data instanceof Drawable) {
					image.setImageDrawable((Drawable) data);
				} else if (data instanceof Integer) {
					image.setImageResource(((Integer) data).intValue());
				} else {
					image.setImageDrawable(null);
				}
				return true;
			}
			return false;
		}
	}
}
