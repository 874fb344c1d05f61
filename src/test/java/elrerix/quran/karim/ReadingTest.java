/*
 * Walks the reading screens through the real UI. Dashboard buttons open ShowListsAcrivity, whose
 * groups expand or open ShowTextActivity or ShowPorseshesActivity. The text screen pages, shows
 * footnotes, sets favorites, shares, resizes and opens contact intents. The helpers tap views,
 * follow started activities with AppFlow.next and check results against QuranDatabase.database.
 * Each test starts from AppFlow.installed(), so the database copy happens inside the test.
 */
package elrerix.quran.karim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import elrerix.quran.karim.adapter.ActionLinkSpan;
import elrerix.quran.karim.adapter.QuranDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	/**
	 * Clicks a dashboard button by its numeric id and returns the activity it started, failing if
	 * that activity is not of type T.
	 */
	static <T extends Activity> T tap(DashboardActivity dashboard, int buttonId, Class<T> type) {
		dashboard.findViewById(buttonId).performClick();
		return AppFlow.next(dashboard, type);
	}

	/**
	 * performItemClick takes a flat list position, so the group's packed position is converted
	 * first. The flat position depends on which groups are expanded at that moment.
	 */
	static void tapGroup(ExpandableListView list, int group) {
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
	}

	/**
	 * A child has a flat position only while its group is expanded, so the group must be tapped
	 * open first.
	 */
	static void tapChild(ExpandableListView list, int group, int child) {
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
	}

	/** Dashboard, stories section, first group, its first child: the three-page text 1002. */
	static ShowTextActivity openStory() {
		ShowListsAcrivity lists = tap(AppFlow.installed(), 7, ShowListsAcrivity.class);
		ExpandableListView list = lists.findViewById(R.id.expandableListView);
		tapGroup(list, 0);
		tapChild(list, 0, 0);
		// Group 0 is expanded first so that child 0 has a flat position; tapping the child starts
		// ShowTextActivity from the list screen.
		return AppFlow.next(lists, ShowTextActivity.class);
	}

	/**
	 * Button 6 opens the about text straight in ShowTextActivity, with no list screen in between.
	 */
	static ShowTextActivity openAbout() {
		return tap(AppFlow.installed(), 6, ShowTextActivity.class);
	}

	/**
	 * Renders a line through the adapter with no view to reuse, so each call reflects the current
	 * font size, highlight and page.
	 */
	static TextView row(ShowTextActivity text, int line) {
		return (TextView) text.textAdapter.getView(line, null, text.textList);
	}

	/**
	 * Calls the row's first ActionLinkSpan directly instead of touching the screen, then idles so
	 * anything queued on the main looper runs.
	 */
	static void tapLink(TextView row) {
		((Spanned) row.getText()).getSpans(0, row.length(), ActionLinkSpan.class)[0].onClick(row);
		AppFlow.idle();
	}

	/**
	 * Reads a TextView by id from the latest dialog, which must still be showing.
	 */
	static String dialogText(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the IsFolder value stored for a node. The favorite button writes 2 when it favorites
	 * a text and 0 when it takes the favorite back.
	 */
	static int level(int id) {
		Cursor c = QuranDatabase.database.rawQuery("SELECT IsFolder FROM TreeNodeItem WHERE _id=?", new String[] {String.valueOf(id)});
		c.moveToFirst();
		return c.getInt(0);
	}

	@Test
	public void sectionButtonsListTheirGroupsAndGroupsOpenChildrenOrText() {
		DashboardActivity dashboard = AppFlow.installed();
		// Pairs of dashboard button id and the database node that section shows. Each list's title
		// is that node's Title, and its group count equals the node's rows with that ParentId.
		int[][] sections = {{8, 2}, {7, 84}, {10, 210}, {9, 298}, {12, 504}, {11, 642}, {13, 803}};
		for (int[] section : sections) {
			ShowListsAcrivity lists = tap(dashboard, section[0], ShowListsAcrivity.class);
			Cursor item = QuranDatabase.database.rawQuery("SELECT Title FROM TreeNodeItem WHERE _id=?", new String[] {"" + section[1]});
			item.moveToFirst();
			assertEquals(item.getString(0), ((TextView) lists.findViewById(R.id.page_title_show_lists)).getText().toString());
			ExpandableListView list = lists.findViewById(R.id.expandableListView);
			Cursor groups = QuranDatabase.database.rawQuery("SELECT * FROM TreeNodeItem WHERE ParentId=?", new String[] {"" + section[1]});
			assertTrue(groups.getCount() > 0);
			assertEquals(groups.getCount(), list.getExpandableListAdapter().getGroupCount());
		}

		// In stories, group 0 has two children and opening another group closes the open one. A
		// group without children, group 2, opens its text 1006 without expanding.
		ShowListsAcrivity stories = tap(dashboard, 7, ShowListsAcrivity.class);
		ExpandableListView list = stories.findViewById(R.id.expandableListView);
		tapGroup(list, 0);
		assertTrue(list.isGroupExpanded(0));
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
		tapGroup(list, 1);
		assertFalse("one group open at a time", list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(1));
		tapChild(list, 1, 0);
		assertEquals(1005, AppFlow.next(stories, ShowTextActivity.class).articleId);

		tapGroup(list, 2);
		assertFalse(list.isGroupExpanded(2));
		ShowTextActivity text = AppFlow.next(stories, ShowTextActivity.class);
		assertEquals(1006, text.articleId);
		assertEquals("داستان یوسف", text.titleView.getText().toString());
		tapChild(list, 1, 0);
		assertEquals("a child still opens after a group without children", 1005, AppFlow.next(stories, ShowTextActivity.class).articleId);
		tapGroup(list, 0);
		assertFalse("the group open before closes", list.isGroupExpanded(1));
	}

	@Test
	public void questionGroupsListTheirQuestionsAndOpenThem() {
		// Button 1 lists question groups; tapping group 0 opens ShowPorseshesActivity instead of
		// expanding.
		ShowListsAcrivity lists = tap(AppFlow.installed(), 1, ShowListsAcrivity.class);
		ExpandableListView groups = lists.findViewById(R.id.expandableListView);
		tapGroup(groups, 0);
		assertFalse(groups.isGroupExpanded(0));
		ShowPorseshesActivity questions = AppFlow.next(lists, ShowPorseshesActivity.class);
		assertEquals("پرسش های قرآنی", questions.titleView.getText().toString());

		ListView list = questions.porseshList;
		assertEquals(2, list.getAdapter().getCount());
		TextView first = (TextView) list.getAdapter().getView(0, null, list);
		// The row text is compared exactly, including its \r\n and trailing \r, so any trimming or
		// change to line breaks fails this check.
		assertEquals("قرآن چند سوره دارد؟\r\n2. بلندترین سوره قرآن کدام است؟\r", first.getText().toString());
		list.performItemClick(first, 1, 0);
		assertEquals(1022, AppFlow.next(questions, ShowTextActivity.class).articleId);
	}

	@Test
	public void pagesStepForwardAndBackWithTheirButtonsAndLabel() {
		ShowTextActivity text = openStory();
		assertEquals("داستان نوح", text.titleView.getText().toString());
		// The label gives the current page and the page count, here 1 of 3. The previous button is
		// disabled on page 1 and the next button on page 3.
		assertEquals("1 از 3", text.pageOfView.getText().toString());
		assertFalse(text.prevButton.isEnabled());
		assertTrue(text.nextButton.isEnabled());

		text.nextButton.performClick();
		assertEquals("2 از 3", text.pageOfView.getText().toString());
		// getItem(0) is the first line of the page now shown, so paging replaces the adapter's
		// lines.
		assertEquals("خداوند به نوح فرمان داد کشتی بسازد [2]", text.textAdapter.getItem(0));
		assertTrue(text.prevButton.isEnabled() && text.nextButton.isEnabled());
		text.nextButton.performClick();
		assertEquals("3 از 3", text.pageOfView.getText().toString());
		assertFalse(text.nextButton.isEnabled());

		text.prevButton.performClick();
		text.prevButton.performClick();
		assertEquals("1 از 3", text.pageOfView.getText().toString());
		assertEquals("نوح پیامبر سال ها قوم خود را به یکتاپرستی دعوت کرد [1]", text.textAdapter.getItem(0));
		assertFalse(text.prevButton.isEnabled());
		assertTrue(text.nextButton.isEnabled());
	}

	@Test
	public void referenceLinksShowTheirFootnoteAndQuestionMarksTheirAnswer() {
		ShowTextActivity text = openStory();
		// Row 0 of the story holds the link for [1], and the dialog shows the footnote that starts
		// with [1].
		tapLink(row(text, 0));
		assertEquals("[1] دعوت نوح نهصد و پنجاه سال طول کشید.", dialogText(R.id.pavaraghi_text));

		ShowListsAcrivity lists = tap(AppFlow.installed(), 1, ShowListsAcrivity.class);
		tapGroup(lists.findViewById(R.id.expandableListView), 0);
		ShowPorseshesActivity questions = AppFlow.next(lists, ShowPorseshesActivity.class);
		questions.porseshList.performItemClick(null, 0, 0);
		ShowTextActivity question = AppFlow.next(questions, ShowTextActivity.class);
		// Row 2 of a question text gives the footnote numbered "2.", the kind of number prefix
		// FootnoteLinkListener matches in question mode.
		tapLink(row(question, 2));
		assertEquals("2. سوره بقره بلندترین سوره قرآن است.", dialogText(R.id.pavaraghi_text));
	}

	@Test
	public void favoriteButtonTogglesTheLevelAndTheListShowsFavorites() {
		ShowTextActivity text = openStory();
		// Favoriting writes 2 into IsFolder for 1002, swaps the button image and shows a toast.
		text.favoriteButton.performClick();
		assertEquals(2, level(1002));
		assertEquals(R.drawable.btn_favorited, shadowOf(text.favoriteButton.getDrawable()).getCreatedFromResId());
		assertEquals("به علاقه مندی ها افزوده شد", ShadowToast.getTextOfLatestToast());

		// The new dashboard finds FIRST_TIME2 already false, so no storage dialog stands in the
		// way of button 4, the favorites.
		DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
		FavoriteActivity favorites = tap(dashboard, 4, FavoriteActivity.class);
		ListView list = favorites.favoritesList;
		assertEquals(1, list.getAdapter().getCount());
		// A favorite row shows the node's path from the root, with its titles joined by /.
		assertEquals("قرآن کریم/داستان های قرآنی/داستان پیامبران/داستان نوح",
				((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		list.performItemClick(null, 0, 0);
		assertEquals(1002, AppFlow.next(favorites, ShowTextActivity.class).articleId);

		// The story activity is still alive, so a second tap on its button removes the favorite
		// and empties the list.
		text.favoriteButton.performClick();
		assertEquals(0, level(1002));
		assertEquals(R.drawable.btn_un_favorited, shadowOf(text.favoriteButton.getDrawable()).getCreatedFromResId());
		assertEquals("از علاقه مندی ها حذف شد", ShadowToast.getTextOfLatestToast());
		assertEquals(0, tap(dashboard, 4, FavoriteActivity.class).favoritesList.getAdapter().getCount());

		// The about text cannot become a favorite; the tap answers with a toast.
		openAbout().favoriteButton.performClick();
		assertEquals("این متن را نمی توان به علاقه مندی ها افزود", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsThePageWithoutMarkersThenItsFootnotes() {
		ShowTextActivity text = openStory();
		text.nextButton.performClick();
		// Sharing goes through a chooser, and the send intent inside it carries the text.
		text.shareButton.performClick();
		Intent chooser = shadowOf(text).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Each line of the page ends with \n. A line of underscores and the page's footnotes
		// follow, each footnote also ending with \n.
		assertEquals("خداوند به نوح فرمان داد کشتی بسازد [2]\nنوح و یارانش کشتی را در خشکی ساختند.\n"
				+ "__________________\n[2] مردم ساختن کشتی را مسخره می کردند.\n", send.getStringExtra(Intent.EXTRA_TEXT));
		text.nextButton.performClick();
		text.shareButton.performClick();
		send = shadowOf(text).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue("a page without footnotes shares its lines alone",
				send.getStringExtra(Intent.EXTRA_TEXT).endsWith("نوح و همراهانش از طوفان نجات یافتند.\n"));

		// The about text is shared too, starting with its first line.
		ShowTextActivity about = openAbout();
		about.shareButton.performClick();
		send = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("درباره برنامه\n"));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("info@example.com\n09000000000\n50000000000\n"));
	}

	@Test
	public void sizeBarStoresTheFontSizeAndTheTextFollows() {
		ShowTextActivity text = openStory();
		SeekBar bar = text.findViewById(R.id.change_size_seekbar);
		// The bar runs from 0 to 18 and starts at 6. Progress 10 stores "24", so the font size is
		// progress plus 14, which puts the starting 6 at size 20.
		assertEquals(18, bar.getMax());
		assertEquals(6, bar.getProgress());
		bar.setProgress(10);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
		assertEquals("24", PreferenceManager.getDefaultSharedPreferences(text).getString("font_size", null));
		// The row's text size is 24 sp turned into pixels with the screen's metrics, so the stored
		// size is applied in sp.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, text.getResources().getDisplayMetrics());
		assertEquals(px, row(text, 0).getTextSize(), 0.01);
	}

	@Test
	public void menuKeyOpensThenClosesTheSettingsDrawer() {
		ShowTextActivity text = openStory();
		SlidingDrawer drawer = text.findViewById(R.id.setting_sliding_drawer);
		// Both key down and key up are sent. The looper then runs 2 s so the drawer's animation
		// can end before its state is read.
		text.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		text.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(drawer.isOpened());
		text.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		text.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertFalse(drawer.isOpened());
	}

	@Test
	public void aboutShowsItsTextAndItsLinksOpenMailDialerAndSms() {
		// The about text has 6 lines; rows 3, 4 and 5 hold the mail, phone and SMS links.
		ShowTextActivity about = openAbout();
		assertEquals("درباره ما", about.titleView.getText().toString());
		assertEquals(6, about.textAdapter.getCount());
		assertEquals("درباره برنامه", row(about, 0).getText().toString());

		tapLink(row(about, 3));
		// Mail goes through a chooser whose inner intent carries the address. The dialer and SMS
		// intents are started directly.
		Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] {"info@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		tapLink(row(about, 4));
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:09000000000", dial.getDataString());
		tapLink(row(about, 5));
		Intent sms = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The SMS intent carries its number in the address extra, not in its data.
		assertEquals("50000000000", sms.getStringExtra("address"));
	}
}
