package elrerix.quran.karim;

import android.content.Intent;
import android.widget.ExpandableListView;

/**
 * On expand, the group's children are loaded into activity.childCursor for onChildClick.
 */
final class ChapterGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{

	final ShowListsAcrivity activity;
	final ExpandableListView expandableListView;

	ChapterGroupExpandListener(ShowListsAcrivity activity, ExpandableListView expandableListView)
	{
		this.activity = activity;
		this.expandableListView = expandableListView;
	}

	@Override
	public void onGroupExpand(int groupPosition)
	{
		Intent intent;

		activity.groupCursor.moveToPosition(groupPosition);
		int id = Integer.parseInt(activity.groupCursor.getString(0));
		activity.childCursor = activity.database.getChildren(id);
		activity.childCursor.moveToFirst();

		// In normal mode, a group with children stays open and the previously expanded group
		// closes, so one is open at a time; only such a group is recorded. A group without children
		// opens its text directly and collapses itself. In porsesh mode, every group opens
		// ShowPorseshesActivity.
		if (!activity.porseshMode)
			if (activity.childCursor.getCount() > 0)
			{
				if (activity.expandedGroup > -1 && groupPosition != activity.expandedGroup)
					expandableListView.collapseGroup(activity.expandedGroup);
				activity.expandedGroup = groupPosition;
			}
			else
			{
				intent = new Intent(activity.getApplicationContext(), ShowTextActivity.class);
				intent.putExtra("id", id);
				activity.startActivity(intent);
				expandableListView.collapseGroup(groupPosition);
			}
		else
		{
			intent = new Intent(activity.getApplicationContext(), ShowPorseshesActivity.class).putExtra("id", id);
			activity.startActivity(intent);
			expandableListView.collapseGroup(groupPosition);
		}
	}
}
