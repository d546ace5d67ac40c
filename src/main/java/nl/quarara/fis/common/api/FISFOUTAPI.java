package nl.quarara.fis.common.api;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.ProgramCallDocument;

/**
 * Call of a FIS2000 program declared in fisapi.pcml, with its return code and text codes<br>
 */
public abstract class FISFOUTAPI {
	private static final String DOCUMENT = "nl.quarara.fis.common.api.fisapi";
	private final ProgramCallDocument document;
	private final String program;

	protected FISFOUTAPI(AS400 as400, String program) throws Exception {
		this.document = new ProgramCallDocument(as400, DOCUMENT);
		this.program = program;
	}

	/**
	 * Calls the program from the given library instead of the library list
	 * @param library
	 * @throws Exception
	 */
	public void setPath(String library) throws Exception {
		document.setPath(program, "/QSYS.LIB/" + library + ".LIB/" + program + ".PGM");
	}

	/**
	 * Calls the program
	 * @throws Exception when the program fails
	 */
	public void execute() throws Exception {
		if (!document.callProgram(program)) {
			throw new Exception(program);
		}
	}

	protected void setValue(String name, Object value) throws Exception {
		document.setValue(program + "." + name, value);
	}

	protected Object getValue(String name) throws Exception {
		return document.getValue(program + "." + name);
	}

	protected Object getValue(String name, int index) throws Exception {
		return document.getValue(program + "." + name, new int[] { index });
	}

	public String getPF_RTC() throws Exception {
		return (String) getValue("PF_RTC");
	}

	public String getPF_TXTCODE() throws Exception {
		return (String) getValue("PF_TXTCODE");
	}

	public String getPF_RUBCODE() throws Exception {
		return (String) getValue("PF_RUBCODE");
	}
}
