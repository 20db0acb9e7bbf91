package com.example.cjn.myapplication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.example.cjn.myapplication.Activity.AT_Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: `mvn -q test -Dtest=Start` (add -Dgrant=true to grant the storage permission
 * first). It starts the stand-in server, launches the manifest's launcher activity through App
 * under Robolectric and prints the texts visible on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppRun {
    @Test
    public void start() {
        if (Boolean.getBoolean("grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Activity splash = Robolectric.buildActivity(AT_Splash_Activity.class).setup().get();
        waitFor("the splash screen to route on", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return (dialog != null && dialog.isShowing()) || shadowOf(splash).peekNextStartedActivity() != null;
        });
        Activity shown = splash;
        if (shadowOf(splash).peekNextStartedActivity() != null) {
            shown = next(splash, MainActivity.class);
            waitFor("the main screen", () -> true);
        }
        System.out.println("== " + shown.getClass().getSimpleName() + " (server " + server.origin() + ")");
        for (String text : visibleTexts(shown)) {
            System.out.println(text);
        }
    }
}
