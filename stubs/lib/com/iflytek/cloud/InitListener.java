/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry here; the
 * speech cloud service is not reachable from this machine).
 * Told whether a recognizer finished initialising (code ErrorCode.SUCCESS).
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
