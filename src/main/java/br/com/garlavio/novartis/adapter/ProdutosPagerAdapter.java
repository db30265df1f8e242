/*
 * Pages are ProductFragment instances that carry only their position. The page count is read from
 * the host ProdutoActivity on each call.
 */
package br.com.garlavio.novartis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.garlavio.novartis.ProdutoActivity;
import br.com.garlavio.novartis.fragments.ProductFragment_;

public class ProdutosPagerAdapter extends FragmentPagerAdapter {

	ProdutoActivity activity;

	public ProdutosPagerAdapter(ProdutoActivity activity) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only for positions it holds no fragment for yet.
		return ProductFragment_.builder().position(position).build();
	}

	@Override
	public int getCount() {
		return activity.getSize();
	}

}
