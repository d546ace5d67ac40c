/*
 * Calls FCALFCA through FISFOUTAPI. The caller sets the PI_ inputs, runs execute, then reads the
 * two counts and the PO_FACTNR entries, one FcalfcaBean per index.
 */
package nl.quarara.fis.common.api;

import com.ibm.as400.access.AS400;

/**
 * FCALFCA: reads the invoices underway, in batches<br>
 */
public class FCALFCAAPI extends FISFOUTAPI {

	public FCALFCAAPI(AS400 as400) throws Exception {
		super(as400, "FCALFCA");
	}

	/**
	 * @param value the official, null for all
	 */
	public void setPI_FNKA(String value) throws Exception { setValue("PI_FNKA", value == null ? "" : value); }
	public void setPI_SRTF(String value) throws Exception { setValue("PI_SRTF", value); }
	public void setPI_STATFCT(String value) throws Exception { setValue("PI_STATFCT", value); }
	public void setPI_STK(String value) throws Exception { setValue("PI_STK", value); }

	public Integer getPF_AANTREC() throws Exception { return (Integer) getValue("PF_AANTREC"); }
	public Integer getPF_MAXREC() throws Exception { return (Integer) getValue("PF_MAXREC"); }
	/**
	 * Reads one element of the PO_FACTNR array, passing the index to the document as a one-element
	 * int array counted from zero.
	 */
	public String getPO_FACTNR(int index) throws Exception { return (String) getValue("PO_FACTNR", index); }
}
