/*
 * Shows a full-screen, portrait splash layout, then hands control to SplashDelayRunnable after 1.5
 * seconds.
 */
package elrerix.quran.karim;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreenMEIActivity extends Activity
{
	/**
	 * Delay in milliseconds before SplashDelayRunnable runs; 1500 is 1.5 seconds.
	 */
	private int splashDelay = 1500;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.splash);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// After splashDelay milliseconds, SplashDelayRunnable runs on the thread that created this
		// Handler.
		new Handler().postDelayed(new SplashDelayRunnable(this), splashDelay);
	}
}
