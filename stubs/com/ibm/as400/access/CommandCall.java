/* Stand-in for jt400's CommandCall: ADDLIBLE and RMVLIBLE change the job's library list; other commands succeed. */
package com.ibm.as400.access;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandCall {
    private static final Pattern LIBRARY_LIST_ENTRY = Pattern.compile("(ADDLIBLE|RMVLIBLE) +(?:LIB\\()?(\\w+)\\)?(.*)");
    private final AS400 system;

    public CommandCall(AS400 system) {
        this.system = system;
    }

    public boolean run(String command) throws AS400SecurityException, IOException {
        SampleSystem.signon(system);
        Matcher matcher = LIBRARY_LIST_ENTRY.matcher(command.trim().toUpperCase());
        if (!matcher.matches()) {
            // Returns true without running the command in this stub, whereas jt400 runs every
            // command on the server.
            return true;
        }
        List<String> libraries = system.libraryList;
        String library = matcher.group(2);
        if (matcher.group(1).equals("RMVLIBLE")) {
            return libraries.remove(library);
        }
        if (libraries.contains(library)) {
            return false;
        }
        libraries.add(matcher.group(3).contains("*LAST") ? libraries.size() : 0, library);
        return true;
    }
}
