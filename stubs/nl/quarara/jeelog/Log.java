/* Stand-in for jeelog, the maker's logging: hands on to java.util.logging. */
package nl.quarara.jeelog;

import java.util.logging.Logger;

public class Log {
    private static final Logger LOGGER = Logger.getLogger("jeelog");

    public static void debug(String message) {
        LOGGER.fine(message);
    }

    public static void error(String message) {
        LOGGER.severe(message);
    }
}
