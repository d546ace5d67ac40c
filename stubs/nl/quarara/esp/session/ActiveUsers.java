/* ESP stand-in: the users logged in. */
package nl.quarara.esp.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nl.quarara.esp.dataobject.DataObject;

public class ActiveUsers {
    private static final Map<String, String> USERS = new ConcurrentHashMap<>();

    public static void addUser(String userId, String name, DataObject dataObject) {
        USERS.put(userId, name);
    }
}
