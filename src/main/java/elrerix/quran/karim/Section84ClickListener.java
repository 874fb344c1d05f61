/*
 * Dashboard click handler that opens ShowListsAcrivity with the int extra id set to 84 and no
 * other extras; the view is unused.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;

final class Section84ClickListener implements View.OnClickListener
{
	final DashboardActivity activity;
	
	Section84ClickListener(DashboardActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, ShowListsAcrivity.class).putExtra("id",84));
	}
}
