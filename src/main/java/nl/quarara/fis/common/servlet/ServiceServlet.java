/*
 * Answers a GET with the client version and the number of invoices the requesting user can see.
 * User and password come from request parameters. The session and a Dutch locale are bound before
 * FISConnectionHelper logs on. The invoices are then read in batches through the FCALFCA API.
 * Success prints "version/count", and any failure prints only the version. Afterwards the pooled
 * database connections are dropped and the helper's connection data is cleared, whatever the
 * outcome.
 */
package nl.quarara.fis.common.servlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPUserContext;
import nl.quarara.fis.common.ApplicationConstants;
import nl.quarara.fis.common.FISDBData;
import nl.quarara.fis.common.api.APIHelper;
import nl.quarara.fis.common.api.FCALFCAAPI;
import nl.quarara.fis.common.api.FISConnectionHelper;
import nl.quarara.fis.common.api.FISFOUTAPI;
import nl.quarara.fis.common.api.adapter.bean.FcainitBean;
import nl.quarara.fis.common.api.adapter.bean.FcalfcaBean;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.sql.DBConnectionPool;

/**
 * Supplies the version and the count of invoices (underway)
 */
public class ServiceServlet extends HttpServlet {
	private static final long serialVersionUID = 1864830500662297222L;
	private  static final String FOUT_GECONSTATEERD = "F";
	private String official;
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		handleRequest(request, response, "GET");
	}

	private void handleRequest(HttpServletRequest request, HttpServletResponse response, String method) throws ServletException, IOException {
		try {
			String userId = request.getParameter("user");
			Log.debug(userId);
			String password = request.getParameter("password");
			ESPSessionContext.setSession(request.getSession());
			// The locale is fixed to Dutch for every request, independent of the caller.
			ESPUserContext.setLocale(new Locale("nl"));
			FISConnectionHelper.setUser(userId, password);
			// Empty type and filter are passed, so all invoices are counted. Only the size of the
			// collected beans is used.
			int count = getInvoiceCollection("", "", false).size();
			Log.debug("count: "+count);
			FcainitBean bean = FISConnectionHelper.getFcainitBean();
			if (bean != null)
				FISConnectionHelper.updateDBData();
			response.setContentType("text/xml");
			// Output is "2021.01.002/12" for twelve invoices, although the content type says XML.
			response.getOutputStream().print(ApplicationConstants.JAVA_CLIENT_VERSION +"/"+ count);
		}catch(Exception e) {
			// Any failure, including a rejected logon or an "F" return code, still returns a 200
			// response with only the version string.
			response.setContentType("text/xml");
			response.getOutputStream().print(ApplicationConstants.JAVA_CLIENT_VERSION);
		}finally {
			// Runs on success and failure so that no pooled connections or per-request connection
			// data outlive the request.
			disconnectInactiveConnections();
			FISConnectionHelper.clearConnectionData();
		}
	}

	/**
	 * The first call is made with "lees eerste" and later calls with "lees". Reading stops when a
	 * batch is empty or smaller than the reported maximum. With a maximum of 50 and batches of 50,
	 * 50 and 12, three calls yield 112 beans. With exactly 100 records, a third empty call is
	 * needed.
	 */
	private Collection getInvoiceCollection(String soortFactuur, String filter, boolean returnCounters) throws Exception {
        ArrayList collection = new ArrayList();
        FCALFCAAPI fcalfca = getFCALFCAAPI();
        fcalfca.setPI_SRTF(soortFactuur);
        fcalfca.setPI_STATFCT(filter);
        fcalfca.setPI_STK("lees eerste");

        // FCALFCAAPI wordt herhaald uitgevoerd zolang er records worden teruggegeven
        APIHelper.execute(fcalfca);
        fcalfca.setPI_STK("lees");
        while (true) {
        	handleReturnCodeAfterExecution(fcalfca);
            //haal aantal records op
            int aantal = fcalfca.getPF_AANTREC().intValue();
            for (int i = 0; i < aantal; i++) {
                // Each bean takes record i from the API's current batch, so beans must be built
                // before the next execute overwrites it.
                collection.add(new FcalfcaBean(fcalfca, i));
            }
            //als er 0 records of minder dan het maximum zijn opgehaald, zijn er geen records meer
            if (aantal == 0 || aantal < fcalfca.getPF_MAXREC().intValue()) {
                return collection;
            }
 
            APIHelper.execute(fcalfca);    
        }

	}
	
	private FCALFCAAPI getFCALFCAAPI() throws Exception {
		FCALFCAAPI fcalfca = new FCALFCAAPI(FISConnectionHelper.getAS400Connection()); 
		FcainitBean fcainitBean = FISConnectionHelper.getFcainitBean();
		String requestOfficial = null;
		// Only a user whose PO_USR_BUD is "1" asks for the official from PO_USR_FACC. Others pass
		// null.
		if (fcainitBean != null && "1".equals(fcainitBean.getPO_USR_BUD()))
			requestOfficial = fcainitBean.getPO_USR_FACC();
		fcalfca.setPI_FNKA(requestOfficial);
		return fcalfca;
	}
	
    private void handleReturnCodeAfterExecution(FISFOUTAPI fisAPI) throws Exception {
        //bij een fout afbreken
        if (FOUT_GECONSTATEERD.equals(fisAPI.getPF_RTC().trim())) {
        	// The exception carries no message. handleRequest only uses it to fall back to the
        	// version-only answer.
        	throw new Exception();
        }
    }
    
	private static void disconnectInactiveConnections() {
		DBData dbData = FISDBData.getDefaultDBData();
		// The pool is only touched when the default database data is FIS data and a pool for the
		// "fis" application exists with it.
		if (dbData instanceof FISDBData) {
			if (DBConnectionPool.instanceExistsFor(ApplicationConstants.APPLICATION, dbData)) {
				DBConnectionPool pool = DBConnectionPool.getInstance(ApplicationConstants.APPLICATION);
                if (pool != null) {
                	pool.disconnectAll();
                }
			}
		}
	}

}
