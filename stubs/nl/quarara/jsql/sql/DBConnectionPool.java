/* JSQL stand-in: JDBC connections by pool name. */
package nl.quarara.jsql.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nl.quarara.jsql.DBData;

public class DBConnectionPool {
    private static final Map<String, DBConnectionPool> POOLS = new ConcurrentHashMap<>();
    private final DBData dbData;
    private Connection connection;

    private DBConnectionPool(DBData dbData) {
        this.dbData = dbData;
    }

    /** Replaces the pool of the data's pool name and lets the data's DBManager convert the database */
    public static void reset(DBData dbData) throws Exception {
        DBConnectionPool old = POOLS.remove(dbData.getPoolName());
        if (old != null) {
            old.disconnectAll();
        }
        DBConnectionPool pool = new DBConnectionPool(dbData);
        POOLS.put(dbData.getPoolName(), pool);
        DBManager manager = dbData.getDBManager();
        if (manager != null) {
            manager.pool = pool;
            manager.initializeDataBase();
        }
    }

    public static boolean instanceExistsFor(String poolName, DBData dbData) {
        DBConnectionPool pool = POOLS.get(poolName);
        return pool != null && pool.dbData.getURL().equals(dbData.getURL());
    }

    public static DBConnectionPool getInstance(String poolName) {
        return POOLS.get(poolName);
    }

    public DBData getDBData() {
        return dbData;
    }

    public synchronized Connection getConnection() throws Exception {
        if (connection == null || connection.isClosed()) {
            Class.forName(dbData.getDriver());
            connection = DriverManager.getConnection(dbData.getURL(), dbData.getUser(), dbData.getPassword());
        }
        return connection;
    }

    public synchronized void disconnectAll() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            // a connection that fails to close is gone all the same
        }
        connection = null;
    }
}
