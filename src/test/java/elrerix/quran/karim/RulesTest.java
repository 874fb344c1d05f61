/*
 * Checks two rules with no UI: how search text is normalized and matched, and how
 * DashboardActivity.getNetworkType classifies the active network.
 */
package elrerix.quran.karim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;
import elrerix.quran.karim.adapter.PersianNormalizer;
import elrerix.quran.karim.adapter.StringUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void matchingIgnoresLetterVariantsAndDiacriticsAndKeepsOffsetsOfTheText() {
		// normalize maps letter variants to one form, so a query typed in either form still
		// matches.
		assertEquals("کشتی", PersianNormalizer.normalize("كشتي"));
		// findMatch returns the start and end of the match in the original text, with the end
		// exclusive: a 4-letter word at index 4 gives (4, 8).
		assertEquals(new Pair<>(4, 8), StringUtils.findMatch("نوح کشتی ساخت", "كشتي", 0));
		// a fatha inside the text is skipped, so the match spans it
		assertEquals(new Pair<>(0, 5), StringUtils.findMatch("کَشتی", "کشتی", 0));
		assertEquals(new Pair<>(0, 4), StringUtils.findMatch("کشتی", "کَشتی", 0));
		// The third argument is where searching starts. From 4, the word at 0 is passed over and
		// the one at 10 is found.
		assertEquals(new Pair<>(10, 14), StringUtils.findMatch("کشتی و دو کشتی", "کشتی", 4));
		// a partial match on the pattern's first letter does not hide the match that starts next
		assertEquals(new Pair<>(1, 4), StringUtils.findMatch("ممکن", "مکن", 0));
		// Both a missing match and an empty pattern give (-1, -1).
		assertEquals(new Pair<>(-1, -1), StringUtils.findMatch("نوح", "کشتی", 0));
		assertEquals(new Pair<>(-1, -1), StringUtils.findMatch("نوح", "", 0));
	}

	@Test
	public void onlyWifiAndMobileCountAsANetwork() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		int[][] cases = {{ConnectivityManager.TYPE_WIFI, DashboardActivity.NETWORK_WIFI},
				{ConnectivityManager.TYPE_MOBILE, DashboardActivity.NETWORK_MOBILE},
				{ConnectivityManager.TYPE_ETHERNET, DashboardActivity.NETWORK_NONE}};
		// Wi-Fi and mobile map to their own codes and Ethernet counts as no network. No active
		// network at all also gives NETWORK_NONE.
		for (int[] c : cases) {
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, c[0], 0, true, NetworkInfo.State.CONNECTED));
			assertEquals(c[1], DashboardActivity.getNetworkType(context));
		}
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(DashboardActivity.NETWORK_NONE, DashboardActivity.getNetworkType(context));
	}
}
