// Stand-in for cn.bingoogolapple.qrcode (BGAQRCode-Android, not served by Maven Central): the camera
// preview that scans QR codes. The camera is a device: no frames arrive here, so starting the
// camera and the spotting shows the scan frame but the delegate is never told a result.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Scanner view: a dark preview area with the scan frame drawn in the middle while shown.
 */
public abstract class QRCodeView extends RelativeLayout {

    /**
     * Told the scan result, or that the camera could not open.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mScanRectShown;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Opens the camera preview (no frames arrive on this device).
     */
    public void startCamera() {
        mCameraOpen = true;
    }

    public void stopCamera() {
        mCameraOpen = false;
        invalidate();
    }

    /**
     * Starts looking for codes in the preview's frames.
     */
    public void startSpot() {
        if (!mCameraOpen) {
            startCamera();
        }
    }

    public void showScanRect() {
        mScanRectShown = true;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mScanRectShown && mCameraOpen) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2f;
            float top = (getHeight() - side) / 2f;
            canvas.drawRect(left, top, left + side, top + side, mFramePaint);
        }
    }
}
