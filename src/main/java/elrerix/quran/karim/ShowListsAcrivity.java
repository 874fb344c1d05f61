/*
 * Shows the children of one item as an expandable list, with the item's column 1 as the page
 * title. FehrestAdapter builds the rows. groupCursor is a second query for the same children, so
 * group positions map to cursor rows. ChapterGroupExpandListener reads and writes this activity's
 * groupCursor, childCursor, expandedGroup and porseshMode, while onChildClick opens
 * ShowTextActivity for a tapped child.
 */
package elrerix.quran.karim;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import elrerix.quran.karim.adapter.FehrestAdapter;
import elrerix.quran.karim.adapter.QuranDatabase;

public class ShowListsAcrivity extends Activity implements ExpandableListView.OnChildClickListener
{
	int articleId;
	Cursor titleCursor;
	/**
	 * -1 means no group is recorded as expanded; ChapterGroupExpandListener uses it to decide
	 * which group to collapse.
	 */
	int expandedGroup = -1;

	QuranDatabase database;
	Cursor groupCursor;
	Cursor childCursor;
	/**
	 * This value comes from the "porsesh" extra and defaults to false. When it is true, expanding
	 * any group opens ShowPorseshesActivity instead.
	 */
	boolean porseshMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_lists);

		articleId = getIntent().getIntExtra("id", 0);
		porseshMode = getIntent().getBooleanExtra("porsesh", false);
		database = new QuranDatabase(getBaseContext());

		titleCursor = database.getItem(articleId);
		titleCursor.moveToFirst();

		TextView pageTitle = (TextView) findViewById(R.id.page_title_show_lists);
		Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");
		pageTitle.setTypeface(myTypeFace);
		pageTitle.setText(titleCursor.getString(1));

		ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
		FehrestAdapter expandableListAdapter = new FehrestAdapter(this, articleId);
		expandableListView.setAdapter(expandableListAdapter);
		expandableListView.setOnChildClickListener(this);
		// The cursor is queried after the adapter is set but before the expand listener is
		// attached, so it is ready before the first expansion.
		groupCursor = database.getChildren(articleId);
		expandableListView.setOnGroupExpandListener(new ChapterGroupExpandListener(this, expandableListView));
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		// The tapped child's own group gives its children, whichever group was expanded last;
		// column 0 is the child id.
		groupCursor.moveToPosition(groupPosition);
		childCursor = database.getChildren(Integer.parseInt(groupCursor.getString(0)));
		childCursor.moveToPosition(childPosition);
		int childId = Integer.parseInt(childCursor.getString(0));
		Intent i = new Intent(getApplicationContext(), ShowTextActivity.class).putExtra("id", childId);
		startActivity(i);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// childCursor is null until a group is expanded or a child is tapped, hence the check.
		// Cursors replaced by later expansions are not closed here.
		titleCursor.close();
		groupCursor.close();
		if (childCursor != null)
			childCursor.close();
	}
}
