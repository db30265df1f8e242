/*
 * Attaches NovidadesActivity to activity_news. onCreate makes a private OnViewChangedNotifier
 * current while init_ sets prefs, inflater and the NovidadesGridAdapter_ instance, then restores
 * the previous notifier and inflates the layout, which leads to onViewChanged. That callback
 * caches the GridView, wires the six navigation views, routes grid taps to goToProduct with the
 * tapped position, and runs baseAfterViews and then afterViews. showDialog is posted to the main
 * looper, and IntentBuilder_ starts this class.
 */
package br.com.garlavio.novartis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import br.com.garlavio.novartis.adapter.NovidadesGridAdapter_;
import br.com.garlavio.novartis.utils.Preferences_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NovidadesActivity_
    extends NovidadesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the registration made in init_ and drives onViewChanged after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-thread handler used to defer showDialog.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, whose registration goes to whatever notifier is
        // current; the saved notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens inside this call, so listNews and every click handler exist only after
        // it returns.
        setContentView(R.layout.activity_news);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Preferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inflater = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // No afterInject hook follows here; the adapter is simply assigned before super.onCreate
        // and before any view callback.
        adapter = NovidadesGridAdapter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call re-notifies, so calling setContentView again reattaches every handler and
        // reruns both hooks.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NovidadesActivity_.IntentBuilder_ intent(Context context) {
        return new NovidadesActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stays null if the layout has no listNews id, which also skips the item handler below.
        listNews = ((GridView) hasViews.findViewById(R.id.listNews));
        {
            View view = hasViews.findViewById(R.id.home);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NovidadesActivity_.this.goToHome();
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
                        NovidadesActivity_.this.goToBeneficios();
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
                        NovidadesActivity_.this.goToInfos();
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
                        NovidadesActivity_.this.goToLista();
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
                        NovidadesActivity_.this.showBusca();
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
                        NovidadesActivity_.this.goToNovidades();
                    }

                }
                );
            }
        }
        // Only the position is forwarded: tapping the third cell passes 2, while the parent, view
        // and id arguments are discarded.
        if (listNews!= null) {
            listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NovidadesActivity_.this.goToProduct(position);
                }

            }
            );
        }
        baseAfterViews();
        // Runs after baseAfterViews, once the grid and its item handler are in place.
        afterViews();
    }

    @Override
    public void showDialog() {
        // Posting makes the parent's showDialog run on the UI thread on a later pass, even when
        // called from a worker thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NovidadesActivity_.super.showDialog();
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NovidadesActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, NovidadesActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Falls back to a plain start when the context is not an Activity, so no result is
            // delivered for the given requestCode.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

    }

}
