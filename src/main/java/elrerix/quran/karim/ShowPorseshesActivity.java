/*
 * Lists the children of the item whose id arrives in the "id" extra, defaulting to -1, with the
 * item's column 1 as the title. porseshCursor feeds SearchCursorAdapter and is also read by
 * PorseshItemClickListener on each tap. It stays open for the activity's lifetime and is closed in
 * onDestroy.
 */
package elrerix.quran.karim;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import elrerix.quran.karim.adapter.QuranDatabase;
import elrerix.quran.karim.adapter.SearchCursorAdapter;

public class ShowPorseshesActivity extends Activity
{
	int articleId;
	Cursor porseshCursor;
	SearchCursorAdapter porseshAdapter;
	boolean isLoaded = false;
	boolean hasTitle = false;
	String searchText = "";
	String titleText = "";
	QuranDatabase database;

	TextView titleView;
	ListView porseshList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_porseshes);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");

		articleId = getIntent().getIntExtra("id", -1);
		database = new QuranDatabase(getBaseContext());
		// This cursor must stay open while the adapter shows it, unlike the title cursor below.
		porseshCursor = database.getChildren(articleId);
		porseshCursor.moveToFirst();
		titleView = (TextView) findViewById(R.id.page_title_show_porseshes);
		titleView.setTypeface(myTypeFace);
		Cursor c = database.getItem(articleId);
		c.moveToFirst();
		titleView.setText(c.getString(1));
		// The title cursor is closed at once because only its text is kept.
		c.close();

		porseshList = (ListView) findViewById(R.id.list_show_porseshes);
		porseshAdapter = new SearchCursorAdapter(this, porseshCursor);
		porseshList.setAdapter(porseshAdapter);
		porseshList.setOnItemClickListener(new PorseshItemClickListener(this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		porseshCursor.close();
	}
}
