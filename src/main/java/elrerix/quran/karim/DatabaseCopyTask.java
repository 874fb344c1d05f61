/*
 * Copies the bundled asset font/quran.db into internal or external storage on a background thread
 * while a progress dialog tracks the copy. The AsyncTask calls run in order: onPreExecute shows
 * the dialog, doInBackground clears old copies, copies the asset and saves install preferences,
 * onProgressUpdate moves the bar, and onPostExecute opens QuranDatabase and dismisses the dialog.
 * It reads and writes DashboardActivity's databaseFolder, preferences, editor and progressDialog,
 * so those must exist before execute.
 */
package elrerix.quran.karim;

import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import elrerix.quran.karim.adapter.QuranDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DatabaseCopyTask extends AsyncTask<String, Integer, String>
{
	final DashboardActivity activity;

	DatabaseCopyTask(DashboardActivity activity)
	{
		this.activity=activity;
	}

	@Override
	protected String doInBackground(String... strings)
	{
		try
		{
			int count;
			// strings[0] picks the target folder and is compared ignoring case; any other value
			// leaves databaseFolder as it was.
			if (strings[0].equalsIgnoreCase("internal"))
				activity.databaseFolder=Environment.getDataDirectory()+"/data/"
						+activity.getPackageName()+"/databases/";
			else if (strings[0].equalsIgnoreCase("external"))
				activity.databaseFolder=Environment.getExternalStorageDirectory()+"/hnfd/data/";


			// Both possible old copies are deleted whatever the target, so after a successful copy
			// only the new one remains at these two paths.
			File quranDatabaseFile=new File(Environment.getDataDirectory()+"/data/"
					+activity.getPackageName()+"/databases/quran.db");
			if (quranDatabaseFile.exists())
				quranDatabaseFile.delete();

			File quranDatabaseFile2=new File(Environment.getExternalStorageDirectory()+"/hnfd/data/quran.db");
			if (quranDatabaseFile2.exists())
				quranDatabaseFile2.delete();


			File folder=new File(activity.databaseFolder);
			// The folder must exist before FileOutputStream opens a file inside it, or the open
			// fails with FileNotFoundException.
			if (!folder.exists())
				folder.mkdirs();
			folder.createNewFile();

			try (InputStream input=activity.getBaseContext().getAssets().open("font/quran.db");
				OutputStream output=new FileOutputStream(activity.databaseFolder+"quran.db"))
			{
				byte[] data = new byte[10240];
				long total = 0;

				// copy the bundled database, reporting progress against its known size
				while ((count = input.read(data)) > 0)
				{
					output.write(data, 0, count);

					total += count;
					// total is a long so total * 100 cannot overflow; as an int it would pass
					// Integer.MAX_VALUE after about 21.4 MB. Integer division floors, so after one
					// 10240-byte chunk the percent is still 0.
					publishProgress((int) (total * 100 / 37575680));
				}
			}

			// Preferences are written only after the whole copy, so a failed copy leaves
			// FIRST_TIME2 and WHERE_INSTALLED unchanged.
			activity.preferencesEditor=activity.preferences.edit();
			activity.preferencesEditor.putBoolean("FIRST_TIME2",false);
			activity.preferencesEditor.putString("WHERE_INSTALLED",strings[0]);
			activity.preferencesEditor.commit();

			return "";
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			// The message goes into a final local so the Runnable can capture it; the toast is
			// posted with runOnUiThread because this method runs off the UI thread.
			final String message=e.getMessage();
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(activity,message,10000).show();
				}
			});
		}
		catch (IOException e)
		{
			e.printStackTrace();
			final String message=e.getMessage();
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(activity,message,10000).show();
				}
			});
		}

		return null;
	}


	/**
	 * Runs on the UI thread after the copy. It opens QuranDatabase at the chosen path only when
	 * the copy succeeded; a failed copy gives a null result.
	 */
	@Override
	protected void onPostExecute(String result)
	{        
		super.onPostExecute(result);
		if (result != null)
			new QuranDatabase(activity,activity.databaseFolder);
		// The dialog is dismissed whether or not the copy succeeded.
		activity.progressDialog.dismiss();
	}

	@Override
	protected void onProgressUpdate(Integer... arg)
	{        
		super.onProgressUpdate(arg);
		activity.progressDialog.setProgress(arg[0]);
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The progress dialog is shown before the copy starts and is dismissed only in
		// onPostExecute.
		activity.progressDialog.show();
	}

}
