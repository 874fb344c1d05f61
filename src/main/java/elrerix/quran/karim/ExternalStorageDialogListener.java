/*
 * Dialog button handler that starts the external-storage data install through prepareDataExternal,
 * or shows a long toast instead when externalFreeMb fails the free-space check; the dialog and id
 * are ignored.
 */
package elrerix.quran.karim;

import android.content.DialogInterface;
import android.widget.Toast;

final class ExternalStorageDialogListener implements DialogInterface.OnClickListener
{
	final DashboardActivity activity;
	
	ExternalStorageDialogListener(DashboardActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		// Below 36 the install is refused; exactly 36 is accepted.
		if (activity.externalFreeMb < 36L)
			Toast.makeText(activity,"فضای حافظه خارجی کافی نیست", Toast.LENGTH_LONG).show();
		else
			activity.prepareDataExternal();
	}
}
