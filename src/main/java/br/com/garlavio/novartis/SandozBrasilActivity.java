/*
 * Menu screen whose one button opens its paired screen, and that screen has a matching button back
 * here.
 */
package br.com.garlavio.novartis;

import br.com.garlavio.novartis.api.BaseMenuActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_sandoz_brasil)
public class SandozBrasilActivity extends BaseMenuActivity {

	@Click(R.id.btnSandozMundo)
	void clickSandozMundo() {
        SandozMundoActivity_.intent(this).start();
	}
}
