/*
 * Drives the dashboard's two store buttons and the message screen under Robolectric, checking
 * which intent each click starts. The dashboard test runs the same buttons twice, before and after
 * AppFlow.device reconfigures the device. In the second pass, a dialog replaces the launch. The
 * message test checks an empty send first, then a filled one.
 */
package elrerix.quran.karim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreAndMessageTest {

	@Test
	public void storeButtonsOpenTheStoreWithANetworkAndExplainWithoutOne() {
		DashboardActivity dashboard = AppFlow.installed();
		dashboard.findViewById(2).performClick();
		// getNextStartedActivity removes each recorded intent as it reads it, so each check must
		// follow its own click in this order.
		Intent rate = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, rate.getAction());
		assertEquals("http://cafebazaar.ir/app/elrerix.quran.karim/?l=fa", rate.getDataString());
		dashboard.findViewById(3).performClick();
		Intent author = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, author.getAction());
		assertEquals("bazaar", author.getData().getScheme());

		AppFlow.device(500, 500, false);
		// Buttons 2 and 3 are found by literal view id; after reconfiguration, neither may start
		// an activity, and each must leave a dialog whose update_description shows the expected
		// text.
		for (int button = 2; button <= 3; button++) {
			dashboard.findViewById(button).performClick();
			assertNull(shadowOf(dashboard).getNextStartedActivity());
			assertEquals("اتصال به اینترنت برقرار نیست",
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_description)).getText().toString());
		}
	}

	@Test
	public void sendingAMessageStartsTheSmsAppOnlyWithText() {
		SendMessageActivity send = Robolectric.buildActivity(SendMessageActivity.class, new Intent()).setup().get();
		// The empty field must launch nothing and only raise a toast.
		send.sendButton.performClick();
		assertNull(shadowOf(send).getNextStartedActivity());
		assertEquals("لطفا متن پیام را وارد کنید", ShadowToast.getTextOfLatestToast());

		// With text present, the intent carries the fixed address and the typed text as sms_body.
		send.messageText.setText("سلام");
		send.sendButton.performClick();
		Intent sms = shadowOf(send).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("5550100", sms.getStringExtra("address"));
		assertEquals("سلام", sms.getStringExtra("sms_body"));
	}
}
