/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry here; the
 * speech cloud service is not reachable from this machine).
 * The dictation dialog. show() opens no dialog: it hands back what was said, taken from the
 * system property stub.speech, as one final result in the service's JSON; without that setting
 * there is no recognition service to listen with, and it reports that error to the listener.
 */
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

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
                String said = System.getProperty("stub.speech");
                if (said == null) {
                    listener.onError(new SpeechError(ErrorCode.ERROR_NO_SPEECH_SERVICE));
                } else {
                    listener.onResult(new RecognizerResult(SpeechRecognizer.dictation(said)), true);
                }
            }
        });
    }
}
