/*
 * Runs the login screen for an IBM i system: users are authenticated by opening an AS400
 * connection with their profile and password. The user APPSYSBEH acts as a setup account that can
 * enter the system name and a database user and password when no system is configured yet.
 * customize builds the panel and creates the extra fields, so it must run before isValidUser and
 * completeLogin, which read those same fields. isValidUser checks the entered values, handles
 * password changes and expired passwords, and authenticates; completeLogin then saves any setup
 * values, registers the active user and configures the shared menu bar from the FcainitBean flags.
 */
package nl.quarara.fis.approve.adapters;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;

import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.dataobject.HttpDataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.session.ActiveUsers;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.LoginPanel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.fis.approve.uiobjects.SharedMenuBarDecorator;
import nl.quarara.fis.common.ApplicationConstants;
import nl.quarara.fis.common.FISDBData;
import nl.quarara.fis.common.FISUserSettings;
import nl.quarara.fis.common.api.FISConnectionHelper;
import nl.quarara.fis.common.api.adapter.bean.FcainitBean;
import nl.quarara.fis.common.configuration.ApplicationConfiguration;
import nl.quarara.fis.common.screens.ScreenHelper;
import nl.quarara.fis.common.servlet.ApplicationLifeCycleListener;
import nl.quarara.jsql.sql.DBConnectionPool;

public class LoginAdapter extends nl.quarara.fis.common.adapters.LoginAdapter {
  /**
   * Typing this user name switches the panel into setup mode, and it is put back into the user
   * field after a failed database check so the panel stays in that mode.
   */
  private final static String APPSYSBEH = "APPSYSBEH";
  private static final long serialVersionUID = 1L;
  public static final String EXPIRE_WARNING = "EXPIRE_WARNING";
  /**
   * These fields stay null until customize creates them.
   */
  private Field systemField;
  private Field libraryField;
  private Field dbUserField;
  private Field dbPasswordField1;
  private Field dbPasswordField2;
  private Field changePasswordField_1;
  private Field changePasswordField_2;
  boolean reinitialise;

  /**
   * The cast requires an HttpDataObject. When the settings are not valid, the properties files are
   * copied and the configuration singleton is reset before init runs.
   */
  public LoginAdapter(DataObject dataObject) throws Exception {
    super(dataObject);
    dataObject.setApplicationIdentifyingString(null);
    ApplicationLifeCycleListener.setContextName(((HttpDataObject)dataObject).getRequest());
    if (!ApplicationLifeCycleListener.settingsValid()) {
      ApplicationLifeCycleListener.copyPropertiesFiles();
      ApplicationConfiguration config = ApplicationConfiguration.getInstance();
      config.reset();
    }
    init(dataObject);
  }

  @Override
  public void init(DataObject dataObject) throws Exception {
    reinitialise = false;
    // Both labels are translation keys, not literal text.
    getUserField().setLabel("R5653");
    getPasswordField().setLabel("R5654");
  }

