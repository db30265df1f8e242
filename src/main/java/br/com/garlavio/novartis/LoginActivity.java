/*
 * Login screen that checks the typed fieldCnpj and fieldCode values against the local database
 * through DataBaseHelper, then moves on to UnlockActivity. The database is deleted and rebuilt in
 * afterInject, before the views exist, so myDbHelper is open by the time a click reaches doLogin.
 * A successful login stores the distributor in prefs, and the saved flag decides whether later
 * launches skip this screen.
 */
package br.com.garlavio.novartis;

import android.content.Intent;
import android.database.SQLException;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import br.com.garlavio.novartis.api.BaseActivity;
import br.com.garlavio.novartis.helper.DataBaseHelper;
import br.com.garlavio.novartis.model.Distribuidor;

import com.google.gson.Gson;

import java.io.IOException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewById
    Button loginButton;

    @ViewById
    EditText fieldCnpj;

    @ViewById
    EditText fieldCode;

    @ViewById
    CheckBox checkSave;

    private DataBaseHelper myDbHelper;

    private Gson gson = new Gson();

    @AfterInject
    void afterInject() {
        // Removes any existing database first, so createDataBase starts from scratch on each
        // creation of this activity.
        deleteDatabase("sandoz");
        createDB();
    }

    private void createDB() {
        myDbHelper = new DataBaseHelper(this);

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // Turns the IOException into an unchecked Error, so the activity does not carry on
            // without a database.
            throw new Error("Unable to create database");
        }

        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    @AfterViews
    void afterViews() {
        // With a remembered login the screen forwards to UnlockActivity at once; this activity
        // itself is not finished.
        if (prefs.isLogged().get()) {
            UnlockActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        }
    }

    @Click(R.id.loginButton)
    void doLogin() {

        String cnpj = fieldCnpj.getText().toString();
        String senha = fieldCode.getText().toString();

        // A null result is treated as invalid credentials, and any other result counts as a
        // successful login.
        Distribuidor loginDistribuidor = myDbHelper.login(cnpj, senha);

        if (loginDistribuidor == null) {

            Toast.makeText(this, "Login ou senha inválidos!", Toast.LENGTH_LONG).show();

        } else {
            // Stores the checkbox state, not simply true. An unchecked box leaves isLogged false,
            // so SplashActivity sends the next launch back here.
            prefs.isLogged().put(checkSave.isChecked());
            // Saved as a JSON string through Gson, because the preference holds text.
            prefs.distribuidor().put(gson.toJson(loginDistribuidor));
            UnlockActivity_.intent(this).start();
        }
    }

}
