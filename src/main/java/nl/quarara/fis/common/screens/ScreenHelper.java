/*
 * Keeps three screen settings as attributes of the current HTTP session, under keys prefixed with
 * the class name so they stay apart from other attributes.
 */
package nl.quarara.fis.common.screens;

import nl.quarara.esp.servlet.ESPSessionContext;

/**
 * Screen settings of the current session
 */
public class ScreenHelper {
	private static final String CONVERT_TIFF_2_PDF = "ScreenHelper.convertTiff2PDF";
	private static final String EDIT_DEFAULT_SETTINGS = "ScreenHelper.editDefaultSettings";
	private static final String CURRENT_SCREEN_ID = "ScreenHelper.currentScreenId";

	public static void setConvertTiff2PDF(String convert) {
		ESPSessionContext.getSession().setAttribute(CONVERT_TIFF_2_PDF, convert);
	}

	/**
	 * Stored as a Boolean object by autoboxing.
	 */
	public static void setEditDefaultSettings(boolean edit) {
		ESPSessionContext.getSession().setAttribute(EDIT_DEFAULT_SETTINGS, edit);
	}

	/**
	 * Null while the attribute is unset.
	 */
	public static String getCurrentScreenId() {
		return (String) ESPSessionContext.getSession().getAttribute(CURRENT_SCREEN_ID);
	}
}
