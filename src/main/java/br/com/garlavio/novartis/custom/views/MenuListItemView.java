/*
 * A menu row that shows one medicamento's name. A tap shows the host's loading dialog and opens
 * ProdutoActivity with the row's position and the fragment's whole filtered list as JSON. The host
 * context must be a BaseMenuActivity, because both constructors cast to it. bind must run before
 * any tap, since the click uses the fields it sets.
 */
package br.com.garlavio.novartis.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.garlavio.novartis.ProdutoActivity_;
import br.com.garlavio.novartis.R;
import br.com.garlavio.novartis.api.BaseMenuActivity;
import br.com.garlavio.novartis.fragments.MenuFragment;
import br.com.garlavio.novartis.model.Medicamento;

import com.google.gson.Gson;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.menu_list_item)
public class MenuListItemView extends LinearLayout {

	@ViewById
	TextView text;

	Medicamento medicamento;

	int position;

	BaseMenuActivity activity;

	MenuFragment menuFragment;

	/**
	 * Returns this so it can be chained after build or after a recycled cast.
	 */
	public MenuListItemView bind(Medicamento medicamento, int position, MenuFragment fragment) {
		this.medicamento = medicamento;
		this.position = position;
		this.menuFragment = fragment;
		text.setText(medicamento.getNome());
		return this;
	}

	public MenuListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (BaseMenuActivity) context;
	}

	public MenuListItemView(Context context) {
		super(context);
		this.activity = (BaseMenuActivity) context;
	}

	@Click(R.id.main_layout)
	void goToProduto() {
		activity.showDialog();
		Gson gson = new Gson();
		// Serialized at tap time, so the list and the position index match the filter as it is
		// now.
		String json = gson.toJson(menuFragment.getMedicamentosFiltered());

		ProdutoActivity_.intent(activity).position(position).medicamentosListString(json).start();
	}

}
