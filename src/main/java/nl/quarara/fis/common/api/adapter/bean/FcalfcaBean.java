package nl.quarara.fis.common.api.adapter.bean;

import nl.quarara.fis.common.api.FCALFCAAPI;

/**
 * One invoice underway of an FCALFCA batch<br>
 */
public class FcalfcaBean {
	private final String PO_FACTNR;

	public FcalfcaBean(FCALFCAAPI api, int index) throws Exception {
		PO_FACTNR = api.getPO_FACTNR(index);
	}
}
