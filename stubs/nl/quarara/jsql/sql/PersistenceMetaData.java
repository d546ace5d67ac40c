/* JSQL stand-in: the metadata of a persisted class. */
package nl.quarara.jsql.sql;

public class PersistenceMetaData {
}
