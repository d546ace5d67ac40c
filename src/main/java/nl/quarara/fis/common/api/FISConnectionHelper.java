package nl.quarara.fis.common.api;

import javax.servlet.http.HttpSession;

import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.fis.common.api.adapter.bean.FcainitBean;
import nl.quarara.fis.common.configuration.ApplicationConfiguration;
import nl.quarara.jsql.DBPersistenceManager;

/**
 * The FIS2000 user, connection and FCAINIT of the current HTTP session<br>
 */
public class FISConnectionHelper {
	private static final String USER = "FISConnectionHelper.user";
	private static final String PASSWORD = "FISConnectionHelper.password";
	private static final String CONNECTION = "FISConnectionHelper.connection";
	private static final String FCAINIT = "FISConnectionHelper.fcainit";

	/**
	 * Sets the user that the session's connection signs on with
	 * @param userId
	 * @param password
	 */
	public static void setUser(String userId, String password) {
		getSession().setAttribute(USER, userId);
		getSession().setAttribute(PASSWORD, password);
	}

	/**
	 * @return the configured system
	 */
	public static String getSystem() {
		return ApplicationConfiguration.getInstance().getSystem();
	}

	/**
	 * @return the session's connection, made on first use
	 * @throws Exception when the connection cannot be made
	 */
	public static FISConnection getAS400Connection() throws Exception {
		FISConnection connection = (FISConnection) getSession().getAttribute(CONNECTION);
		if (connection == null) {
			connection = new FISConnection(getSystem(), (String) getSession().getAttribute(USER), (String) getSession().getAttribute(PASSWORD));
			getSession().setAttribute(CONNECTION, connection);
		}
		return connection;
	}

	/**
	 * @return the user's FcainitBean, made once; null while no user is set
	 */
	public static FcainitBean getFcainitBean() {
		if (getSession().getAttribute(FCAINIT) == null && getSession().getAttribute(USER) != null) {
			try {
				getSession().setAttribute(FCAINIT, getAS400Connection().createFcainitBean());
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		return (FcainitBean) getSession().getAttribute(FCAINIT);
	}

	/**
	 * Sets the default database to the user's FIS data library
	 * @throws Exception
	 */
	public static void updateDBData() throws Exception {
		DBPersistenceManager.setDefaultDataBase(getAS400Connection().buildDBData(getFcainitBean().getPO_FISDTA()));
	}

	/**
	 * Kills the session's connection and forgets connection, user and FcainitBean
	 */
	public static void clearConnectionData() {
		FISConnection connection = (FISConnection) getSession().getAttribute(CONNECTION);
		if (connection != null) {
			connection.kill();
		}
		for (String name : new String[] { USER, PASSWORD, CONNECTION, FCAINIT }) {
			getSession().removeAttribute(name);
		}
	}

	private static HttpSession getSession() {
		return ESPSessionContext.getSession();
	}
}
