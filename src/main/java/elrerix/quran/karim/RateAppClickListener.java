/*
 * When a network is reported, opens the app's store web page through an ACTION_EDIT intent; with
 * NETWORK_NONE it only calls showDescription with the not_connection text.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppClickListener implements View.OnClickListener
{
	final DashboardActivity activity;
	
	RateAppClickListener(DashboardActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (DashboardActivity.getNetworkType(activity) == DashboardActivity.NETWORK_NONE)
			activity.showDescription(activity.getString(R.string.not_connection));
		else
		{
			Intent intent=new Intent  (Intent.ACTION_EDIT,Uri.parse("http://cafebazaar.ir/app/elrerix.quran.karim/?l=fa"));	
			activity.startActivity(intent);
		}
	}
}
