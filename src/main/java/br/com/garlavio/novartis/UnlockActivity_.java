/*
 * Completes UnlockActivity by loading the fade_in animation and prefs before the parent's
 * onCreate, then binding four image views and calling afterViews once activity_unlock is set.
 * Because fadeIn is loaded in init_, it is ready whenever afterViews uses it, while the image
 * fields stay null until setContentView runs. intent(context) launches the screen without extras.
 */
package br.com.garlavio.novartis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import br.com.garlavio.novartis.utils.Preferences_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnlockActivity_
    extends UnlockActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_unlock);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Preferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded once per activity instance and held in fadeIn.
        this.fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UnlockActivity_.IntentBuilder_ intent(Context context) {
        return new UnlockActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast field is null if its id is missing from the layout.
        tradicao = ((ImageView) hasViews.findViewById(R.id.tradicao));
        presenca = ((ImageView) hasViews.findViewById(R.id.presenca));
        qualidade = ((ImageView) hasViews.findViewById(R.id.qualidade));
        triangle = ((ImageView) hasViews.findViewById(R.id.triangle));
        // Called last so that all four image fields are already assigned.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<UnlockActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, UnlockActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // With a non-Activity context the request code is ignored and no result is delivered.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

    }

}
