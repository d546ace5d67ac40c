/* ESP stand-in: the rights to the items of a menu bar. */
package nl.quarara.esp.uiobjects;

import java.io.Serializable;

public interface MenuBarDecorator extends Serializable {
    boolean[] getMenuRights();
}
