/*
 * Keeps application.properties of the settings folder in one shared Properties object. getInstance
 * loads it once, setters change only memory until save writes the whole set back, and reset
 * rereads the file, dropping unsaved changes. Empty values count as unset.
 */
package nl.quarara.fis.common.configuration;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import nl.quarara.fis.common.servlet.ApplicationLifeCycleListener;

/**
 * The settings in application.properties of the settings folder
 */
public class ApplicationConfiguration {
	private static final String FILE = "application.properties";
	/**
	 * getInstance creates and fills it lazily, and being synchronized it keeps two threads from
	 * building two.
	 */
	private static ApplicationConfiguration instance;
	private final Properties properties = new Properties();

	public static synchronized ApplicationConfiguration getInstance() {
		if (instance == null) {
			instance = new ApplicationConfiguration();
			instance.reset();
		}
		return instance;
	}

	/**
	 * Reads the settings again; without a file there are none
	 */
	public void reset() {
		// Clearing first means keys removed from the file disappear here too, instead of keeping
		// their old values.
		properties.clear();
		// Any read failure, not only a missing file, leaves the settings empty.
		try (InputStream in = new FileInputStream(ApplicationLifeCycleListener.getSettingsFile(FILE))) {
			properties.load(in);
		} catch (IOException e) {
			// no settings file yet: no settings
		}
	}

	/**
	 * Writes the settings to the file
	 * @throws IOException
	 */
	public void save() throws IOException {
		try (OutputStream out = new FileOutputStream(ApplicationLifeCycleListener.getSettingsFile(FILE))) {
			properties.store(out, null);
		}
	}

	/**
	 * @return the system, null when unset
	 */
	public String getSystem() {
		// Missing and empty both give null: system= yields "", length 0, so null, while
		// system=host yields host.
		String system = properties.getProperty("system", "");
		return system.length() == 0 ? null : system;
	}

	/**
	 * Properties.setProperty throws NullPointerException on a null value, so these setters cannot
	 * take null.
	 */
	public void setSystem(String system) { properties.setProperty("system", system); }
	public void setLibrary(String library) { properties.setProperty("library", library); }
	public String getDatabaseUserName() { return properties.getProperty("databaseUserName", ""); }
	public void setDatabaseUserName(String name) { properties.setProperty("databaseUserName", name); }
	public String getDatabaseUserPassword() { return properties.getProperty("databaseUserPassword", ""); }
	public void setDatabaseUserPassword(String password) { properties.setProperty("databaseUserPassword", password); }
	public String getLanguage() { return properties.getProperty("language", ""); }
	/**
	 * True only for a non-empty system, because getSystem maps empty to null.
	 */
	public boolean systemProvided() { return getSystem() != null; }
	public boolean databaseUserNameProvided() { return getDatabaseUserName().length() > 0; }
	public boolean databaseUserPasswordProvided() { return getDatabaseUserPassword().length() > 0; }
}
