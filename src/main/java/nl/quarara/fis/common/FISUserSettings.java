package nl.quarara.fis.common;

import nl.quarara.esp.settings.SettingsStore;

/**
 * The FIS2000 settings of a user
 */
public class FISUserSettings extends SettingsStore {
	private static final long serialVersionUID = 1L;

	public FISUserSettings(String... keys) {
		super(keys);
	}
}
