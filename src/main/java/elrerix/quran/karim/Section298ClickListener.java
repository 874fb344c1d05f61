/*
 * Dashboard click handler that opens ShowListsAcrivity with the int extra id set to 298 and no
 * other extras; the view is unused.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;

final class Section298ClickListener implements View.OnClickListener
{
	final DashboardActivity activity;
	
	Section298ClickListener(DashboardActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity,ShowListsAcrivity.class).putExtra("id",298));
	}
}
