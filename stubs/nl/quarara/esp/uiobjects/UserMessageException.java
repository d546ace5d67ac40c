/* ESP stand-in: a message shown to the user. */
package nl.quarara.esp.uiobjects;

public class UserMessageException extends Exception {

    public UserMessageException(String message) {
        super(message);
    }
}
