/*
 * Walks the app screen by screen from SplashActivity. Each started intent is turned back into its
 * activity class, which is built and set up with that intent. The main looper then runs so posted
 * work finishes before the screen's visible texts are printed. The loop follows only the first
 * intent each screen starts, and stops when a screen starts nothing.
 */
package com.quavivik.detectorhiddendevices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.database.FirebaseDatabase;
import com.quavivik.detectorhiddendevices.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric from SplashActivity, with the sample settings in stubs/, and
 * prints each screen that opens with its visible texts. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A device starts this provider before any screen; Robolectric does not.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Points the database at the sample settings file, so the splash screen can load them
        // without a network.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "stubs/database.json");

        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        while (next != null) {
            // The intent names its target only as a class name, so it is loaded by name and
            // checked to be an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, and empty texts are skipped so only
        // readable lines are printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
