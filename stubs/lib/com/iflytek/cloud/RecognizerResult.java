/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry here; the
 * speech cloud service is not reachable from this machine).
 * One recognition result, as the service's result text (JSON or plain).
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
