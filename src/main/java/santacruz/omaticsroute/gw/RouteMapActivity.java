/*
 * Runs the map screen. onCreate fills the static Me and General._Context and opens the app-named
 * private preferences into spref. It then copies four display flags from that store into General's
 * static fields and wires the settings button. If no AccountId is stored, it opens the account
 * dialog. The dialog's OK handler rejects an empty id on the UI thread and otherwise hands over to
 * checkAccount. checkAccount calls Account.get on a new thread and posts back to the UI thread,
 * which either saves the address and id or shows the error. Both steps read spref, so onCreate
 * must have run first.
 */
package santacruz.omaticsroute.gw;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import santacruz.omaticsroute.gw.service.Account;

public class RouteMapActivity extends FragmentActivity {

    /**
     * The live map screen; Settings reaches the account dialog through it.
     */
    public static RouteMapActivity Me;

    /**
     * Null until onCreate opens it, so CreateWebServiceDialog and checkAccount both depend on
     * onCreate having run.
     */
    public SharedPreferences spref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.route_map);

        // Each newly created map screen overwrites this, so the most recently created instance is
        // the one reached.
        Me = this;
        // The application context rather than the activity, so what General keeps does not hold on
        // to this screen.
        General._Context = getApplicationContext();
        // The same store that Settings writes to.
        spref = this.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);

        // The display options that Settings saved, under its keys.
        General.blShowETAToNextStop = General.GetBoolFromDevice("blShowETAToNextStop", spref);
        // A key that was never saved reads as false, so on a first run all four options start off.
        General.blShowPointerToNextStop = General.GetBoolFromDevice("blShowPointerToNextStop", spref);
        General.blShowTraffic = General.GetBoolFromDevice("blShowTraffic", spref);
        General.blShow3DBuildings = General.GetBoolFromDevice("blShow3DBuildings", spref);

        findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // SettingsActivity opens on top, and this screen stays beneath it.
                startActivity(new Intent(RouteMapActivity.this, SettingsActivity.class));
            }
        });

        // A missing key reads as an empty string, so a first run opens the dialog. A stored id
        // skips it.
        if (General.isEmpty(General.GetFromDevice("AccountId", spref))) {
            CreateWebServiceDialog();
        }
    }

    /**
     * Asks for the service address and the account id, filled in with the saved ones. The account
     * is checked off the UI thread; both are saved only when the server knows the account.
     */
    public void CreateWebServiceDialog() {
        // Inflated with no parent, because the AlertDialog supplies the container through setView.
        final View view = getLayoutInflater().inflate(R.layout.web_service_dialog, null);
        final EditText etServiceUrl = view.findViewById(R.id.etServiceUrl);
        final EditText etAccountId = view.findViewById(R.id.etAccountId);
        // Prefilled from the store, so reopening the dialog shows the current values. On a first
        // run both fields are empty.
        etServiceUrl.setText(General.GetFromDevice(General.Key_URL, spref));
        etAccountId.setText(General.GetFromDevice("AccountId", spref));

        new AlertDialog.Builder(this)
                .setTitle("Account")
                .setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both fields are trimmed, so " 1001 " is checked and saved as "1001". The
                        // address is not checked for emptiness.
                        final String url = etServiceUrl.getText().toString().trim();
                        final String accountId = etAccountId.getText().toString().trim();
                        // An empty or blank id shows the message and makes no call. The dialog
                        // still closes, as an AlertDialog button click dismisses it.
                        if (General.isEmpty(accountId)) {
                            General.ShowMessage(RouteMapActivity.this, "Account", "Please enter your account id.");
                            return;
                        }
                        checkAccount(url, accountId);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void checkAccount(final String url, final String accountId) {
        // The lookup goes over the network, which Android refuses on the main thread, so it runs
        // on a thread of its own.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Null means the account was found. Any other value is the text to show.
                String message = null;
                try {
                    // A null result means the server does not know the id, which is distinct from
                    // a failed call.
                    if (Account.get(accountId, url) == null) {
                        message = "Account " + accountId + " was not found.";
                    }
                } catch (Exception ex) {
                    // The exception's own text is shown as it is. For example, a closed port gives
                    // "Connection refused".
                    message = ex.getMessage();
                }
                // A final copy, so the Runnable below can capture it.
                final String error = message;
                // Saving and showing a dialog both touch this activity's UI state, so they are
                // posted back to the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (error == null) {
                            // Saved only on success, so a failed or refused check leaves any
                            // earlier address and id in place.
                            General.SaveToDevice(General.Key_URL, url, spref);
                            General.SaveToDevice("AccountId", accountId, spref);
                        } else {
                            General.ShowMessage(RouteMapActivity.this, "Account", error);
                        }
                    }
                });
            }
        }).start();
    }
}
