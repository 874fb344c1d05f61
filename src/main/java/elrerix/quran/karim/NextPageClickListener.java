/*
 * Moves the text view forward one page, never past pageCount, re-splits the text and updates both
 * buttons and the page label.
 */
package elrerix.quran.karim;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener
{
	final ShowTextActivity activity;
	
	NextPageClickListener(ShowTextActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (activity.pageNumber < activity.pageCount)
			activity.pageNumber++;
		// Prev is enabled on every tap, since a forward move always leaves an earlier page.
		activity.prevButton.setEnabled(true);
		activity.splitPage();
		// setItems runs after splitPage(), so the adapter receives activity.lines as splitPage()
		// leaves them.
		activity.textAdapter.setItems(activity.lines,false);
		// For example, on page 4 of 5 a tap shows page 5 and disables Next.
		if (activity.pageNumber >= activity.pageCount)
			activity.nextButton.setEnabled(false);
		activity.pageOfView.setText(""+activity.pageNumber+" "+activity.getString(R.string.of)+" "+activity.pageCount);
	}
}
