/*
 * Stand-in for the front servlet of ESP, the maker's web UI framework: per session it creates the
 * login adapter named by the init parameter loginAdapter. GET shows the login panel as text; POST
 * enters the fields f0, f1, ... in panel order and logs in; ?about shows the about pane of the
 * adapter named by aboutAdapter.
 */
package nl.quarara.esp.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import nl.quarara.esp.adapter.LoginAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.dataobject.HttpDataObject;
import nl.quarara.esp.uiobjects.Field;

public class ESPServlet extends HttpServlet {

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        HttpSession session = request.getSession();
        ESPSessionContext.setSession(session);
        response.setContentType("text/plain;charset=UTF-8");
        PrintWriter out = response.getWriter();
        try {
            if (request.getParameter("about") != null) {
                out.print(newAdapter("aboutAdapter", request));
                return;
            }
            LoginAdapter adapter = (LoginAdapter) session.getAttribute("esp.loginAdapter");
            if (adapter == null) {
                adapter = (LoginAdapter) newAdapter("loginAdapter", request);
                session.setAttribute("esp.loginAdapter", adapter);
            }
            if ("POST".equals(request.getMethod())) {
                List<Field> fields = adapter.getLoginPanel().getFields();
                for (int i = 0; i < fields.size(); i++) {
                    String value = request.getParameter("f" + i);
                    if (value != null) {
                        fields.get(i).enter(value);
                    }
                }
                try {
                    adapter.login();
                    out.println("user: " + session.getAttribute("#user!"));
                    out.println(adapter.getDataObject().getApplicationIdentifyingString());
                    out.println(adapter.getSharedMenuBar());
                    return;
                } catch (Exception e) {
                    out.println(e.getMessage());
                }
            }
            out.print(adapter.getLoginPanel());
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    private Object newAdapter(String parameter, HttpServletRequest request) throws Exception {
        return Class.forName(getInitParameter(parameter)).getConstructor(DataObject.class).newInstance(new HttpDataObject(request));
    }
}
