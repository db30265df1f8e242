/*
 * Builds a ProductListCompleteItemView that inflates the product_list_complete_item layout into
 * itself and binds its nine TextView fields. Each constructor registers the instance with its own
 * notifier. The first onFinishInflate call inflates the layout and fires that notifier, which
 * calls onViewChanged to look up each field by id.
 */
package br.com.garlavio.novartis.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import br.com.garlavio.novartis.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductListCompleteItemView_
  extends ProductListCompleteItemView
  implements HasViews, OnViewChangedListener
{

  /**
   * Guards onFinishInflate so the layout's children are added only once, whether the framework or
   * a build method calls it first.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ProductListCompleteItemView_(Context context) {
    super(context);
    init_();
  }

  public ProductListCompleteItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Views made in code are not inflated from XML, so onFinishInflate is called here by hand to add
   * the children and bind the fields before the caller gets the view.
   */
  public static ProductListCompleteItemView build(Context context, AttributeSet attrs) {
    ProductListCompleteItemView_ instance = new ProductListCompleteItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // Passing this as root attaches the layout's views as children of this view, which is why
      // onViewChanged can find them on this.
      inflate(getContext(), R.layout.product_list_complete_item, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Swaps in this instance's notifier only long enough to register the listener on it, then
    // restores the previous one so it is left as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static ProductListCompleteItemView build(Context context) {
    ProductListCompleteItemView_ instance = new ProductListCompleteItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    apresentacao = ((TextView) hasViews.findViewById(R.id.apresentacao));
    codigo = ((TextView) hasViews.findViewById(R.id.codigo));
    medicamento = ((TextView) hasViews.findViewById(R.id.medicamento));
    farmaco = ((TextView) hasViews.findViewById(R.id.farmaco));
    referencia = ((TextView) hasViews.findViewById(R.id.referencia));
    pf = ((TextView) hasViews.findViewById(R.id.pf));
    pmc = ((TextView) hasViews.findViewById(R.id.pmc));
    lista = ((TextView) hasViews.findViewById(R.id.lista));
    cxPadrao = ((TextView) hasViews.findViewById(R.id.cx_padrao));
  }

}
