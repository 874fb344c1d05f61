/*
 * Runs activity.runSearch and then restores the search screen on the UI thread with the results
 * and a summary toast. A caught Exception or OutOfMemoryError commits run_thread as "false", posts
 * a runnable that shows stop_searching with whatever the match lists hold, and re-enables the
 * controls. The finally block always posts a second runnable that acts only when run_thread reads
 * "true", so after a caught failure the committed "false" makes it skip.
 */
package elrerix.quran.karim;

import android.view.View;
import android.widget.Toast;

final class SearchWorkerRunnable implements Runnable 
{
	final SearchActivity activity;
	
	SearchWorkerRunnable(SearchActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{
		try
		{
			activity.runSearch();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// commit writes synchronously, so the flag is already "false" before the finally
			// runnable is even posted.
			activity.editor=activity.preferences.edit();
			activity.editor.putString("run_thread", "false");
			activity.editor.commit();

			activity.runOnUiThread(new Runnable()
			{

				@Override
				public void run()
				{

					Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.stop_searching), Toast.LENGTH_LONG).show();

					activity.resultAdapter.setSearchResults(activity.matchItemIds, activity.matchLines, activity.matchStarts, activity.matchEnds, activity.preferences.getString("search_content", "true").equals("true"));

					activity.searchButton.setEnabled(true);
					activity.settingButton.setEnabled(true);
					activity.searchEditText.setEnabled(true);

					activity.progressBar.setVisibility(View.INVISIBLE);
					activity.itemsCountView.setVisibility(View.INVISIBLE);
					activity.itemsCountView.setText("");
				}
			});
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
			activity.editor=activity.preferences.edit();
			activity.editor.putString("run_thread", "false");
			activity.editor.commit();

			activity.runOnUiThread(new Runnable()
			{

				@Override
				public void run()
				{

					Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.stop_searching), Toast.LENGTH_LONG).show();

					activity.resultAdapter.setSearchResults(activity.matchItemIds, activity.matchLines, activity.matchStarts, activity.matchEnds, activity.preferences.getString("search_content", "true").equals("true"));

					activity.searchButton.setEnabled(true);
					activity.settingButton.setEnabled(true);
					activity.searchEditText.setEnabled(true);

					activity.progressBar.setVisibility(View.INVISIBLE);
					activity.itemsCountView.setVisibility(View.INVISIBLE);
					activity.itemsCountView.setText("");
				}
			});
		}

		finally
		{
			activity.runOnUiThread(new Runnable()
			{

				@Override
				public void run()
				{
					// The default "true" makes a missing flag count as a normal finish.
					if (activity.preferences.getString("run_thread", "true").equals("true"))
					{
						// The search_content preference, default "true", becomes the boolean last
						// argument.
						activity.resultAdapter.setSearchResults(activity.matchItemIds, activity.matchLines, activity.matchStarts, activity.matchEnds, activity.preferences.getString("search_content", "true").equals("true"));

						activity.searchButton.setEnabled(true);
						activity.settingButton.setEnabled(true);
						activity.searchEditText.setEnabled(true);

						activity.progressBar.setVisibility(View.INVISIBLE);
						activity.itemsCountView.setVisibility(View.INVISIBLE);
						activity.itemsCountView.setText("");

						// The branch is chosen by matchedIds, while the summary reports
						// matchStarts.size() as matches and articleIds.size() as files, e.g. 12
						// matches in 3 articles.
						if (activity.matchedIds.size() > 0)
							Toast.makeText(activity.getApplicationContext(), activity.matchStarts.size() + " " + activity.getString(R.string.search_finded_count_all) + " " + activity.articleIds.size() + " " + activity.getString(R.string.search_finded_count_files), Toast.LENGTH_LONG).show();
						else
							Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.search_not_find), Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}
}
