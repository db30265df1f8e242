/*
 * A product detail row. bind fills the code, presentation, list and box texts and the pharma flag,
 * finds the barcode drawable by name and hides it. PF and PMC come from the ICMS column chosen by
 * the activity's preferences. A tap toggles the barcode; before showing it, the row asks its
 * fragment to hide all barcodes. The host context must be a ProdutoActivity, as both constructors
 * cast to it.
 */
package br.com.garlavio.novartis.custom.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.garlavio.novartis.ProdutoActivity;
import br.com.garlavio.novartis.R;
import br.com.garlavio.novartis.fragments.ProductFragment;
import br.com.garlavio.novartis.model.Medicamento;

import java.util.Locale;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.product_item_list)
public class ProductItemView extends LinearLayout {

	@ViewById
	LinearLayout mainLayout;

	@ViewById
	TextView codigo;

	@ViewById
	TextView apresentacao;

	@ViewById
	TextView lista;

	@ViewById
	TextView farmaPopular;

	@ViewById
	TextView cxPadrao;

	@ViewById
	TextView icmsPf;

	@ViewById
	TextView icmsPmc;

	@ViewById
	ImageView barcode;

	ProdutoActivity activity;

	/**
	 * Set only by bind, so a tap on a row that was never bound has no fragment.
	 */
	ProductFragment fragment;

	public ProductItemView bind(Medicamento medicamento, ProductFragment fragment, int position) {
		this.fragment = fragment;
		codigo.setText(medicamento.getCodigo());
		// Two lines: the variable part above the presentation.
		apresentacao.setText(medicamento.getVariavel()+"\n"+medicamento.getApresentacao());
		lista.setText(medicamento.getLista());
		cxPadrao.setText(medicamento.getCxaPadrao());
		// INVISIBLE keeps the flag's space, so the row layout does not shift between products.
		farmaPopular.setVisibility(medicamento.isFarmaPopular() ? VISIBLE : INVISIBLE);
		// An unmatched name gives id 0, which leaves the barcode with no background.
		barcode.setBackgroundResource(findByName(medicamento.getBarcodeFile()));
		// Hidden on every bind, so a freshly bound row never starts with its barcode showing.
		barcode.setVisibility(INVISIBLE);
		setIcms(medicamento);
		return this;
	}

	private int findByName(String barcodeFile) {
		Resources resources = activity.getResources();
		return resources.getIdentifier(barcodeFile.toLowerCase(Locale.ROOT), "drawable",
				activity.getPackageName());
	}

	private void setIcms(Medicamento medicamento) {
		// Read on each bind, so the selected rate applies as rows are rebuilt.
		int icms = activity.prefs.icms().get();
		String[] icmsSplit;

		// The rates 12, 17, 175 and 18 each pick their own column; any other value, 19 included,
		// uses getIcms19. Each column holds "PF PMC", so "10.50 13.20" shows PF 10.50 and PMC
		// 13.20, with no comma swap.
		if(icms == 12){
			icmsSplit = splitIcms(medicamento.getIcms12());
			icmsPf.setText(icmsSplit[0]);
			icmsPmc.setText(icmsSplit[1]);
		} else if (icms == 17){
			icmsSplit = splitIcms(medicamento.getIcms17());
			icmsPf.setText(icmsSplit[0]);
			icmsPmc.setText(icmsSplit[1]);
		} else if (icms == 175){
			icmsSplit = splitIcms(medicamento.getIcms175());
			icmsPf.setText(icmsSplit[0]);
			icmsPmc.setText(icmsSplit[1]);
		} else if (icms == 18){
			icmsSplit = splitIcms(medicamento.getIcms18());
			icmsPf.setText(icmsSplit[0]);
			icmsPmc.setText(icmsSplit[1]);
		} else {
			icmsSplit = splitIcms(medicamento.getIcms19());
			icmsPf.setText(icmsSplit[0]);
			icmsPmc.setText(icmsSplit[1]);
		}
	}

	/**
	 * A pair that holds the text "null", from a missing column, becomes "N/A N/A", as in the full
	 * list.
	 */
	private String[] splitIcms(String icms) {
		// The text must be non-null and hold at least two space-separated values, since callers
		// read index 1.
		return (icms.contains("null") ? "N/A N/A" : icms).split(" ");
	}

	public ProductItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (ProdutoActivity) context;
	}

	public ProductItemView(Context context) {
		super(context);
		activity = (ProdutoActivity) context;
	}

	/**
	 * Called so the row's barcode hides when a tap on another row shows its own.
	 */
	public void hideBarcode(){
		barcode.setVisibility(INVISIBLE);
	}

	@Click(R.id.main_layout)
	void showBarcode(){
		// A hidden barcode is shown after the others are hidden; a visible one is simply hidden
		// again.
		if(barcode.getVisibility() == INVISIBLE){
			fragment.hideAllBarcodes();
			barcode.setVisibility(VISIBLE);
		} else {
			barcode.setVisibility(INVISIBLE);
		}
	}

}
