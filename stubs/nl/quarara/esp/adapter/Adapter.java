/* ESP stand-in: the base of the adapters behind the screens. */
package nl.quarara.esp.adapter;

import java.io.Serializable;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPTranslationContext;

public abstract class Adapter implements Serializable {
    protected DataObject dataObject;
    private boolean singleton;

    protected Adapter(DataObject dataObject) {
        this.dataObject = dataObject;
    }

    public void init(DataObject dataObject) throws Exception {
    }

    public DataObject getDataObject() {
        return dataObject;
    }

    protected String translate(String code) {
        return ESPTranslationContext.getTranslationHelper().translate(code);
    }

    protected Object getSessionAttribute(String name) {
        return ESPSessionContext.getSession().getAttribute(name);
    }

    protected void setSessionAttribute(String name, Object value) {
        ESPSessionContext.getSession().setAttribute(name, value);
    }

    protected void setSingleton(boolean singleton) {
        this.singleton = singleton;
    }

    protected String getAdapterName() {
        return getClass().getName();
    }
}
