/* ESP stand-in: the data object of an HTTP request. */
package nl.quarara.esp.dataobject;

import javax.servlet.http.HttpServletRequest;

public class HttpDataObject extends DataObject {
    private final transient HttpServletRequest request;

    public HttpDataObject(HttpServletRequest request) {
        this.request = request;
    }

    public HttpServletRequest getRequest() {
        return request;
    }
}
