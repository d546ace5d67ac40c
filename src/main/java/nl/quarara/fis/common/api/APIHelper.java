package nl.quarara.fis.common.api;

/**
 * Runs the FIS2000 APIs<br>
 */
public class APIHelper {

	/**
	 * Calls the program of the API
	 * @param api
	 * @throws Exception
	 */
	public static void execute(FISFOUTAPI api) throws Exception {
		api.execute();
	}
}
