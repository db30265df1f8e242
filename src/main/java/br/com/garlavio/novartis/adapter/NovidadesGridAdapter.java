/*
 * Feeds a grid from the list of names the hosting activity returns, using each position as its
 * item id and reusing tiles.
 */
package br.com.garlavio.novartis.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.garlavio.novartis.NovidadesActivity;
import br.com.garlavio.novartis.custom.views.NovidadesItemView;
import br.com.garlavio.novartis.custom.views.NovidadesItemView_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * One tile per distinct new product name of the activity.
 */
@EBean
public class NovidadesGridAdapter extends BaseAdapter {

	/**
	 * Injected from the context the bean is built in, expected to be a NovidadesActivity; every
	 * method below reads through it.
	 */
	@RootContext
	NovidadesActivity activity;

	@Override
	public int getCount() {
		// The list is fetched on every call, so changes to it show after notifyDataSetChanged.
		return activity.getMedicamentosName().size();
	}

	@Override
	public String getItem(int position) {
		return activity.getMedicamentosName().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled tile is bound again to the new position.
		NovidadesItemView view = convertView == null ? NovidadesItemView_.build(activity) : (NovidadesItemView) convertView;
		return view.bind(activity, position);
	}

}
