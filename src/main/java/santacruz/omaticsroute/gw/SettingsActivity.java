/*
 * Lets the user change map and route display options and keeps them in static fields of General so
 * other screens can read them. onCreate loads the stored preferences, sets each toggle from the
 * General fields, and restores the selected map mode by clicking its button. Leaving the screen by
 * back, the back row or the account row runs backPressed, which copies the four toggles into
 * General and saves them through spref. The map mode is written only to General.iMapModeSelection
 * by this class; spref receives just the four booleans.
 */
package santacruz.omaticsroute.gw;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

public class SettingsActivity extends FragmentActivity  {

    /**
     * Row views: the account row leaves for the web service dialog, the back row closes this
     * screen.
     */
    public LinearLayout llAccountRow, llBack;
    public TextView tvAccount;
    /**
     * The five map-mode buttons work as one exclusive group styled by listenerMapMode.
     */
    public Button btnMapNormal, btnMapSatellite, btnMapTerrain, btnMapHybrid, btnMapNone;
    public ToggleButton switchETAToNextStop, switchPointerToNextStop, switchShowTraffic, switchShow3DBuildings;

    /**
     * Private preference file named after the app, shared with General's load and save helpers.
     */
    public SharedPreferences spref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settingslayout);

        // spref must be set before GetFromDevice below and before any backPressed call, both of
        // which read it.
        spref = this.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);

        // Stores the application context, not the activity, in the shared static.
        General._Context = getApplicationContext();

        ShowReleaseInfo();

        llAccountRow = findViewById(R.id.llAccountRow);
        // Lets the anonymous listeners below call finish on this activity.
        final SettingsActivity Me = this;
        llAccountRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves the toggles first, then asks RouteMapActivity.Me to open its web service
                // dialog before this screen closes.
                backPressed();
                RouteMapActivity.Me.CreateWebServiceDialog();
                Me.finish();
            }
        });

        tvAccount = findViewById(R.id.tvAccount);
        // Shows the stored account id; the value comes from spref through General.GetFromDevice.
        tvAccount.setText(General.GetFromDevice("AccountId", spref));

        llBack = findViewById(R.id.llBack);
        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                backPressed();
                Me.finish();
            }
        });

        btnMapNormal = findViewById(R.id.btnMapNormal);
        btnMapNormal.setOnClickListener(listenerMapMode);

        btnMapSatellite = findViewById(R.id.btnMapSatellite);
        btnMapSatellite.setOnClickListener(listenerMapMode);

        btnMapTerrain = findViewById(R.id.btnMapTerrain);
        btnMapTerrain.setOnClickListener(listenerMapMode);

        btnMapHybrid = findViewById(R.id.btnMapHybrid);
        btnMapHybrid.setOnClickListener(listenerMapMode);

        btnMapNone = findViewById(R.id.btnMapNone);
        btnMapNone.setOnClickListener(listenerMapMode);

        switchETAToNextStop = findViewById(R.id.switchETAToNextStop);
        switchPointerToNextStop = findViewById(R.id.switchPointerToNextStop);
        switchShowTraffic = findViewById(R.id.switchShowTraffic);
        switchShow3DBuildings = findViewById(R.id.switchShow3DBuildings);

        // The toggles start from the in-memory General values, not from spref directly.
        switchETAToNextStop.setChecked(General.blShowETAToNextStop);
        switchPointerToNextStop.setChecked(General.blShowPointerToNextStop);
        switchShowTraffic.setChecked(General.blShowTraffic);
        switchShow3DBuildings.setChecked(General.blShow3DBuildings);

        // Must run after every map button has been found and given its listener, because it fires
        // one with performClick.
        setMapMode(General.iMapModeSelection);
    }

    /**
     * Puts the app version text in the release label; any exception here is only printed, so the
     * screen still opens.
     */
    public void ShowReleaseInfo() {
        try {
            TextView txvReleaseVersion = findViewById(R.id.txvReleaseVersion);
            txvReleaseVersion.setText(General.GetAppVersion(this));
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, but the toggle views still exist, so backPressed can
        // still read them.
        super.onBackPressed();
        backPressed();
    }

    /**
     * Copies each toggle into its matching General field and saves it under the same key name,
     * keeping memory and storage in step.
     */
    private void backPressed(){
        General.blShowETAToNextStop = switchETAToNextStop.isChecked();
        General.blShowPointerToNextStop = switchPointerToNextStop.isChecked();
        General.blShowTraffic = switchShowTraffic.isChecked();
        General.blShow3DBuildings = switchShow3DBuildings.isChecked();

        General.SaveBoolToDevice("blShowETAToNextStop", General.blShowETAToNextStop, spref);
        General.SaveBoolToDevice("blShowPointerToNextStop", General.blShowPointerToNextStop, spref);
        General.SaveBoolToDevice("blShowTraffic", General.blShowTraffic, spref);
        General.SaveBoolToDevice("blShow3DBuildings", General.blShow3DBuildings, spref);
    }

    /**
     * Field initializer, so the listener already exists when onCreate passes it to the buttons.
     */
    View.OnClickListener listenerMapMode = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Maps each button to a mode number: Normal 1, Satellite 2, Terrain 3, Hybrid 4, None
            // 0. The chosen button gets a blue background and black text; the other four become
            // transparent with blue text.
            switch (v.getId()){

                case R.id.btnMapNormal:
                    // Example: a tap on Normal sets mode 1, fills Normal with blue and turns the
                    // other four buttons transparent with blue text.
                    General.iMapModeSelection = 1;
                    btnMapNormal.setBackgroundColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapSatellite.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapTerrain.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapHybrid.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapNone.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapNormal.setTextColor(getResources().getColor(R.color.color_black));
                    btnMapSatellite.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapTerrain.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapHybrid.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapNone.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    break;

                case R.id.btnMapSatellite:
                    General.iMapModeSelection = 2;
                    btnMapNormal.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapSatellite.setBackgroundColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapTerrain.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapHybrid.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapNone.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapNormal.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapSatellite.setTextColor(getResources().getColor(R.color.color_black));
                    btnMapTerrain.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapHybrid.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapNone.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    break;

                case R.id.btnMapTerrain:
                    General.iMapModeSelection = 3;
                    btnMapNormal.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapSatellite.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapTerrain.setBackgroundColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapHybrid.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapNone.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapNormal.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapSatellite.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapTerrain.setTextColor(getResources().getColor(R.color.color_black));
                    btnMapHybrid.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapNone.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    break;

                case R.id.btnMapHybrid:
                    General.iMapModeSelection = 4;
                    btnMapNormal.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapSatellite.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapTerrain.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapHybrid.setBackgroundColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapNone.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapNormal.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapSatellite.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapTerrain.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapHybrid.setTextColor(getResources().getColor(R.color.color_black));
                    btnMapNone.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    break;

                case R.id.btnMapNone:
                    General.iMapModeSelection = 0;
                    btnMapNormal.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapSatellite.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapTerrain.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapHybrid.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                    btnMapNone.setBackgroundColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapNormal.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapSatellite.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapTerrain.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapHybrid.setTextColor(getResources().getColor(R.color.color_ios_blue));
                    btnMapNone.setTextColor(getResources().getColor(R.color.color_black));
                    break;
            }
        }
    };

    /**
     * Reuses the click listener to set both the mode and the button styling. For a value outside 0
     * to 4 nothing is clicked, so every button keeps its layout style and
     * General.iMapModeSelection stays as it was.
     */
    private void setMapMode(int iMapModeSelection){
        switch (iMapModeSelection){
            case 0:
                btnMapNone.performClick();
                break;
            case 1:
                btnMapNormal.performClick();
                break;
            case 2:
                btnMapSatellite.performClick();
                break;
            case 3:
                btnMapTerrain.performClick();
                break;
            case 4:
                btnMapHybrid.performClick();
                break;
        }
    }
}
