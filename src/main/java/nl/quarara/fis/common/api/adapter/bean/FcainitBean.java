/*
 * Copies the FCAINIT outputs of a called FCAINITAPI into final fields, so the values outlive the
 * API object. Being serializable, the bean can be kept in the HTTP session, as FISConnectionHelper
 * does. PO_DOSSA, PO_EDOC and PO_CM_URL are not copied.
 */
package nl.quarara.fis.common.api.adapter.bean;

import java.io.Serializable;

import nl.quarara.fis.common.api.FCAINITAPI;

/**
 * What FCAINIT returned for the user<br>
 */
public class FcainitBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String PO_USR_NAME, PO_USR_FACC, PO_OMG_OMS, PO_FISOBJ, PO_FISOBJLEV, PO_FISDTA, PO_FISDTALEV;
	private final String PO_PDFC, PO_USR_APP, PO_USR_BUD, PO_USR_ADM, PO_SET_CODFC;

	/**
	 * Build it only after execute has run. The values are read once here, so later calls on the
	 * same API do not change the bean, and any read failure stops construction.
	 */
	public FcainitBean(FCAINITAPI api) throws Exception {
		PO_USR_NAME = api.getPO_USR_NAME();
		PO_USR_FACC = api.getPO_USR_FACC();
		PO_OMG_OMS = api.getPO_OMG_OMS();
		PO_FISOBJ = api.getPO_FISOBJ();
		PO_FISOBJLEV = api.getPO_FISOBJLEV();
		PO_FISDTA = api.getPO_FISDTA();
		PO_FISDTALEV = api.getPO_FISDTALEV();
		PO_PDFC = api.getPO_PDFC();
		PO_USR_APP = api.getPO_USR_APP();
		PO_USR_BUD = api.getPO_USR_BUD();
		PO_USR_ADM = api.getPO_USR_ADM();
		PO_SET_CODFC = api.getPO_SET_CODFC();
	}

	public String getPO_USR_NAME() { return PO_USR_NAME; }
	public String getPO_USR_FACC() { return PO_USR_FACC; }
	public String getPO_OMG_OMS() { return PO_OMG_OMS; }
	public String getPO_FISOBJ() { return PO_FISOBJ; }
	public String getPO_FISOBJLEV() { return PO_FISOBJLEV; }
	public String getPO_FISDTA() { return PO_FISDTA; }
	public String getPO_FISDTALEV() { return PO_FISDTALEV; }
	public String getPO_PDFC() { return PO_PDFC; }
	public String getPO_USR_APP() { return PO_USR_APP; }
	public String getPO_USR_BUD() { return PO_USR_BUD; }
	public String getPO_USR_ADM() { return PO_USR_ADM; }
	public String getPO_SET_CODFC() { return PO_SET_CODFC; }
}
