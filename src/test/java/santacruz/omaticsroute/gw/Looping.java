package santacruz.omaticsroute.gw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds, for up to ten seconds of real time. */
final class Looping {

    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Asserting before each sleep turns a timeout into a test failure instead of a hang.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Posted tasks, such as runOnUiThread callbacks from worker threads, only run when the
            // main looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
