/*
 * Builds a product row from product_item_list: build inflates it, onViewChanged binds a
 * LinearLayout, seven TextViews and the barcode ImageView, and clicks anywhere on main_layout call
 * showBarcode. Inflation happens once per instance, guarded by alreadyInflated_, and only after
 * the constructor has registered the view with its own notifier, so the fields are set before
 * build returns.
 */
package br.com.garlavio.novartis.custom.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.garlavio.novartis.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductItemView_
    extends ProductItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductItemView_(Context context) {
        super(context);
        init_();
    }

    public static ProductItemView build(Context context) {
        ProductItemView_ instance = new ProductItemView_(context);
        // A view made in code never gets the framework's onFinishInflate, so build calls it itself
        // to inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Prevents a second inflation, for example when the framework also calls this method,
        // which would duplicate the children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.product_item_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Only the registration runs with this view's notifier current; the previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is unchecked, so a missing id leaves its field null.
        mainLayout = ((LinearLayout) hasViews.findViewById(R.id.main_layout));
        codigo = ((TextView) hasViews.findViewById(R.id.codigo));
        apresentacao = ((TextView) hasViews.findViewById(R.id.apresentacao));
        lista = ((TextView) hasViews.findViewById(R.id.lista));
        farmaPopular = ((TextView) hasViews.findViewById(R.id.farma_popular));
        cxPadrao = ((TextView) hasViews.findViewById(R.id.cx_padrao));
        icmsPf = ((TextView) hasViews.findViewById(R.id.icms_pf));
        icmsPmc = ((TextView) hasViews.findViewById(R.id.icms_pmc));
        barcode = ((ImageView) hasViews.findViewById(R.id.barcode));
        {
            // main_layout is looked up a second time here, so the same view stored in mainLayout
            // also receives the click handler.
            View view = hasViews.findViewById(R.id.main_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductItemView_.this.showBarcode();
                    }

                }
                );
            }
        }
    }

}
