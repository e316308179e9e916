package ptool.account.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptool.account.R;
import ptool.account.util.control.WheelView;

@RunWith(RobolectricTestRunner.class)
public class PickerHelperTest {
	private Activity activity;
	private Button label;
	private Button idButton;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		label = new Button(activity);
		idButton = new Button(activity);
		root.addView(label);
		root.addView(idButton);
		activity.setContentView(root);
	}

	private static List items(String... titles) {
		List list = new ArrayList();
		for (int i = 0; i < titles.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("ListItemImage", R.drawable.icon_block);
			item.put("ListItemTitle", titles[i]);
			item.put("ListItemId", String.valueOf(i + 10));
			list.add(item);
		}
		return list;
	}

	private static AlertDialog latest() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listPickWritesTitleAndId() {
		PickerHelper.showPicker(activity, items("现金", "信用卡"), label, idButton, "账户");
		AlertDialog dialog = latest();
		ListView list = (ListView) dialog.findViewById(R.id.itemListView);
		list.performItemClick(list, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("信用卡", label.getText().toString());
		assertEquals("11", idButton.getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void filterPickJoinsCheckedTitles() {
		label.setText("支出");
		PickerHelper.showListPicker(activity, items("支出", "收入", "转出"), label, "类型");
		AlertDialog dialog = latest();
		ListView list = (ListView) dialog.findViewById(R.id.itemListView);
		assertTrue(list.isItemChecked(0));
		list.setItemChecked(2, true);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("支出,转出", label.getText().toString());

		PickerHelper.showFilterPicker(activity, items("支出"), label, "类型");
		click(latest(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("", label.getText().toString());
	}

	@Test
	public void wheelDateWritesCalendarAndClears() {
		Calendar date = Calendar.getInstance();
		date.set(2024, Calendar.JANUARY, 31);
		PickerHelper.showDatePicker(activity, date, label, R.string.button_ok, true);
		AlertDialog dialog = latest();
		WheelView month = (WheelView) dialog.findViewById(R.id.picker_wheel_month);
		WheelView day = (WheelView) dialog.findViewById(R.id.picker_wheel_day);
		month.setCurrentItem(1);
		// 2024年2月只有29天，日滚轮随月份调整
		assertEquals(29, day.getAdapter().getItemsCount());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Calendar.FEBRUARY, date.get(Calendar.MONTH));
		assertEquals(29, date.get(Calendar.DAY_OF_MONTH));
		assertEquals("2024年2月29日 ", label.getText().toString());

		PickerHelper.showDatePicker(activity, date, label, R.string.button_ok, true);
		click(latest(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("", label.getText().toString());
	}

	@Test
	public void calculatorAddsAndDivides() {
		label.setText("12");
		PickerHelper.showAmountPicker(activity, label, label, true);
		AlertDialog dialog = latest();
		dialog.findViewById(R.id.picker_calc_plus).performClick();
		dialog.findViewById(R.id.picker_calc_3).performClick();
		dialog.findViewById(R.id.picker_calc_divide).performClick();
		// 连续运算时先算出 12 + 3
		assertEquals("15", ((TextView) dialog.findViewById(R.id.picker_calc_display)).getText().toString());
		dialog.findViewById(R.id.picker_calc_4).performClick();
		dialog.findViewById(R.id.picker_calc_equals).performClick();
		assertEquals("12 + 3 ÷ 4",
				((TextView) dialog.findViewById(R.id.picker_calc_expression)).getText().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("3.75", label.getText().toString());

		// 除以 0 不是有效数字，保留原值
		PickerHelper.showNumberPicker(activity, label, null, true);
		dialog = latest();
		dialog.findViewById(R.id.picker_calc_divide).performClick();
		dialog.findViewById(R.id.picker_calc_0).performClick();
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("3.75", label.getText().toString());
	}

	@Test
	public void twoLevelPickWritesGroupAndItem() {
		List groups = new ArrayList();
		Map<String, Object> group = new HashMap<String, Object>();
		group.put("costCategoryTitle", "餐饮");
		group.put("costCategoryId", "7");
		group.put("costCategoryImage", R.drawable.icon_block);
		groups.add(group);
		List children = new ArrayList();
		List child = new ArrayList();
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("costItemTitle", "午餐");
		item.put("costItemId", "71");
		item.put("costCategoryId", "7");
		item.put("costItemImage", R.drawable.icon_block);
		child.add(item);
		children.add(child);
		Button itemLabel = new Button(activity);
		Button itemId = new Button(activity);
		PickerHelper.showPicker(activity, groups, children, label, idButton, itemLabel, itemId, R.string.button_ok);
		ListView list = (ListView) latest().findViewById(R.id.itemListView);
		list.performItemClick(list, 0, 0);
		list = (ListView) latest().findViewById(R.id.itemListView);
		list.performItemClick(list, 0, 0);
		assertEquals("餐饮", label.getText().toString());
		assertEquals("7", idButton.getText().toString());
		assertEquals("午餐", itemLabel.getText().toString());
		assertEquals("71", itemId.getText().toString());
	}

	@Test
	public void builderItemsAndButtonsCallListeners() {
		final int[] picked = { -1, -1 };
		ThemedDialog dialog = new AlertDialogBuilder(activity).withTitle(R.string.button_ok)
				.withItems(new String[] { "编辑", "删除" }, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						picked[0] = which;
					}
				}).setConfirmButton(R.string.button_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						picked[1] = which;
					}
				}).build();
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = dialog.getListView();
		list.performItemClick(list, 1, 1);
		assertEquals(1, picked[0]);
		assertFalse(dialog.isShowing());
		dialog.show();
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(DialogInterface.BUTTON_POSITIVE, picked[1]);
	}

	@Test
	public void loadingDialogShowsMessage() {
		CustomDialog dialog = new LoadingDialogBuilder(activity).setMessage(R.string.button_ok).create();
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		TextView message = (TextView) dialog.findViewById(R.id.dialog_loading_message);
		assertEquals(activity.getString(R.string.button_ok), message.getText().toString());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void geoDistanceInKilometres() {
		// 北京天安门到上海人民广场约 1068 千米
		double km = GeoUtils.getDistance(39.9087, 116.3975, 31.2304, 121.4737);
		assertTrue(km > 1050 && km < 1090);
		assertEquals(0.0, GeoUtils.getDistance(30, 120, 30, 120), 1e-9);
	}

	/** 弹出窗口：构造时生成内容，关闭后回调 onDismissed */
	static class TestPopup extends AnchoredPopup {
		int dismissed;

		TestPopup(View anchor) {
			super(anchor);
		}

		@Override
		protected void buildContent() {
			TextView text = new TextView(anchor.getContext());
			text.setText("菜单");
			setContentView(text);
		}

		@Override
		public void onDismissed() {
			dismissed++;
		}
	}

	@Test
	public void anchoredPopupShowsAndDismisses() {
		shadowOf(Looper.getMainLooper()).idle();
		TestPopup popup = new TestPopup(label);
		assertEquals("菜单", ((TextView) popup.window.getContentView()).getText().toString());
		popup.showBelow(0, -30);
		assertTrue(popup.window.isShowing());
		popup.close();
		assertFalse(popup.window.isShowing());
		assertEquals(1, popup.dismissed);
		popup.showAbove(0, 0);
		assertTrue(popup.window.isShowing());
		popup.dismiss();
		assertEquals(2, popup.dismissed);
	}
}
