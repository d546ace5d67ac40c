package nl.quarara.fis.common;

/**
 * Common values used in the FIS2000 applications
 */
public class ApplicationConstants {
    public static final String APPLICATION = "fis";
    /** Java client version */    
    public static final String JAVA_CLIENT_VERSION = "2021.01.002";
    /** Internal Java client version, passed to FCAINIT as release */    
    public static final String JAVA_CLIENT_VERSION_INTERN = "210102";
    public static final String HEADER_PANEL_CLASS = "headerPanel";
    public static final String HEADER_PANEL_CLASS_1000x150 = "headerPanel1000x150";
    public static final String HEADER_PANEL_CLASS_WINDOW700x50 = "headerPanelWindow700x50";
    public static final String HEADER_PANEL_CLASS_WINDOW500x50 = "headerPanelWindow500x50";
    public static final String OAP_APP_NAME = "FIS2000 Online Approval";

}
