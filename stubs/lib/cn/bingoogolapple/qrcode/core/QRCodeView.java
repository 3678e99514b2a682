/*
 * Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode, not served by any registry here):
 * the camera scanner view. The camera is a device this stand-in does not drive, so the view shows
 * nothing; startCamera / stopCamera and startSpot / stopSpot only keep the scanner's state. A text
 * decoded from a preview frame reaches onDecoded, which hands it to the delegate once per spotting
 * round, as the scanner does: spotting stops with each result until it is started again.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraOn = false;
    }

    public void startSpot() {
        spotting = true;
    }

    /**
     * The scan frame is drawn over the camera preview, which this stand-in has none of.
     */
    public void showScanRect() {
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    /**
     * Delivers the text decoded from a preview frame. It reaches the delegate only while the camera
     * is on and spotting; spotting then stops until it is started again.
     */
    public void onDecoded(String result) {
        if (!cameraOn || !spotting) {
            return;
        }
        spotting = false;
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
    }
}
