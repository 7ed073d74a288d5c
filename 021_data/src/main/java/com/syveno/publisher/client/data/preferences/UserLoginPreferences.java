/*
 * Holds whether a printer should be selected at login, stored in a java.util.prefs node under
 * PreferenceKey.SELECT_PRINTER as the text produced by Boolean.toString.
 */
package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

public class UserLoginPreferences {

    private boolean selectPrinterWhenLogin;

    public static UserLoginPreferences createLoginPreferences(Preferences prefs) {
        // A missing key yields "false", and Boolean.parseBoolean also turns any text other than
        // "true", in any letter case, into false.
        String selectPrinterWhenLoginValue = prefs.get(PreferenceKey.SELECT_PRINTER, Boolean.FALSE.toString());
        return new UserLoginPreferences(Boolean.parseBoolean(selectPrinterWhenLoginValue));
    }

    private UserLoginPreferences(boolean selectPrinterWhenLogin) {
        this.selectPrinterWhenLogin = selectPrinterWhenLogin;
    }

    public boolean getSelectPrinterWhenLogin() {
        return this.selectPrinterWhenLogin;
    }

    public void setSelectPrinterWhenLogin(boolean selectPrinterWhenLogin)
    {
        this.selectPrinterWhenLogin = selectPrinterWhenLogin;
    }

    public void savePreferences(Preferences loginPreferences){
        loginPreferences.put(PreferenceKey.SELECT_PRINTER,Boolean.toString(selectPrinterWhenLogin));
    }

    @Override
    public UserLoginPreferences clone() {
        // Copies the single flag into a new instance.
        return new UserLoginPreferences(getSelectPrinterWhenLogin());
    }
}
