/*
 * Copies the whole field text into the activity on every edit. Only afterTextChanged acts, so
 * searchedWord holds the text as it stands after each change, and an empty string once the field
 * is cleared.
 */
package elrerix.quran.karim;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps activity.searchedWord equal to the text of the search field, for SearchButtonClickListener.
 */
final class SearchTextWatcher implements TextWatcher
{
	final ShowTextActivity activity;

	SearchTextWatcher(ShowTextActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		activity.searchedWord=s.toString();
	}
}
