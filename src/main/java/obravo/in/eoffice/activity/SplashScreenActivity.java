/*
 * Shows the splash layout for four seconds, forwards once and then finishes itself. On the very
 * first run it forwards to the about screen, and afterwards to the dashboard. The delay is posted
 * in onResume and withdrawn in onPause, so the handler and runnable are shared between those two
 * callbacks.
 */
package obravo.in.eoffice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import obravo.in.eoffice.R;
import obravo.in.eoffice.common_utils.Pref;

public class SplashScreenActivity extends AppCompatActivity {
    private final Handler handler = new Handler();
    private final Runnable nextScreenLauncher = new Runnable() {
        @Override
        public void run() {
            launchNextScreen();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If the screen is left before the 4000 ms pass, onPause cancels this post; on return
            // the full delay starts again from zero.
            handler.postDelayed(nextScreenLauncher, 4000);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(nextScreenLauncher);
    }

    // Launch intro screen if App starts for the first time else start Dashboard
    private void launchNextScreen() {
        if (aboutScreenIsDisplayedPreviously()) {
            Intent startDashBoardActivityIntent = new Intent(this, DashBoardActivity.class);
            startActivity(startDashBoardActivityIntent);
        } else {
            // The flag is saved before the about screen opens, so even if that screen is left
            // without tapping btnNext, the next start goes straight to the dashboard.
            Pref.writeBoolean(SplashScreenActivity.this, Pref.IS_ABOUT_SCREEN_DISPLAYED, true);
            Intent startAboutScreenActivityIntent = new Intent(this, AboutScreenActivity.class);
            startAboutScreenActivityIntent.setAction("FROM_SPLASH");
            startActivity(startAboutScreenActivityIntent);
        }
        // Finishing keeps Back on the next screen from returning to the splash.
        finish();
    }

    // verify the first time run
    private boolean aboutScreenIsDisplayedPreviously() {
        return Pref.readBoolean(this, Pref.IS_ABOUT_SCREEN_DISPLAYED, false);
    }
}
