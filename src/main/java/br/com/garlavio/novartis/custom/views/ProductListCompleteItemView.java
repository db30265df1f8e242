/*
 * A row of the full product list. It fills nine text cells from a medicamento and an ICMS rate
 * passed in by the caller. PF and PMC come from one "PF PMC" string, with decimal points turned
 * into commas. setBackground gives every cell the same color resource.
 */
package br.com.garlavio.novartis.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.garlavio.novartis.R;
import br.com.garlavio.novartis.model.Medicamento;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.product_list_complete_item)
public class ProductListCompleteItemView extends LinearLayout {

	@ViewById
	TextView codigo;

	@ViewById
	TextView apresentacao;

	@ViewById
	TextView farmaco;

	@ViewById
	TextView lista;

	@ViewById
	TextView cxPadrao;

	@ViewById
	TextView referencia;

	@ViewById
	TextView medicamento;

	@ViewById
	TextView pf;

	@ViewById
	TextView pmc;

	public ProductListCompleteItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProductListCompleteItemView(Context context) {
		super(context);
	}

	public ProductListCompleteItemView bind(Medicamento medicamentoVO, int icmsPreference) {
		codigo.setText(medicamentoVO.getCodigo());
		apresentacao.setText(medicamentoVO.getApresentacao());
		medicamento.setText(medicamentoVO.getNome());
		// Both a null value and the literal text "null" show as "-".
		farmaco.setText((medicamentoVO.getFarmaco() != null && !medicamentoVO.getFarmaco().equals("null")) ? medicamentoVO.getFarmaco() : "-");
		lista.setText(medicamentoVO.getLista());
		cxPadrao.setText(medicamentoVO.getCxaPadrao());
		referencia.setText(medicamentoVO.getReferencia());
		setupIcms(medicamentoVO, icmsPreference);
		return this;
	}

	private void setupIcms(Medicamento medicamento, int icmsPreference) {
		String icmsString;

		// The rates 12, 17, 18 and 175 each pick their own column; every other value, 19 included,
		// falls to getIcms19.
		if (icmsPreference == 12) {
			icmsString = medicamento.getIcms12();
		} else if (icmsPreference == 17) {
			icmsString = medicamento.getIcms17();
		} else if (icmsPreference == 18) {
			icmsString = medicamento.getIcms18();
		} else if (icmsPreference == 175) {
			icmsString = medicamento.getIcms175();
		} else {
			icmsString = medicamento.getIcms19();
		}

		// Any "null" in the pair blanks both values to N/A.
		if(icmsString.contains("null"))
			icmsString = "N/A N/A";

		// For example, "10.50 13.20" becomes "10,50 13,20", giving PF "10,50" and PMC "13,20".
		icmsString = icmsString.replace(".", ",");
		// At least two space-separated values are needed, since index 1 is read.
		String[] icmsArray = icmsString.split(" ");

		pf.setText(icmsArray[0]);
		pmc.setText(icmsArray[1]);
	}

	/**
	 * An int overload, not View.setBackground(Drawable): the value is used as a resource id on
	 * each of the nine cells, and the row's own background is left as it is.
	 */
	public void setBackground(int color) {
		codigo.setBackgroundResource(color);
		apresentacao.setBackgroundResource(color);
		farmaco.setBackgroundResource(color);
		lista.setBackgroundResource(color);
		cxPadrao.setBackgroundResource(color);
		pf.setBackgroundResource(color);
		medicamento.setBackgroundResource(color);
		pmc.setBackgroundResource(color);
		referencia.setBackgroundResource(color);
	}

}
