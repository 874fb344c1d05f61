/*
 * Searches database items for a query and records where each match lies. onCreate sets the scope
 * to content, wires the buttons and opens the scope dialog. startSearchThread locks the controls
 * and starts SearchWorkerRunnable. runSearch queries candidate ids, and collectMatches then scans
 * each item page by page. Shared preferences carry state between threads and listeners:
 * search_content picks the body (column 3) or the title (column 1), and run_thread serves as a
 * stop flag that onBackPressed sets to false. Results go into lists that other classes read.
 */
package elrerix.quran.karim;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import elrerix.quran.karim.adapter.PersianNormalizer;
import elrerix.quran.karim.adapter.QuranDatabase;
import elrerix.quran.karim.adapter.SearchResultAdapter;
import elrerix.quran.karim.adapter.StringUtils;

import java.util.ArrayList;

public class SearchActivity extends Activity
{
	QuranDatabase database;
	SearchResultAdapter resultAdapter;
	ProgressBar progressBar;

	EditText searchEditText;
	ListView resultList;
	ImageView searchButton;
	ImageView settingButton;
	TextView itemsCountView;
	int searchLimit = 50;

	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.search);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// Each launch resets the scope to content search, so a title choice from an earlier
		// session does not carry over. commit writes synchronously, before the dialog can change
		// the value.
		editor.putString("search_content", "true");
		editor.putString("search_title", "false");
		editor.commit();

		Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");

		searchEditText = (EditText) findViewById(R.id.search_all_edt);
		searchButton = (ImageView) findViewById(R.id.search_all_btn);
		settingButton = (ImageView) findViewById(R.id.search_setting_btn);
		progressBar = (ProgressBar) findViewById(R.id.search_progressbar);
		resultList = (ListView) findViewById(R.id.result_searches_list);
		itemsCountView = (TextView) findViewById(R.id.items_numbers);
		itemsCountView.setTypeface(myTypeFace);

		database = new QuranDatabase(getBaseContext());
		resultAdapter = new SearchResultAdapter(this);
		resultList.setAdapter(resultAdapter);

		settingButton.setOnClickListener(new SearchSettingsClickListener(this));
		searchButton.setOnClickListener(new SearchSubmitClickListener(this));
		resultList.setOnItemClickListener(new SearchResultClickListener(this));

		// The scope dialog appears on every start; touching outside dismisses it and keeps the
		// content default.
		showSearchSettings();
	}

	String query;
	Cursor cursor;
	String[] pages;
	/**
	 * These lists are kept in step, one entry per match. Entry k of matchStarts, matchEnds,
	 * matchLines and matchItemIds gives the start and end offsets within the page body, the
	 * zero-based page index and the item id of the same match.
	 */
	ArrayList<Integer> matchStarts;
	ArrayList<Integer> matchEnds;
	ArrayList<Integer> matchCounts;
	ArrayList<Integer> matchLines;
	/**
	 * matchedIds and matchCounts gain one entry for each page with at least one match. articleIds
	 * gains one entry for each item that has any match.
	 */
	ArrayList<Integer> matchedIds;
	ArrayList<Integer> matchItemIds;
	ArrayList<Integer> articleIds;

	final void runSearch()
	{
		query = searchEditText.getText().toString();

		// The query is normalized here and again in collectMatches, so the database lookup and
		// findMatch compare text in the same form.
		if (preferences.getString("search_content", "true").equals("true"))
			cursor = database.searchContent(PersianNormalizer.normalize(query));
		else
			cursor = database.searchTitles(PersianNormalizer.normalize(query));

		// collectMatches reads this cursor and closes it.
		collectMatches();
	}

	final void showSearchSettings()
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.search_setting_dialog);
		Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");
		ImageView searchTitleBtn = (ImageView) dialog.findViewById(R.id.search_in_title_setting);
		ImageView searchContentBtn = (ImageView) dialog.findViewById(R.id.search_in_content_setting);
		searchTitleBtn.setOnClickListener(new SearchTitleListener(this, dialog));
		searchContentBtn.setOnClickListener(new SearchContentListener(this, dialog));
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	public void startSearchThread()
	{
		// The controls stay disabled while the worker runs, so the query and the scope cannot
		// change in the middle of a scan.
		searchButton.setEnabled(false);
		settingButton.setEnabled(false);
		searchEditText.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
		itemsCountView.setVisibility(View.VISIBLE);

		editor = preferences.edit();
		// run_thread is set to true before the thread starts, so a false left by an earlier back
		// press does not stop the new scan at once.
		editor.putString("run_thread", "true");
		editor.commit();

		new Thread(new SearchWorkerRunnable(this)).start();
	}

	public void collectMatches()
	{
		// The lists are recreated rather than cleared, so each search starts empty.
		matchStarts = new ArrayList<Integer>();
		matchEnds = new ArrayList<Integer>();
		matchCounts = new ArrayList<Integer>();
		matchLines = new ArrayList<Integer>();
		matchedIds = new ArrayList<Integer>();
		matchItemIds = new ArrayList<Integer>();
		articleIds = new ArrayList<Integer>();

		// Ids are copied out first because the cursor field is reused below for each item.
		int[] ids = new int[cursor.getCount()];

		for (int i = 0; i < cursor.getCount(); i++)
		{
			cursor.moveToPosition(i);
			ids[i] = Integer.parseInt(cursor.getString(0));
		}
		cursor.close();

		search:
			for (int a = 0; a < ids.length; a++)
			{
				// The flag is checked before each item and again before each page, so a back press
				// stops the scan within one page. Matches already found stay in the lists.
				if (preferences.getString("run_thread", "true").equals("false"))
					break search;

				cursor = database.getItem(ids[a]);
				cursor.moveToFirst();

				String text;

				if (preferences.getString("search_content", "true").equals("true"))
					text = cursor.getString(3);
				else
					text = cursor.getString(1);

				// Pages are separated by '%'. Each page body is cut before the first "\r\n[", or
				// else before the pasokhha string, so the trailing part of the page is not
				// searched.
				pages = text.split("%");

				boolean thisItemHasMatch = false;

				check:
					for (int pageNumber = 0; pageNumber < pages.length; pageNumber++)
					{
						if (preferences.getString("run_thread", "true").equals("false"))
							break check;

						String sourceString = "";
						int footnoteIndex = pages[pageNumber].indexOf("\r\n[");

						if (footnoteIndex > -1)
							sourceString = pages[pageNumber].substring(0, footnoteIndex);
						else
						{
							footnoteIndex = pages[pageNumber].indexOf(getString(R.string.pasokhha));

							if (footnoteIndex > -1)
								sourceString = pages[pageNumber].substring(0, footnoteIndex);
							else
								sourceString = pages[pageNumber];
						}

						int matchCount = 0;
						int startIndex = 0;

						innercheck:
							do
							{
								// The search resumes from startIndex; an end that is not past the
								// start means the page has no more matches. Example: matches at
								// (4,9) and (20,25) add two entries, and the page is then recorded
								// with count 2.
								Pair<Integer, Integer> indexes = StringUtils.findMatch(sourceString, PersianNormalizer.normalize(query), startIndex);

								if (indexes.second <= indexes.first)
								{
									if (matchCount > 0)
									{
										thisItemHasMatch = true;
										matchedIds.add(Integer.parseInt(cursor.getString(0)));
										matchCounts.add(matchCount);
									}

									break innercheck;
								}
								else
								{
									// Starting the next search at the previous end keeps matches
									// from overlapping.
									startIndex = indexes.second;

									matchStarts.add(indexes.first);
									matchEnds.add(indexes.second);
									// The count view is refreshed on the UI thread after every
									// match, not once per page.
									runOnUiThread(new SearchCountRunnable(this));

									matchLines.add(pageNumber);
									matchItemIds.add(Integer.parseInt(cursor.getString(0)));
									matchCount++;
								}
							}
							while (true);
					} // check

				// An item is listed once, however many of its pages matched.
				if (thisItemHasMatch)
					articleIds.add(Integer.parseInt(cursor.getString(0)));
				cursor.close();

			} // search
	}

	@Override
	public void onBackPressed()
	{
		editor = preferences.edit();
		editor.putString("run_thread", "false");
		editor.commit();

		finish();
	}
}
