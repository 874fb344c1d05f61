/*
 * Toggles background sound for DashboardActivity by using its mediaPlayer, soundOn flag and
 * soundButton. Pause or start is chosen from soundOn, and the button image follows the new state.
 */
package elrerix.quran.karim;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener
{

	final DashboardActivity activity;

	SoundToggleListener(DashboardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// soundOn flips on every click, even when start throws and pause is called instead.
		if (activity.soundOn)
		{
			activity.mediaPlayer.pause();
			activity.soundOn = false;
			activity.soundButton.setImageResource(R.drawable.btn_sound_off);
		}
		else
		{
			try
			{
				// start throws IllegalStateException if the player is in a state that cannot
				// start; the catch keeps the click from crashing.
				activity.mediaPlayer.start();
			}
			catch (IllegalStateException e)
			{
				activity.mediaPlayer.pause();
			}
			activity.soundOn = true;
			activity.soundButton.setImageResource(R.drawable.btn_sound_on);
		}
	}
}
