/*
 * Unlock screen that waits for a drawn gesture and matches it against a gesture library loaded
 * from a raw resource. When the best match is named triangle and scores above 1.8, the triangle
 * image turns white and three images fade in. The fade uses one shared Animation whose end
 * listener opens HomeActivity. A gesture that misses the name or the threshold changes nothing, so
 * the user can draw again.
 */
package br.com.garlavio.novartis;

import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import br.com.garlavio.novartis.api.BaseActivity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;

@EActivity(R.layout.activity_unlock)
public class UnlockActivity extends BaseActivity {

    @AnimationRes(R.anim.fade_in)
    Animation fadeIn;

    @ViewById
    ImageView tradicao;

    @ViewById
    ImageView presenca;

    @ViewById
    ImageView qualidade;

    @ViewById
    ImageView triangle;

    private GestureLibrary gLib;

    @AfterViews
    void afterViews() {

        gLib = GestureLibraries.fromRawResource(this,
                R.raw.gestures);
        // Without a loaded library no gesture could be recognised, so the activity finishes.
        if (!gLib.load()) {
            finish();
        }
        GestureOverlayView gesturesView = (GestureOverlayView) findViewById(R.id.gestures);
        GestureOverlayView.OnGesturePerformedListener gestureListener = new myGestureHandler();
        gesturesView.addOnGesturePerformedListener(gestureListener);
        gesturesView.setGestureColor(Color.WHITE);

        // The same animation runs on all three images; it ends once a run, and its end opens Home.
        fadeIn.setAnimationListener(listener);

    }

    class myGestureHandler implements
            GestureOverlayView.OnGesturePerformedListener {

        @Override
        public void onGesturePerformed(GestureOverlayView gestureView,
                                       Gesture gesture) {

            // recognize returns predictions sorted by score, best first, so index 0 is the
            // strongest match.
            ArrayList<Prediction> predictions = gLib.recognize(gesture);

            if (predictions.size() > 0) {

                // Both checks must pass. For example, a triangle scoring 1.5, or any other name
                // scoring 3.0, is ignored.
                if ((predictions.get(0).score > 1.8)
                        && (predictions.get(0).name
                        .equalsIgnoreCase("triangle"))) {
                    triangle.setBackgroundResource(R.drawable.triangulo_branco);

                    // All three views share the single fadeIn instance, so the listener attached
                    // in afterViews serves all of them.
                    presenca.startAnimation(fadeIn);
                    qualidade.startAnimation(fadeIn);
                    tradicao.startAnimation(fadeIn);
                    presenca.setVisibility(View.VISIBLE);
                    qualidade.setVisibility(View.VISIBLE);
                    tradicao.setVisibility(View.VISIBLE);

                    Log.d("TAG", predictions.get(0).score + "");

                }
            }
        }
    }

    /**
     * Initialised with the instance, so it is already set when afterViews attaches it to fadeIn.
     */
    private Animation.AnimationListener listener = new Animation.AnimationListener() {

        @Override public void onAnimationStart(Animation animation) {}
        @Override public void onAnimationRepeat(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {
            // Navigation to HomeActivity is triggered only by the fade ending, and this activity
            // stays on the back stack.
            HomeActivity_.intent(UnlockActivity.this).start();
        }
    };
}
