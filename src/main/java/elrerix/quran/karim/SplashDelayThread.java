package elrerix.quran.karim;

import android.content.Intent;

final class SplashDelayThread extends Thread
{
	final SplashScreenMEIActivity activity;

	SplashDelayThread(SplashScreenMEIActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void run()
	{								
		Intent intent1=new Intent(activity,DashboardActivity.class);
		activity.startActivity(intent1);	        
		// finish() removes the splash screen, so Back from the dashboard does not return to it.
		activity.finish();							
	}
}
