package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ptool.account.TestSupport.clickLatestItem;
import static ptool.account.TestSupport.dialog;
import static ptool.account.TestSupport.dropListener;
import static ptool.account.TestSupport.follow;
import static ptool.account.TestSupport.idleMainLooper;
import static ptool.account.TestSupport.latestToast;
import static ptool.account.TestSupport.launchMain;
import static ptool.account.TestSupport.openSet;
import static ptool.account.TestSupport.tap;
import static ptool.account.TestSupport.value;
import static ptool.account.TestSupport.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ptool.account.data.DatabaseHelper;
import ptool.account.data.DataMaintenance;
import ptool.account.data.StoragePaths;
import ptool.account.util.AccountUtil;
import ptool.account.util.locus.LocusPassWordView;

/**
 * 系统设置、备份与恢复、数字密码与图形密码、人民币大写、内容编辑、支持我们：从主界面的设置列表进入，
 * 经界面操作后检查数据库和界面。
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Application app;
	private Intent launcher;
	private Main main;

	@Before
	public void start() throws Exception {
		launcher = Start.prepare();
		main = launchMain(launcher);
		app = RuntimeEnvironment.getApplication();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void settingsAreSavedAndReadBackAfterRestart() throws Exception {
		SQLiteDatabase db = new DatabaseHelper(app).openWritableDatabase();
		db.execSQL("insert into cost_template (template_id, template_name, category, item, account_id, cost_count,"
				+ " cost_for, cost_flag, mark, for_edit, for_plan, last_md_date, has_synced)"
				+ " values ('tpl-lunch', '午饭', 'category-food', 'item-meal', 'account-cash', 12, '', '', '', '是', '是',"
				+ " '2020-01-01 00:00:00', '否')");
		db.close();
		SysConfig cfg = (SysConfig) openSet(main, R.string.config);
		assertTrue(cfg.autoBackupToggle.isChecked());
		assertFalse(cfg.showFeeToggle.isChecked());
		tap(cfg.findViewById(R.id.autoBackupRow));
		assertEquals(View.GONE, cfg.autoBackupSection.getVisibility());
		tap(cfg.findViewById(R.id.feeRow));
		assertEquals(View.VISIBLE, cfg.feeDetailRow.getVisibility());
		boolean costFor = cfg.showCostForToggle.isChecked();
		tap(cfg.findViewById(R.id.costForEditRow));
		tap(cfg.onlyIntToggle);
		assertEquals(app.getString(R.string.config_only_int_warning), latestToast());
		// 默认支出模板：列表第一项是“空”，选第二项
		tap(cfg.costTemplateTitle);
		ListView templates = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.itemListView);
		assertEquals(2, templates.getCount());
		templates.performItemClick(null, 1, 1);
		assertEquals("午饭", cfg.costTemplateTitle.getText().toString());
		assertEquals("tpl-lunch", cfg.costTemplateButton.getText().toString());

		// 有修改时返回要先确认，选“否”不保存
		tap(cfg.findViewById(R.id.btnMenuBack));
		AlertDialog ask = dialog();
		assertEquals(app.getString(R.string.system_config_set_warning), shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleMainLooper();
		assertTrue(cfg.isFinishing());
		assertEquals("Y", value("auto_backup"));

		cfg = (SysConfig) openSet(main, R.string.config);
		tap(cfg.findViewById(R.id.autoBackupRow));
		tap(cfg.findViewById(R.id.feeRow));
		tap(cfg.findViewById(R.id.costForEditRow));
		tap(cfg.onlyPictureRow); // 这一行写着“密码只用数字”，点它切换的是只用数字
		assertTrue(cfg.onlyIntToggle.isChecked());
		assertFalse(cfg.onlyPictureToggle.isChecked());
		tap(cfg.costTemplateTitle);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.itemListView)).performItemClick(null, 1, 1);
		((EditText) cfg.findViewById(R.id.backupNumsText)).setText("5");
		tap(cfg.findViewById(R.id.btnTitleCheckMark));
		assertTrue(cfg.isFinishing());
		assertEquals("N", value("auto_backup"));
		assertEquals("Y", value("show_fee"));
		assertEquals("Y", value("only_int"));
		assertEquals(costFor ? "N" : "Y", value("show_cost_for"));
		assertEquals("5", value("auto_backup_nums"));
		assertEquals("tpl-lunch", value("default_cost_template"));

		// 重新启动后读回
		main = launchMain(launcher);
		cfg = (SysConfig) openSet(main, R.string.config);
		assertFalse(cfg.autoBackupToggle.isChecked());
		assertTrue(cfg.showFeeToggle.isChecked());
		assertTrue(cfg.onlyIntToggle.isChecked());
		assertEquals(!costFor, cfg.showCostForToggle.isChecked());
		assertEquals("5", ((EditText) cfg.findViewById(R.id.backupNumsText)).getText().toString());
		assertEquals("午饭", cfg.costTemplateTitle.getText().toString());
	}

	@Test
	public void backupIsRefusedWithoutOneThenMadeAndRestoredFromTheList() throws Exception {
		SysConfig cfg = (SysConfig) openSet(main, R.string.config);
		tap(cfg.findViewById(R.id.backupPathRow));
		assertEquals(app.getString(R.string.lable_backup_empty), latestToast());

		tap(cfg.findViewById(R.id.backupTemplateButton));
		assertEquals(app.getString(R.string.settings_backup_done), latestToast());
		File[] backups = new File(StoragePaths.backupDir).listFiles();
		assertEquals(1, backups.length);
		assertTrue(backups[0].getName().endsWith("-ptool.bkf"));

		// 备份之后新增的参数，恢复后应当没有
		SQLiteDatabase db = new DatabaseHelper(app).openWritableDatabase();
		db.execSQL("insert into sys_pass (pass_id, pass_value) values ('after_backup', 'x')");
		db.close();
		assertEquals("x", value("after_backup"));
		// 备份文件不存在：现有数据库不能被删掉
		DataMaintenance.restoreDatabase("missing-ptool.bkf");
		assertEquals("x", value("after_backup"));

		tap(cfg.findViewById(R.id.backupPathRow));
		ListView list = (ListView) cfg.backupDialog.findViewById(R.id.payStyleList);
		assertEquals(1, list.getCount());
		list.performItemClick(null, 0, 0);
		AlertDialog confirm = dialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertEquals("", value("after_backup"));
		assertTrue(cfg.isFinishing());
		Intent restart = shadowOf(app).getNextStartedActivity();
		assertEquals(Loading.class.getName(), restart.getComponent().getClassName());
	}

	@Test
	public void numericPasswordIsSetVerifiedAskedAtStartAndCleared() throws Exception {
		SysConfig cfg = (SysConfig) openSet(main, R.string.config);
		tap(cfg.findViewById(R.id.LogHeaderRow));
		// 两次不一致：提示并重新打开
		AlertDialog set = dialog();
		((EditText) set.findViewById(R.id.addPassword1)).setText("1234");
		((EditText) set.findViewById(R.id.addPassword2)).setText("12");
		set.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertEquals(app.getString(R.string.config_pass_deferent), latestToast());
		set = dialog();
		((EditText) set.findViewById(R.id.addPassword1)).setText("1234");
		((EditText) set.findViewById(R.id.addPassword2)).setText("1234");
		set.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		tap(cfg.findViewById(R.id.btnTitleCheckMark));
		assertEquals(AccountUtil.encrypt("1234"), value("main"));

		// 启动时要求输入密码
		Start.Screen screen = Start.launch(launcher);
		assertTrue("start should ask for the password", screen.dialog != null || screen.popup != null);
		cfg = (SysConfig) Start.follow(new Intent(app, SysConfig.class));
		tap(cfg.findViewById(R.id.LogHeaderRow));
		AlertDialog verify = dialog();
		((EditText) verify.findViewById(R.id.secondPassword)).setText("999");
		verify.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertEquals(app.getString(R.string.error_pass), latestToast());
		verify = dialog();
		((EditText) verify.findViewById(R.id.secondPassword)).setText("1234");
		verify.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		// 验证通过后设置为空即清除
		set = dialog();
		set.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		tap(cfg.findViewById(R.id.btnTitleCheckMark));
		assertEquals(AccountUtil.encrypt(""), value("main"));
		launchMain(launcher); // 没有密码时直接进入主界面
	}

	@Test
	public void patternLockIsSetAndAskedAtStart() throws Exception {
		SysConfig cfg = (SysConfig) openSet(main, R.string.config);
		tap(cfg.onlyPictureToggle);
		assertEquals(View.GONE, cfg.onlyPictureRow.getVisibility());
		tap(cfg.findViewById(R.id.btnTitleCheckMark));
		assertEquals("Y", value("only_picture"));

		cfg = (SysConfig) openSet(main, R.string.config);
		tap(cfg.findViewById(R.id.LogHeaderRow));
		LocusPasswordSet set = (LocusPasswordSet) follow();
		assertEquals(View.VISIBLE, set.resetLayout.getVisibility()); // 第一次：没有旧图形，不用先核对
		draw(set.passwordView, 0, 4, 8, 7);
		tap(set.findViewById(R.id.locusSetNext));
		assertTrue(set.isFinishing());
		assertEquals(AccountUtil.encrypt("0487"), value("locus"));

		// 重新设置：先画对旧图形，才能画新的
		tap(cfg.findViewById(R.id.LogHeaderRow));
		set = (LocusPasswordSet) follow();
		assertEquals(View.GONE, set.resetLayout.getVisibility());
		draw(set.passwordView, 0, 1, 2, 5);
		assertEquals(app.getString(R.string.error_pass), latestToast());
		tap(set.findViewById(R.id.locusSetNext));
		assertFalse(set.isFinishing());
		draw(set.passwordView, 0, 4, 8, 7);
		assertEquals(View.VISIBLE, set.resetLayout.getVisibility());
		draw(set.passwordView, 2, 4, 6, 7);
		tap(set.findViewById(R.id.locusSetNext));
		assertTrue(set.isFinishing());
		assertEquals(AccountUtil.encrypt("2467"), value("locus"));

		Start.Screen screen = Start.launch(launcher);
		assertTrue("start should open the pattern login, got " + screen.activity, screen.activity instanceof LocusLogin);
		LocusLogin login = (LocusLogin) screen.activity;
		draw(login.locus, 0, 1, 2, 5);
		assertEquals(app.getString(R.string.error_pass), latestToast());
		assertFalse(login.isFinishing());
		draw(login.locus, 2, 4, 6, 7);
		assertTrue(login.isFinishing());
		assertEquals(Main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainMenuConfigShowsAndHidesTheRowThatWasDragged() throws Exception {
		SysConfig cfg = (SysConfig) openSet(main, R.string.config);
		tap(cfg.findViewById(R.id.incomeRow));
		MainConfig config = (MainConfig) follow();
		int fourth = config.keys.get(3);
		config.listView.performItemClick(null, 3, 3);
		idleMainLooper();
		assertFalse(config.visibleMap.get(fourth));

		// 隐藏的第四行拖到最前：长按它提供“显示”，选了显示的是它
		dropListener(config.listView).onItemMove(3, 0);
		config.listView.getOnItemLongClickListener().onItemLongClick(config.listView, null, 0, 0);
		assertEquals(app.getString(R.string.main_options_menu_item_show_menu),
				dialog().getListView().getItemAtPosition(0));
		clickLatestItem(0);
		assertTrue(config.visibleMap.get(fourth));
		assertTrue(config.visibleMap.get(config.keys.get(0)));

		// 再拖到最前后点它：隐藏的是它
		dropListener(config.listView).onItemMove(3, 0);
		config.listView.performItemClick(null, 0, 0);
		idleMainLooper();
		assertFalse(config.visibleMap.get(fourth));
		assertTrue(config.visibleMap.get(config.keys.get(0)));
	}

	@Test
	public void rmbToolWritesTheAmountInCapitalsAndPastes() throws Exception {
		ToolRmb tool = Robolectric.buildActivity(ToolRmb.class,
				new Intent(app, ToolRmb.class).putExtra("Money", 1005.3)).setup().get();
		assertEquals("壹仟零伍元叁角整", tool.textField.getText().toString());
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText("100000001.05");
		tap(tool.findViewById(R.id.rmb_btn_paste));
		assertEquals("壹亿零壹元零伍分", tool.textField.getText().toString());
		clip.setText("abc");
		tap(tool.findViewById(R.id.rmb_btn_paste));
		assertEquals(app.getString(R.string.error_paste_failure), latestToast());
		assertEquals("100000001.05", tool.amountField.getText().toString());

		ContentTool content = Robolectric.buildActivity(ContentTool.class,
				new Intent(app, ContentTool.class).putExtra("Content", "旧内容")).setup().get();
		((EditText) content.findViewById(R.id.contentEdit)).setText("新内容");
		tap(content.findViewById(R.id.doneBtn));
		assertEquals(Activity.RESULT_OK, shadowOf(content).getResultCode());
		assertEquals("新内容", shadowOf(content).getResultIntent().getStringExtra("Content"));
	}

	@Test
	public void donationAnswersUnpaid() throws Exception {
		SupportUs support = (SupportUs) openSet(main, R.string.about_ptool);
		tap(support.findViewById(R.id.support_us_purchase_button));
		waitFor(() -> ShadowToast.getLatestToast() != null
				&& latestToast().contains(app.getString(R.string.support_unpaid)));
		assertEquals(0, support.donationSettings.getStatus());
		ShadowToast.reset();
		tap(support.findViewById(R.id.support_us_order_filter));
		assertTrue(latestToast().contains(app.getString(R.string.support_unpaid)));
		tap(support.findViewById(R.id.support_us_help_open));
		assertEquals(HelpWeb.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	// ---------------------------------------------------------------- helpers

	/** Draws a pattern through the given points (0..8, row by row) on the pattern view. */
	static void draw(LocusPassWordView view, int... points) {
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		assertTrue("pattern view not laid out", cell > 0);
		float left = (view.getWidth() - cell * 3) / 2, top = (view.getHeight() - cell * 3) / 2;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			float x = left + cell * (points[i] % 3) + cell / 2, y = top + cell * (points[i] / 3) + cell / 2;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
			if (i == points.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		idleMainLooper();
	}
}
