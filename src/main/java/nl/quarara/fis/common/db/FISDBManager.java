/*
 * Creates or converts the JSQL tables of the FIS data library, using the client version as
 * database version. When the stored version equals ApplicationConstants.JAVA_CLIENT_VERSION,
 * initialization stops before any step. Otherwise it prepares, initializes the pool, refreshes
 * metadata if already initialized, updates tables, stores metadata and the new version, then
 * grants public change authority over the AS400 connection.
 */
package nl.quarara.fis.common.db;

import com.ibm.as400.access.CommandCall;

import nl.quarara.fis.common.ApplicationConstants;
import nl.quarara.fis.common.FISUserSettings;
import nl.quarara.fis.common.api.FISConnectionHelper;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.jsql.sql.DBManager;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * DBManager for FIS2000 Online<br>
 */
public class FISDBManager extends DBManager {

	@Override
    public void initializeDataBase() throws Exception {
		// Any failure is logged with its stack trace and rethrown, so a failed conversion stays
		// visible to the caller.
		try{
	        // An up-to-date database also skips the authority grant below.
	        if (skipConversion(getPool()))  return;
        
            internalInitializeBeforeConversion();
	        initialise(getPool());

	        // Metadata is only refreshed for a database that was initialized before; a new one
	        // goes straight to table creation.
	        if (isInitialized())
	        	updateMetaData();
	        updateTables();
	        persistMetaData();
	        finalize(getPool());
	        grantChangeAuthority();
		}catch(Exception e){
			Log.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
    }

    /**
     * Grants change authority on the JSQL* and AUTOID files in DBManager's library to Public
     * @throws Exception
     */
	private void grantChangeAuthority() throws Exception{
    	new FISUserSettings("test");
    	String lib = getPrefix();
    	// The prefix may carry a trailing dot, as in "FISDTA." becoming "FISDTA", which GRTOBJAUT
    	// needs as a bare library name.
    	if (lib.endsWith("."))
    		lib = lib.substring(0,lib.length()-1);
		CommandCall cmd = new CommandCall(FISConnectionHelper.getAS400Connection()); 
	    cmd.run("GRTOBJAUT OBJ("+lib+"/JSQL*) OBJTYPE(*FILE) USER(*PUBLIC) AUT(*CHANGE)");
	    cmd.run("GRTOBJAUT OBJ("+lib+"/AUTOID) OBJTYPE(*FILE) USER(*PUBLIC) AUT(*CHANGE)");
	}
	
	@Override
	protected String getNewDataBaseVersion() {
		return ApplicationConstants.JAVA_CLIENT_VERSION;
	}

	@Override
	protected boolean skipConversion(DBConnectionPool pool) throws Exception {
		return ApplicationConstants.JAVA_CLIENT_VERSION.equals(getCurrentDataBaseVersion()); 
	}

	@Override
	public PersistenceMetaData[] getPersistenceMetaDataArray() {
        return PersistenceMetaDataSet.getArray();
	}

}
