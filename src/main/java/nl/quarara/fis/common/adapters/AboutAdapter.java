/*
 * Supplies the values shown in the About pane of the FIS2000 Online Approval client by overriding
 * hooks of the framework's about adapter. The user name and the FIS object and data libraries with
 * their levels come from the FCAINIT result held by FISConnectionHelper. The library list comes
 * from the server job behind a program call on the current AS400 connection. The version is built
 * from ApplicationConstants plus an optional fix version.
 */
package nl.quarara.fis.common.adapters;

import com.ibm.as400.access.Job;
import com.ibm.as400.access.ProgramCall;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.fis.common.ApplicationConstants;
import nl.quarara.fis.common.FixVersion;
import nl.quarara.fis.common.api.FISConnectionHelper;
import nl.quarara.fis.common.api.adapter.bean.FcainitBean;
import nl.quarara.fis.common.screens.ScreenHelper;

/**
 * Gets the FIS2000 information for use in About Pane
 */
public class AboutAdapter extends nl.quarara.esp.adapter.AboutAdapter {
    /** Serial version UID */
	private static final long serialVersionUID = 1L;
	private static final String FOUT_GECONSTATEERD = "F";
	
	public AboutAdapter(DataObject dataObject) throws Exception {
		super(dataObject);
		setSingleton(true);
	}
	
	protected String getUserDescription() {
		// Any failure while reading the FCAINIT user name gives an empty description instead of an
		// exception.
		try {
			return FISConnectionHelper.getFcainitBean().getPO_USR_NAME();
		} catch (final Exception e) {
        }
        return "";
	}
	
	protected String getUserId() {
		return (String) getSessionAttribute("#user!");
	}
	
	protected String getApplicatonVersion() {
        return ApplicationConstants.JAVA_CLIENT_VERSION;
	}
	
	protected Image getLogo() {
		return null;
	}
		
	/**
	 * Each row holds three strings. With an FCAINIT bean, four rows with its object and data
	 * libraries and levels sit between the system row and the library list row. Without one, only
	 * system, library list and screen id are shown. A null screen id is shown as "".
	 */
	protected String[][] getExtraInfo() {
		
		FcainitBean bean = FISConnectionHelper.getFcainitBean();
		String currentScreenId = ScreenHelper.getCurrentScreenId();
		
		if (bean != null) {
			return new String[][] {
					{ "System i", "R0042", FISConnectionHelper.getSystem() },
					{ "D0428", "R0042", bean.getPO_FISOBJ() },
					{ "D0428", "R5661", bean.getPO_FISOBJLEV() },
					{ "D0429", "R0042", bean.getPO_FISDTA() },
					{ "D0429", "R5661", bean.getPO_FISDTALEV() },
					{ "D0367", "R0213", getLibraryList() },
					{ "R0169", "R0286", currentScreenId == null ? "" : currentScreenId }
				};
		}else
			return new String[][] {
					{ "System i", "R0042", FISConnectionHelper.getSystem() },
					{ "D0367", "R0213", getLibraryList() },
					{ "R0169", "R0286", currentScreenId == null ? "" : currentScreenId }
				};
	}
	
	private String getLibraryList() {
		try {
			StringBuffer buffer = new StringBuffer();
			// The job of a program call on the current connection is queried, so the list is that
			// server job's user library list.
			ProgramCall pc = new ProgramCall(FISConnectionHelper.getAS400Connection());
			pc.setThreadSafe(true);
			Job job = pc.getServerJob();
			String[] libraries = job.getUserLibraryList();
			// Every library is followed by "; ", so QGPL and QTEMP give "QGPL; QTEMP; ". Any
			// failure gives "".
			for (int i = 0; i < libraries.length; i++) {
				buffer.append(libraries[i]);
				buffer.append("; ");
			}
			return buffer.toString();
		} catch (Exception e) {
			return "";
		}
	}
	
	protected String getApplicationName() {
		return ApplicationConstants.OAP_APP_NAME;
	}
	
	protected String getApplicationVersion() {
		// The version is cut to the length of its trimmed form. "2021.01.002" with fix version "3"
		// becomes "2021.01.002 FIX 3". A null or blank fix version leaves it unchanged.
		String version = ApplicationConstants.JAVA_CLIENT_VERSION.substring(0,ApplicationConstants.JAVA_CLIENT_VERSION.trim().length());
		String fixVersion = FixVersion.getFixVersion(); 
		if (fixVersion != null && fixVersion.trim().length() > 0)
			version = version + " FIX " + fixVersion;
		return version;
	}

	@Override
	protected String getAdapterName() {
		return super.getAdapterName();
	}
	
}
