/*
 * JSQL stand-in: converts the database of a pool. It keeps
 * the version in the table JSQLVERSION of the library's schema.
 */
package nl.quarara.jsql.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public abstract class DBManager {
    DBConnectionPool pool;
    private boolean initialized;

    public abstract void initializeDataBase() throws Exception;

    public abstract PersistenceMetaData[] getPersistenceMetaDataArray();

    protected abstract String getNewDataBaseVersion();

    protected abstract boolean skipConversion(DBConnectionPool pool) throws Exception;

    protected DBConnectionPool getPool() {
        return pool;
    }

    protected String getPrefix() {
        return pool.getDBData().getLibrary() + ".";
    }

    protected boolean isInitialized() {
        return initialized;
    }

    protected void internalInitializeBeforeConversion() {
    }

    protected void updateMetaData() {
    }

    protected void updateTables() {
    }

    protected void persistMetaData() {
    }

    /** The stored version, null when the version table is not there */
    protected String getCurrentDataBaseVersion() throws Exception {
        Connection connection = pool.getConnection();
        try (ResultSet tables = connection.getMetaData().getTables(null, pool.getDBData().getLibrary(), "JSQLVERSION", null)) {
            if (!tables.next()) {
                return null;
            }
        }
        try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery("SELECT VERSION FROM " + getPrefix() + "JSQLVERSION")) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** Makes the schema and the version table */
    protected void initialise(DBConnectionPool pool) throws Exception {
        initialized = getCurrentDataBaseVersion() != null;
        try (Statement statement = pool.getConnection().createStatement()) {
            statement.execute("CREATE SCHEMA IF NOT EXISTS " + pool.getDBData().getLibrary());
            statement.execute("CREATE TABLE IF NOT EXISTS " + getPrefix() + "JSQLVERSION (VERSION VARCHAR(20))");
        }
    }

    /** Stores the new version */
    protected void finalize(DBConnectionPool pool) throws Exception {
        Connection connection = pool.getConnection();
        try (Statement statement = connection.createStatement(); PreparedStatement insert = connection.prepareStatement("INSERT INTO " + getPrefix() + "JSQLVERSION VALUES (?)")) {
            statement.execute("DELETE FROM " + getPrefix() + "JSQLVERSION");
            insert.setString(1, getNewDataBaseVersion());
            insert.execute();
        }
    }
}
