package nl.quarara.fis.common.api;

import com.ibm.as400.access.AS400;

/**
 * FCACLOSE: closes FIS2000 for the connection's user<br>
 */
public class FCACLOSEAPI extends FISFOUTAPI {

	public FCACLOSEAPI(AS400 as400) throws Exception {
		super(as400, "FCACLOSE");
	}
}
