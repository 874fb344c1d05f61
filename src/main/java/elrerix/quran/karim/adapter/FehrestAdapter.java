/*
 * Feeds an expandable list with a two-level tree read from the TreeNodeItem table. The groups are
 * the rows whose ParentId equals the id given to the constructor, and each group's children are
 * the rows whose ParentId is that group's first column. groupCursor is loaded once, but
 * childCursor is shared and reloaded by getChildrenCount, so getChildView calls that first to
 * point it at the right group. Both view methods inflate a layout only when no recycled view is
 * passed, then fill its TextView through a fresh holder with the asset font at size 17.
 */
package elrerix.quran.karim.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import elrerix.quran.karim.R;

public class FehrestAdapter extends BaseExpandableListAdapter {
	Context context; 
	int groupId;
	Cursor groupCursor;
	Cursor childCursor;
	String fontFile;
	Typeface typeface;
	QuranDatabase database;
	public FehrestAdapter(Context context, int groupId) {
		this.context = context;
		this.groupId = groupId;
		fontFile = "BNazanin.ttf";
		typeface = Typeface.createFromAsset(this.context.getAssets(), "font/"+fontFile);
		database = new QuranDatabase(context, "");
		// The group cursor stays open for the adapter's life and is read by position in
		// getGroupView and getChildrenCount.
		groupCursor = database.getChildren(this.groupId);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within the group, and group ids are group positions.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		
		FehrestChildHolder holder; 
		if (convertView == null) {
			
			LayoutInflater inflater = 
				(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.child_view, null); 
		}
			holder = new FehrestChildHolder(this, convertView);
			
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/"+fontFile);
			holder.textView.setSelected(true);
			holder.textView.setTypeface(typeface);
			holder.textView.setTextSize(17);
			
			// getChildrenCount loads this group's children into childCursor, which may hold
			// another group's after the list counted that one.
			getChildrenCount(groupPosition);
			// childPosition must be below the count just returned; otherwise the cursor has no
			// current row and getString throws.
			childCursor.moveToPosition(childPosition);
			// Column 1 holds the text shown, as for groups.
			holder.textView.setText(childCursor.getString(1));
			
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each call runs a new query and replaces childCursor, closing the one before.
		if (childCursor != null)
			childCursor.close();
		groupCursor.moveToPosition(groupPosition);
		// The group's first column is read as text and parsed, so a non-numeric value throws
		// NumberFormatException; the number becomes the ParentId of the children queried next.
		int itemId = Integer.parseInt(groupCursor.getString(0));
		childCursor = database.getChildren(itemId); 
		return childCursor.getCount();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, 
			ViewGroup parent) {
		FehrestGroupHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = 
				(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_list, null); 
		}
		holder = new FehrestGroupHolder(this, convertView);
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/"+fontFile);
		holder.textView.setSelected(true);
		holder.textView.setTypeface(typeface);
		holder.textView.setTextSize(17);
		// Group rows are read by position from the cursor loaded in the constructor.
		groupCursor.moveToPosition(groupPosition);
		holder.textView.setText(groupCursor.getString(1));
		
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return groupCursor.getCount();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return 0;
	}

}
