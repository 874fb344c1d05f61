/*
 * Closes the in-page search: when search is active it clears and hides the field and close button,
 * resets isSearchActive so the next search tap reopens the field, redraws the text without
 * highlight and hides the keyboard. When search is inactive a tap does nothing.
 */
package elrerix.quran.karim;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchCloseClickListener implements View.OnClickListener
{
	final ShowTextActivity activity;
	final InputMethodManager inputMethodManager;		
	
	SearchCloseClickListener(ShowTextActivity activity,InputMethodManager inputMethodManager)
	{						
		this.activity=activity;
		this.inputMethodManager=inputMethodManager;
	}
	
	@Override
	public void onClick(View v)
	{
		if (activity.isSearchActive)
		{
			activity.searchEditText.setText("");
			activity.searchEditText.setVisibility(View.INVISIBLE);
			activity.closeSearchButton.setVisibility(View.INVISIBLE);
			activity.isSearchActive = false;
			activity.textAdapter.refresh();
			inputMethodManager.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
		}
	}
}
