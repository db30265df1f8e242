/*
 * Wires ListaCompletaActivity to activity_lista_completa. During onCreate a dedicated
 * OnViewChangedNotifier is current while init_ sets prefs, inflater and the ProductListAdapter_
 * instance and then calls afterInject, so that hook sees all three fields before super.onCreate
 * runs. After the layout is inflated, onViewChanged caches the product ListView, a TextView and
 * five rate images. It makes each image clickable through the parent method of the same name,
 * wires sendEmail and the navigation views, and ends with baseAfterViews and then afterViews.
 * showDialog is posted to the main thread, and IntentBuilder_ targets this class.
 */
package br.com.garlavio.novartis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.garlavio.novartis.adapter.ProductListAdapter_;
import br.com.garlavio.novartis.utils.Preferences_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ListaCompletaActivity_
    extends ListaCompletaActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this instance's registration from init_ and calls onViewChanged whenever the
     * content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so work posted here always runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in first so that the registerOnViewChangedListener call in init_ lands on this
        // instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // By now the adapter exists and afterInject has already run, so the parent's onCreate can
        // use both.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers the view binding; until this line the list, text and image fields are all null.
        setContentView(R.layout.activity_lista_completa);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Preferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inflater = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Assigned here rather than after the views are bound, so it already exists when
        // afterInject and super.onCreate run.
        adapter = ProductListAdapter_.getInstance_(this);
        // Called only after every injected field in init_ is assigned, but before any view is
        // bound, so the view fields are still null inside it.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Re-notifies on each call, so replacing the content view rebinds every field and listener
        // and reruns both hooks.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ListaCompletaActivity_.IntentBuilder_ intent(Context context) {
        return new ListaCompletaActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts require the layout's views to have these types; a missing id only leaves the
        // field null.
        listaProdutos = ((ListView) hasViews.findViewById(R.id.lista_produtos));
        icms = ((TextView) hasViews.findViewById(R.id.icms));
        icms20 = ((ImageView) hasViews.findViewById(R.id.icms20));
        icms18 = ((ImageView) hasViews.findViewById(R.id.icms18));
        icms17 = ((ImageView) hasViews.findViewById(R.id.icms17));
        icms12 = ((ImageView) hasViews.findViewById(R.id.icms12));
        icms175 = ((ImageView) hasViews.findViewById(R.id.icms175));
        {
            // The view cached in the icms12 field is looked up again here to attach a handler that
            // calls the parent's icms12 method; the other four images follow the same pattern.
            View view = hasViews.findViewById(R.id.icms12);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ListaCompletaActivity_.this.icms12();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.icms17);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ListaCompletaActivity_.this.icms17();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.icms175);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ListaCompletaActivity_.this.icms175();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.icms20);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ListaCompletaActivity_.this.icms20();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.icms18);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ListaCompletaActivity_.this.icms18();
                    }

                }
                );
            }
        }
        {
            // If the layout has no sendEmail view, no handler is attached and the parent's
            // sendEmail is not reachable from this layout.
            View view = hasViews.findViewById(R.id.sendEmail);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ListaCompletaActivity_.this.sendEmail();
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
                        ListaCompletaActivity_.this.goToHome();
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
                        ListaCompletaActivity_.this.goToBeneficios();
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
                        ListaCompletaActivity_.this.goToInfos();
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
                        ListaCompletaActivity_.this.goToLista();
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
                        ListaCompletaActivity_.this.showBusca();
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
                        ListaCompletaActivity_.this.goToNovidades();
                    }

                }
                );
            }
        }
        // afterViews runs after baseAfterViews, so it sees the shared setup, every cached view and
        // the adapter set in init_.
        baseAfterViews();
        afterViews();
    }

    @Override
    public void showDialog() {
        // The parent's showDialog runs later on the main loop, so callers return before the dialog
        // exists.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ListaCompletaActivity_.super.showDialog();
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ListaCompletaActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, ListaCompletaActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity context can deliver the requested result; any other context starts
            // the screen without one.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

    }

}
