/*
 * Abstract FIS base that hands its data object unchanged to the framework LoginAdapter it extends.
 */
package nl.quarara.fis.common.adapters;

import nl.quarara.esp.dataobject.DataObject;

/**
 * Base of the FIS2000 login adapters
 */
public abstract class LoginAdapter extends nl.quarara.esp.adapter.LoginAdapter {
	private static final long serialVersionUID = 1L;

	public LoginAdapter(DataObject dataObject) throws Exception {
		super(dataObject);
	}
}
