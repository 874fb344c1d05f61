/*
 * Moves from the splash screen to the dashboard: it starts DashboardActivity with the splash as
 * context, then finishes the splash.
 */
package elrerix.quran.karim;

import android.content.Intent;

final class SplashDelayRunnable implements Runnable
{
	final SplashScreenMEIActivity activity;

	SplashDelayRunnable(SplashScreenMEIActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void run()
	{								
		activity.startActivity(new Intent(activity,DashboardActivity.class));	        
		// finish() removes the splash screen, so Back from the dashboard does not return to it.
		activity.finish();							
	}
}
