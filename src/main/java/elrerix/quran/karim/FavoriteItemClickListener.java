/*
 * Opens ShowTextActivity for a tapped favorites row, passing that row's id as an int extra.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class FavoriteItemClickListener implements AdapterView.OnItemClickListener
{
	final FavoriteActivity activity;
	
	FavoriteItemClickListener(FavoriteActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView adapterView, View view, int i,long l)
	{
		Intent intent = new Intent(activity.getApplicationContext(), ShowTextActivity.class);
		// The shared cursor is moved to the clicked position, so list and cursor order must match;
		// column 0 is parsed as an int.
		activity.cursor.moveToPosition(i);
		intent.putExtra("id",Integer.parseInt(activity.cursor.getString(0)));
		activity.startActivity(intent);
	}
}
