/*
 * Moves the text view back one page, never below 1, re-splits the text and updates both buttons
 * and the page label.
 */
package elrerix.quran.karim;

import android.view.View;

final class PreviousPageClickListener implements View.OnClickListener
{
	final ShowTextActivity activity;
		
	PreviousPageClickListener(ShowTextActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (activity.pageNumber > 1)
			activity.pageNumber--;
		activity.nextButton.setEnabled(true);
		activity.splitPage();
		// For example, from page 2 a tap shows page 1 and disables Prev; Next is re-enabled on
		// every tap.
		if (activity.pageNumber <= 1)
			activity.prevButton.setEnabled(false);
		activity.textAdapter.setItems(activity.lines,false);
		activity.pageOfView.setText(""+activity.pageNumber+" "+activity.getString(R.string.of)+" "+activity.pageCount);
	}
}
