package nl.quarara.fis.common;

import nl.quarara.fis.common.db.FISDBManager;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.sql.DBManager;

/**
 * A FIS database; FISDBManager converts it when its pool is reset
 */
public class FISDBData extends DBData {
	private static final long serialVersionUID = 1L;

	/**
	 * @param poolName null for the application's pool
	 */
	public FISDBData(String poolName, String driver, String url, String library, String user, String password) {
		super(poolName == null ? ApplicationConstants.APPLICATION : poolName, driver, url, library, user, password);
	}

	/**
	 * @return the default database
	 */
	public static DBData getDefaultDBData() {
		return DBPersistenceManager.getDefaultDataBase();
	}

	@Override
	public DBManager getDBManager() {
		return new FISDBManager();
	}
}
