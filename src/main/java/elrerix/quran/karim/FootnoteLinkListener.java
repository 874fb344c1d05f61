/*
 * Turns a tapped link's text into footnote dialogs. Each call scans the activity's footnotes array
 * and passes every match to showPavaraghi. In questionMode a footnote matches on its number
 * prefix, and otherwise it matches when it contains the text.
 */
package elrerix.quran.karim;

import elrerix.quran.karim.adapter.LinkCallback;

/**
 * Shows the footnotes that belong to a selected piece of text. Every matching footnote is passed
 * to showPavaraghi, not just the first.
 */
final class FootnoteLinkListener implements LinkCallback
{
	final ShowTextActivity activity;
	
	FootnoteLinkListener(ShowTextActivity activity)
	{
		this.activity = activity;
	}
	

	 @Override
	 public void onTextSelected(String text)
	 {		
		// Footnotes are matched on the prefix up to and including the first '.'. For example "3.
		// some text" gives "3.", which matches only footnotes that also start with "3.".
		if (activity.questionMode)
		{
			// pavaraghi ba shomare shoru mishan
			String selectedText=text.substring(0,text.indexOf(".")+1);
			// If the text has no '.', indexOf gives -1 and the prefix is empty. Every footnote
			// that reaches the comparison has a non-empty prefix ending in '.', so nothing is
			// shown.
			for (int i=0;i<activity.footnotes.length;i++)
				if (!activity.footnotes[i].trim().equals(""))
				{	
					int indexDot=activity.footnotes[i].indexOf(".");
					// Blank footnotes and footnotes without a dot are never compared.
					if (indexDot>-1)
					{
						
						String startParag=activity.footnotes[i].substring(0, indexDot+1);
						if (startParag.equals(selectedText))
						{
							activity.showPavaraghi(activity.footnotes[i]);
						}
					}
				}
		}
		else
		{			
			// Without numbered footnotes, any footnote that contains the selected text anywhere is
			// shown.
			for (int i=0;i<activity.footnotes.length;i++)
				if (activity.footnotes[i].indexOf(text)>-1)
					activity.showPavaraghi(activity.footnotes[i]);
		}
   }

 }
