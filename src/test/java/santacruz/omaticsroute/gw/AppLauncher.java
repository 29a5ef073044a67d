/*
 * Walks the real start-up path in sequence. It resolves the launcher activity and runs it until it
 * finishes, then builds whatever activity it started and casts that to RouteMapActivity. Next it
 * optionally answers the account dialog and waits for the outcome. Finally it clicks the settings
 * button and builds SettingsActivity from the intent that the click started. show prints each
 * screen's visible texts, which texts collects depth-first over the view tree.
 */
package santacruz.omaticsroute.gw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric as Android would: the manifest's launcher activity, then the
 * screen that the splash hands over to. Prints each screen that is up and the texts that it shows.
 * With -Dservice.url=... -Daccount=..., the account dialog is answered with them. Not part of the
 * default test run: mvn test -Dtest=AppLauncher (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the activity that the manifest marks as the launcher, which is the same one a
        // home screen would start.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = show(Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get());

        // The splash finishes through posted main-looper work, so the looper is idled until then,
        // for up to ten seconds.
        Looping.until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing());
        // Throws ClassCastException if the splash hands over to any screen other than
        // RouteMapActivity.
        RouteMapActivity map = (RouteMapActivity) show(Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog appears only when no AccountId is stored. With one stored, no dialog is
        // showing and this part is skipped.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
            String url = System.getProperty("service.url");
            // Without -Dservice.url the dialog is left open. With it but without -Daccount, the id
            // is "" and the OK handler refuses it.
            if (url != null) {
                ((EditText) dialog.findViewById(R.id.etServiceUrl)).setText(url);
                ((EditText) dialog.findViewById(R.id.etAccountId)).setText(System.getProperty("account", ""));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Waits for either outcome of checkAccount: a new latest dialog carrying the
                // message, or an id written to the store.
                Looping.until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog
                        || !General.GetFromDevice("AccountId", map.spref).isEmpty());
                AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
                System.out.println(reply != dialog ? "message: " + texts(reply.getWindow().getDecorView())
                        : "account saved: " + General.GetFromDevice("AccountId", map.spref));
            }
        }

        map.findViewById(R.id.btnSettings).performClick();
        Intent settings = shadowOf(map).getNextStartedActivity();
        show(Robolectric.buildActivity(SettingsActivity.class, settings).setup().get());
    }

    private static Activity show(Activity activity) {
        System.out.println("screen up: " + activity.getClass().getSimpleName()
                + " " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    /**
     * A TextView, including buttons and edit fields, contributes "[text] " when it is non-empty. A
     * ViewGroup concatenates its children in order, so the result follows layout order.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : "[" + text + "] ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
