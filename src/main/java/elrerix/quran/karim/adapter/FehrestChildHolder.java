/*
 * Holds the TextView of an inflated child row, found by fehrest_list_text, together with the
 * adapter that made it.
 */
package elrerix.quran.karim.adapter;

import android.view.View;
import android.widget.TextView;

import elrerix.quran.karim.R;

public class FehrestChildHolder {
	TextView textView=null;
	final FehrestAdapter adapter;
	public FehrestChildHolder(FehrestAdapter adapter, View item) {
		this.adapter = adapter;
		this.textView = (TextView)item.findViewById(R.id.fehrest_list_text);
	}
}
