/*
 * Robolectric tests for the splash and login screens, plus the helpers next and assertOpens that
 * the other test classes import. Login results are read back through Preferences_: the distributor
 * as a Gson JSON string, and the isLogged flag. The splash waits four seconds before moving on,
 * and a saved login sends both screens straight to the unlock screen.
 */
package br.com.garlavio.novartis;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import br.com.garlavio.novartis.model.Distribuidor;
import br.com.garlavio.novartis.utils.Preferences_;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private final Preferences_ prefs = new Preferences_(RuntimeEnvironment.getApplication());

    /**
     * getNextStartedActivity removes the intent it returns. A second call after a single start
     * therefore gives null.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Activity from) {
        Intent intent = next(from);
        // Comparing class names, with null when nothing started, makes a missing start fail as a
        // plain mismatch instead of a NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    /**
     * Fills in the CNPJ, the code and the remember box, then taps login. The activity is returned
     * so the caller can read what it started.
     */
    private LoginActivity_ submit(String cnpj, String code, boolean remember) {
        LoginActivity_ login = Robolectric.setupActivity(LoginActivity_.class);
        ((EditText) login.findViewById(R.id.field_cnpj)).setText(cnpj);
        ((EditText) login.findViewById(R.id.field_code)).setText(code);
        ((CheckBox) login.findViewById(R.id.check_save)).setChecked(remember);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    @Test
    public void splashOpensLoginAfterFourSeconds() {
        SplashActivity_ splash = Robolectric.setupActivity(SplashActivity_.class);
        // At 3.9 s nothing has started. The next 100 ms reaches 4 s, when login opens and the
        // splash finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(next(splash));
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpens(LoginActivity_.class, splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithSavedLoginOpensUnlock() {
        prefs.isLogged().put(true);
        SplashActivity_ splash = Robolectric.setupActivity(SplashActivity_.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertOpens(UnlockActivity_.class, splash);
    }

    @Test
    public void rightPairStoresDistributorOpensUnlockAndTheBoxDecidesIsLogged() {
        // Both valid pairs open unlock and store their distributor, each replacing the last. Only
        // a checked remember box sets isLogged.
        assertOpens(UnlockActivity_.class, submit("11222333000181", "1234", false));
        Distribuidor distribuidor = new Gson().fromJson(prefs.distribuidor().get(), Distribuidor.class);
        assertEquals("Distribuidora Alfa", distribuidor.getNome());
        assertEquals("11222333000181", distribuidor.getCnpj());
        assertFalse(prefs.isLogged().get());

        assertOpens(UnlockActivity_.class, submit("44555666000199", "abcd", true));
        assertEquals("Distribuidora Beta", new Gson().fromJson(prefs.distribuidor().get(), Distribuidor.class).getNome());
        assertTrue(prefs.isLogged().get());
    }

    @Test
    public void wrongCodeOrEmptyFormGivesToastAndOpensNothing() {
        LoginActivity_ wrong = submit("11222333000181", "abcd", true);
        // A valid CNPJ with the wrong code and an empty form get the same toast. Neither one
        // starts a screen, sets isLogged or stores a distributor.
        assertEquals("Login ou senha inválidos!", ShadowToast.getTextOfLatestToast());
        assertNull(next(wrong));
        ShadowToast.reset();
        LoginActivity_ empty = submit("", "", false);
        assertEquals("Login ou senha inválidos!", ShadowToast.getTextOfLatestToast());
        assertNull(next(empty));
        assertFalse(prefs.isLogged().get());
        assertEquals("", prefs.distribuidor().get());
    }

    @Test
    public void savedLoginGoesStraightToUnlock() {
        prefs.isLogged().put(true);
        LoginActivity_ login = Robolectric.setupActivity(LoginActivity_.class);
        Intent intent = next(login);
        assertEquals(UnlockActivity_.class.getName(), intent.getComponent().getClassName());
        // With isLogged saved, login starts unlock during create without any tap, and sets
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
