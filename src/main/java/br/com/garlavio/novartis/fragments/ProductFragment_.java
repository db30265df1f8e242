/*
 * Extends ProductFragment with the AndroidAnnotations wiring its annotations rely on. onCreate
 * sets FILE_PATH and position from resources and arguments, then calls afterInject. onCreateView
 * inflates fragment_produto, and onViewCreated fires a notifier whose callback binds every view
 * field, attaches the click handlers and then calls afterViews. FragmentBuilder_ puts position
 * into the arguments bundle, and onCreate reads it back from there.
 */
package br.com.garlavio.novartis.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.garlavio.novartis.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductFragment_
    extends ProductFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The fragment's root view; null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bundle key shared by the builder, which writes it, and injectFragmentArguments_, which reads
     * it.
     */
    public final static String POSITION_ARG = "position";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that the registration made in init_ lands on this
        // instance's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so afterInject sees the activity, FILE_PATH and
        // position before the Fragment's own onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null instead of failing.
        return (((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates fragment_produto when super supplies no view; attachToRoot false leaves
            // attaching the view to the framework.
            contentView_ = inflater.inflate(R.layout.fragment_produto, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById stops returning views from a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        FILE_PATH = getActivity().getResources().getString(R.string.novartis_path);
        // Arguments are read before afterInject because afterInject uses position to pick the
        // group.
        injectFragmentArguments_();
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing here, after the view exists, makes onViewChanged bind the fields from
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductFragment_.FragmentBuilder_ builder() {
        return new ProductFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field becomes null if its id is absent from the layout.
        icms17 = ((ImageView) hasViews.findViewById(R.id.icms17));
        viewPdf = ((ImageView) hasViews.findViewById(R.id.view_pdf));
        icms12 = ((ImageView) hasViews.findViewById(R.id.icms12));
        farmaco = ((TextView) hasViews.findViewById(R.id.farmaco));
        referencia = ((TextView) hasViews.findViewById(R.id.referencia));
        nome = ((TextView) hasViews.findViewById(R.id.nome));
        listaProdutos = ((ListView) hasViews.findViewById(R.id.lista_produtos));
        icms175 = ((ImageView) hasViews.findViewById(R.id.icms175));
        classe = ((TextView) hasViews.findViewById(R.id.classe));
        icms18 = ((ImageView) hasViews.findViewById(R.id.icms18));
        icms20 = ((ImageView) hasViews.findViewById(R.id.icms20));
        icms = ((TextView) hasViews.findViewById(R.id.icms));
        imagePack = ((ImageView) hasViews.findViewById(R.id.image_pack));
        indicacao = ((TextView) hasViews.findViewById(R.id.indicacao));
        mainLayout = ((RelativeLayout) hasViews.findViewById(R.id.main_layout));
        {
            // A listener is attached only when the view exists, so a layout without that id gets
            // no handler.
            View view = hasViews.findViewById(R.id.icms12);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductFragment_.this.icms12();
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
                        ProductFragment_.this.icms175();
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
                        ProductFragment_.this.icms18();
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
                        ProductFragment_.this.icms17();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_pdf);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductFragment_.this.goToPdf();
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
                        ProductFragment_.this.icms20();
                    }

                }
                );
            }
        }
        // afterViews runs last, once every field and listener is in place.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no bundle or no "position" key, position keeps its default of 0.
        if (args_!= null) {
            if (args_.containsKey(POSITION_ARG)) {
                position = args_.getInt(POSITION_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProductFragment_.FragmentBuilder_, ProductFragment>
    {


        @Override
        public ProductFragment build() {
            ProductFragment_ fragment_ = new ProductFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Example: builder().position(3).build() stores 3 under "position", and onCreate later
         * reads it back into the position field.
         */
        public ProductFragment_.FragmentBuilder_ position(int position) {
            args.putInt(POSITION_ARG, position);
            return this;
        }

    }

}
