/*
 * Builds the menu_list_item row in code and wires it: build inflates the layout into the view,
 * binds the text field and routes clicks on main_layout to goToProduto. Registering in the
 * constructor and guarding inflation make binding happen once per instance, whether the view is
 * built in code or the framework also calls onFinishInflate.
 */
package br.com.garlavio.novartis.custom.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import br.com.garlavio.novartis.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuListItemView_
    extends MenuListItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MenuListItemView_(Context context) {
        super(context);
        init_();
    }

    public static MenuListItemView build(Context context) {
        MenuListItemView_ instance = new MenuListItemView_(context);
        // Called by hand because a view made in code never gets the framework's onFinishInflate;
        // this is what inflates the layout and binds the fields.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout again and adding duplicate
        // children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.menu_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap lasts only around the registration, so this view's listener lands in its own
        // notifier rather than in whichever one is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout has no such id.
        text = ((TextView) hasViews.findViewById(R.id.text));
        {
            View view = hasViews.findViewById(R.id.main_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MenuListItemView_.this.goToProduto();
                    }

                }
                );
            }
        }
    }

}
