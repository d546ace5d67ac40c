/*
 * Keeps a user's five menu rights in one array, in the order system manager, approver, budget
 * holder, administrator, coding.
 */
package nl.quarara.fis.approve.uiobjects;

import nl.quarara.esp.uiobjects.MenuBarDecorator;

/**
 * The menu rights of the FIS2000 Online Approval user
 */
public class SharedMenuBarDecorator implements MenuBarDecorator {
	private static final long serialVersionUID = 1L;
	private final boolean[] menuRights;

	public SharedMenuBarDecorator(boolean systemManager, boolean approver, boolean budgetHolder, boolean administrator, boolean coding) {
		menuRights = new boolean[] { systemManager, approver, budgetHolder, administrator, coding };
	}

	@Override
	public boolean[] getMenuRights() {
		// Returns the array itself, not a copy.
		return menuRights;
	}
}
