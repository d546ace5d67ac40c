/*
 * Starts the webapp from src/main/webapp in an embedded Jetty server, with user.home pointed at a
 * temporary folder, and drives it over HTTP with plain-text panels and form posts. All methods
 * share one server, one cookie store and the files they leave behind, so they run in name order:
 * a_setup writes application.properties, which later logins rely on. Within one session each post
 * answers the panel shown before it.
 */
package nl.quarara.fis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The web jobs over HTTP, in order: setup, user login, expired password, about pane, service
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WebAppTest {
	private static File home;
	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("org.eclipse.jetty.util.log.class", "org.eclipse.jetty.util.log.StdErrLog");
		// ApplicationLifeCycleListener builds the settings folder from user.home, so every file
		// the run writes lands under this temporary folder.
		home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
		// A JVM-wide cookie store keeps the session cookie between separate connections, which
		// ties successive posts into one session.
		CookieHandler.setDefault(new CookieManager());
		// Port 0 lets the system pick a free port, which open reads back from the server's URI.
		server = new Server(0);
		WebAppContext webApp = new WebAppContext("src/main/webapp", "/fis");
		// Parent-first loading lets the webapp and the test share the same classes and their
		// static state.
		webApp.setParentLoaderPriority(true);
		server.setHandler(webApp);
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static HttpURLConnection open(String path) throws IOException {
		return (HttpURLConnection) new URL("http://localhost:" + server.getURI().getPort() + path).openConnection();
	}

	private static String body(HttpURLConnection connection) throws IOException {
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * Writing a body turns HttpURLConnection's GET into a POST; the form is sent as is, so values
	 * must not need URL encoding.
	 */
	private static String post(String form) throws IOException {
		HttpURLConnection connection = open("/fis/esp");
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		return body(connection);
	}

	/**
	 * Dropping the cookie makes the next request start a fresh session with no user or connection.
	 */
	private static void newSession() {
		((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
	}

	@Test
	public void a_setup() throws Exception {
		String panel = body(open("/fis/esp"));
		assertTrue(panel, panel.startsWith("Fis2000OAP\nv2021.01.002\nf0 R5653* (text): APPSYSBEH\n"));
		assertTrue(panel, panel.contains("\nf4 D8113* (text): \nf5 esp-db-user (text): \nf6 esp-db-password (password): \nf7 esp-db-password"));
		// An empty f4 returns F0675 with f4 flagged by !, and unequal f6 and f7 flag both fields.
		String empty = post("f1=beheer&f4=&f5=FISDB&f6=fisdb&f7=fisdb");
		assertTrue(empty, empty.startsWith("F0675\n") && empty.contains("f4 D8113*! (text)"));
		String unequal = post("f4=localhost&f5=FISDB&f6=fisdb&f7=other");
		assertTrue(unequal, unequal.startsWith("F0675\n") && unequal.contains("f6 esp-db-password! ") && unequal.contains("f7 esp-db-password! "));
		// Equal but wrong passwords reach the sign-on and return the stub's text for return code
		// 8.
		assertTrue(post("f6=wrong&f7=wrong").startsWith("The password is not correct.\n"));
		// The right password ends setup and signs in APPSYSBEH, whose rights array has only the
		// system manager entry set.
		assertEquals("user: APPSYSBEH\nnull\nmenu: [true, false, false, false, false]\n", post("f6=fisdb&f7=fisdb"));
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream(new File(home, "fis/application.properties"))) {
			saved.load(in);
		}
		// The saved file holds what was posted: f4 as system, and f5 and f6 as database user and
		// password.
		assertEquals("localhost FISDB fisdb", saved.getProperty("system") + " " + saved.getProperty("databaseUserName") + " " + saved.getProperty("databaseUserPassword"));
	}

	@Test
	public void b_userLoginConvertsDatabase() throws Exception {
		newSession();
		String panel = body(open("/fis/esp"));
		// With settings saved, the panel names localhost and no longer asks for D8113.
		assertTrue(panel, panel.startsWith("Fis2000OAP\nD0377 : localhost / v2021.01.002\n") && !panel.contains("D8113"));
		assertTrue(post("f0=JANSEN&f1=wrong").startsWith("The password is not correct.\n"));
		// The expected line ends with today's date in dd-MM-yyyy, so it is built at run time.
		String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		// The array shows approver and budget holder set, by the order of SharedMenuBarDecorator.
		assertEquals("user: JANSEN\nJAN / Productie / " + date + "/v2021.01.002\nmenu: [false, true, true, false, false]\n", post("f1=welkom"));
		// The H2 database under the settings folder's localhost/FISDTA holds the JSQLVERSION table
		// checked here.
		try (Connection db = DriverManager.getConnection("jdbc:h2:" + home + "/fis/localhost/FISDTA", "FISDB", "fisdb"); Statement statement = db.createStatement()) {
			ResultSet version = statement.executeQuery("SELECT VERSION FROM FISDTA.JSQLVERSION");
			assertTrue(version.next());
			assertEquals("2021.01.002", version.getString(1));
			// a conversion would leave one row: skipped, the second row stays
			statement.execute("INSERT INTO FISDTA.JSQLVERSION VALUES ('2021.01.002')");
			newSession();
			assertTrue(post("f0=JANSEN&f1=welkom").startsWith("user: JANSEN\n"));
			ResultSet rows = statement.executeQuery("SELECT COUNT(*) FROM FISDTA.JSQLVERSION");
			assertTrue(rows.next());
			assertEquals(2, rows.getInt(1));
		}
		newSession();
		// An unknown profile gets F0019, not the password message.
		assertTrue(post("f0=ONBEKEND&f1=onbekend").startsWith("F0019 \n"));
	}

	@Test
	public void c_expiredPassword() throws Exception {
		newSession();
		String expired = post("f0=OUD&f1=oud");
		// An expired password answers F1330 with two new-password fields, f8 and f9.
		assertTrue(expired, expired.startsWith("F1330\n") && expired.contains("\nf8 A2059> (password): \nf9 A2060 (password): \n"));
		assertTrue(post("f8=nieuw&f9=other").startsWith("msg-passwords-not-equal\n"));
		assertTrue(post("f8=nieuw&f9=nieuw").startsWith("user: OUD\n"));
		newSession();
		// The changed password holds in a later session.
		assertTrue(post("f0=OUD&f1=nieuw").startsWith("user: OUD\n"));
	}

	@Test
	public void d_aboutPane() throws Exception {
		newSession();
		post("f0=JANSEN&f1=welkom");
		assertEquals("FIS2000 Online Approval\n2021.01.002\nJANSEN Jan Jansen\nSystem i R0042: localhost\nD0428 R0042: FISOBJ\nD0428 R5661: 0801\n"
				+ "D0429 R0042: FISDTA\nD0429 R5661: 0801\nD0367 R0213: QGPL; QTEMP; \nR0169 R0286: \n", body(open("/fis/esp?about")));
		newSession();
		assertTrue(post("f0=APPSYSBEH&f1=beheer").startsWith("user: APPSYSBEH\n"));
		// For the setup user the pane ends with system, an empty library list and the last line.
		assertTrue(body(open("/fis/esp?about")).endsWith("\nAPPSYSBEH \nSystem i R0042: localhost\nD0367 R0213: \nR0169 R0286: \n"));
	}

	@Test
	public void e_service() throws Exception {
		newSession();
		HttpURLConnection budgetHolder = open("/fis/service?user=JANSEN&password=welkom");
		// Each service reply carries the version, followed by /5 for JANSEN and /1 for PIETERS,
		// and nothing more when sign-on fails.
		assertEquals("2021.01.002/5", body(budgetHolder));
		assertEquals("text/xml", budgetHolder.getContentType());
		assertEquals("2021.01.002/1", body(open("/fis/service?user=PIETERS&password=pieters")));
		assertEquals("2021.01.002", body(open("/fis/service?user=JANSEN&password=wrong")));
	}
}
