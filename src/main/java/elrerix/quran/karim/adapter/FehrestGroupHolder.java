/*
 * Holds the TextView of an inflated group row, found by fehrest_list_text_parent, along with the
 * adapter that created the holder.
 */
package elrerix.quran.karim.adapter;

import android.view.View;
import android.widget.TextView;

import elrerix.quran.karim.R;

public class FehrestGroupHolder {
	TextView textView=null;
	final FehrestAdapter adapter;
	public  FehrestGroupHolder(FehrestAdapter adapter, View item) {
		this.adapter = adapter;
		this.textView = (TextView)item.findViewById(R.id.fehrest_list_text_parent);
	}
}
