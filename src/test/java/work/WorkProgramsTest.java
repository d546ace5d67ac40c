/*
 * Runs small main programs and compares what they print with fixed text.
 */
package work;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class WorkProgramsTest {

	/**
	 * Swaps System.out for a UTF-8 buffer during the run and restores it in finally, so a failing
	 * program does not leave later tests printing into the buffer.
	 */
	private static String output(ThrowingRunnable program) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			program.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString("UTF-8");
	}

	@Test
	public void helloWorld() throws Throwable {
		assertEquals("Hello World\n", output(() -> HelloWorld.main(new String[0])));
	}

	@Test
	public void mimeTypesOfHtmlFile() throws Throwable {
		// The file is written at this fixed path before the run and deleted in finally, whether or
		// not the assertion holds.
		File file = new File("C:\\hyves.html");
		Files.writeString(file.toPath(), "<html><body>Hyves</body></html>");
		try {
			assertEquals("1 mimetype(s) found: text/html", output(() -> work.Test.main(new String[0])));
		} finally {
			file.delete();
		}
	}

	@Test
	public void obsDocumentsOverBatches() throws Throwable {
		// TestOBS prints the two counts and then one line per document, fields joined by " ; ".
		// The third row has an error code and text instead of a URL.
		assertEquals("Max aantal recs  : 2\nGevonden # recs  : 1\nDOCT ; URL ; FOUTCD ; FOUTOMS\n"
				+ "BOEKSTUK ; http://localhost/obs/boekstuk/1 ; 0 ; \nFACTUUR ; http://localhost/obs/factuur/2 ; 0 ; \n"
				+ "BIJLAGE ;  ; OBS0004 ; Document niet gevonden\n", output(() -> TestOBS.main(new String[0])));
	}
}
