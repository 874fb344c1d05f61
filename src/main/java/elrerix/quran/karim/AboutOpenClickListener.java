/*
 * Starts ShowTextActivity from the dashboard with the int extra resource set to -2 and the
 * localized about string as the title extra; the clicked view is not used.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;

final class AboutOpenClickListener implements View.OnClickListener
{
	final DashboardActivity activity;
	
	AboutOpenClickListener(DashboardActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextActivity.class).putExtra("resource",-2).putExtra("title", activity.getString(R.string.about)));
	}
}
