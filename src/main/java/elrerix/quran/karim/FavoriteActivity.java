/*
 * Shows a list of favourites. onCreate opens QuranDatabase, takes the cursor from getFolders,
 * copies column 8 of every row into items through loadFavorites, and hands that list to a
 * SearchResultAdapter on the ListView. Item taps go to FavoriteItemClickListener, and the cursor
 * stays open until onDestroy closes it.
 */
package elrerix.quran.karim;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import elrerix.quran.karim.adapter.QuranDatabase;
import elrerix.quran.karim.adapter.SearchResultAdapter;

public class FavoriteActivity extends Activity{
	
	ListView favoritesList;
	SearchResultAdapter favoritesAdapter;
	QuranDatabase favoritesDb;
	
	Cursor cursor;
	
	ArrayList<CharSequence> items;
	
	/**
	 * Appends to the shared items field, which must already exist, so a second call would add
	 * every row again. An empty cursor adds nothing and returns the empty list.
	 */
	public ArrayList<CharSequence> loadFavorites(Cursor cursor) {
		
		cursor.moveToFirst();
		
		for (int i = 0; i < cursor.getCount(); i++) {
			
			cursor.moveToPosition(i);
			items.add(new SpannableString(cursor.getString(8)));
		}
		
		return items;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.favorite);
		
		// keep the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// title
		Typeface font = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");
		TextView titleText = (TextView) findViewById(R.id.page_title_favorite);
		titleText.setTypeface(font);
		titleText.setText(getString(R.string.favorite_title));
		
		// list which contains items
		favoritesList = (ListView) findViewById(R.id.favorites_list);
		
		// database factory
		favoritesDb = new QuranDatabase(getBaseContext());
		
		// memory allocation
		items = new ArrayList<CharSequence>();
		favoritesAdapter = new SearchResultAdapter(this);
		
		// set the adapter to the list
		favoritesList.setAdapter(favoritesAdapter);
		
		// Kept in a field so that onDestroy can close it.
		cursor = favoritesDb.getFolders();
		
		// fill the adapter with data
		favoritesAdapter.setItems(loadFavorites(cursor));
	
        favoritesList.setOnItemClickListener(new FavoriteItemClickListener(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}

}
