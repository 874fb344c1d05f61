/*
 * Tests both searches. The in-text search on ShowTextActivity selects and highlights the first
 * matching line. SearchActivity runs a content or title search in the background and fills
 * resultList. Content search covers page text but not footnotes and must close every cursor it
 * opens. Back must stop a running search before it reports.
 */
package elrerix.quran.karim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;
import elrerix.quran.karim.adapter.QuranDatabase;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** The text of a highlighted range in a rendered row, or null without one. */
	static String highlighted(TextView row) {
		// Only the first BackgroundColorSpan is read, so a row with several highlights reports its
		// first one.
		Spanned text = (Spanned) row.getText();
		BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
		return spans.length == 0 ? null : text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
	}

	/**
	 * Sets the field, which SearchTextWatcher copies into searchedWord, then clicks the same
	 * button that opened the field.
	 */
	static void searchInText(ShowTextActivity text, String word) {
		text.searchEditText.setText(word);
		text.findViewById(R.id.search_show_text_btn).performClick();
	}

	@Test
	public void searchInsideATextHighlightsTheFirstMatchingLine() {
		ShowTextActivity text = ReadingTest.openStory();
		// The first click only reveals the field and its close button.
		text.findViewById(R.id.search_show_text_btn).performClick();
		assertEquals(View.VISIBLE, text.searchEditText.getVisibility());
		assertEquals(View.VISIBLE, text.closeSearchButton.getVisibility());

		searchInText(text, "مردم");
		AppFlow.idle();
		assertEquals(1, text.textList.getSelectedItemPosition());
		assertNull(highlighted(ReadingTest.row(text, 0)));
		assertEquals("مردم", highlighted(ReadingTest.row(text, 1)));

		// A miss clears the earlier highlight. A one-letter query and an empty one each get their
		// own toast instead of a search.
		searchInText(text, "طوفان");
		assertEquals("موردی یافت نشد", ShadowToast.getTextOfLatestToast());
		assertNull(highlighted(ReadingTest.row(text, 1)));
		searchInText(text, "م");
		assertEquals("لطفا کلمه ای با حداقل دو حرف وارد کنید", ShadowToast.getTextOfLatestToast());
		searchInText(text, "");
		assertEquals("لطفا کلمه ای برای جستجو وارد کنید", ShadowToast.getTextOfLatestToast());

		text.closeSearchButton.performClick();
		assertEquals(View.INVISIBLE, text.searchEditText.getVisibility());
		assertEquals(View.INVISIBLE, text.closeSearchButton.getVisibility());
	}

	static SearchActivity openSearch(int modeButton) {
		// Button 5 opens search, which first shows a mode dialog; tapping a mode closes it.
		SearchActivity search = ReadingTest.tap(AppFlow.installed(), 5, SearchActivity.class);
		Dialog modes = ShadowDialog.getLatestDialog();
		assertTrue(modes.isShowing());
		modes.findViewById(modeButton).performClick();
		assertFalse(modes.isShowing());
		return search;
	}

	static void run(SearchActivity search, String query) {
		search.searchEditText.setText(query);
		search.searchButton.performClick();
	}

	static void runToEnd(SearchActivity search, String query) {
		run(search, query);
		// While the search runs in the background, the progress bar and count are shown and the
		// button is disabled. The button being enabled again marks the end.
		assertEquals(View.VISIBLE, search.progressBar.getVisibility());
		assertEquals(View.VISIBLE, search.itemsCountView.getVisibility());
		assertFalse(search.searchButton.isEnabled());
		AppFlow.waitUntil(() -> search.searchButton.isEnabled());
		assertEquals(View.INVISIBLE, search.progressBar.getVisibility());
	}

	static TextView result(SearchActivity search, int position) {
		return (TextView) search.resultList.getAdapter().getView(position, null, search.resultList);
	}

	@Test
	public void contentSearchListsHighlightedSnippetsAndOpensTheTextAtItsPage() {
		SearchActivity search = openSearch(R.id.search_in_content_setting);
		List<Cursor> cursors = new CopyOnWriteArrayList<>();
		// The database is reopened with a cursor factory that records every cursor. Replacing the
		// static QuranDatabase.database makes the app run its queries through it.
		QuranDatabase.database = SQLiteDatabase.openDatabase(QuranDatabase.database.getPath(), (db, driver, table, query) -> {
			Cursor cursor = new SQLiteCursor(driver, table, query);
			cursors.add(cursor);
			return cursor;
		}, SQLiteDatabase.OPEN_READWRITE);
		runToEnd(search, "کشتی");
		// Three matches in one text: each snippet highlights the word and ends with the text's
		// path and page number.
		assertEquals("3 مورد در 1 مطلب یافت شد", ShadowToast.getTextOfLatestToast());
		assertEquals(3, search.resultList.getAdapter().getCount());
		TextView first = result(search, 0);
		assertEquals("کشتی", highlighted(first));
		assertTrue(first.getText().toString().endsWith("\n\nقرآن کریم/داستان های قرآنی/داستان پیامبران/داستان نوح / صفحه 2"));
		assertTrue(result(search, 2).getText().toString().endsWith(" / صفحه 3"));
		// Every recorded cursor must be closed once the search and the rendering of its rows are
		// done.
		for (Cursor cursor : cursors)
			assertTrue("the search and its rows close their cursors", cursor.isClosed());

		// Opening result 2 shows text 1002 at page 3, with the match highlighted in its first
		// line.
		search.resultList.performItemClick(null, 2, 0);
		ShowTextActivity text = AppFlow.next(search, ShowTextActivity.class);
		assertEquals(1002, text.articleId);
		assertEquals("3 از 3", text.pageOfView.getText().toString());
		assertEquals("کشتی", highlighted(ReadingTest.row(text, 0)));

		runToEnd(search, "مسخره"); // only in a footnote, which search leaves out
		assertEquals("موردی یافت نشد", ShadowToast.getTextOfLatestToast());
		assertEquals(0, search.resultList.getAdapter().getCount());
	}

	@Test
	public void titleSearchListsTitlesAndAShortQueryClearsTheList() {
		SearchActivity search = openSearch(R.id.search_in_title_setting);
		// Title search gives one result per matching title, each shown as a path with the word
		// highlighted.
		runToEnd(search, "داستان");
		assertEquals("3 مورد در 3 مطلب یافت شد", ShadowToast.getTextOfLatestToast());
		assertEquals(3, search.resultList.getAdapter().getCount());
		TextView first = result(search, 0);
		assertEquals("قرآن کریم / داستان های قرآنی / داستان نوح", first.getText().toString());
		assertEquals("داستان", highlighted(first));

		// A too-short query empties the earlier results as well as showing the toast.
		run(search, "د");
		assertEquals(0, search.resultList.getAdapter().getCount());
		assertEquals("لطفا کلمه ای با حداقل دو حرف وارد کنید", ShadowToast.getTextOfLatestToast());
		run(search, "");
		assertEquals("لطفا کلمه ای برای جستجو وارد کنید", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backStopsARunningSearch() {
		SearchActivity search = openSearch(R.id.search_in_content_setting);
		// Back during a running search finishes the activity and stores run_thread as "false". For
		// the next 300 ms, with the looper running, no toast and no results arrive, so the search
		// has stopped.
		run(search, "کشتی");
		search.onBackPressed();
		assertTrue(search.isFinishing());
		assertEquals("false", PreferenceManager.getDefaultSharedPreferences(search).getString("run_thread", null));
		ShadowToast.reset();
		long end = System.currentTimeMillis() + 300;
		AppFlow.waitUntil(() -> System.currentTimeMillis() > end);
		assertNull(ShadowToast.getLatestToast());
		assertEquals(0, search.resultList.getAdapter().getCount());
	}
}
