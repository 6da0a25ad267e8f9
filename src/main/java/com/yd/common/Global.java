package com.yd.common;

/**
 * App-wide settings. The server address is the system property keshida.host (no trailing slash).
 */
public class Global {
    /**
     * Read once when the class loads; setting the property later has no effect.
     */
    public static final String HeaderHOST = System.getProperty("keshida.host", "http://127.0.0.1:8089");
}
