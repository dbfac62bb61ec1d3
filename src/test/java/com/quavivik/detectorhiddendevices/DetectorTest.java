/*
 * Drives the detector screens under Robolectric, starting each test from the state AppTest resets.
 * The hub test clicks each button and reads the started intents in order. The sensor tests add a
 * fake magnetic sensor to the shadow SensorManager and push readings to whatever listeners the
 * screens registered. The guide test relies on ShadowDialog remembering the latest dialog shown.
 * The deep scan test answers the camera permission request and plays the preview surface callbacks
 * by hand.
 */
package com.quavivik.detectorhiddendevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavivik.detectorhiddendevices.activities.DeepScanActivity;
import com.quavivik.detectorhiddendevices.activities.DetectByGraphActivity;
import com.quavivik.detectorhiddendevices.activities.DetectByMeterActivity;
import com.quavivik.detectorhiddendevices.activities.DetectBySensorActivity;
import com.quavivik.detectorhiddendevices.activities.DetectorDevicesActivity;
import com.quavivik.detectorhiddendevices.utils.CameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DetectorTest extends AppTest {

    /**
     * nextStarted takes the started intents one at a time in order, so each click is checked
     * before the next one to pair every button with the screen it opens.
     */
    @Test
    public void hubButtonsOpenTheirScreens() {
        DetectorDevicesActivity hub = Robolectric.setupActivity(DetectorDevicesActivity.class);

        hub.findViewById(R.id.sensorBtn).performClick();
        nextStarted(DetectBySensorActivity.class);
        hub.findViewById(R.id.meterBtn).performClick();
        nextStarted(DetectByMeterActivity.class);
        hub.findViewById(R.id.graphBtn).performClick();
        nextStarted(DetectByGraphActivity.class);
        hub.findViewById(R.id.deepScanBtn).performClick();
        nextStarted(DeepScanActivity.class);
    }

    @Test
    public void sensorAndMeterShowTheFieldStrengthWhileResumed() {
        // The sensor is added before the screens are built so they find it when set up and
        // register as listeners; without it they show the no-sensor text checked in the next test.
        ShadowSensorManager sensorManager = magneticSensorManager();
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.addSensor(sensor);

        ActivityController<DetectBySensorActivity> sensorScreen = Robolectric.buildActivity(DetectBySensorActivity.class).setup();
        // The reading is the vector length: sqrt(30² + 40² + 0²) = sqrt(2500) = 50, shown with one
        // decimal and the µT unit.
        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{30, 40, 0}).build());
        assertEquals("50.0 µT", ((TextView) sensorScreen.get().findViewById(R.id.sensorValue)).getText().toString());
        // Pausing has to unregister the screen, so no listener is left in the shadow manager
        // afterwards.
        sensorScreen.pause();
        assertTrue(sensorManager.getListeners().isEmpty());

        DetectByMeterActivity meter = Robolectric.setupActivity(DetectByMeterActivity.class);
        // sqrt(3² + 4² + 12²) = sqrt(169) = 13, which the meter shows both as text and as the
        // progress bar's level.
        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{3, 4, 12}).build());
        assertEquals("13.0 µT", ((TextView) meter.findViewById(R.id.meterValue)).getText().toString());
        assertEquals(13, ((ProgressBar) meter.findViewById(R.id.meterLevel)).getProgress());
    }

    @Test
    public void deviceWithoutTheSensorIsTold() {
        DetectBySensorActivity sensorScreen = Robolectric.setupActivity(DetectBySensorActivity.class);
        String text = ((TextView) sensorScreen.findViewById(R.id.sensorValue)).getText().toString();
        assertTrue(text.contains("no magnetic field sensor"));
    }

    @Test
    public void guideStaysAwayOnlyAfterDoNotShowAgain() {
        // 'I understand' only closes the guide for this opening, so the next opening shows it
        // again.
        Dialog guide = openSensorScreenGuide();
        guide.findViewById(R.id.iUnderstand).performClick();
        assertFalse(guide.isShowing());

        guide = openSensorScreenGuide();
        guide.findViewById(R.id.doNotShowAgain).performClick();
        assertFalse(guide.isShowing());

        // After 'do not show again' a third opening must show no new dialog, so the latest dialog
        // is still the one just dismissed.
        Robolectric.setupActivity(DetectBySensorActivity.class);
        idle();
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void infoButtonExplainsTheReading() {
        DetectBySensorActivity sensorScreen = Robolectric.setupActivity(DetectBySensorActivity.class);
        sensorScreen.findViewById(R.id.infoBtn).performClick();
        // The info dialog is added by a fragment transaction, which has to run before the fragment
        // can be found by its tag.
        sensorScreen.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(sensorScreen.getSupportFragmentManager().findFragmentByTag("InfoDialog"));
    }

    @Test
    public void graphBackFinishesTheScreen() {
        DetectByGraphActivity graph = Robolectric.setupActivity(DetectByGraphActivity.class);
        graph.findViewById(R.id.backBtn).performClick();
        assertTrue(graph.isFinishing());
    }

    @Test
    public void deepScanShowsTheCameraOnlyWithPermission() throws Exception {
        // Without a granted permission the screen asks for the camera. The test then answers that
        // request itself with a denial, using request code 1.
        DeepScanActivity refused = Robolectric.setupActivity(DeepScanActivity.class);
        assertEquals(Manifest.permission.CAMERA, shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        refused.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(((TextView) refused.findViewById(R.id.cameraMessage)).getText().toString().contains("needs the camera"));
        assertEquals(0, ((FrameLayout) refused.findViewById(R.id.cameraContainer)).getChildCount());

        // With the permission granted before the screen starts, the screen puts a CameraPreview in
        // the container as its first child.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DeepScanActivity granted = Robolectric.setupActivity(DeepScanActivity.class);
        CameraPreview preview = (CameraPreview) ((FrameLayout) granted.findViewById(R.id.cameraContainer)).getChildAt(0);

        // The surface comes, goes as the user leaves, and comes back: the camera opens again,
        // in the focus mode it supports (the test camera has only auto focus).
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The callbacks are copied into a new list before each pass, so a callback that adds or
        // removes itself while being called does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceDestroyed(holder);
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        // mCamera is private, so reflection reads the camera the preview holds after the second
        // surfaceCreated.
        Field cameraField = CameraPreview.class.getDeclaredField("mCamera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(preview);
        assertNotNull(camera);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, camera.getParameters().getFocusMode());
    }

    /**
     * Shadow of the application's SensorManager, the same service the screens get from
     * getSystemService.
     */
    private static ShadowSensorManager magneticSensorManager() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * Sets up a fresh sensor screen and runs the main looper so the guide posted there appears. It
     * returns the guide after checking that it is showing.
     */
    private static Dialog openSensorScreenGuide() {
        Robolectric.setupActivity(DetectBySensorActivity.class);
        idle();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        return guide;
    }
}
