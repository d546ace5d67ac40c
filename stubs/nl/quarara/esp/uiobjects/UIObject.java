/* ESP stand-in: an object on a screen. */
package nl.quarara.esp.uiobjects;

import java.io.Serializable;

public class UIObject implements Serializable {
    private boolean hidden;
    private boolean invalid;
    private boolean mandatory;
    private boolean focus;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setInvalidTag() {
        invalid = true;
    }

    public void removeInvalidTag() {
        invalid = false;
    }

    public UIObject setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        return this;
    }

    public void requestFocus(boolean focus) {
        this.focus = focus;
    }

    /** The marks of the object as text: * mandatory, ! invalid, &gt; focus */
    protected String marks() {
        return (mandatory ? "*" : "") + (invalid ? "!" : "") + (focus ? ">" : "");
    }
}
