package elrerix.quran.karim;

import android.app.Dialog;
import android.view.View;

/**
 * Sets the search scope to titles by writing search_title true and search_content false, then
 * closes the dialog. SearchActivity reads only search_content, so the false value is what selects
 * column 1.
 */
final class SearchTitleListener implements View.OnClickListener
{

	final SearchActivity activity;
	final Dialog dialog;

	SearchTitleListener(SearchActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		activity.editor = activity.preferences.edit();
		activity.editor.putString("search_title", "true");
		activity.editor.putString("search_content", "false");
		activity.editor.commit();
		dialog.dismiss();
	}
}
