package nl.quarara.fis.common.db;

import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * The metadata of the classes that FIS2000 Online persists
 */
public class PersistenceMetaDataSet {

	public static PersistenceMetaData[] getArray() {
		return new PersistenceMetaData[0];
	}
}
