/*
 * Splash screen that waits four seconds, then opens LoginActivity or UnlockActivity according to
 * the stored isLogged flag, and closes itself.
 */
package br.com.garlavio.novartis;

import android.os.Handler;

import br.com.garlavio.novartis.api.BaseActivity;
import br.com.garlavio.novartis.utils.Preferences_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds passed to postDelayed.
     */
    private static final long SPLASH_TIME_OUT = 4000;

    @AfterViews
    void afterViews() {
        final Preferences_ prefs = new Preferences_(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the delayed task runs, not when it is posted, so a change
                // during the wait is still seen.
                if (!prefs.isLogged().get()) {
                    LoginActivity_.intent(SplashActivity.this).start();
                } else {
                    UnlockActivity_.intent(SplashActivity.this).start();
                }
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
