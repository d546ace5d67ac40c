/* ESP stand-in: an error message shown to the user. */
package nl.quarara.esp.uiobjects;

public class UserErrorMessage extends UserMessageException {

    public UserErrorMessage(String message) {
        super(message);
    }
}
