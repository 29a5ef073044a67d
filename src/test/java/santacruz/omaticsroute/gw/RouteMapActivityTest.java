/*
 * Drives RouteMapActivity under Robolectric against one StandInServer shared by the class. One
 * test checks that onCreate restores the stored flags, skips the dialog when an id is stored, and
 * starts Settings. The others answer the account dialog and cover its four outcomes: a known id,
 * an unknown id, a server that is down, and an empty field. The outcome arrives after
 * checkAccount's thread posts back, so those tests wait through Looping.until. prefs is also used
 * by GeneralTest and SettingsActivityTest.
 */
package santacruz.omaticsroute.gw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import java.net.ServerSocket;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RouteMapActivityTest {

    /**
     * Started once before the first test of the class and stopped after the last.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // Same name and mode as RouteMapActivity.onCreate, so both sides see the same values.
        return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    @Test
    public void restoresTheSavedOptionsAndOpensSettings() {
        General.SaveToDevice("AccountId", "1001", prefs());
        General.SaveBoolToDevice("blShowTraffic", true, prefs());
        General.SaveBoolToDevice("blShow3DBuildings", true, prefs());
        // Set to true while nothing is stored, so the assertFalse below proves that onCreate
        // overwrote it from the store.
        General.blShowETAToNextStop = true;

        RouteMapActivity map = Robolectric.buildActivity(RouteMapActivity.class).setup().get();

        assertSame(map, RouteMapActivity.Me);
        assertFalse(General.blShowETAToNextStop);
        assertFalse(General.blShowPointerToNextStop);
        assertTrue(General.blShowTraffic);
        assertTrue(General.blShow3DBuildings);
        // An AccountId is stored, so onCreate must not open a dialog.
        assertNull("no dialog while an account is saved", ShadowAlertDialog.getLatestAlertDialog());

        map.findViewById(R.id.btnSettings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the map screen with no account saved, and answers the dialog that it opens. */
    private static AlertDialog answerTheDialog(String url, String accountId) {
        // setup runs the activity through create, start and resume. With no account stored,
        // onCreate opens the dialog.
        Robolectric.buildActivity(RouteMapActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etServiceUrl)).setText(url);
        ((EditText) dialog.findViewById(R.id.etAccountId)).setText(accountId);
        // The click returns before the check finishes, because checkAccount continues on its own
        // thread.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** Waits for the message that follows the account dialog, and checks that nothing was saved. */
    private static void assertRefusedWith(AlertDialog dialog, String message) throws Exception {
        // While waiting, the account dialog stays the latest one. A different latest dialog is the
        // message.
        Looping.until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Both keys still empty proves that the refusal saved neither value.
        assertEquals("", General.GetFromDevice("AccountId", prefs()));
        assertEquals("", General.GetFromDevice(General.Key_URL, prefs()));
    }

    @Test
    public void aKnownAccountIsSavedWithItsAddress() throws Exception {
        AlertDialog dialog = answerTheDialog(server.url(), "1001");

        // The id appears only after the worker thread posts back, so the main looper is run until
        // then.
        Looping.until(() -> !General.GetFromDevice("AccountId", prefs()).isEmpty());
        assertEquals("1001", General.GetFromDevice("AccountId", prefs()));
        assertEquals(server.url(), General.GetFromDevice(General.Key_URL, prefs()));
        // The account dialog is still the latest, so no message dialog was shown.
        assertSame("no message", dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anUnknownAccountIsRefused() throws Exception {
        assertRefusedWith(answerTheDialog(server.url(), "999"), "Account 999 was not found.");
    }

    @Test
    public void aServerThatIsDownGivesTheErrorMessage() throws Exception {
        int port;
        // Binding to port 0 gets a free port. Closing the socket again leaves nothing listening,
        // so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertRefusedWith(answerTheDialog("http://127.0.0.1:" + port + "/ServerApi.asmx", "1001"),
                "Connection refused");
    }

    @Test
    public void anEmptyAccountFieldIsRefusedWithoutACall() throws Exception {
        AlertDialog dialog = answerTheDialog(server.url(), "");
        // Runs any posted work before waiting, although the empty-field message comes straight
        // from the click handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertRefusedWith(dialog, "Please enter your account id.");
    }
}
