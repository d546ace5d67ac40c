/*
 * Takes one row of an OBSOAPI01 result, the elements at one index of its four output arrays, and
 * keeps them after the API object is gone.
 */
package nl.quarara.fis.common.api.adapter.bean;

import nl.quarara.fis.common.api.OBSOAPI01API;

/**
 * One OBS document of an OBSOAPI01 batch<br>
 */
public class Obsoapi01Bean {
	private final String PO_DOCT, PO_WURL, PO_FOUTCD, PO_FOUTOMS;

	public Obsoapi01Bean(OBSOAPI01API api, int index) throws Exception {
		PO_DOCT = api.getPO_DOCT(index);
		PO_WURL = api.getPO_WURL(index);
		PO_FOUTCD = api.getPO_FOUTCD(index);
		PO_FOUTOMS = api.getPO_FOUTOMS(index);
	}

	public String getPO_DOCT() { return PO_DOCT; }
	public String getPO_WURL() { return PO_WURL; }
	public String getPO_FOUTCD() { return PO_FOUTCD; }
	public String getPO_FOUTOMS() { return PO_FOUTOMS; }
}
