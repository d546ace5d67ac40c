/* Stand-in for jt400's AS400SecurityException: a refused sign-on, with jt400's return codes. */
package com.ibm.as400.access;

public class AS400SecurityException extends Exception {
    public static final int PASSWORD_EXPIRED = 7;
    public static final int PASSWORD_INCORRECT = 8;
    public static final int USERID_UNKNOWN = 32;
    private final int returnCode;

    AS400SecurityException(int returnCode) {
        // Any code but 7 or 8 gets the unknown-profile text here; jt400 has its own message for
        // each return code.
        super(returnCode == PASSWORD_EXPIRED ? "The password has expired." : returnCode == PASSWORD_INCORRECT ? "The password is not correct." : "The user profile does not exist.");
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
