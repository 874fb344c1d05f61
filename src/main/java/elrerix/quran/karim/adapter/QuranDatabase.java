/*
 * Opens the SQLite file quran.db and runs the app's queries on its TreeNodeItem table. Both
 * constructors set the static databasePath and reassign the static database handle, so every
 * instance shares the most recently opened connection. The one-argument constructor picks the
 * folder from the WHERE_INSTALLED preference, and the other takes the folder prefix from its
 * caller. If opening fails the exception is caught and the static handle keeps its earlier value.
 * Cursor-returning methods catch SQLiteException and then return null; open cursors must be closed
 * by the caller.
 */
package elrerix.quran.karim.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.preference.PreferenceManager;

public class QuranDatabase {
	private final Context context;
	private static String databasePath=null;
	private static String databaseName = "quran.db";
	public static SQLiteDatabase database = null;
	SharedPreferences preferences;
	public QuranDatabase(Context directoryContext) {
	  preferences = PreferenceManager.getDefaultSharedPreferences(directoryContext);
     // Any value other than "internal", ignoring case, selects the external-storage folder; a
     // missing preference counts as internal.
     boolean locationInternal = preferences.getString("WHERE_INSTALLED", "internal").equalsIgnoreCase("internal");
      if (locationInternal) {
       // Both folder paths end with a slash because databaseName is appended directly.
       databasePath= "/data/data/"+directoryContext.getPackageName()+"/databases/" ;
     } else {
       databasePath = Environment.getExternalStorageDirectory()+"/hnfd/data/";
     }
	  	this.context = directoryContext;
	  	try {
				database = SQLiteDatabase.openDatabase(databasePath
						+ databaseName, null,
						 SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			} catch (Exception e) {
			}
	  
	}
	public QuranDatabase(Context directoryContext,  String path) {
	    preferences = PreferenceManager.getDefaultSharedPreferences(directoryContext);
        // The path is used as a prefix with no separator added, so a folder path must end with
        // one.
        databasePath = path;
		this.context = directoryContext;
		try {
			database = SQLiteDatabase.openDatabase(databasePath
					+ databaseName, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (Exception e) {
		}
	  
	}
	
	
  public int getItemLevel(int id) {
    Cursor localCursor=null;
    try {
      // id is written into the SQL as a quoted literal rather than a bound argument.
      String sql = "SELECT * FROM TreeNodeItem WHERE _id='"+String.valueOf(id)+"'";
      localCursor = database.rawQuery(sql, null);
    } catch (SQLiteException e) {
    }
    localCursor.moveToFirst();
    // Column 6 holds the level as text; an id with no row leaves the cursor empty, and getString
    // then throws.
    int level = Integer.parseInt(localCursor.getString(6));
    localCursor.close();
    return level;
    }
  public Cursor getFolders() {
    Cursor localCursor=null;
    try {
      // Folders are the rows whose IsFolder is '2'.
      String sql = "SELECT * FROM TreeNodeItem WHERE IsFolder='2'";
      localCursor = database.rawQuery(sql, null);
    } catch (SQLiteException e) {
    }
    return localCursor;
    }
  public Cursor searchTitles(String text) {
    Cursor localCursor=null;
    try {
      String sql = "SELECT _id FROM TreeNodeItem"
        + " WHERE SearchTitle LIKE ? AND Content IS NOT NULL";
      // The text is bound as an argument and wrapped in % so LIKE matches it anywhere in
      // SearchTitle; only rows with non-null Content are returned, and only their _id.
      localCursor = database.rawQuery(sql, new String[]{"%" + text + "%"});
    } catch (SQLiteException e) {
    }
    return localCursor;
    }
  public void setIsFolder(int id, int isFolder) {
    try {
      ContentValues values = new ContentValues();
        values.put("IsFolder", isFolder);
        // The id is bound as a string; if no row matches, nothing changes and nothing is reported.
        database.update("TreeNodeItem", values, "_id=?", new String[]{String.valueOf(id)});
    } catch (SQLiteException e) {
    }
    
    }
	
	public Cursor getChildren(int id) {
		Cursor localCursor=null;
		try {
			// Returns every column of the rows whose ParentId equals id, in the order SQLite
			// yields them.
			String sql = "SELECT * FROM TreeNodeItem WHERE ParentId='"+id+"'";
			
		  localCursor = database.rawQuery(sql, null);
		} catch (SQLiteException e) {
		}
		return localCursor;
		}
	
	public Cursor searchContent(String text) {
		Cursor localCursor=null;
		try {
			String sql = "SELECT _id FROM TreeNodeItem"
				+ " WHERE SearchText LIKE ? AND SearchText IS NOT NULL";
		  // The same substring match as searchTitles, run against SearchText.
		  localCursor = database.rawQuery(sql, new String[]{"%" + text + "%"});
		} catch (SQLiteException e) {
		}
		return localCursor;
		}
	
	
  public Cursor getItem(int id) {
    Cursor localCursor=null;
    try {
      // Returns all columns of one row; callers read columns 1, 3 and 8 by index.
      String sql = "SELECT * FROM TreeNodeItem WHERE _id='"+String.valueOf(id)+"'";
      
      localCursor = database.rawQuery(sql, null);
    } catch (SQLiteException e) {
    }
    return localCursor;
    }
}