  @Override
  protected boolean isValidUser(String _userId) throws Exception {
    ApplicationConfiguration applicationConfiguration = ApplicationConfiguration.getInstance();
    Field passwordField = getPasswordField();
    // When the system field is absent or hidden, the system is already configured, so any stored
    // database credentials are authenticated against the configured system on every login.
    if (systemField == null || systemField.isHidden()) {
      if (applicationConfiguration.databaseUserNameProvided()) {
        boolean valid = false;
        String message = null;
        try {
          valid = isValidUserProfile(applicationConfiguration.getSystem(), applicationConfiguration.getDatabaseUserName(), applicationConfiguration.getDatabaseUserPassword());
        } catch (Exception e) {
          // The exception text, when there is one, is shown instead of the generic
          // invalid-combination message.
          message = e.getMessage();
        }
        if (!valid) {
          getUserField().setValue(APPSYSBEH);
          if (dbUserField != null) {
            dbUserField.setInvalidTag();
          }
          if (dbPasswordField1 != null) {
            dbPasswordField1.setInvalidTag();
          }
          if (dbPasswordField2 != null) {
            dbPasswordField2.setInvalidTag();
          }
          throw new UserErrorMessage(translate(message != null ? message : "msg-invalid-db-user-password-combination"));
        }
      }
    } else {
      // The typed system is written into the configuration before the field checks, so it is kept
      // even when validation fails.
      applicationConfiguration.setSystem(systemField.getValue());
      // Tags left over from a previous attempt are cleared, so only the errors of the current
      // attempt are marked.
      getUserField().removeInvalidTag();
      getPasswordField().removeInvalidTag();
      systemField.removeInvalidTag();
      dbUserField.removeInvalidTag();
      dbPasswordField1.removeInvalidTag();
      dbPasswordField2.removeInvalidTag();
      boolean invalid = false;
      // Every empty field is marked before a single error is thrown, so the user sees all the
      // problems at once.
      if (getUserField().getValue().trim().length() == 0) {
        invalid = true;
        getUserField().setInvalidTag();
      }
      if (getPasswordField().getValue().trim().length() == 0) {
        invalid = true;
        getPasswordField().setInvalidTag();
      }
      if (systemField.getValue().trim().length() == 0) {
        invalid = true;
        systemField.setInvalidTag();
      }
      // The database passwords are required only when a database user is typed in. The emptiness
      // checks trim the values, but the match at the comparison below does not, so "abc " and
      // "abc" count as different.
      if (!dbUserField.isHidden() && dbUserField.getValue().trim().length() > 0) {
        if (dbPasswordField1.getValue().trim().length() == 0) {
          invalid = true;
          dbPasswordField1.setInvalidTag();
        }
        if (dbPasswordField2.getValue().trim().length() == 0) {
          invalid = true;
          dbPasswordField2.setInvalidTag();
        }
        if (!dbPasswordField1.getValue().equals(dbPasswordField2.getValue())) {
          invalid = true;
          dbPasswordField1.setInvalidTag();
          dbPasswordField2.setInvalidTag();
        }
      } else {
        // Without a database user, both password entries are emptied so that completeLogin does
        // not save stale values.
        dbPasswordField1.setValue();
        dbPasswordField2.setValue();
      }
      if (invalid) {
        throw new UserErrorMessage(translate("F0675"));
      }
      // The database credentials are sent to the system only after all the field checks have
      // passed.
      if (!dbUserField.isHidden() && dbUserField.getValue().trim().length() > 0) {
        boolean valid = false;
        String message = null;
        try {
          valid = isValidUserProfile(systemField.getValue(), dbUserField.getValue(), dbPasswordField1.getValue());
        } catch (Exception e) {
          message = e.getMessage();
        }
        if (!valid) {
          getUserField().setValue(APPSYSBEH);
          dbUserField.setInvalidTag();
          dbPasswordField1.setInvalidTag();
          dbPasswordField2.setInvalidTag();
          throw new UserErrorMessage(translate(message != null ? message : "msg-invalid-db-user-password-combination"));
        }

      }
    }
    if (_userId == null || _userId.trim().length() == 0) {
      return false;
    }
    // For example, " appsysbeh " becomes "APPSYSBEH" and matches the setup user below.
    String userId = _userId.trim().toUpperCase();
    if (passwordField != null) {
      // The change-password path runs once either field is visible, which happens after an
      // expired-password response further down.
      if (changePasswordField_1 != null && changePasswordField_2 != null && (!changePasswordField_1.isHidden() || !changePasswordField_2.isHidden())) {
        changePasswordField_1.removeInvalidTag();
        changePasswordField_2.removeInvalidTag();
        if (!changePasswordField_1.getValue().trim().equals(changePasswordField_2.getValue().trim())) {
          changePasswordField_1.setInvalidTag();
          changePasswordField_2.setInvalidTag();
          throw new UserMessageException(translate("msg-passwords-not-equal"));
        }
        AS400 as400 = null;
        try {
          // The connection uses the system from FISConnectionHelper and changes the current
          // password to the trimmed new one. The finally block disconnects even when the change
          // fails.
          as400 = new AS400(FISConnectionHelper.getSystem(), userId);
          as400.changePassword(passwordField.getValue().trim(), changePasswordField_1.getValue().trim());
        } catch (Exception e) {
          throw new UserMessageException(e.getMessage());
        } finally {
          if (as400 != null) {
            as400.disconnectAllServices();
          }
        }
        // The new password replaces the old one, so the authentication that follows uses it.
        passwordField.setValue(changePasswordField_1.getValue().trim());
      }
      String password = passwordField.getValue();
      boolean validUser = false;
      try {
        // While the system field is shown, only APPSYSBEH may log in, and any other user gets a
        // translated message.
        if (systemField != null && !systemField.isHidden() && !APPSYSBEH.equalsIgnoreCase(userId)) {
          throw new UserMessageException(translate("B0139") + " " + translate("B0141").toLowerCase() + ".");
        } 
        if (systemField != null && !systemField.isHidden()) {
          if (isValidUserProfile(systemField.getValue(), userId, password)) {
            // The configured system is updated only after authentication succeeds.
            applicationConfiguration.setSystem(systemField.getValue());
            validUser = true;
          } else {
            validUser = false;
          }
        } else {
          validUser = isValidUserProfile(FISConnectionHelper.getSystem(), userId, password);
        }
      } catch (UnknownHostException e) {
        throw new Exception(e.getMessage() + " " + translate("B0915").toLowerCase() + ".");
      } catch (AS400SecurityException e) {
        // Return code 7: let the user enter a new password
        if (AS400SecurityException.PASSWORD_EXPIRED == e.getReturnCode()) {
          // The hidden change fields are revealed and focused, so the next submit takes the
          // change-password path above. Any other security exception is rethrown unchanged.
          changePasswordField_1.setHidden(false);
          changePasswordField_2.setHidden(false);
          changePasswordField_1.requestFocus(true);
          throw new UserMessageException(translate("F1330"));
        }
        throw e;
      }
      if (validUser) {
        // Only real users are stored as the connection credentials, never the setup account.
        if (!APPSYSBEH.equalsIgnoreCase(userId)) {
          FISConnectionHelper.setUser(userId, password);
        }
          return true;
      } else {
        return false;
      }
    } else {
      return false;
    }

  }

