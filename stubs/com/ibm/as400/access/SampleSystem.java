/*
 * Stand-in for the IBM i behind jt400: one system, read from a data file, the sample
 * /ibmi-sample.txt or the file that the system property ibmi.data names. Each line is a kind
 * followed by its values, separated by semicolons.
 */
package com.ibm.as400.access;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SampleSystem {
    private static List<String[]> rows;

    /** The rows of a kind, in file order */
    public static synchronized List<String[]> rows(String kind) {
        if (rows == null) {
            String file = System.getProperty("ibmi.data");
            try (InputStream in = file == null ? SampleSystem.class.getResourceAsStream("/ibmi-sample.txt") : new FileInputStream(file)) {
                rows = new ArrayList<>();
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
                    if (!line.isBlank() && !line.startsWith("#")) {
                        rows.add(line.split(";", -1));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        List<String[]> found = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals(kind)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row of a kind whose key, its first value, matches */
    public static String[] row(String kind, String key) {
        for (String[] row : rows(kind)) {
            if (row[1].equalsIgnoreCase(key)) {
                return row;
            }
        }
        return null;
    }

    public static void signon(AS400 system) throws AS400SecurityException, UnknownHostException {
        signon(system.getSystemName(), system.getUserId(), system.password, false);
    }

    /** Signs on to a host of the data: the profile's row when its password matches and, unless allowed, has not expired */
    static String[] signon(String system, String userId, String password, boolean expiredAllowed) throws AS400SecurityException, UnknownHostException {
        if (row("host", system) == null) {
            throw new UnknownHostException(system);
        }
        String[] profile = row("profile", userId);
        if (profile == null) {
            throw new AS400SecurityException(AS400SecurityException.USERID_UNKNOWN);
        }
        if (!profile[2].equals(password)) {
            throw new AS400SecurityException(AS400SecurityException.PASSWORD_INCORRECT);
        }
        if (!expiredAllowed && profile[3].equals("expired")) {
            throw new AS400SecurityException(AS400SecurityException.PASSWORD_EXPIRED);
        }
        return profile;
    }
}
