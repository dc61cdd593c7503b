/*
 * Drives the whole app under Robolectric and prints what happens at each step. It launches the
 * package's launch activity, types the seconds property into the field and presses the button,
 * then prints the started service and activities. It then runs that service and drains the main
 * looper so the delayed screen opens. That screen is set up, reported, paused and reported again,
 * showing whether its player sounds and its vibrator runs.
 */
package com.lorrilia.nobutton;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does Android's part, from the manifest's launcher activity to the screen that the
 * countdown opens. Run by the README's start command (seconds in -Dseconds), not by `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Gives every media source empty media info, so the screen's player can prepare without
        // per-file setup.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication host = shadowOf(app);
        Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        System.out.println("opened " + main.getClass().getName());
        ((EditText) main.findViewById(R.id.editText)).setText(System.getProperty("seconds", ""));
        main.findViewById(R.id.button3).performClick();
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The loop prints the service intent first, then drains each queued started activity, such
        // as the home screen, so the read after the countdown gets only the activity the service
        // opens.
        Intent service = host.getNextStartedService();
        for (Intent sent = service; sent != null; sent = host.getNextStartedActivity()) {
            System.out.println("started " + sent.toUri(0));
        }
        // A rejected entry shows a toast and starts no service, so there is nothing left to run.
        if (service == null) {
            return;
        }
        // Builds whichever service class the intent names, then delivers the command with flags 0
        // and startId 1.
        Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class),
                service).create().startCommand(0, 1);
        long start = SystemClock.uptimeMillis();
        // Advances the paused looper's clock through every posted task, including the delayed one,
        // so the printed gap matches the countdown: 3 seconds shows about 3000 ms.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        Intent opened = host.getNextStartedActivity();
        System.out.println("after " + (SystemClock.uptimeMillis() - start) + " ms, started " + opened.toUri(0));
        ActivityController<? extends Activity> screen = launch(opened);
        report(screen.get(), "opened");
        screen.pause();
        report(screen.get(), "paused");
    }

    /**
     * Resolves the activity class from the intent's component and takes it through setup to a
     * resumed, visible state.
     */
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /**
     * Casts to Buu_Class to read its mp field, so only that screen can be reported.
     */
    private static void report(Activity screen, String what) {
        Vibrator vibrator = (Vibrator) screen.getSystemService(Activity.VIBRATOR_SERVICE);
        System.out.println(what + " " + screen.getClass().getName() + ": sound playing "
                + ((Buu_Class) screen).mp.isPlaying() + ", vibrating " + shadowOf(vibrator).isVibrating());
    }
}
