/*
 * Runs the app from its launcher activity and prints each screen to standard output. It asserts
 * nothing, so it fails only if a step throws. With 2048 and 4096 MB free and a network, the
 * dashboard comes up with its storage dialog.
 */
package elrerix.quran.karim;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start, not a test: runs the launcher under Robolectric, lets the splash's 1.5 s
 * pass and prints what is then showing.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

	@Test
	public void start() {
		AppFlow.device(2048, 4096, true);
		SplashScreenMEIActivity splash = Robolectric.setupActivity(SplashScreenMEIActivity.class);
		System.out.println("showing: " + splash.getClass().getSimpleName());
		// 1500 ms is the point by which LaunchTest shows the dashboard has been started.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
		System.out.println("splash finished: " + splash.isFinishing());
		System.out.println("showing: " + dashboard.getClass().getSimpleName() + ", music playing: " + dashboard.mediaPlayer.isPlaying());
		// The latest dialog is the storage choice; its buttons print as the internal choice, then
		// the external one.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("dialog: " + shadowOf(dialog).getMessage());
		System.out.println("buttons: " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + " | " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}
}
