/*
 * Inflates grid_new_item into the tile once, then fills medicamentoImage and medicamentoName by
 * id. Construction registers the tile as a listener on its own OnViewChangedNotifier. The first
 * onFinishInflate inflates the layout and notifies that notifier, which calls onViewChanged to
 * look up the two views. build constructs the tile and calls onFinishInflate itself, so a tile
 * made in code can be bound at once. When the tile comes from XML, the framework makes that call.
 */
package br.com.garlavio.novartis.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.garlavio.novartis.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NovidadesItemView_
    extends NovidadesItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation when onFinishInflate is called by both build and the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NovidadesItemView_(Context context) {
        super(context);
        init_();
    }

    public NovidadesItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NovidadesItemView build(Context context) {
        NovidadesItemView_ instance = new NovidadesItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.grid_new_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including repeat calls that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this tile's notifier in only for the registration, then restores the previous one,
        // so the listener lands on this instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NovidadesItemView build(Context context, AttributeSet attrs) {
        NovidadesItemView_ instance = new NovidadesItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is missing from the layout leaves its field null.
        medicamentoImage = ((ImageView) hasViews.findViewById(R.id.medicamento_image));
        medicamentoName = ((TextView) hasViews.findViewById(R.id.medicamento_name));
    }

}