  /**
   * 
   * @param system
   *          Name of the system to connect to
   * @param userId
   *          The userprofile to validate
   * @param password
   *          The userprofile password to validate
   * @return True iff userprofile/password combination is validated
   * @throws Exception
   *           For example; when connection cannot be made.
   */
  private boolean isValidUserProfile(String system, String userId, String password) throws Exception {
    // Just try a connect
    AS400 as400 = new AS400(system);
    // Creating the AS400 object does not connect; authenticate does the sign-on check. GUI prompts
    // are turned off so no dialog can open on the server, and the locale makes the system messages
    // match the user's language. Connection errors propagate to isValidUser.
    as400.setGuiAvailable(false);
    as400.setLocale(ESPTranslationContext.getLocale());
    return as400.authenticate(userId, password);
  }

  @Override
  protected boolean isValidUserPasswordCombination(String userId, String password) throws Exception {
    // Nothing to separately validate
    return true;
  }

  @Override
  protected void validateCustomFields() throws Exception {
  }

  @Override
  protected void completeLogin(String _userId) throws Exception {
    String userId = (_userId == null ? null : _userId.toUpperCase());
    // Only in setup mode (system field shown) are the typed system, library and database
    // credentials copied into the configuration and saved.
    if (systemField != null && !systemField.isHidden()) {
      ApplicationConfiguration applicationConfiguration = ApplicationConfiguration.getInstance();
      if (systemField != null) {
        applicationConfiguration.setSystem(systemField.getValue());
      }
      if (libraryField != null) {
        applicationConfiguration.setLibrary(libraryField.getValue());
      }
      if (dbUserField != null) {
        applicationConfiguration.setDatabaseUserName(dbUserField.getValue());
      }
      if (dbPasswordField1 != null) {
        applicationConfiguration.setDatabaseUserPassword(dbPasswordField1.getValue());
      }
      applicationConfiguration.save();
    }
    setSessionAttribute("#user!", userId);
    // APPSYSBEH gets a menu with only the first decorator flag on. Other users get their
    // FcainitBean loaded, the database data and connection pool refreshed, a settings store keyed
    // by the user and "default", and menu options enabled where the bean flag equals "1".
    if (APPSYSBEH.equals(userId)) {
      ActiveUsers.addUser(userId, userId, dataObject);
      getSharedMenuBar().setDecorator(new SharedMenuBarDecorator(true, false, false, false, false));
    } else {
      FcainitBean fcainitBean = FISConnectionHelper.getFcainitBean();
      FISConnectionHelper.updateDBData();
      DBConnectionPool.reset(FISDBData.getDefaultDBData());
      ESPSessionContext.setSettingStore(new FISUserSettings(new String[] { userId, "default" }));
      ESPSessionContext.getSettingsStore().setContext("");
      ScreenHelper.setConvertTiff2PDF(fcainitBean.getPO_PDFC());
      ScreenHelper.setEditDefaultSettings(false);
      ActiveUsers.addUser(userId, fcainitBean.getPO_USR_NAME(), dataObject);
      getSharedMenuBar().setDecorator(new SharedMenuBarDecorator(false, "1".equals(fcainitBean.getPO_USR_APP()), "1".equals(fcainitBean.getPO_USR_BUD()),
          "1".equals(fcainitBean.getPO_USR_ADM()), "1".equals(fcainitBean.getPO_SET_CODFC())));
    }
    // The identifying string is set last, after the FcainitBean for a regular user has been
    // loaded.
    setApplicationIdentifyingString(dataObject);
  }

