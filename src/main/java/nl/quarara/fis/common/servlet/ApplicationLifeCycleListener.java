package nl.quarara.fis.common.servlet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.servlet.http.HttpServletRequest;

import nl.quarara.fis.common.ApplicationConstants;

/**
 * The application's settings folder, &lt;user.home&gt;/&lt;context name&gt;, and its properties files
 */
public class ApplicationLifeCycleListener {
	private static final String[] PROPERTIES_FILES = { "application.properties", "fisdb.properties" };
	private static String contextName = ApplicationConstants.APPLICATION;

	/**
	 * Takes the context name from the request's context path
	 * @param request
	 */
	public static void setContextName(HttpServletRequest request) {
		contextName = request.getContextPath().replace("/", "");
	}

	/**
	 * @param name
	 * @return the file of that name in the settings folder
	 */
	public static File getSettingsFile(String name) {
		return new File(new File(System.getProperty("user.home"), contextName), name);
	}

	/**
	 * @return true iff both properties files are in the settings folder
	 */
	public static boolean settingsValid() {
		for (String name : PROPERTIES_FILES) {
			if (!getSettingsFile(name).exists())
				return false;
		}
		return true;
	}

	/**
	 * Copies the shipped properties files that the settings folder lacks
	 * @throws IOException
	 */
	public static void copyPropertiesFiles() throws IOException {
		for (String name : PROPERTIES_FILES) {
			File file = getSettingsFile(name);
			file.getParentFile().mkdirs();
			if (!file.exists()) {
				try (InputStream in = ApplicationLifeCycleListener.class.getResourceAsStream("/" + name)) {
					Files.copy(in, file.toPath());
				}
			}
		}
	}
}
