package nl.quarara.fis.common.util;

import nl.quarara.esp.servlet.ESPTranslationContext;

/**
 * Language codes for FIS2000
 */
public class LanguageHelper {

	/**
	 * @return the language code of the session's locale
	 */
	public static String getLanguageCode() {
		return ESPTranslationContext.getLocale().getLanguage();
	}

	/**
	 * @param language a language setting such as nl or nl_NL
	 * @return its language code
	 */
	public static String getLanguageCode(String language) {
		return language.trim().split("_")[0].toLowerCase();
	}
}
