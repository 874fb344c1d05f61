/*
 * Opens an author collection page through a custom-scheme view intent when getNetworkType reports
 * a connection; with NETWORK_NONE it only calls showDescription with the not_connection text, so
 * nothing is launched offline.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class BazaarAuthorClickListener implements View.OnClickListener
{
	final DashboardActivity activity;
	
	BazaarAuthorClickListener(DashboardActivity activity)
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
			Intent intent=new Intent  (Intent.ACTION_VIEW,Uri.parse("bazaar://collection?slug=by_author&aid=YOUR_AUTHOR_ID"));	
			activity.startActivity(intent);
		}
	}
}
