/*
 * Toggles the open article's favorite state in the database, where item level 2 counts as
 * favorited: each tap flips between 2 and 0, swaps the button image and shows a short toast.
 */
package elrerix.quran.karim;

import android.view.View;
import android.widget.Toast;

final class FavoriteToggleClickListener implements View.OnClickListener
{
	final ShowTextActivity activity;
	
	FavoriteToggleClickListener(ShowTextActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// An articleId below 0 means nothing can be favorited, so only a long toast is shown.
		if (activity.articleId>-1)
		{
			// Any level other than 2, not only 0, is treated as not favorited and becomes 2.
			if (activity.database.getItemLevel(activity.articleId) == 2)
			{
				activity.favoriteButton.setImageResource(R.drawable.btn_un_favorited);
				activity.database.setIsFolder(activity.articleId, 0);
				Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.un_favorited), Toast.LENGTH_SHORT).show();
			}
			else
			{
				activity.favoriteButton.setImageResource(R.drawable.btn_favorited);
				activity.database.setIsFolder(activity.articleId, 2);
				Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.favorited), Toast.LENGTH_SHORT).show();
			}
		}
		else
			Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.un_active_favorite), Toast.LENGTH_LONG).show();
	}
}