  public static void setApplicationIdentifyingString(DataObject dataObject) {
    setApplicationIdentifyingString(dataObject, null);
  }

  /**
   * An explicit identifying string wins. Otherwise one is built from the FcainitBean fields,
   * today's date and the client version, and when there is no bean the object is left unchanged.
   */
  public static void setApplicationIdentifyingString(DataObject dataObject, String identifyingString) {
    GregorianCalendar calendar = new GregorianCalendar();
    int date = calendar.get(Calendar.DAY_OF_MONTH);
    String dayString;
    // Day and month are zero-padded, so day 5 of month 3 gives "05-03".
    if (date < 10) {
      dayString = "0" + Integer.toString(date);
    } else {
      dayString = Integer.toString(date);
    }
    // Calendar.MONTH counts from zero, hence the +1.
    int month = calendar.get(Calendar.MONTH) + 1;
    String monthString;
    if (month < 10) {
      monthString = "0" + Integer.toString(month);
    } else {
      monthString = Integer.toString(month);
    }
    int year = calendar.get(Calendar.YEAR);
    String yearString = Integer.toString(year);
    String dateString = dayString + "-" + monthString + "-" + yearString;
    if (identifyingString != null) {
      dataObject.setApplicationIdentifyingString(identifyingString);
    } else {
      if (FISConnectionHelper.getFcainitBean() != null) {
        dataObject.setApplicationIdentifyingString(FISConnectionHelper.getFcainitBean().getPO_USR_FACC().trim() + " / " + FISConnectionHelper.getFcainitBean().getPO_OMG_OMS().trim() + " / "
            + dateString + "/v" + ApplicationConstants.JAVA_CLIENT_VERSION);
      }
    }
  }

