package nl.quarara.fis.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import nl.quarara.fis.common.servlet.ApplicationLifeCycleListener;

/**
 * The FIS database settings in fisdb.properties of the settings folder
 */
public class FISDBConfigProperties {

	/**
	 * @return the JDBC URL, with &lt;YOUR_SYSTEM&gt; and &lt;YOUR_LIBRARY&gt; where they go
	 */
	public static String getURL() {
		return load().getProperty("url");
	}

	public static String getJDBCDriver() {
		return load().getProperty("driver");
	}

	private static Properties load() {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(ApplicationLifeCycleListener.getSettingsFile("fisdb.properties"))) {
			properties.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return properties;
	}
}
