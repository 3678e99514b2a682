/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry here; the
 * speech cloud service is not reachable from this machine).
 * The dictation recognizer. It keeps its parameters; a listening session starts and then hands
 * back what was said, taken from the system property stub.speech, as one final result in the
 * result type asked for ("json" as the service sends it, or "plain"). Without that setting it
 * reports that no recognition service is available, since the audio has nowhere to go; written
 * audio is refused for the same reason.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /**
     * PARAMS with null clears every parameter; PARAMS with "key=value,key=value" sets several.
     */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key)) {
            if (value == null) {
                parameters.clear();
            } else {
                for (String pair : value.split(",")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        parameters.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startListening(final RecognizerListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String said = System.getProperty("stub.speech");
                if (said == null) {
                    listener.onError(new SpeechError(ErrorCode.ERROR_NO_SPEECH_SERVICE));
                    return;
                }
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                listener.onResult(new RecognizerResult("plain".equals(parameters.get(SpeechConstant.RESULT_TYPE))
                        ? said : dictation(said)), true);
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** One final dictation result in the service's JSON: sequence 1, one word holding the text. */
    public static String dictation(String said) {
        try {
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray()
                    .put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", said))))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        return ErrorCode.ERROR_NO_SPEECH_SERVICE;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    /** Ends the recognizer: a result still pending is not handed back. */
    public boolean destroy() {
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
