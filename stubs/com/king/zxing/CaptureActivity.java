// Stand-in for zxing-lite's CaptureActivity (com.king.zxing), written for this app: shows the camera preview in the
// layout's SurfaceView (one is added when the layout has none), decodes each preview frame with zxing and hands the
// first QR code read to onResult.
package com.king.zxing;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Opens the default camera when the preview surface appears and releases it when the surface goes.
 * Each preview frame is decoded whole, and only as a QR code. Once one is read, the done flag
 * stops all further decoding, so scanning again needs a new activity. If the camera fails to open,
 * no frame arrives and no error is shown.
 */
public abstract class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final QRCodeReader reader = new QRCodeReader();
    private BeepManager beepManager;
    private Camera camera;
    private boolean done;

    public abstract int getLayoutId();

    /** A code was read. */
    public abstract void onResult(Result result);

    public BeepManager getBeepManager() {
        return beepManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        beepManager = new BeepManager(this);
        ViewGroup content = findViewById(android.R.id.content);
        SurfaceView preview = findSurface(content);
        if (preview == null) {
            preview = new SurfaceView(this);
            content.addView(preview, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        preview.getHolder().addCallback(this);
    }

    private static SurfaceView findSurface(View v) {
        if (v instanceof SurfaceView) return (SurfaceView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SurfaceView s = findSurface(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
    }

    /** Decodes one NV21 camera frame; the first code read goes to onResult. */
    protected void decodeFrame(byte[] yuv, int width, int height) {
        if (done) return;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            done = true;
            beepManager.playBeepAndVibrate();
            onResult(result);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }
}
