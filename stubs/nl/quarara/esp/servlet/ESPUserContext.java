/* ESP stand-in: the user's locale, held in the session. */
package nl.quarara.esp.servlet;

import java.util.Locale;

public class ESPUserContext {
    public static void setLocale(Locale locale) {
        ESPSessionContext.getSession().setAttribute("esp.locale", locale);
    }
}
