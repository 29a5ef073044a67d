/*
 * Checks General's helpers under Robolectric: duration texts, stop marker drawables by colour,
 * int-to-byte conversion, the stored-value helpers, and dialogs and toasts. The store comes from
 * RouteMapActivityTest.prefs, so these tests use the same preferences that the screens use.
 */
package santacruz.omaticsroute.gw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static santacruz.omaticsroute.gw.RouteMapActivityTest.prefs;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GeneralTest {

    @Test
    public void durationsAsText() {
        // 90061 = 86400 + 3600 + 60 + 1, so each unit is 1, singular, and followed by a space.
        assertEquals("1 day 1 hr 1 min 1 sec ", General.secondsToString(90061));
        // 2*86400 + 2*3600 + 122 = 180122, and 122 seconds is 2 min 2 sec, so every unit is
        // plural.
        assertEquals("2 days 2 hrs 2 mins 2 secs ", General.secondsToString(2 * 86400 + 2 * 3600 + 122));
        // Zero seconds gives an empty string, not "0 secs".
        assertEquals("", General.secondsToString(0));
        // 3725 = 3600 + 120 + 5. The short form drops the seconds, giving "1 hr 2 mins ".
        assertEquals("1 hr 2 mins ", General.secondsToStringShort(3725));
        // Under a minute, the short form has nothing left to show.
        assertEquals("", General.secondsToStringShort(59));
    }

    @Test
    public void stopMarkerByColour() {
        // The leading "#" is optional and letter case does not matter: "#FF0000" and "000000" both
        // map to their drawables.
        assertEquals(R.drawable.stop_ff0000, General.getMarkerImage("#FF0000"));
        assertEquals(R.drawable.stop_000000, General.getMarkerImage("000000"));
        assertEquals(R.drawable.stop_transparent, General.getMarkerImage("Transparent"));
        assertEquals("an unknown colour is blue", R.drawable.stop_0000ff, General.getMarkerImage("#123456"));
        // The id returned for another colour must resolve to a real drawable resource.
        assertNotNull(RuntimeEnvironment.getApplication().getDrawable(General.getMarkerImage("#ffffe1")));
    }

    @Test
    public void intToLittleEndianBytes() {
        // The low byte comes first: 0x01020304 gives 4, 3, 2, 1.
        assertArrayEquals(new byte[] { 4, 3, 2, 1 }, General.getBytes(0x01020304));
    }

    @Test
    public void storedSettingsDefaultToEmptyAndFalse() {
        // Robolectric starts each test with a fresh application, so the store begins empty here.
        assertEquals("", General.GetFromDevice("AccountId", prefs()));
        assertFalse(General.GetBoolFromDevice("blShowTraffic", prefs()));

        General.SaveToDevice("AccountId", "1001", prefs());
        assertEquals("1001", General.GetFromDevice("AccountId", prefs()));
        General.RemoveFromDevice("AccountId", prefs());
        assertEquals("", General.GetFromDevice("AccountId", prefs()));
    }

    @Test
    public void messagesAndToasts() {
        // ShowMessage needs an activity to own the dialog, so a SettingsActivity is built for it.
        General.ShowMessage(Robolectric.buildActivity(SettingsActivity.class).setup().get(), "Title", "Saved.");
        assertEquals("Saved.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Title", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        General.ShowToastShort(RuntimeEnvironment.getApplication(), "short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        General.ShowToastLong(RuntimeEnvironment.getApplication(), "long");
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
