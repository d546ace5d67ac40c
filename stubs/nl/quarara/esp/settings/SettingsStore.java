/* ESP stand-in: the store of a user's settings, by keys and context. */
package nl.quarara.esp.settings;

import java.io.Serializable;

public class SettingsStore implements Serializable {
    private final String[] keys;
    private String context;

    public SettingsStore(String... keys) {
        this.keys = keys;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
