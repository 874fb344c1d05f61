/*
 * Dashboard click handler that opens ShowListsAcrivity with the int extra id set to 210 and no
 * other extras; the view is unused.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;

final class Section210ClickListener implements View.OnClickListener
{
	final DashboardActivity activity;
	
	Section210ClickListener(DashboardActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity,ShowListsAcrivity.class).putExtra("id",210));
	}
}
