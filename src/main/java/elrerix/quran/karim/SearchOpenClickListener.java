/*
 * Dashboard click handler that starts SearchActivity with an explicit intent and no extras; the
 * clicked view is not used.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;

final class SearchOpenClickListener implements View.OnClickListener
{
	final DashboardActivity activity;
	
	SearchOpenClickListener(DashboardActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity,SearchActivity.class));
	}
}
