/*
 * Completes ProdutoActivity by filling its prefs and its fields from the launching intent's
 * extras, then binding the pager and the close button once the layout is set. The order in
 * onCreate is what the parent relies on: init_ fills prefs and extras and calls afterInject before
 * the parent's onCreate runs, and only afterwards does setContentView fire onViewChanged, which
 * looks up views and calls afterViews. IntentBuilder_ writes the same three extra keys that
 * injectExtras_ reads, so launching through intent(context) keeps both sides in step.
 */
package br.com.garlavio.novartis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.garlavio.novartis.utils.Preferences_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProdutoActivity_
    extends ProdutoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String IS_NOVIDADES_EXTRA = "isNovidades";
    public final static String POSITION_EXTRA = "position";
    public final static String MEDICAMENTOS_LIST_STRING_EXTRA = "medicamentosListString";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this activity's own notifier is swapped in, listener registrations, including the
        // one in init_, go to it; the previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the parent's onCreate, so afterViews runs only once the parent has finished
        // its own setup.
        setContentView(R.layout.activity_product);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Preferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProdutoActivity_.IntentBuilder_ intent(Context context) {
        return new ProdutoActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Left null if the layout has no such id, because the lookup result is not checked before
        // the cast.
        pagerProdutos = ((ViewPager) hasViews.findViewById(R.id.pager_produtos));
        {
            View view = hasViews.findViewById(R.id.closeScreen);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProdutoActivity_.this.closeScreen();
                    }

                }
                );
            }
        }
        afterViews();
    }

    private void injectExtras_() {
        // A missing extras bundle or a missing key leaves the field with whatever value the parent
        // gave it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_NOVIDADES_EXTRA)) {
                isNovidades = extras_.getBoolean(IS_NOVIDADES_EXTRA);
            }
            if (extras_.containsKey(POSITION_EXTRA)) {
                position = extras_.getInt(POSITION_EXTRA);
            }
            if (extras_.containsKey(MEDICAMENTOS_LIST_STRING_EXTRA)) {
                medicamentosListString = extras_.getString(MEDICAMENTOS_LIST_STRING_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ProdutoActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, ProdutoActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity context can receive a result; from any other context the activity
            // is started plainly and requestCode is dropped.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        public ProdutoActivity_.IntentBuilder_ isNovidades(boolean isNovidades) {
            return super.extra(IS_NOVIDADES_EXTRA, isNovidades);
        }

        public ProdutoActivity_.IntentBuilder_ position(int position) {
            return super.extra(POSITION_EXTRA, position);
        }

        public ProdutoActivity_.IntentBuilder_ medicamentosListString(String medicamentosListString) {
            return super.extra(MEDICAMENTOS_LIST_STRING_EXTRA, medicamentosListString);
        }

    }

}
