/* JSQL stand-in: where a database is and who connects to it. */
package nl.quarara.jsql;

import java.io.Serializable;

import nl.quarara.jsql.sql.DBManager;

public class DBData implements Serializable {
    private final String poolName;
    private final String driver;
    private final String url;
    private final String library;
    private final String user;
    private final String password;

    public DBData(String poolName, String driver, String url, String library, String user, String password) {
        this.poolName = poolName;
        this.driver = driver;
        this.url = url;
        this.library = library;
        this.user = user;
        this.password = password;
    }

    public String getPoolName() {
        return poolName;
    }

    public String getDriver() {
        return driver;
    }

    public String getURL() {
        return url;
    }

    public String getLibrary() {
        return library;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    /** The manager that converts the database when its pool is reset; none by default */
    public DBManager getDBManager() {
        return null;
    }
}
