/*
 * Builds the send-message screen: a title in BZarBd, and a message box in BNazanin whose hint is
 * two string resources joined by a newline. Tapping the send image hands control to
 * SendSmsListener, which reads messageText from this activity.
 */
package elrerix.quran.karim;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class SendMessageActivity extends Activity {

	ImageView sendButton;
	EditText messageText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.send);

		Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");
		TextView pageTitle = (TextView) findViewById(R.id.page_title_send_message);
		pageTitle.setTypeface(myTypeFace);
		pageTitle.setText(getString(R.string.ertebat));
		messageText = (EditText) findViewById(R.id.message_txt);
		sendButton = (ImageView) findViewById(R.id.send_btn);
		myTypeFace = Typeface.createFromAsset(getAssets(), "font/BNazanin.ttf");
		messageText.setTypeface(myTypeFace);
		// The hint shows only while the box is empty, so it never becomes part of the text that is
		// sent.
		messageText.setHint(getString(R.string.ertebat_text_1) + "\n" + getString(R.string.ertebat_text_2));
		sendButton.setOnClickListener(new SendSmsListener(this));
	}
}
