package ptool.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import ptool.account.data.StoragePaths;

/**
 * The program's start under Robolectric (run with mvn test -Dtest=Start; not a test by name):
 * external storage mounted, Loading launched from the manifest's launcher intent, its delay
 * thread and handler run, then on to whatever Loading starts. Prints what the screen shows and
 * writes target/start.png. The helpers here are shared with StartTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** What the start reached: the activity in front and a dialog or popup Loading opened. */
	static class Screen {
		Activity loading;
		Activity activity;
		Dialog dialog;
		PopupWindow popup;
	}

	/**
	 * Mounts external storage at a fresh folder under target/ (the same path for every run in
	 * this JVM, as the app's storage paths are read once; one folder per JVM, as test classes run
	 * in parallel JVMs) and returns the launcher intent.
	 */
	static Intent prepare() throws Exception {
		TestSupport.resetClickClock();
		Path sdcard = Paths.get("target", "robolectric-sdcard-" + ProcessHandle.current().pid()).toAbsolutePath();
		delete(sdcard);
		Files.createDirectories(sdcard);
		ShadowEnvironment.setExternalStorageDirectory(sdcard);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ptool.account.util.StorageConfig.refresh();
		// data.StoragePaths keeps the folder it saw first in this JVM: start from no data there too
		Path accountDir = Paths.get(StoragePaths.accountDir);
		delete(accountDir);
		Files.createDirectories(accountDir.getParent());

		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
		if (found.isEmpty()) {
			throw new IllegalStateException("no launcher activity in the manifest");
		}
		launcher.setClassName(app.getPackageName(), found.get(0).activityInfo.name);
		return launcher;
	}

	static void delete(Path path) throws Exception {
		if (Files.exists(path)) {
			try (Stream<Path> walk = Files.walk(path)) {
				walk.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	/**
	 * Launches the launcher activity and runs the main looper until Loading has started another
	 * activity or shown its password dialog or keypad popup; then follows a started activity.
	 */
	@SuppressWarnings("unchecked")
	static Screen launch(Intent launcher) throws Exception {
		Screen screen = new Screen();
		Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		screen.loading = Robolectric.buildActivity(first, launcher).setup().visible().get();
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		Intent next = null;
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowApp.getNextStartedActivity();
			if (next != null) {
				break;
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				screen.dialog = dialog;
				break;
			}
			PopupWindow popup = shadowApp.getLatestPopupWindow();
			if (popup != null && popup.isShowing()) {
				screen.popup = popup;
				break;
			}
			Thread.sleep(20);
		}
		if (next != null) {
			screen.activity = follow(next);
		} else {
			screen.activity = screen.loading;
		}
		return screen;
	}

	/** Builds the activity a started intent names and shows it. */
	@SuppressWarnings("unchecked")
	static Activity follow(Intent intent) throws Exception {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Texts of the visible TextViews (buttons and menu entries included) under a view; with
	 * onScreen only those inside the window's visible area (not a panel slid off the screen).
	 */
	static void collectTexts(View view, StringBuilder out, boolean onScreen) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (onScreen && !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.append(text).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), out, onScreen);
			}
		}
	}

	/** What a shown window displays. */
	static String screenTexts(View root) {
		StringBuilder out = new StringBuilder();
		collectTexts(root, out, true);
		return out.toString();
	}

	/** All visible texts under a view, attached to a window or not (e.g. a toast's view). */
	static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collectTexts(view, out, false);
		return out.toString();
	}

	static void writePng(View root, String path) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void start() throws Exception {
		Screen screen = launch(prepare());
		View root = screen.activity.getWindow().getDecorView();
		System.out.println("== screen: " + screen.activity.getClass().getSimpleName());
		System.out.print(screenTexts(root));
		if (screen.dialog != null) {
			System.out.println("== dialog:");
			System.out.print(screenTexts(screen.dialog.getWindow().getDecorView()));
		}
		if (screen.popup != null) {
			System.out.println("== popup:");
			System.out.print(screenTexts(screen.popup.getContentView()));
		}
		new File("target").mkdirs();
		writePng(root, "target/start.png");
		System.out.println("== wrote target/start.png " + root.getWidth() + "x" + root.getHeight());
	}
}
