/*
 * Checks the splash screen under Robolectric. It shows the logo with an animation, starts nothing
 * at first, and once the main looper has run, finishes and starts RouteMapActivity. A second test
 * leaves early through back and destroy, then confirms that no map screen is ever started.
 */
package santacruz.omaticsroute.gw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void showsTheBeatingLogoThenHandsOverToTheRouteMap() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        ImageView logo = splash.findViewById(R.id.ivLogo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(R.drawable.provider_splash, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertNotNull(logo.getAnimation());
        // Nothing starts straight away, because the handover is delayed.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Idles the main looper until the splash finishes itself, for up to ten seconds.
        Looping.until(splash::isFinishing);
        assertEquals(RouteMapActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheSplashOpensNoRouteMap() throws Exception {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        splash.onBackPressed();
        // The activity goes through its full teardown after the back key.
        controller.pause().stop().destroy();

        // Keeps running the main looper for four seconds of real time. Still nothing has been
        // started.
        long end = System.currentTimeMillis() + 4000;
        Looping.until(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
