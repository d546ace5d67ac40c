/*
 * Calls the FCAINIT program through the PCML document of FISFOUTAPI. The caller sets the three PI_
 * inputs, runs execute, then reads the PO_ outputs, which FcainitBean copies so they can live in
 * the HTTP session. Each name is given without the program prefix, which setValue and getValue
 * add.
 */
package nl.quarara.fis.common.api;

import com.ibm.as400.access.AS400;

/**
 * FCAINIT: sets up FIS2000 for a user<br>
 */
public class FCAINITAPI extends FISFOUTAPI {

	public FCAINITAPI(AS400 as400) throws Exception {
		super(as400, "FCAINIT");
	}

	/**
	 * Inputs only go into the document and reach the program when execute runs, so they must be
	 * set before it.
	 */
	public void setPI_GEBR_ID(String value) throws Exception { setValue("PI_GEBR_ID", value); }
	public void setPI_REL_APPR(String value) throws Exception { setValue("PI_REL_APPR", value); }
	public void setPI_TAAL(String value) throws Exception { setValue("PI_TAAL", value); }

	/**
	 * Each getter reads the value left by the last call and casts it to String, so the field must
	 * be character data in fisapi.pcml.
	 */
	public String getPO_USR_NAME() throws Exception { return (String) getValue("PO_USR_NAME"); }
	public String getPO_USR_FACC() throws Exception { return (String) getValue("PO_USR_FACC"); }
	public String getPO_OMG_OMS() throws Exception { return (String) getValue("PO_OMG_OMS"); }
	public String getPO_FISOBJ() throws Exception { return (String) getValue("PO_FISOBJ"); }
	public String getPO_FISOBJLEV() throws Exception { return (String) getValue("PO_FISOBJLEV"); }
	public String getPO_FISDTA() throws Exception { return (String) getValue("PO_FISDTA"); }
	public String getPO_FISDTALEV() throws Exception { return (String) getValue("PO_FISDTALEV"); }
	public String getPO_DOSSA() throws Exception { return (String) getValue("PO_DOSSA"); }
	public String getPO_EDOC() throws Exception { return (String) getValue("PO_EDOC"); }
	public String getPO_CM_URL() throws Exception { return (String) getValue("PO_CM_URL"); }
	public String getPO_PDFC() throws Exception { return (String) getValue("PO_PDFC"); }
	public String getPO_USR_APP() throws Exception { return (String) getValue("PO_USR_APP"); }
	public String getPO_USR_BUD() throws Exception { return (String) getValue("PO_USR_BUD"); }
	public String getPO_USR_ADM() throws Exception { return (String) getValue("PO_USR_ADM"); }
	public String getPO_SET_CODFC() throws Exception { return (String) getValue("PO_SET_CODFC"); }
}
