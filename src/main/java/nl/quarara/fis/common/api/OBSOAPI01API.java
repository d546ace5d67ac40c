/*
 * Calls OBSOAPI01 through FISFOUTAPI. The four PI_ inputs are set, execute runs the program, and
 * the outputs are two Integer counts plus four parallel arrays. Entries with the same index belong
 * to one document, and Obsoapi01Bean gathers them.
 */
package nl.quarara.fis.common.api;

import com.ibm.as400.access.AS400;

/**
 * OBSOAPI01: reads the OBS documents of a library, in batches<br>
 */
public class OBSOAPI01API extends FISFOUTAPI {

	public OBSOAPI01API(AS400 as400) throws Exception {
		super(as400, "OBSOAPI01");
	}

	public void setPI_APPL(String value) throws Exception { setValue("PI_APPL", value); }
	public void setPI_DOCS(String value) throws Exception { setValue("PI_DOCS", value); }
	public void setPI_LIB(String value) throws Exception { setValue("PI_LIB", value); }
	public void setPI_SURL(String value) throws Exception { setValue("PI_SURL", value); }

	public Integer getPF_AANTREC() throws Exception { return (Integer) getValue("PF_AANTREC"); }
	public Integer getPF_MAXREC() throws Exception { return (Integer) getValue("PF_MAXREC"); }
	/**
	 * Use one index across all four getters to read one document's type, URL and error fields.
	 */
	public String getPO_DOCT(int index) throws Exception { return (String) getValue("PO_DOCT", index); }
	public String getPO_WURL(int index) throws Exception { return (String) getValue("PO_WURL", index); }
	public String getPO_FOUTCD(int index) throws Exception { return (String) getValue("PO_FOUTCD", index); }
	public String getPO_FOUTOMS(int index) throws Exception { return (String) getValue("PO_FOUTOMS", index); }
}
