/*
 * Binds LoginActivity to activity_login. onCreate makes a dedicated OnViewChangedNotifier current
 * while init_ sets prefs, registers this instance and calls afterInject, and then it inflates the
 * layout; the setContentView override triggers onViewChanged. There the login button, the two text
 * fields and the check box are cached, the button is wired to doLogin, and afterViews runs. No
 * Handler, inflater or baseAfterViews is involved.
 */
package br.com.garlavio.novartis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import br.com.garlavio.novartis.utils.Preferences_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made current before init_ so that the registration inside init_ attaches here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Preferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs once prefs is set and before super.onCreate; no view is bound yet, so the view
        // fields are still null.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loginButton = ((Button) hasViews.findViewById(R.id.loginButton));
        fieldCnpj = ((EditText) hasViews.findViewById(R.id.field_cnpj));
        fieldCode = ((EditText) hasViews.findViewById(R.id.field_code));
        checkSave = ((CheckBox) hasViews.findViewById(R.id.check_save));
        // If the layout has no loginButton, doLogin is never wired to a click.
        if (loginButton!= null) {
            loginButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.doLogin();
                }

            }
            );
        }
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // For example, startForResult(3) from an Activity delivers a result for code 3; from
            // any other context the code is ignored.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

    }

}
