/* JSQL stand-in: the default database and its settings. */
package nl.quarara.jsql;

public class DBPersistenceManager {
    private static DBData defaultDataBase;
    private static boolean dossierBeheerActief;
    private static boolean directUrl;

    public static DBData getDefaultDataBase() {
        return defaultDataBase;
    }

    public static void setDefaultDataBase(DBData dbData) {
        defaultDataBase = dbData;
    }

    public static void setDossierBeheer_actief(boolean actief) {
        dossierBeheerActief = actief;
    }

    public static void setDirectUrl(boolean direct) {
        directUrl = direct;
    }
}
