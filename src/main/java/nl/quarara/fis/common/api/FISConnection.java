package nl.quarara.fis.common.api;

import com.ibm.as400.access.CommandCall;

import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.util.TranslationHelper;
import nl.quarara.fis.common.ApplicationConstants;
import nl.quarara.fis.common.FISDBConfigProperties;
import nl.quarara.fis.common.FISDBData;
import nl.quarara.fis.common.api.adapter.bean.FcainitBean;
import nl.quarara.fis.common.configuration.ApplicationConfiguration;
import nl.quarara.fis.common.util.LanguageHelper;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.util.AS400Enhanced;

/**
 * Connection to AS400 representing one FIS2000 user (and especially it's set up FCAINIT).
 */
public class FISConnection extends AS400Enhanced {
	private static final long serialVersionUID = 1L;

    private boolean killed = false;

    private String systemId;

    private String userProf;

    private String userPassWord;

	private static final String YOUR_SYSTEM = "<YOUR_SYSTEM>";
	private static final String YOUR_LIBRARY = "<YOUR_LIBRARY>";

	FISConnection(String systemId, String userProf, String passWord) throws Exception {
        super(systemId, userProf, passWord);
        this.userProf = userProf;
        this.userPassWord = passWord;
        this.systemId = systemId;
        CommandCall cmd = new CommandCall(this);
        cmd.run("CHGJOB INQMSGRPY(*DFT)");
        cmd.run("ADDLIBLE QGPL");
	}

    /**
     * Calls FCAINIT en sets DatabaseManager to the correct FIS library<br>
     * @return FcainitBean
     * @throws Exception
     */	
	public FcainitBean createFcainitBean() throws Exception {
		FCAINITAPI fcainit = new FCAINITAPI(this);
		fcainit.setPI_GEBR_ID(userProf);
		fcainit.setPI_REL_APPR(ApplicationConstants.JAVA_CLIENT_VERSION_INTERN);
		fcainit.setPath("QGPL");
		
        String language = ApplicationConfiguration.getInstance().getLanguage();
        if (language == null || language.trim().length() == 0) {
            language = LanguageHelper.getLanguageCode();//fall back: huidig locale dus
        }else {
            //alleen code nodig
            language = LanguageHelper.getLanguageCode(language);
        }
        fcainit.setPI_TAAL(language);		
		
		// voer API uit
		APIHelper.execute(fcainit);
		// bij een fout: vertaalde melding aan de gebruiker
		if ("F".equals(fcainit.getPF_RTC().trim())) {
	        TranslationHelper translationHelper = ESPTranslationContext.getTranslationHelper();
            throw new UserMessageException(translationHelper.translate(fcainit.getPF_TXTCODE()) + " "+ (fcainit.getPF_RUBCODE().trim().length() > 0 ? translationHelper.translate(fcainit.getPF_RUBCODE()) : ""));
		}
		// positioneer op de juiste FIS-library
		DBPersistenceManager.setDefaultDataBase(buildDBData(fcainit.getPO_FISDTA()));
		DBPersistenceManager.setDossierBeheer_actief(fcainit.getPO_DOSSA().equals("1"));
		DBPersistenceManager.setDirectUrl(!fcainit.getPO_EDOC().equals("6") || fcainit.getPO_CM_URL().trim().length() != 0);

		// maak FcainitBean van fcainit en return deze
		return new FcainitBean(fcainit);
	}

    /**
     * Creates DB Data according system, fis/dta library, userProfile & password<br>
     * Expects FISDBConfigProperties.setProperties() got called prior to call<br> 
     * @param library
     * @return FISDBData
     */
	public FISDBData buildDBData(String library) {
		String url = FISDBConfigProperties.getURL();
    	int x;
    	x = url.indexOf(YOUR_SYSTEM);
    	while (x > 0){
    		url = url.substring(0,x) + systemId + url.substring(x + YOUR_SYSTEM.length());
    		x = url.indexOf(YOUR_SYSTEM);
    	}
    	x = url.indexOf(YOUR_LIBRARY);
    	while (x > 0){
    		url = url.substring(0,x) + library + url.substring(x + YOUR_LIBRARY.length());
    		x = url.indexOf(YOUR_LIBRARY);
    	}
        // configured database user overrides the connection's user
    	String _user = this.userProf;
    	String _password = this.userPassWord;
        ApplicationConfiguration config = ApplicationConfiguration.getInstance();
        if (config.databaseUserNameProvided()) {
            _user = config.getDatabaseUserName();
            _password = config.getDatabaseUserPassword();
        }
		return new FISDBData(null, FISDBConfigProperties.getJDBCDriver(), url,library,_user,_password);
	}

    /**
     * Returns name of the system as it is known
     * @return systemId (name)
     */	
	public String getSystemName() {
		return systemId;
	}

    /**
     * Returns user profile
     * @return userProf
     */	
	public String getUserId() {
		return userProf;
	}

    /**
     * Kills this connection before it is garbage collected.
     * @throws Throwable
     */	
    @Override
    protected void finalize() throws Throwable {
        kill();
        super.finalize();
    }

    /**
     * Calls FCACLOSE in FIS2000 and disconnects all services of this connection<br>
     * Called by finalize<br>
     * Invoked only once.
     */
    void kill() {
		if (killed) return;
    	try {
			FCACLOSEAPI fcaclose = new FCACLOSEAPI(this);
			APIHelper.execute(fcaclose);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
    		killed = true;
            disconnectAllServices();
        }
    }
}
