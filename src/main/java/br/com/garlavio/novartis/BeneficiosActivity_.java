/*
 * Wires the benefits screen onto BeneficiosActivity. onCreate makes a per-instance
 * OnViewChangedNotifier current, lets init_ register this object and fill the inherited prefs and
 * inflater fields, and then inflates activity_beneficios. The setContentView override makes the
 * notifier call back onViewChanged. That callback looks up videoView and container, attaches click
 * handlers that forward to the parent's display and navigation methods, and finally runs
 * baseAfterViews and afterViews. showDialog is rerouted through a main-looper Handler, and the
 * nested IntentBuilder_ builds intents that target this class.
 */
package br.com.garlavio.novartis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import br.com.garlavio.novartis.utils.Preferences_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BeneficiosActivity_
    extends BeneficiosActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while this instance is being created; calling
     * notifyViewChanged on it is what drives onViewChanged after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current before init_ runs, because registerOnViewChangedListener
        // attaches to whichever notifier is current; the previous one is kept so it can be put
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate still runs with this notifier current, so anything it registers also
        // receives the view callback.
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back before inflating keeps later registrations by other
        // instances off this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, so every field from init_ is set and this listener is registered before the
        // first notifyViewChanged fires.
        setContentView(R.layout.activity_beneficios);
    }

    private void init_(Bundle savedInstanceState) {
        // Fills fields declared in the superclass; they are ready before super.onCreate and before
        // any view callback uses them.
        prefs = new Preferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inflater = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs on every call, including later ones from the superclass, so views are looked up
        // again, listeners reattached and both after-view hooks rerun.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder aimed at BeneficiosActivity_ rather than the parent class, so a screen
     * started through it gets this wiring.
     */
    public static BeneficiosActivity_.IntentBuilder_ intent(Context context) {
        return new BeneficiosActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, while a view of another type under that id throws
        // ClassCastException here.
        videoView = ((VideoView) hasViews.findViewById(R.id.videoView));
        container = ((RelativeLayout) hasViews.findViewById(R.id.container));
        {
            View view = hasViews.findViewById(R.id.beneficios_relogio);
            // The handler is attached only if the layout has this id, so a layout without the view
            // skips it without error.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BeneficiosActivity_.this.showRelogio();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.beneficios_snaptab);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BeneficiosActivity_.this.showSnaptab();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.home);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BeneficiosActivity_.this.goToHome();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.beneficios);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BeneficiosActivity_.this.goToBeneficios();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.infos);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BeneficiosActivity_.this.goToInfos();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lista);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BeneficiosActivity_.this.goToLista();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.busca);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BeneficiosActivity_.this.showBusca();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.novidades);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BeneficiosActivity_.this.goToNovidades();
                    }

                }
                );
            }
        }
        // baseAfterViews runs before afterViews, and both can use the fields looked up above.
        baseAfterViews();
        afterViews();
    }

    @Override
    public void showDialog() {
        // Posting defers the parent's showDialog to a later pass of the main loop, so this returns
        // at once even when called on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                BeneficiosActivity_.super.showDialog();
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BeneficiosActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, BeneficiosActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity can receive a result; from any other context, for example an
            // application context with requestCode 7, the screen is started plainly and the code
            // is dropped.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

    }

}
