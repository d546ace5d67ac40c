/* ESP stand-in: the about pane, laid out as text. */
package nl.quarara.esp.adapter;

import nl.quarara.esp.dataobject.DataObject;

public abstract class AboutAdapter extends Adapter {

    public AboutAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
    }

    protected abstract String getApplicationName();

    protected abstract String getApplicationVersion();

    protected abstract String getUserId();

    protected abstract String getUserDescription();

    protected abstract String[][] getExtraInfo();

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(getApplicationName() + "\n" + getApplicationVersion() + "\n" + getUserId() + " " + getUserDescription() + "\n");
        for (String[] row : getExtraInfo()) {
            text.append(translate(row[0])).append(' ').append(translate(row[1])).append(": ").append(row[2]).append('\n');
        }
        return text.toString();
    }
}
