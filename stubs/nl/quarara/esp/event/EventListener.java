/* ESP stand-in: a listener to events of a UI object. */
package nl.quarara.esp.event;

import java.io.Serializable;

import nl.quarara.esp.uiobjects.UIObject;

public interface EventListener extends Serializable {
    void event(UIObject object, String type) throws Exception;
}
