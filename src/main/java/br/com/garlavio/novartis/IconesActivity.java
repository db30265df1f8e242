/*
 * Screen that only shows its layout, with menu behaviour inherited from BaseMenuActivity.
 */
package br.com.garlavio.novartis;

import br.com.garlavio.novartis.api.BaseMenuActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_icones)
public class IconesActivity extends BaseMenuActivity {

}
