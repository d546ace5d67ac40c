/* ESP stand-in: the HTTP session of the request being handled. */
package nl.quarara.esp.servlet;

import javax.servlet.http.HttpSession;

import nl.quarara.esp.settings.SettingsStore;

public class ESPSessionContext {
    private static final ThreadLocal<HttpSession> SESSION = new ThreadLocal<>();

    public static void setSession(HttpSession session) {
        SESSION.set(session);
    }

    public static HttpSession getSession() {
        return SESSION.get();
    }

    public static void setSettingStore(SettingsStore store) {
        getSession().setAttribute("esp.settings", store);
    }

    public static SettingsStore getSettingsStore() {
        return (SettingsStore) getSession().getAttribute("esp.settings");
    }
}
