/*
 * Holds the adapter and the item_text TextView found in one inflated row, which ShowTextAdapter
 * then fills.
 */
package elrerix.quran.karim.adapter;

import android.view.View;
import android.widget.TextView;

import elrerix.quran.karim.R;

public class ViewHolder {
    final ShowTextAdapter adapter;
    TextView textView;

    public ViewHolder(ShowTextAdapter adapter, View view) {
        this.adapter = adapter;
        this.textView = (TextView) view.findViewById(R.id.item_text);
    }
}
