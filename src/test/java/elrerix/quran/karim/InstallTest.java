/*
 * Tests the first-start storage choice on the dashboard. The dialog reports each volume's free
 * space, and a volume with too little room is refused with a toast and nothing written. An
 * accepted volume receives a working copy of the database, and its location is stored in
 * preferences. The negative button stands for internal storage and the positive button for
 * external.
 */
package elrerix.quran.karim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import elrerix.quran.karim.adapter.QuranDatabase;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {

	/**
	 * Where the internal copy lands. The first test deletes it so an existing copy cannot make the
	 * checks pass.
	 */
	static final String INTERNAL = "/data/data/elrerix.quran.karim/databases/quran.db";

	@Test
	public void storageDialogShowsFreeSpaceAndRefusesVolumesWithoutRoom() {
		// 35 MB internal and 20 MB external are both refused, while 36 MB on either volume is
		// accepted in the next test, so the needed room lies above 35 MB.
		AppFlow.device(35, 20, true);
		new File(INTERNAL).delete();
		DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String message = shadowOf(dialog).getMessage().toString();
		// The message shows each volume's free megabytes after a colon and before a space.
		assertTrue(message, message.contains(": 35 ") && message.contains(": 20 "));

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppFlow.idle();
		assertEquals("فضای حافظه داخلی کافی نیست", ShadowToast.getTextOfLatestToast());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppFlow.idle();
		assertEquals("فضای حافظه خارجی کافی نیست", ShadowToast.getTextOfLatestToast());

		// A refused choice creates no progress dialog, leaves FIRST_TIME2 unset and copies no
		// file.
		assertNull(dashboard.progressDialog);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(dashboard).contains("FIRST_TIME2"));
		assertFalse(new File(INTERNAL).exists());
	}

	@Test
	public void copiesTheDatabaseToTheChosenVolumeAndOpensIt() {
		AppFlow.device(36, 36, true);
		DashboardActivity dashboard = AppFlow.install(AlertDialog.BUTTON_POSITIVE);
		assertTrue(ShadowDialog.getShownDialogs().contains(dashboard.progressDialog));
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(dashboard);
		assertEquals("external", preferences.getString("WHERE_INSTALLED", null));
		File external = new File(Environment.getExternalStorageDirectory(), "hnfd/data/quran.db");
		// The open database is the copy on the chosen volume, and row 815 shows that the copy
		// holds data.
		assertEquals(external.getPath(), QuranDatabase.database.getPath());
		assertEquals(1, QuranDatabase.database.rawQuery("SELECT * FROM TreeNodeItem WHERE _id=815", null).getCount());

		// commit() writes the cleared preferences at once, so the next install sees a first start
		// again. Choosing internal then opens the internal copy and deletes the external one.
		preferences.edit().clear().commit();
		dashboard = AppFlow.install(AlertDialog.BUTTON_NEGATIVE);
		preferences = PreferenceManager.getDefaultSharedPreferences(dashboard);
		assertFalse(preferences.getBoolean("FIRST_TIME2", true));
		assertEquals("internal", preferences.getString("WHERE_INSTALLED", null));
		assertEquals(INTERNAL, QuranDatabase.database.getPath());
		assertFalse("the old copy is removed", external.exists());
	}
}
