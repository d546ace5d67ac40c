/* Stand-in for the maker's AS400 helper: an AS400 connection. */
package nl.quarara.util;

import com.ibm.as400.access.AS400;

public class AS400Enhanced extends AS400 {

    public AS400Enhanced(String systemName, String userId, String password) {
        super(systemName, userId, password);
    }
}
