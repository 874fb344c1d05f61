/*
 * Holds the TextView found by item_search in a result row, together with the adapter that made it.
 */
package elrerix.quran.karim.adapter;

import android.view.View;
import android.widget.TextView;

import elrerix.quran.karim.R;

public class SearchResultHolder {
	TextView textView=null;
	final SearchResultAdapter adapter;
	public SearchResultHolder(SearchResultAdapter adapter, View item) {
		this.adapter = adapter;
		this.textView = (TextView)item.findViewById(R.id.item_search);
	}
}
