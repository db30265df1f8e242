/*
 * Menu screen whose one button opens its paired screen, and that screen has a matching button back
 * here.
 */
package br.com.garlavio.novartis;

import br.com.garlavio.novartis.api.BaseMenuActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_sandoz_mundo)
public class SandozMundoActivity extends BaseMenuActivity {

	@Click(R.id.btnSandozBrasil)
	void clickSandozBrasil() {
        SandozBrasilActivity_.intent(this).start();
	}
}
