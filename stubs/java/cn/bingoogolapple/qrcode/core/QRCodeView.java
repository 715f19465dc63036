/* Stand-in for BGA QRCode (cn.bingoogolapple.qrcode.core.QRCodeView), which no registry serves. The camera is
 * a device this stand-in has no access to: the camera, spotting and flashlight calls change nothing but
 * whether the scan box shows. Decoding a picture file works and reports to the delegate. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private static final int MAX_DECODE_SIDE = 1080;

    private final ScanBoxView scanBoxView;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpot() {
    }

    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    /** Stops reporting to the delegate. */
    public void onDestroy() {
        delegate = null;
    }

    /** Decodes the picture on a background thread; the delegate gets its text, or null if it holds no code. */
    public void decodeQRCode(final String picturePath) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text;
                try {
                    text = decodeFile(picturePath);
                } catch (RuntimeException e) {
                    text = null;
                }
                final String result = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (delegate != null) {
                            delegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        }, "qrcode-decode").start();
    }

    private String decodeFile(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        return bitmap == null ? null : processBitmap(bitmap);
    }

    /** The text of the code in the picture, or null. */
    protected abstract String processBitmap(Bitmap bitmap);

    public interface Delegate {
        /** The decoded text, null if nothing was found. */
        void onScanQRCodeSuccess(String result);

        /**
         * Never called in this stub, since no camera runs here, while the library calls this and
         * onScanQRCodeOpenCameraError while the camera is in use.
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
