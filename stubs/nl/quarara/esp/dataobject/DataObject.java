/* ESP stand-in: the data of one user's screen. */
package nl.quarara.esp.dataobject;

import java.io.Serializable;

public class DataObject implements Serializable {
    private String applicationIdentifyingString;

    public void setApplicationIdentifyingString(String applicationIdentifyingString) {
        this.applicationIdentifyingString = applicationIdentifyingString;
    }

    public String getApplicationIdentifyingString() {
        return applicationIdentifyingString;
    }
}
