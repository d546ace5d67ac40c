/* ESP stand-in: the menu bar, whose decorator sets the menu rights. */
package nl.quarara.esp.uiobjects;

import java.util.Arrays;

public class MenuBar extends UIObject {
    private MenuBarDecorator decorator;

    public void setDecorator(MenuBarDecorator decorator) {
        this.decorator = decorator;
    }

    @Override
    public String toString() {
        return "menu: " + (decorator == null ? "" : Arrays.toString(decorator.getMenuRights()));
    }
}
