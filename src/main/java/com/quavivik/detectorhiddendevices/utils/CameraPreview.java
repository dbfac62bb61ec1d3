package com.quavivik.detectorhiddendevices.utils;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Preview surface that opens the camera when its surface appears and releases it when the surface
 * goes away, so the camera is held only while the view is on screen.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private static final String TAG = "CameraPreview";

    public CameraPreview(Context context) {
        super(context);
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);

    }


    private static Camera getCameraInstance() {
        Camera camera = null;
        try {
            // Always opens camera id 0, and any failure to open yields null instead of throwing.
            camera = Camera.open(0);
        } catch (Exception e) {
            // camera is not available
            Log.d(TAG, "camera is not available");
        }
        return camera;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCamera = getCameraInstance();
        // With no camera the view stays blank, and surfaceDestroyed skips cleanup because mCamera
        // is null.
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            // Rotates the preview by 90 degrees, which fits a portrait screen over a landscape
            // sensor.
            mCamera.setDisplayOrientation(90);
            setFocus();
            mCamera.startPreview();
        } catch (IOException e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The callback stays, so surfaceCreated reopens the camera when the surface comes back.
        if (mCamera == null) {
            return;
        }
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        // Releasing lets other apps open the camera, and clearing the field keeps later calls from
        // touching a released camera.
        mCamera.release();
        mCamera = null;
    }

    /**
     * Continuous picture focus is set only where the camera supports it, as setParameters throws
     * for an unsupported mode.
     */
    private void setFocus() {
        Camera.Parameters parameters = mCamera.getParameters();
        if (!parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            return;
        }
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        mCamera.setParameters(parameters);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }
}