  @Override
  protected void customize(LoginPanel loginPanel) throws Exception {
    ApplicationConfiguration config = ApplicationConfiguration.getInstance();
    // The header spelling depends on the language: "nl" or an empty language gets the capitalised
    // form.
    if (((ApplicationConfiguration.getInstance().getLanguage().equals("nl")) || (ApplicationConfiguration.getInstance().getLanguage().length() == 0))) {
      loginPanel.setHeader("Fis2000OAP");
    } else {
      loginPanel.setHeader("fis2000oap");
    }
    loginPanel.setBackgroundColor("#FFFFFF");
    // When no system is configured, the version info is just "v" followed by the client version.
    String system = (config.getSystem() != null ? (ESPTranslationContext.getTranslationHelper().translate("D0377") + " : " + config.getSystem()) : null);
    String versionInfo = (system == null ? "v" + ApplicationConstants.JAVA_CLIENT_VERSION : system + " / v" + ApplicationConstants.JAVA_CLIENT_VERSION);
    loginPanel.setVersionInfo(versionInfo);
    getPasswordField().setMandatory(true);
    getUserField().setMandatory(true);
    // The fields are assigned inline because isValidUser, completeLogin and the listeners below
    // all use these same instances.
    loginPanel.addField(systemField = (Field)new Field("D8113", "text").setMandatory(true));
    loginPanel.addField(dbUserField = (Field)new Field("esp-db-user", "text").setMandatory(false));
    loginPanel.addField(dbPasswordField1 = (Field)new Field("esp-db-password", "password").setMandatory(false));
    loginPanel.addField(dbPasswordField2 = (Field)new Field("esp-db-password", "password").setMandatory(false));
    // Changing the database user clears both password entries, so an old password is never paired
    // with a new user.
    dbUserField.addOnChangeListener(new EventListener() {
      private static final long serialVersionUID = 1L;

      @Override
      public void event(UIObject object, String type) throws Exception {
        dbPasswordField1.setValue("");
        dbPasswordField2.setValue("");
      }
    });

    // Without a configured system, the panel opens in setup mode: the extra fields are shown, the
    // user is preset to APPSYSBEH and the save checkboxes are hidden.
    if (!config.systemProvided()) {
      systemField.setHidden(false);
      if (config.systemProvided()) {
        systemField.setValue(config.getSystem());
      }
      dbUserField.setHidden(false);
      if (config.databaseUserNameProvided()) {
        dbUserField.setValue(config.getDatabaseUserName());
      }
      dbPasswordField1.setHidden(false);
      if (config.databaseUserPasswordProvided()) {
        dbPasswordField1.setValue(config.getDatabaseUserPassword());
      }
      dbPasswordField2.setHidden(false);
      if (config.databaseUserPasswordProvided()) {
        dbPasswordField2.setValue(config.getDatabaseUserPassword());
      }
      getUserField().setValue(APPSYSBEH);
      getPasswordField().setValue("");
      getSaveUserCheckBox().setHidden(true);
      getSavePasswordCheckBox().setHidden(true);
    } else {
      // With a configured system, the fields are hidden but still filled in, so the hidden-field
      // branch of isValidUser and completeLogin read the configured values.
      systemField.setHidden(true);
      dbUserField.setHidden(true);
      dbPasswordField1.setHidden(true);
      dbPasswordField2.setHidden(true);
      systemField.setValue(config.getSystem());
      dbUserField.setValue(config.getDatabaseUserName());
      dbPasswordField1.setValue(config.getDatabaseUserPassword());
      dbPasswordField2.setValue(config.getDatabaseUserPassword());
    }

    loginPanel.addField(changePasswordField_1 = new Field("A2059", "password"));
    loginPanel.addField(changePasswordField_2 = new Field("A2060", "password"));
    // The change-password fields stay hidden until the system reports an expired password.
    changePasswordField_1.setHidden(true);
    changePasswordField_2.setHidden(true);

    loginPanel.setMessage(null);
    // Typing APPSYSBEH in any case shows the setup fields and hides the save checkboxes, and any
    // other name reverses this. Each change clears the password and upper-cases the user name.
    getUserField().addOnChangeListener(new EventListener() {
      private static final long serialVersionUID = 1L;

      @Override
      public void event(UIObject object, String type) throws Exception {
    	  Field userField = (Field)object;
        boolean isAppSysBeh = userField.getValue().equalsIgnoreCase(APPSYSBEH);
        getPasswordField().setValue("");
        systemField.setHidden(!isAppSysBeh);
        dbUserField.setHidden(!isAppSysBeh);
        dbPasswordField1.setHidden(!isAppSysBeh);
        dbPasswordField2.setHidden(!isAppSysBeh);
        getSaveUserCheckBox().setHidden(isAppSysBeh);
        getSavePasswordCheckBox().setHidden(isAppSysBeh);
        userField.setValueAsString(userField.getValue().toUpperCase());
      }
    });
  }

  /**
   * Always returns an empty string.
   */
  public String getRemoteUser() {
    return "";
  }

}
