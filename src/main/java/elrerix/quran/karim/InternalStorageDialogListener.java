/*
 * Dialog button handler that starts the internal-storage data install through prepareDataInternal,
 * or shows a long toast instead when internalFreeMb fails the free-space check; the dialog and id
 * are ignored.
 */
package elrerix.quran.karim;

import android.content.DialogInterface;
import android.widget.Toast;

final class InternalStorageDialogListener implements DialogInterface.OnClickListener
{
	final DashboardActivity activity;
	
	InternalStorageDialogListener(DashboardActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		// Below 36 the install is refused; exactly 36 is accepted.
		if (activity.internalFreeMb < 36L)
			Toast.makeText(activity, "فضای حافظه داخلی کافی نیست", Toast.LENGTH_LONG).show();
		else
			activity.prepareDataInternal();
	}
}
