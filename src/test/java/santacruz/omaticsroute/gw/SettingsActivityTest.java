/*
 * Opens SettingsActivity under Robolectric and checks the fields it exposes against General's
 * static state and the shared store. The fields are tvAccount, the five map mode buttons, the
 * switches, llBack and llAccountRow. The checks cover highlighting of the map mode buttons. They
 * also confirm that toggles reach the store only on leaving, and that a later RouteMapActivity
 * reads them back. The last test confirms that the account row opens the dialog on a live map
 * screen.
 */
package santacruz.omaticsroute.gw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static santacruz.omaticsroute.gw.RouteMapActivityTest.prefs;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void showsTheSavedAccountAndTheVersion() {
        General.SaveToDevice("AccountId", "1001", prefs());
        SettingsActivity settings = open();

        assertEquals("1001", settings.tvAccount.getText().toString());
        assertEquals("v2.2", ((TextView) settings.findViewById(R.id.txvReleaseVersion)).getText().toString());
    }

    @Test
    public void eachMapModeButtonSetsItsModeAndIsTheOnlyOneHighlighted() {
        // Set before opening, so the highlight on create comes from General.iMapModeSelection.
        General.iMapModeSelection = 3;
        SettingsActivity settings = open();
        // Array index equals mode number: None 0, Normal 1, Satellite 2, Terrain 3, Hybrid 4.
        Button[] byMode = { settings.btnMapNone, settings.btnMapNormal, settings.btnMapSatellite,
                settings.btnMapTerrain, settings.btnMapHybrid };
        assertHighlighted(settings, byMode, 3);

        for (int mode = 0; mode < byMode.length; mode++) {
            // Each click sets the mode and moves the highlight. Walking 0 to 4 checks every button
            // once.
            byMode[mode].performClick();
            assertEquals(mode, General.iMapModeSelection);
            assertHighlighted(settings, byMode, mode);
        }
    }

    private static void assertHighlighted(SettingsActivity settings, Button[] byMode, int chosen) {
        int blue = settings.getResources().getColor(R.color.color_ios_blue);
        int black = settings.getResources().getColor(R.color.color_black);
        int transparent = settings.getResources().getColor(R.color.color_transparent);
        for (int mode = 0; mode < byMode.length; mode++) {
            // The chosen button has a blue background and black text. Every other button has a
            // transparent background and blue text.
            assertEquals(mode == chosen ? blue : transparent, ((ColorDrawable) byMode[mode].getBackground()).getColor());
            assertEquals(mode == chosen ? black : blue, byMode[mode].getCurrentTextColor());
        }
    }

    @Test
    public void togglesAreSavedOnlyOnTheBackKeyAndComeBackOnANewMapScreen() {
        General.SaveToDevice("AccountId", "1001", prefs());
        General.blShowTraffic = false;
        SettingsActivity settings = open();

        // A toggle changes neither the static flag nor the store until the screen is left.
        settings.switchShowTraffic.performClick();
        assertFalse(General.blShowTraffic);
        assertFalse(General.GetBoolFromDevice("blShowTraffic", prefs()));

        // The back key writes the toggled value to the store and finishes the screen.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertTrue(General.GetBoolFromDevice("blShowTraffic", prefs()));

        // Reset to false so that only reading the store can make it true again on the new map
        // screen.
        General.blShowTraffic = false;
        Robolectric.buildActivity(RouteMapActivity.class).setup();
        assertTrue(General.blShowTraffic);
    }

    @Test
    public void theBackRowSavesTheTogglesAndCloses() {
        General.blShowPointerToNextStop = false;
        SettingsActivity settings = open();

        settings.switchPointerToNextStop.performClick();
        // The back row saves like the back key, updating both the static flag and the store.
        settings.llBack.performClick();

        assertTrue(settings.isFinishing());
        assertTrue(General.blShowPointerToNextStop);
        assertTrue(General.GetBoolFromDevice("blShowPointerToNextStop", prefs()));
    }

    @Test
    public void theAccountRowOpensTheDialogOnTheMapScreenAndClosesSettings() {
        General.SaveToDevice("AccountId", "1001", prefs());
        // A map screen must exist so that RouteMapActivity.Me points at it when the account row
        // asks for the dialog.
        Robolectric.buildActivity(RouteMapActivity.class).setup();
        SettingsActivity settings = open();

        settings.llAccountRow.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog is prefilled with the stored id.
        assertEquals("1001", ((EditText) dialog.findViewById(R.id.etAccountId)).getText().toString());
        assertTrue(settings.isFinishing());
    }
}
