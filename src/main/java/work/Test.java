package work;

import java.io.File;
import java.util.Collection;

import eu.medsea.mimeutil.MimeUtil;
import eu.medsea.mimeutil.detector.MagicMimeMimeDetector;

/**
 * Demo program
 */
public class Test
{

	/**
	 * Main method
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public static void main(String[] args) throws Exception
	{

		// Create new Instance of MimeUtil
		MimeUtil mimeUtil = new MimeUtil();

		// Register mime detector
		mimeUtil.registerMimeDetector(MagicMimeMimeDetector.class.getName());

		// Input file to inspect
		File file = new File("C:\\hyves.html");



		// Get the mime types
		@SuppressWarnings("rawtypes")
		Collection mimeTypes = mimeUtil.getMimeTypes(file);

		// Print number of mime types found
		System.out.print(mimeTypes.size() + " mimetype(s) found: ");

		// Print the collection
		System.out.print(mimeTypes.toString());

	}
}
