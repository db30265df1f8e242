/*
 * Menu screen whose two clickable views each start one of two paired screens through the generated
 * intent builders; this activity stays on the back stack.
 */
package br.com.garlavio.novartis;

import br.com.garlavio.novartis.api.BaseMenuActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_home)
public class HomeActivity extends BaseMenuActivity {

	@Click(R.id.sandozBrasil)
	void clickSandozBrasil() {
		SandozBrasilActivity_.intent(this).start();
	}
    @Click(R.id.sandozMundo)
    void clickSandozMundo() {
        SandozMundoActivity_.intent(this).start();
    }
}
