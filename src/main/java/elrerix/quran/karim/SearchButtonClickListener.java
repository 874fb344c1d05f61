/*
 * Drives the in-page search on ShowTextActivity. The first tap only reveals the search field and
 * close button and sets isSearchActive; later taps look for searchedWord in the current page's
 * lines and highlight the first hit.
 */
package elrerix.quran.karim;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import elrerix.quran.karim.adapter.PersianNormalizer;
import elrerix.quran.karim.adapter.StringUtils;

final class SearchButtonClickListener implements View.OnClickListener
{		
	final ShowTextActivity activity;
	final InputMethodManager inputMethodManager;
	
	SearchButtonClickListener(ShowTextActivity activity,InputMethodManager inputMethodManager)
	{				
		this.activity=activity;
		this.inputMethodManager=inputMethodManager;
	}
	
	@Override
	public void onClick(View v)
	{
		// While search is inactive a tap opens the UI without searching and leaves the keyboard
		// alone.
		if (!activity.isSearchActive)
		{
			activity.searchEditText.setVisibility(View.VISIBLE);
			activity.closeSearchButton.setVisibility(View.VISIBLE);
			activity.isSearchActive = true;
		}
		else
		{		
			// jostojuye matne entekhabi dar matne shora

			if (activity.searchedWord.length() >= 2)
			{
				// Lines are scanned in order, both sides normalized with PersianNormalizer, and
				// findMatch starts at offset 0; a first value above -1 means a hit, so only the
				// first matching line is highlighted and scrolled to.
				int i=0;
				for (i = 0; i <activity.lines.length ; i++)
					if (StringUtils.findMatch(PersianNormalizer.normalize(activity.lines[i]), PersianNormalizer.normalize(activity.searchedWord), 0).first>-1)
					{
						activity.textAdapter.setHighlight(activity.searchedWord, i);
						activity.textList.setSelection(i);
						break;
					}
				// i reaches lines.length only when the loop ends without a break, so this branch
				// means no line matched and the highlight is cleared.
				if (i==activity.lines.length)
				{
					activity.textAdapter.setHighlightAtStart("");
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.search_not_find), Toast.LENGTH_LONG).show();
				}
		   }
		    else
		    {
		    	// Words under two characters are not searched; the toast tells a single character
		    	// apart from an empty word.
		    	activity.textAdapter.refresh();

		    	if (activity.searchedWord.length() == 1)
		    		Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.enter_word_with_min_two_character), Toast.LENGTH_LONG).show();
		    	else
		    		Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.enter_word_for_search), Toast.LENGTH_LONG).show();
		    }

			// The keyboard is hidden after each search attempt, whatever its outcome.
			inputMethodManager.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
		}
	}
}
