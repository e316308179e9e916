package ptool.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ptool.account.dao.CloudConfig;
import ptool.account.data.StoragePaths;
import ptool.account.util.AccountUtil;
import ptool.account.util.BackupManager;
import ptool.account.util.StorageConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static String latestToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return "";
		}
		return toast.getView() != null ? Start.texts(toast.getView()) : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void freshInstallGoesFromLoadingToMainMenu() throws Exception {
		Start.Screen screen = Start.launch(Start.prepare());

		assertTrue("Loading should open Main, got " + screen.activity, screen.activity instanceof Main);
		assertTrue(screen.loading.isFinishing());
		Main main = (Main) screen.activity;
		GridView grid = (GridView) main.findViewById(R.id.mainMenuGrid);
		assertEquals(15, grid.getAdapter().getCount());
		String shown = Start.texts(grid);
		assertTrue(shown, shown.contains(main.getString(R.string.account)));
		assertTrue(shown, shown.contains(main.getString(R.string.cost_list)));
		// the database was created and the icon folders were filled from the assets
		assertTrue(new File(StoragePaths.accountDir + "an_sysdb.db").exists());
		assertTrue(new File(StorageConfig.accountIconDir, "cash.png").exists());
		assertTrue(new File(StorageConfig.costForIconDir, "car.png").exists());
		// a menu entry opens its screen
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertNotNull(opened);
		assertEquals(CostList.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void exitAlsoBacksUpToTheSecondCard() throws Exception {
		Main main = (Main) Start.launch(Start.prepare()).activity;
		File card = new File(java.nio.file.Files.createTempDirectory("storage").toFile(), "sdcard1");
		assertTrue(card.mkdir());
		java.lang.reflect.Field root = BackupManager.class.getDeclaredField("storageRoot");
		root.setAccessible(true);
		Object before = root.get(null);
		root.set(null, card.getParent());
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			shadowOf(Looper.getMainLooper()).idle();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			root.set(null, before);
		}
		assertTrue(main.isFinishing());
		File[] backups = new File(card, "币多备份").listFiles();
		assertEquals(1, backups.length);
		assertEquals(new File(StoragePaths.accountDir + "an_sysdb.db").length(), backups[0].length());
	}

	@Test
	public void passwordIsAskedAndOnlyTheRightOneLetsThrough() throws Exception {
		Intent launcher = Start.prepare();
		Application app = RuntimeEnvironment.getApplication();
		new File(StoragePaths.accountDir).mkdirs();
		CloudConfig settings = new CloudConfig(app);
		settings.remove("main");
		assertTrue(settings.put("main", AccountUtil.encrypt("2468")));

		Start.Screen screen = Start.launch(launcher);
		assertNull("no screen may open before the password", shadowOf(app).peekNextStartedActivity());
		assertNotNull("Loading should ask for the password", screen.dialog);

		// a wrong password is refused with its message and the dialog comes back
		AlertDialog dialog = (AlertDialog) screen.dialog;
		((EditText) dialog.findViewById(R.id.loadingPasswordInput)).setText("1357");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(latestToast(), latestToast().contains(app.getString(R.string.error_pass)));
		assertNull(shadowOf(app).peekNextStartedActivity());
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(again != dialog && again.isShowing());
		assertFalse(screen.loading.isFinishing());

		// the right one opens Main
		((EditText) again.findViewById(R.id.loadingPasswordInput)).setText("2468");
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.loading.isFinishing());
	}
}
