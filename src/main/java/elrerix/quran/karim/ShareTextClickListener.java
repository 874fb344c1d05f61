/*
 * Shares the current page as plain text through a chooser: each line of activity.lines has marker
 * substrings stripped and ends in a newline, then any footnotes follow an underscore separator.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;

final class ShareTextClickListener implements View.OnClickListener
{
	final ShowTextActivity activity;
	
	ShareTextClickListener(ShowTextActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		String text= "";
		for (int i=0;i<activity.lines.length;i++)
			text += activity.lines[i].replace("&", "").replace("bc", "").replace("cc", "").replace("te", "").replace("em","").replace("sa", "").replace("pa", "") + "\n";

		// When footnotes is null no separator is added; asterisks are dropped from each footnote.
		if (activity.footnotes!=null)
		{
			text += "__________________";
			for (int i = 0; i < activity.footnotes.length; i++)
				text += activity.footnotes[i].replace("*", "") + "\n";
		}

		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(sendIntent,activity.getString(R.string.share_via)));
	}
}
