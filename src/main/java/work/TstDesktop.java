/*
 * When java.awt.Desktop is supported, opens an image and then a PDF with the system's default
 * applications.
 */
package work;

import java.awt.Desktop;
import java.io.File;

public class TstDesktop 
{
	public static void main(String[] args) throws Exception
	{
     
		if (Desktop.isDesktopSupported())
	    {
			File docx = new File("C:\\testdocs\\docu.docx");

			File img = new File("C:\\testdocs\\pic.jpg");
	        Desktop.getDesktop().open(img);
	
	        File pdf = new File("C:\\testdocs\\docu.pdf");
	        Desktop.getDesktop().open(pdf);	    
	    }
	}
}
