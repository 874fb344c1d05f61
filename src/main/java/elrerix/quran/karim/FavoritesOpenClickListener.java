/*
 * Dashboard click handler that starts FavoriteActivity with an explicit intent and no extras; the
 * clicked view is not used.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;

final class FavoritesOpenClickListener implements View.OnClickListener
{
	final DashboardActivity activity;
	
	FavoritesOpenClickListener(DashboardActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity,FavoriteActivity.class));
	}
}
