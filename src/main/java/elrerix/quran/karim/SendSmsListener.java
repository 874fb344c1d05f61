/*
 * Passes the typed message to the device's SMS app through an ACTION_VIEW intent, with the message
 * as sms_body and a fixed recipient extra. Empty text shows a toast instead.
 */
package elrerix.quran.karim;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class SendSmsListener implements View.OnClickListener
{

	final SendMessageActivity activity;

	SendSmsListener(SendMessageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Any exception, such as having no app able to handle this intent type, ends in the error
		// toast rather than a crash.
		try
		{
			// Only non-empty text opens the SMS app.
			if (activity.messageText.getText().length() > 0)
			{
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				sendIntent.putExtra("address", "5550100");
				sendIntent.putExtra("sms_body", activity.messageText.getText().toString());
				sendIntent.setType("vnd.android-dir/mms-sms");
				activity.startActivity(sendIntent);
			}
			else
				Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_message_toast), Toast.LENGTH_SHORT).show();
		}
		catch (Exception e)
		{
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_send_sms), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
}
