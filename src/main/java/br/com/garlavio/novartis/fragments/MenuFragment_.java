/*
 * Completes MenuFragment: afterInject runs during onCreate before the parent's onCreate, the
 * fragment_menu layout is inflated when the parent supplies no view, and once the view exists its
 * list, search box, two spinners and empty label are bound, four checkboxes are wired to the
 * parent's check handlers and afterViews is called. findViewById is answered from the current
 * content view, so lookups only work between onCreateView and onDestroyView. Since onViewCreated
 * runs each time the view is rebuilt, the bindings and afterViews repeat for each new view.
 */
package br.com.garlavio.novartis.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.garlavio.novartis.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuFragment_
    extends MenuFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the view returned from onCreateView; null before it and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null instead of throwing when no view exists, so callers must handle null.
        return (((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_menu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown so no lookup reaches the old view hierarchy from
        // then on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated; this is when the view fields and listeners get
        // bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        productsList = ((ListView) hasViews.findViewById(R.id.products_list));
        search = ((SearchView) hasViews.findViewById(R.id.search));
        spinnerLinha = ((Spinner) hasViews.findViewById(R.id.spinner_linha));
        spinnerEspecialidade = ((Spinner) hasViews.findViewById(R.id.spinner_especialidade));
        listEmpty = ((TextView) hasViews.findViewById(R.id.list_empty));
        {
            CompoundButton view = ((CompoundButton) hasViews.findViewById(R.id.check_exclusivo));
            if (view!= null) {
                // onCheckedChanged also fires when the checked state is set from code, so changing
                // these boxes in afterViews calls the handlers as well.
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        MenuFragment_.this.checkExclusivo(buttonView, isChecked);
                    }

                }
                );
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.findViewById(R.id.check_semiexclusivo));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        MenuFragment_.this.checkSemiExclusivo(buttonView, isChecked);
                    }

                }
                );
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.findViewById(R.id.check_lancamentos));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        MenuFragment_.this.checkLancamentos(buttonView, isChecked);
                    }

                }
                );
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.findViewById(R.id.check_farma));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        MenuFragment_.this.checkFarma(buttonView, isChecked);
                    }

                }
                );
            }
        }
        // Called last so that every field and checkbox listener above is in place.
        afterViews();
    }

}
