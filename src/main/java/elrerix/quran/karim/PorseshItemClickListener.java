/*
 * Opens the text of a tapped item in a list of children: the tapped row's position selects a row
 * of ShowPorseshesActivity's cursor, and that row's column 0 becomes the "id" extra for
 * ShowTextActivity.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PorseshItemClickListener implements AdapterView.OnItemClickListener
{

	final ShowPorseshesActivity activity;

	PorseshItemClickListener(ShowPorseshesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The list is filled from this same cursor, so list position and cursor position refer to
		// the same row.
		activity.porseshCursor.moveToPosition(position);
		Intent intent = new Intent(activity.getApplicationContext(), ShowTextActivity.class).putExtra("id", Integer.parseInt(activity.porseshCursor.getString(0)));
		activity.startActivity(intent);
	}
}
