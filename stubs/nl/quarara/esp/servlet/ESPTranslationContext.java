/* ESP stand-in: the session's locale and translations. */
package nl.quarara.esp.servlet;

import java.util.Locale;

import nl.quarara.esp.util.TranslationHelper;

public class ESPTranslationContext {
    public static Locale getLocale() {
        Locale locale = (Locale) ESPSessionContext.getSession().getAttribute("esp.locale");
        return locale == null ? Locale.getDefault() : locale;
    }

    public static TranslationHelper getTranslationHelper() {
        return new TranslationHelper();
    }
}
