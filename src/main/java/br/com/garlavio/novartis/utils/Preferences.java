/*
 * Declares three application-wide settings in the default shared preferences: a logged-in flag
 * (default false), an icms number (default 19) and a distribuidor string (default empty).
 */
package br.com.garlavio.novartis.utils;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.APPLICATION_DEFAULT)
public interface Preferences {
    @DefaultBoolean(false)
    boolean isLogged();

    @DefaultInt(19)
    int icms();

    @DefaultString("")
    String distribuidor();
}
