/*
 * Checks the launch path. The splash hands over to the dashboard only after its delay has passed.
 * The dashboard's music loops, follows the sound button and follows the activity's pause, resume
 * and destroy.
 */
package elrerix.quran.karim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() {
		// Every test gets 500 MB on both volumes, Wi-Fi and playable media for the dashboard's
		// music.
		AppFlow.device(500, 500, true);
	}

	@Test
	public void splashOpensDashboardAfterItsDelayAndFinishes() {
		SplashScreenMEIActivity splash = Robolectric.setupActivity(SplashScreenMEIActivity.class);
		// After 1000 ms nothing has started and the splash is still open. Another 500 ms, 1500 in
		// all, brings the dashboard and finishes the splash, so the delay lies between the two.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void dashboardLoopsMusicWhileVisibleAndTheSoundButtonFlipsIt() {
		ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
		DashboardActivity dashboard = controller.get();
		// Views with ids 1 to 14 must all be ImageViews; the other tests tap dashboard buttons by
		// these ids.
		for (int id = 1; id <= 14; id++)
			assertTrue(dashboard.findViewById(id) instanceof ImageView);
		assertEquals(View.INVISIBLE, dashboard.updateButton.getVisibility());
		assertTrue(dashboard.mediaPlayer.isLooping());
		assertTrue(dashboard.mediaPlayer.isPlaying());

		// Each click flips playback and swaps the button image between the on and off drawables.
		dashboard.soundButton.performClick();
		assertFalse(dashboard.mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_sound_off, shadowOf(dashboard.soundButton.getDrawable()).getCreatedFromResId());
		dashboard.soundButton.performClick();
		assertTrue(dashboard.mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_sound_on, shadowOf(dashboard.soundButton.getDrawable()).getCreatedFromResId());

		// Pausing stops the music and resuming restarts it. Destroying the activity leaves the
		// player in the END state, which ShadowMediaPlayer reaches on release.
		controller.pause();
		assertFalse(dashboard.mediaPlayer.isPlaying());
		controller.resume();
		assertTrue(dashboard.mediaPlayer.isPlaying());
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(dashboard.mediaPlayer).getState());
	}
}
