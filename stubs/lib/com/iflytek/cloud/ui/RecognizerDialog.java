/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry here; the
 * speech cloud service is not reachable from this machine).
 * The dictation dialog. With no recognition service there is nothing to listen for, so show()
 * reports the error to the listener instead of opening a dialog.
 */
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        if (initListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError(ErrorCode.ERROR_NO_SPEECH_SERVICE));
            }
        });
    }
}
