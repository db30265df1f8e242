/*
 * Completes SplashActivity by setting prefs before the parent's onCreate and, once activity_splash
 * is set, calling afterViews; it binds no views or listeners and offers no intent builder.
 */
package br.com.garlavio.novartis;

import android.os.Bundle;

import br.com.garlavio.novartis.utils.Preferences_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_
    extends SplashActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap routes the registration in init_ to this activity's notifier, which
        // setContentView then fires.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_splash);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Preferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reached from setContentView at the end of onCreate, so it runs after the parent's
        // onCreate.
        afterViews();
    }

}
