/*
 * Stand-in for jt400's AS400: a connection to the IBM i stand-in (SampleSystem), with jt400's
 * signatures for the members called. It signs on when a command or program runs.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AS400 implements Serializable {
    private final String systemName;
    private final String userId;
    String password;
    final List<String> libraryList = new ArrayList<>();

    public AS400(String systemName) {
        this(systemName, null, null);
    }

    public AS400(String systemName, String userId) {
        this(systemName, userId, null);
    }

    public AS400(String systemName, String userId, String password) {
        this.systemName = systemName;
        this.userId = userId;
        this.password = password;
        for (String[] row : SampleSystem.rows("libl")) {
            libraryList.addAll(Arrays.asList(row).subList(1, row.length));
        }
    }

    public String getSystemName() {
        return systemName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Ignored in this stub; in jt400 it decides whether sign-on dialogs may appear.
     */
    public void setGuiAvailable(boolean guiAvailable) {
    }

    public void setLocale(Locale locale) {
    }

    public boolean authenticate(String userId, String password) throws AS400SecurityException, IOException {
        SampleSystem.signon(systemName, userId, password, false);
        return true;
    }

    public void changePassword(String oldPassword, String newPassword) throws AS400SecurityException, IOException {
        String[] profile = SampleSystem.signon(systemName, userId, oldPassword, true);
        profile[2] = newPassword;
        profile[3] = "";
        password = newPassword;
    }

    /**
     * Does nothing here, unlike jt400, which ends every service connection.
     */
    public void disconnectAllServices() {
    }
}
