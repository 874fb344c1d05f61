/*
 * Dashboard click handler that opens ShowListsAcrivity with the int extra id set to 642 and no
 * other extras; the view is unused.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;

final class Section642ClickListener implements View.OnClickListener
{
	final DashboardActivity activity;
	
	Section642ClickListener(DashboardActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, ShowListsAcrivity.class).putExtra("id",642));
	}
}
