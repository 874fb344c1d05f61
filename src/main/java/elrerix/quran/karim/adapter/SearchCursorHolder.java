/*
 * Holds the TextView found by item_search in a search row, together with the adapter that made it.
 */
package elrerix.quran.karim.adapter;

import android.view.View;
import android.widget.TextView;

import elrerix.quran.karim.R;

public class SearchCursorHolder {
	TextView textView=null;
	final SearchCursorAdapter adapter;
	public SearchCursorHolder(SearchCursorAdapter adapter, View item) {
		this.adapter = adapter;
		this.textView = (TextView)item.findViewById(R.id.item_search);
	}
}
