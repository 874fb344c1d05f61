/*
 * Shared setup for the Robolectric tests. device() fakes the media player, the free space of both
 * volumes and the network, and must run before an activity is built. install() and installed()
 * finish the first-start database copy. waitUntil() pumps the main looper while background threads
 * work, and next() follows a started intent into the new activity.
 */
package elrerix.quran.karim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Test helper: sets up Robolectric's device parts that the app touches and walks the app the way a
 * user does, from the dashboard on.
 */
final class AppFlow {

	/**
	 * Number of 4096-byte blocks in one megabyte: 1048576 / 4096 = 256, so 500 MB becomes 128000
	 * blocks.
	 */
	static final int BLOCKS_PER_MB = 1024 * 1024 / 4096;

	/** Music source, free space of both volumes (in MB) and the network. */
	static void device(int internalMb, int externalMb, boolean network) {
		// Every data source gets a 1000 ms duration and no preparation delay, so the dashboard's
		// music can be prepared at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Total, free and available block counts are all the same, so the whole volume counts as
		// free.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), internalMb * BLOCKS_PER_MB, internalMb * BLOCKS_PER_MB, internalMb * BLOCKS_PER_MB);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), externalMb * BLOCKS_PER_MB, externalMb * BLOCKS_PER_MB, externalMb * BLOCKS_PER_MB);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network when network is true; otherwise there is no active network at
		// all.
		shadowOf(cm).setActiveNetworkInfo(network ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** A first start: the dashboard with its storage dialog, where the user picks a volume. */
	static DashboardActivity install(int dialogButton) {
		DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(dialogButton).performClick();
		idle();
		// Done once FIRST_TIME2 is false and the progress dialog is hidden. The && keeps
		// progressDialog from being read before the flag flips.
		waitUntil(() -> !PreferenceManager.getDefaultSharedPreferences(dashboard).getBoolean("FIRST_TIME2", true)
				&& !dashboard.progressDialog.isShowing());
		return dashboard;
	}

	/** The dashboard after an install to internal storage with room to spare. */
	static DashboardActivity installed() {
		device(500, 500, true);
		// A second call within one test finds the database already installed and skips the storage
		// dialog; the negative button picks internal storage.
		if (!PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("FIRST_TIME2", true))
			return Robolectric.setupActivity(DashboardActivity.class);
		return install(AlertDialog.BUTTON_NEGATIVE);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, while background threads do their work. */
	static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// Each round idles the looper, so results that the background threads handed to the
			// main thread get handled.
			idle();
		}
	}

	/** The activity that `from` started last, checked for its class and brought up. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the queue, so each started activity can be
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
