/*
 * Shows a ProductFragment's medicamento list as ProductItemView rows. getView ignores convertView
 * and builds a fresh view on every call, so rows are never recycled.
 */
package br.com.garlavio.novartis.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.garlavio.novartis.custom.views.ProductItemView_;
import br.com.garlavio.novartis.fragments.ProductFragment;
import br.com.garlavio.novartis.model.Medicamento;

public class ProdutosListaAdapter extends BaseAdapter {

	ProductFragment fragment;

	public ProdutosListaAdapter(ProductFragment productFragment) {
		this.fragment = productFragment;
	}

	@Override
	public int getCount() {
		return fragment.getMedicamentos().size();
	}

	@Override
	public Medicamento getItem(int position) {
		return fragment.getMedicamentos().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ProductItemView casts its context to ProdutoActivity, so the fragment must be hosted by
		// one. The fragment is passed in so that a row can ask it to hide the other barcodes.
		return ProductItemView_.build(fragment.getActivity()).bind(getItem(position), fragment, position);
	}

}
