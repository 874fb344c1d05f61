/*
 * Forwards any click to the owning SearchActivity's showSearchSettings; the clicked view itself is
 * ignored.
 */
package elrerix.quran.karim;

import android.view.View;

final class SearchSettingsClickListener implements View.OnClickListener
{
	final SearchActivity activity;

	SearchSettingsClickListener(SearchActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onClick(View view)
	{
		// Only opens the search settings. No search starts here.
		activity.showSearchSettings();
	}
}
