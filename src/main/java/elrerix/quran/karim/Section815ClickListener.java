/*
 * Dashboard click handler that opens ShowListsAcrivity with the int extra id set to 815 and the
 * boolean extra porsesh set to true; the view is unused.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;

final class Section815ClickListener implements View.OnClickListener
{
	final DashboardActivity activity;
	

	Section815ClickListener(DashboardActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{	
		activity.startActivity(new Intent(activity, ShowListsAcrivity.class).putExtra("id",815).putExtra("porsesh",true));
	}
}
