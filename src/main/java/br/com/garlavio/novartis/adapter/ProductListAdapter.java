/*
 * Adapts the host ListaCompletaActivity's medicamento list, read fresh on each call, into
 * ProductListCompleteItemView rows. Each row is bound with the ICMS rate from the activity's
 * preferences. The activity field is filled from the root context by ProductListAdapter_, so
 * getCount and getView need an adapter built on a ListaCompletaActivity.
 */
package br.com.garlavio.novartis.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.garlavio.novartis.ListaCompletaActivity;
import br.com.garlavio.novartis.R;
import br.com.garlavio.novartis.custom.views.ProductListCompleteItemView;
import br.com.garlavio.novartis.custom.views.ProductListCompleteItemView_;
import br.com.garlavio.novartis.model.Medicamento;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ProductListAdapter extends BaseAdapter {

	@RootContext
	ListaCompletaActivity activity;

	@Override
	public int getCount() {
		return activity.getMedicamentos().size();
	}

	@Override
	public Medicamento getItem(int position) {
		return activity.getMedicamentos().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductListCompleteItemView view;
		if (convertView == null) {
			// The rate is read on every bind, so rows redrawn after the preference changes show
			// the new column.
			view = ProductListCompleteItemView_.build(activity).bind(getItem(position), activity.prefs.icms().get());
		} else {
			view = (ProductListCompleteItemView) convertView;
			view = view.bind(getItem(position), activity.prefs.icms().get());
		}
		// Applied after binding on both new and recycled rows, so every cell keeps the same color.
		view.setBackground(R.color.azul_claro);
		return view;
	}

}
