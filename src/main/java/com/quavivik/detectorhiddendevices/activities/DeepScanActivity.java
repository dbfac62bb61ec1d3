/*
 * Camera screen for a close look at a suspect place. If the camera permission is already granted
 * the preview is added at once; otherwise the permission is requested, and the answer decides
 * between the preview and a message in cameraMessage.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavivik.detectorhiddendevices.R;
import com.quavivik.detectorhiddendevices.utils.CameraPreview;

/**
 * Shows the camera preview for a close look at a suspect place, once the camera permission is
 * granted.
 */
public class DeepScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_scan);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showPreview();
        } else {
            // Request code 1 is not checked in the result callback, which treats any result the
            // same way.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as a refusal and shows
        // the message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPreview();
        } else {
            TextView cameraMessage = findViewById(R.id.cameraMessage);
            cameraMessage.setText("Deep scan needs the camera. Allow the camera permission to use it.");
        }
    }

    private void showPreview() {
        FrameLayout cameraContainer = findViewById(R.id.cameraContainer);
        // Each call adds a new CameraPreview to the container.
        cameraContainer.addView(new CameraPreview(this));
    }
}
