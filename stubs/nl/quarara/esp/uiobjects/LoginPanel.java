/* ESP stand-in: the login panel, shown as text. */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.List;

public class LoginPanel extends UIObject {
    private String header;
    private String versionInfo;
    private String message;
    private String backgroundColor;
    private final List<Field> fields = new ArrayList<>();

    public void setHeader(String header) {
        this.header = header;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void addField(Field field) {
        fields.add(field);
    }

    public List<Field> getFields() {
        return fields;
    }

    /** Header, version, message and each visible field numbered f0, f1, ... in panel order */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(header + "\n" + versionInfo + "\n");
        if (message != null) {
            text.append(message).append('\n');
        }
        for (int i = 0; i < fields.size(); i++) {
            if (!fields.get(i).isHidden()) {
                text.append('f').append(i).append(' ').append(fields.get(i)).append('\n');
            }
        }
        return text.toString();
    }
}
