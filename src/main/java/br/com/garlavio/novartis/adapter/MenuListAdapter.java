/*
 * Supplies the menu list's rows from the fragment's filtered medicamento list. Count and items are
 * read from the fragment on every call, so the rows follow whatever list it holds at that moment.
 * Each row is a MenuListItemView, bound to its item, position and the fragment.
 */
package br.com.garlavio.novartis.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.garlavio.novartis.custom.views.MenuListItemView;
import br.com.garlavio.novartis.custom.views.MenuListItemView_;
import br.com.garlavio.novartis.fragments.MenuFragment;
import br.com.garlavio.novartis.model.Medicamento;

public class MenuListAdapter extends BaseAdapter {

	MenuFragment fragment;

	public MenuListAdapter(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.getMedicamentosFiltered().size();
	}

	@Override
	public Medicamento getItem(int position) {
		return fragment.getMedicamentosFiltered().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so the same medicamento gets a different id once the
		// filtered list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			MenuListItemView itemView;
		 if (convertView == null) {
			 // The view's constructor casts the fragment's activity to BaseMenuActivity, so the
			 // fragment must be attached to such an activity when rows are built.
			 itemView = MenuListItemView_.build(fragment.getActivity()).bind(getItem(position), position, fragment);
		 } else {
			 // The cast assumes the list only hands back views that this adapter created.
			 itemView = (MenuListItemView) convertView;
			 itemView = itemView.bind(getItem(position), position, fragment);
		 }
		return itemView;
	}

}
