/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry here; the
 * speech cloud service is not reachable from this machine).
 * Result codes.
 */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
    /**
     * This stand-in's code for "no speech recognition service here".
     */
    public static final int ERROR_NO_SPEECH_SERVICE = 1;
}
