/* Stand-in for jt400's ProgramCall: the server job of a connection. */
package com.ibm.as400.access;

import java.io.IOException;

public class ProgramCall {
    private final AS400 system;
    private boolean threadSafe;

    public ProgramCall(AS400 system) {
        this.system = system;
    }

    /**
     * Only stores the flag and nothing reads it, unlike jt400, where it selects on-thread running.
     */
    public void setThreadSafe(boolean threadSafe) {
        this.threadSafe = threadSafe;
    }

    public Job getServerJob() throws AS400SecurityException, IOException {
        SampleSystem.signon(system);
        return new Job(system.libraryList);
    }
}
