/*
 * Lists the rows of a cursor supplied by the caller, showing a slice of each row's fourth column.
 * Each getView inflates item_show_search only when no view is recycled, applies the asset font and
 * the font_size preference, and cuts the text between a fixed start and the first occurrence of
 * the pasokh string.
 */
package elrerix.quran.karim.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import elrerix.quran.karim.R;

public class SearchCursorAdapter extends BaseAdapter {
		Context context;
		Cursor cursor;
		SearchCursorHolder holder;
		SharedPreferences preferences;
		String fontFile;
		Typeface typeface;
		String emptyText="";
		public SearchCursorAdapter(Context context, Cursor c) {
			this.context = context;
			cursor = c;
			fontFile = "BNazanin.ttf";
			typeface = Typeface.createFromAsset(this.context.getAssets(), "font/"+fontFile);
		}
		@Override
		public int getCount() {
			return cursor.getCount();
		}
		@Override
		public Object getItem(int pos) {
			// getItem moves the shared cursor, so any reader of its current row sees this position
			// afterwards.
			cursor.moveToPosition(pos);
			return cursor.getString(3);
		}
		@Override
		public long getItemId(int pos) {
			return 0;
		}
		
		@Override
		public View getView(int pos, View convertview, ViewGroup group) {
			if (convertview==null)
			{
				LayoutInflater li = 
					(LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertview = li.inflate(R.layout.item_show_search,null);
			}
			holder = new SearchCursorHolder(this, convertview);
			preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
			holder.textView.setTypeface(typeface);
			float minsize = context.getResources().getDimension(R.dimen.font_size_min);
			float maxsize = context.getResources().getDimension(R.dimen.font_size_max);
			// The default is a third of the way from the min to the max dimension, e.g. min 12 and
			// max 30 give 18; the stored string preference overrides it.
			float defaultsize = minsize + (maxsize - minsize) / 3;
			holder.textView.setTextSize(Float.parseFloat(preferences.getString("font_size",String.valueOf(defaultsize))));
			String searchString = (String) getItem(pos);
			// The first 9 characters are dropped and the slice ends one character before pasokh;
			// if pasokh is absent, indexOf gives -1, end becomes -2 and substring throws.
			int start = 9;
			int end = searchString.indexOf(context.getString(R.string.pasokh))-1;
			
			holder.textView.setText(searchString.substring(start, end));
			return convertview;
		}

	}
