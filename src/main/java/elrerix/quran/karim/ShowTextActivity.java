/*
 * Displays one article page by page. An item's column 3 is split on '%' into pages, or, when there
 * is no id, lines are read from a raw resource. splitPage cuts the current page into body lines
 * and footnotes. ShowTextAdapter shows the lines, and helper listeners handle paging, search,
 * favorites, sharing, footnotes and font size. Intent extras choose the article, the starting page
 * and an optional search hit to highlight. The menu key opens or closes a sliding settings drawer.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import elrerix.quran.karim.adapter.QuranDatabase;
import elrerix.quran.karim.adapter.ShowTextAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ShowTextActivity extends Activity
{
	/**
	 * pageNumber is one-based, from 1 to pageCount, so pages are indexed with pageNumber - 1.
	 */
	int pageCount;
	int pageNumber;
	String lines[];
	String footnotes[];
	String title = "";
	String[] pages;
	TextView titleView;
	TextView pageOfView;
	ListView textList;
	ImageView nextButton;
	ImageView prevButton;
	ImageView shareButton;
	ImageView closeSearchButton;
	QuranDatabase database;
	ShowTextAdapter textAdapter;
	EditText searchEditText;
	boolean drawerOpen = false;
	boolean showNotes = false;
	/**
	 * questionMode is true only when splitPage found the pasokhha string without a "\r\n[" marker.
	 * It controls the list divider and is passed to the adapter.
	 */
	boolean questionMode = false;
	SlidingDrawer settingDrawer;

	Cursor articleCursor;
	int articleId;
	int startIndex;
	int resource;
	boolean isSearchActive = false;

	String searchedWord = "";
	ImageView favoriteButton;

	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	/**
	 * Shows the given footnote text in a dialog that closes on an outside touch.
	 */
	void showPavaraghi(String text)
	{
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pavaraghi_dialog);

		TextView textView = (TextView) dialog.findViewById(R.id.pavaraghi_text);
		Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");
		textView.setTypeface(myTypeFace);
		textView.setText(text);

		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Compares the title's character count with the view's width in pixels and switches to marquee
	 * only when the count is larger.
	 */
	public void ellipsizeTitle()
	{
		int boxWidth = titleView.getWidth();
		int titleLength = titleView.getText().toString().length();

		if (titleLength > boxWidth)
			titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}

	ArrayList<String> rawLines;

	/**
	 * Reads the raw resource line by line into rawLines. On a read error the exception is printed,
	 * and rawLines keeps whatever was read before the error.
	 */
	public void loadRawLines(int id)
	{
		try
		{
			InputStream ins = getResources().openRawResource(id);
			BufferedReader r = new BufferedReader(new InputStreamReader(ins));
			rawLines = new ArrayList<String>();
			String line;

			while ((line = r.readLine()) != null)
				rawLines.add(line);

			ins.close();
			r.close();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/**
	 * pageNumber is one-based. Body lines are the text before the first "\r\n[", or else before
	 * the pasokhha string. Footnotes are the rest, including the marker. On pages after the first,
	 * the two characters that follow each '%' separator are dropped. A page without either has no
	 * footnotes.
	 */
	public void splitPage()
	{
		// footnotes is reset each call so a previous page's footnotes never linger; null means the
		// page has none.
		footnotes = null;
		int lineBreakIndex = pages[pageNumber - 1].indexOf("\r\n[");

		if (lineBreakIndex > -1)
		{
			// There are footnotes
			if (pageNumber <= 1)
				lines = pages[pageNumber - 1].substring(0, lineBreakIndex).split("\\r?\\n");
			else
				lines = pages[pageNumber - 1].substring(2, lineBreakIndex).split("\\r?\\n");
			// The footnote part starts at the marker itself, so its first piece is empty, from the
			// leading "\r\n".
			footnotes = pages[pageNumber - 1].substring(lineBreakIndex, pages[pageNumber - 1].length()).split("\\r?\\n");
		}
		else
		{
			lineBreakIndex = pages[pageNumber - 1].indexOf(getString(R.string.pasokhha));

			if (lineBreakIndex > -1)
			{
				// There are footnotes
				if (pageNumber <= 1)
					lines = pages[pageNumber - 1].substring(0, lineBreakIndex).split("\\r?\\n");
				else
					lines = pages[pageNumber - 1].substring(2, lineBreakIndex).split("\\r?\\n");
				footnotes = pages[pageNumber - 1].substring(lineBreakIndex, pages[pageNumber - 1].length()).split("\\r?\\n");
				questionMode = true;
			}
			else if (pageNumber <= 1)
				lines = pages[pageNumber - 1].split("\\r?\\n");
			else
				lines = pages[pageNumber - 1].substring(2).split("\\r?\\n");
		}

		if (footnotes != null)
		{
			// A trimmed last footnote line that is not empty, not "*", and has no '-' or '[' is
			// joined to the last body line. For example, a final line "x" turns body line "a" into
			// "a\r\nx".
			String s = footnotes[footnotes.length - 1].trim();

			if (!s.equals("") && !s.equals("*") && s.indexOf("-") == -1 && s.indexOf("[") == -1)
				lines[lines.length - 1] += "\r\n" + s;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_text);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		LayoutInflater li = getLayoutInflater();
		View child = li.inflate(R.layout.sliding_drawer_show_text, null);
		getWindow().addContentView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");

		articleId = getIntent().getIntExtra("id", -1);
		startIndex = getIntent().getIntExtra("startIndex", -1);
		// Without a "pageNumber" extra, the article opens on page 1.
		pageNumber = getIntent().getIntExtra("pageNumber", 1);

		titleView = (TextView) findViewById(R.id.page_title_show_text);
		titleView.setTypeface(myTypeFace);

		ellipsizeTitle();

		pageOfView = (TextView) findViewById(R.id.page_of_page);
		pageOfView.setTypeface(myTypeFace);

		textList = (ListView) findViewById(R.id.list_show_text);

		nextButton = (ImageView) findViewById(R.id.next_btn);
		prevButton = (ImageView) findViewById(R.id.prev_btn);
		shareButton = (ImageView) findViewById(R.id.share_btn);
		favoriteButton = (ImageView) findViewById(R.id.favorite_btn);

		if (articleId > -1)
		{
			database = new QuranDatabase(getBaseContext());

			// Item level 2 marks a favorite; any other level shows the unfavorited image.
			if (database.getItemLevel(articleId) == 2)
				favoriteButton.setImageResource(R.drawable.btn_favorited);
			else
				favoriteButton.setImageResource(R.drawable.btn_un_favorited);

			articleCursor = database.getItem(articleId);
			articleCursor.moveToFirst();

			// Column 3 holds the full text, with pages separated by '%'. pageCount is the number
			// of pieces.
			pages = articleCursor.getString(3).split("%");

			pageCount = pages.length;
			splitPage();
		}
		else
		{
			/*
			* Articles without a database id are read from raw resources;
			* resource = -2 is the about page.
			*/
			resource = getIntent().getIntExtra("resource", -1);

			// Raw articles count as a single page and never go through splitPage, so they have no
			// footnotes and questionMode stays false.
			if (resource == -2)
				loadRawLines(R.raw.about);

			lines = new String[rawLines.size()];

			for (int i = 0; i < rawLines.size(); i++)
				lines[i] = rawLines.get(i);

			pageCount = 1;
		}

		// With no "title" extra, the title comes from column 1 of the database item.
		if (getIntent().getStringExtra("title") == null)
			titleView.setText(articleCursor.getString(1));
		else
			titleView.setText(getIntent().getStringExtra("title"));

		// Paging buttons: a single page disables both; otherwise the first page disables previous
		// and the last page disables next. For example, page 3 of 3 disables only next.
		if (pageCount == 1)
		{
			nextButton.setEnabled(false);
			prevButton.setEnabled(false);
		}
		else
		{
			if (pageNumber == 1)
				prevButton.setEnabled(false);
			else if (pageNumber == pageCount)
				nextButton.setEnabled(false);
		}

		pageOfView.setText(pageNumber + " " + getString(R.string.of) + " " + pageCount);

		// The divider separates lines only on question pages.
		if (questionMode)
			textList.setDividerHeight(3);
		else
			textList.setDividerHeight(0);

		textAdapter = new ShowTextAdapter(this, lines, questionMode);
		textList.setAdapter(textAdapter);

		if (startIndex >= 0 && searchedWord.equals(""))
		{
			int totalCharsUntilNow = 0;

			for (int i = 0; i < lines.length; i++)
			{
				totalCharsUntilNow += lines[i].length();

				if (totalCharsUntilNow >= startIndex)
				{
					textAdapter.setHighlight(getIntent().getStringExtra("searchedWord"), i);
					textList.setSelection(i);
					break;
				}
				else
					startIndex -= 2; // \r\n
			}
		}

		// The listener is attached after the highlight is set, and receives this activity so it
		// can call showPavaraghi.
		textAdapter.setListener(new FootnoteLinkListener(this));

		searchEditText = (EditText) findViewById(R.id.search_edt);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));

		ImageView searchButton = (ImageView) findViewById(R.id.search_show_text_btn);

		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		searchButton.setOnClickListener(new SearchButtonClickListener(this, imm));

		closeSearchButton = (ImageView) findViewById(R.id.close_show_text_btn);

		closeSearchButton.setOnClickListener(new SearchCloseClickListener(this, imm));
		nextButton.setOnClickListener(new NextPageClickListener(this));
		prevButton.setOnClickListener(new PreviousPageClickListener(this));
		favoriteButton.setOnClickListener(new FavoriteToggleClickListener(this));
		shareButton.setOnClickListener(new ShareTextClickListener(this));

		SeekBar changeSizeSeekbar = (SeekBar) findViewById(R.id.change_size_seekbar);
		// The seek bar's range is the span from the minimum to the maximum font size. Its position
		// is the saved size minus the minimum; with no saved size, a third of the span is used.
		// Example: min 14 and max 32 give max 18, default size 20 and progress 6.
		changeSizeSeekbar.setMax((int) (getResources().getDimension(R.dimen.font_size_max) - getResources().getDimension(R.dimen.font_size_min)));
		changeSizeSeekbar.setProgress(Integer.parseInt(preferences.getString("font_size", String.valueOf((int) ((getResources().getDimension(R.dimen.font_size_max) - getResources().getDimension(R.dimen.font_size_min)) / 3f + getResources().getDimension(R.dimen.font_size_min))))) - (int) getResources().getDimension(R.dimen.font_size_min));
		changeSizeSeekbar.setOnTouchListener(new FontSizeTouchListener(this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (articleCursor != null)
			articleCursor.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The drawer view is looked up on first use only.
		if (settingDrawer == null)
			settingDrawer = (SlidingDrawer) findViewById(R.id.setting_sliding_drawer);

		if (!drawerOpen)
		{
			settingDrawer.animateOpen();
			drawerOpen = true;
		}
		else
		{
			settingDrawer.animateClose();
			drawerOpen = false;
		}

		// Returning false means no options menu is shown; the menu key only toggles the drawer.
		return false;
	}
}
