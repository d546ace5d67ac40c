package nl.quarara.fis.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The fix level of this build, shipped in fixversion.txt
 */
public class FixVersion {

	/**
	 * @return the fix level, empty when there is no fix
	 */
	public static String getFixVersion() {
		try (InputStream in = FixVersion.class.getResourceAsStream("fixversion.txt")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
