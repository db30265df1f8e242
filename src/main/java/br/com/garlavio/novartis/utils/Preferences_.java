/*
 * Reads and writes the three settings in the context's default SharedPreferences through
 * androidannotations helpers. Each reader method returns a field bound to its key and default
 * value, and edit() hands out a chained PreferencesEditor_ whose key strings must match the
 * reader's so that written values are read back.
 */
package br.com.garlavio.novartis.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class Preferences_
    extends SharedPreferencesHelper
{


    public Preferences_(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Each call returns a new editor on the same SharedPreferences; its changes take effect only
     * once that editor's apply is called.
     */
    public Preferences_.PreferencesEditor_ edit() {
        return new Preferences_.PreferencesEditor_(getSharedPreferences());
    }

    public BooleanPrefField isLogged() {
        return booleanField("isLogged", false);
    }

    public IntPrefField icms() {
        // The default of 19 mirrors the @DefaultInt in Preferences; changing one without the other
        // leaves the two with different defaults.
        return intField("icms", 19);
    }

    public StringPrefField distribuidor() {
        return stringField("distribuidor", "");
    }

    public static final class PreferencesEditor_
        extends EditorHelper<Preferences_.PreferencesEditor_>
    {

        /**
         * Package-private, so outside code can get an editor only through edit().
         */
        PreferencesEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public BooleanPrefEditorField<Preferences_.PreferencesEditor_> isLogged() {
            return booleanField("isLogged");
        }

        public IntPrefEditorField<Preferences_.PreferencesEditor_> icms() {
            return intField("icms");
        }

        public StringPrefEditorField<Preferences_.PreferencesEditor_> distribuidor() {
            return stringField("distribuidor");
        }

    }

}
