/* Stand-in for jt400's Job: a server job and its library list. */
package com.ibm.as400.access;

import java.util.List;

public class Job {
    private final List<String> libraryList;

    Job(List<String> libraryList) {
        this.libraryList = libraryList;
    }

    public String[] getUserLibraryList() {
        return libraryList.toArray(new String[0]);
    }
}
