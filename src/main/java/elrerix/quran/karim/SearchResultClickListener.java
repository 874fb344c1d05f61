/*
 * Opens the tapped search result in ShowTextActivity with the article id, page, start index and
 * query. Results are stored flat, grouped by article, with matchCounts giving each article's block
 * size.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SearchResultClickListener implements AdapterView.OnItemClickListener
{
	final SearchActivity activity;
	
	SearchResultClickListener(SearchActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l)
	{
		int a=0;
		int j=0;
		
		// find the article whose block of results contains the clicked position
		for (;j<activity.matchedIds.size();j++)
		{
			// Example: counts [3, 2] and a tap at position 4 give a = 3 at j = 0, then a = 5 > 4
			// at j = 1, so the second article opens.
			a+=activity.matchCounts.get(j);
			if (a>i)
				break;
		}
		
		activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextActivity.class).putExtra("id",(int) activity.matchedIds.get(j)).putExtra("pageNumber",activity.matchLines.get(i)+1).putExtra("startIndex",(int) activity.matchStarts.get(i)).putExtra("searchedWord",activity.query));
	}

}
