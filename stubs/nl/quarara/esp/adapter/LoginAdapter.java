/* ESP stand-in: the login screen and its hooks. */
package nl.quarara.esp.adapter;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.LoginPanel;
import nl.quarara.esp.uiobjects.MenuBar;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserErrorMessage;

public abstract class LoginAdapter extends Adapter {
    private final Field userField = new Field("user", "text");
    private final Field passwordField = new Field("password", "password");
    private final Field saveUserCheckBox = new Field("save-user", "checkbox");
    private final Field savePasswordCheckBox = new Field("save-password", "checkbox");
    private final MenuBar sharedMenuBar = new MenuBar();
    private LoginPanel loginPanel;

    public LoginAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
    }

    protected Field getUserField() {
        return userField;
    }

    protected Field getPasswordField() {
        return passwordField;
    }

    protected UIObject getSaveUserCheckBox() {
        return saveUserCheckBox;
    }

    protected UIObject getSavePasswordCheckBox() {
        return savePasswordCheckBox;
    }

    public MenuBar getSharedMenuBar() {
        return sharedMenuBar;
    }

    /** The panel: user, password, the two check boxes and the fields that customize adds */
    public LoginPanel getLoginPanel() throws Exception {
        if (loginPanel == null) {
            loginPanel = new LoginPanel();
            loginPanel.addField(userField);
            loginPanel.addField(passwordField);
            loginPanel.addField(saveUserCheckBox);
            loginPanel.addField(savePasswordCheckBox);
            customize(loginPanel);
        }
        return loginPanel;
    }

    public void login() throws Exception {
        validateCustomFields();
        String userId = userField.getValue();
        if (isValidUser(userId) && isValidUserPasswordCombination(userId, passwordField.getValue())) {
            completeLogin(userId);
        } else {
            throw new UserErrorMessage(translate("msg-invalid-user-password-combination"));
        }
    }

    protected abstract void customize(LoginPanel loginPanel) throws Exception;

    protected abstract void validateCustomFields() throws Exception;

    protected abstract boolean isValidUser(String userId) throws Exception;

    protected abstract boolean isValidUserPasswordCombination(String userId, String password) throws Exception;

    protected abstract void completeLogin(String userId) throws Exception;
}
