/*
 * Sets the search scope to item content by writing search_content true and search_title false,
 * then closes the dialog. SearchActivity.runSearch and collectMatches read only search_content.
 */
package elrerix.quran.karim;

import android.app.Dialog;
import android.view.View;

final class SearchContentListener implements View.OnClickListener
{

	final SearchActivity activity;
	final Dialog dialog;

	SearchContentListener(SearchActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		activity.editor = activity.preferences.edit();
		activity.editor.putString("search_content", "true");
		activity.editor.putString("search_title", "false");
		activity.editor.commit();
		dialog.dismiss();
	}
}
