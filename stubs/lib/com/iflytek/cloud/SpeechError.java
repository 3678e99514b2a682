/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry here; the
 * speech cloud service is not reachable from this machine).
 * An error reported to a listener.
 */
package com.iflytek.cloud;

public class SpeechError {

    private final int errorCode;

    public SpeechError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorCode == ErrorCode.ERROR_NO_SPEECH_SERVICE
                ? "No speech recognition service is available" : "Speech recognition error";
    }

    public String getPlainDescription(boolean containErrorCode) {
        return containErrorCode ? getErrorDescription() + " (error code " + errorCode + ")" : getErrorDescription();
    }
}
