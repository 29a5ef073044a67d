/*
 * Shows the logo with a looping heartbeat animation, then after three seconds opens the route map
 * and closes itself. The timer fires on its own background thread, so the switch is posted to the
 * UI thread. Crash reporting collection is turned on at start.
 */
package santacruz.omaticsroute.gw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends FragmentActivity {

	private ImageView ivLogo = null;
	private Animation heartbeatAnimation = null;

	/**
	 * Delay in milliseconds before the map screen opens.
	 */
	private final int DELAY_FOR_SPLASH = 3000;

	private final Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash_screen);

		General._Context = getApplicationContext();

		ivLogo = findViewById(R.id.ivLogo);
		ivLogo.setVisibility(View.VISIBLE);
		ivLogo.setImageResource(R.drawable.provider_splash);
		heartbeatAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_splash_screen_logo);

		// The delay starts at creation, not when the screen is first shown.
		timer.schedule(timerTask, DELAY_FOR_SPLASH);

		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

	}

	@Override
	public void onResume() {
		super.onResume();

		// Restarts the animation each time the screen returns to the foreground.
		ivLogo.startAnimation(heartbeatAnimation);

	}

	@Override
	protected void onDestroy() {
		// Leaving the splash, or rotating it, cancels this instance's pending switch to the map.
		timer.cancel();
		super.onDestroy();
	}

	private TimerTask timerTask = new TimerTask() {
		public void run() {

			// Android allows activity changes only on the UI thread, which this timer thread is
			// not.
			runOnUiThread(new Runnable() {
                @Override
                public void run() {
					startActivity(new Intent(SplashScreenActivity.this, RouteMapActivity.class));
					SplashScreenActivity.this.finish();
                }
			});

		}
	};

}
