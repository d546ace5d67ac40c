/* ESP stand-in: an input field with a label, a type and a value. */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.List;

import nl.quarara.esp.event.EventListener;

public class Field extends UIObject {
    private String label;
    private final String type;
    private String value = "";
    private final List<EventListener> onChangeListeners = new ArrayList<>();

    public Field(String label, String type) {
        this.label = label;
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }

    public void setValue() {
        setValue("");
    }

    public void setValueAsString(String value) {
        setValue(value);
    }

    public void addOnChangeListener(EventListener listener) {
        onChangeListeners.add(listener);
    }

    /** Sets the value the user entered and, when it differs, fires the change listeners */
    public void enter(String value) throws Exception {
        if (!this.value.equals(value)) {
            setValue(value);
            for (EventListener listener : onChangeListeners) {
                listener.event(this, "change");
            }
        }
    }

    @Override
    public String toString() {
        return label + marks() + " (" + type + "): " + ("password".equals(type) ? "" : value);
    }
}
