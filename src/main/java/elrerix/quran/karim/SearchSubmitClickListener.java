/*
 * Submit handler for SearchActivity: text of two or more characters starts the search thread,
 * shorter text clears the result list and shows a toast explaining the minimum.
 */
package elrerix.quran.karim;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class SearchSubmitClickListener implements View.OnClickListener
{
	final SearchActivity activity;
	
	SearchSubmitClickListener(SearchActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View view)
	{

		// Length counts the raw text, so two spaces also start a search.
		if (activity.searchEditText.getText().toString().length()>1)
			activity.startSearchThread();
		else
		{
			activity.resultAdapter.resetItems();

			if (activity.searchEditText.getText().toString().length()==1)
				Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.enter_word_with_min_two_character), Toast.LENGTH_LONG).show();
			else
				Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.enter_word_for_search), Toast.LENGTH_LONG).show();
		}

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden in both branches.
        imm.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
	}
}
