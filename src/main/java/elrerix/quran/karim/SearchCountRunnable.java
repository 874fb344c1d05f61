/*
 * Writes the current size of matchStarts into itemsCountView; it touches a view, so it must run on
 * the UI thread.
 */
package elrerix.quran.karim;

final class SearchCountRunnable implements Runnable 
{
	final SearchActivity activity;
	
	SearchCountRunnable(SearchActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{
		activity.itemsCountView.setText(String.valueOf(activity.matchStarts.size()));
	}
}
