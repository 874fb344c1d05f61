/*
 * Saves the font-size seek bar value to preferences on each touch event and refreshes the text
 * adapter so the page redraws.
 */
package elrerix.quran.karim;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

final class FontSizeTouchListener implements View.OnTouchListener
{
	final ShowTextActivity activity;
	
	FontSizeTouchListener(ShowTextActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		SeekBar fontSizeSeekBar=(SeekBar) view;

		activity.editor=activity.preferences.edit();
		// Stored as a string: progress plus font_size_min truncated to whole pixels, e.g. progress
		// 6 over a 14 px minimum stores "20".
		activity.editor.putString("font_size", String.valueOf(fontSizeSeekBar.getProgress() + (int) activity.getResources().getDimension(R.dimen.font_size_min)));
		activity.editor.commit();

		activity.textAdapter.refresh();
		return false;
	}
}
