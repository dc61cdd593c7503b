/*
 * Checks each stage of the countdown under Robolectric: how GO validates its field, the service
 * and home intents it sends, the service's delayed start of Buu_Class, and that screen's looping
 * animation, sound and vibration stopping on pause. The helpers share one ShadowApplication. Its
 * queues of started services and activities carry each intent from one stage to the next.
 */
package com.lorrilia.nobutton;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class NoButtonTest {

    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Builds a fresh MainActivity on each call, so repeated presses in one test share no field
     * state.
     */
    private void pressGo(String seconds) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.editText)).setText(seconds);
        main.findViewById(R.id.button3).performClick();
    }

    /** Presses GO, then runs the service that it started, as the host would. */
    private ShadowService countdown(String seconds) {
        pressGo(seconds);
        // Drops the home-screen intent that GO queues, so the next started activity read is the
        // one the service posts.
        app.clearNextStartedActivities();
        Intent started = app.getNextStartedService();
        return shadowOf(Robolectric.buildService(Buu_Service.class, started).create().startCommand(0, 1).get());
    }

    @Test
    public void goRejectsAnEmptyFieldAndMoreThan60Seconds() {
        // An empty field and 61 are both refused with toasts, and neither press starts anything.
        pressGo("");
        assertEquals("Select a countdown time.", ShadowToast.getTextOfLatestToast());
        pressGo("61");
        assertEquals("The maximum time is 60 seconds.", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedService());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void goStartsTheServiceInMillisecondsThenTheHomeScreen() {
        pressGo("45");
        Intent service = app.getNextStartedService();
        assertEquals(Buu_Service.class.getName(), service.getComponent().getClassName());
        // Seconds reach the service as milliseconds: 45 becomes 45000.
        assertEquals(45000, service.getIntExtra("key", 0));
        Intent home = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }

    @Test
    public void serviceOpensBuuClassWhenTheCountdownEnds() {
        ShadowService service = countdown("3");
        // With a 3000 ms delay, nothing starts at 2900 ms. The next 100 ms reaches 3000 exactly,
        // and the posted runnable fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(app.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent opened = app.getNextStartedActivity();
        assertEquals(Buu_Class.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
        // The service stops itself with the startId 1 given in countdown.
        assertTrue(service.isStoppedBySelf());
    }

    @Test
    public void buuClassLoopsImageSoundAndVibrationUntilPaused() {
        // Lets the screen's player prepare its sound without real media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // "0" gives a zero delay, so idle() runs the posted launch without advancing the clock.
        countdown("0");
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<Buu_Class> screen =
                Robolectric.buildActivity(Buu_Class.class, app.getNextStartedActivity()).setup();
        Buu_Class buu = screen.get();
        int fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Masks out the other window flags to test only the fullscreen bit.
        assertEquals(fullscreen, buu.getWindow().getAttributes().flags & fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, buu.getRequestedOrientation());
        AnimationDrawable frames = (AnimationDrawable) buu.findViewById(R.id.imageView1).getBackground();
        assertEquals(2, frames.getNumberOfFrames());
        assertEquals(50, frames.getDuration(0));
        assertEquals(50, frames.getDuration(1));
        assertFalse(frames.isOneShot());
        assertTrue(frames.isRunning());
        assertTrue(buu.mp.isPlaying());
        ShadowVibrator vibrator = shadowOf((Vibrator) buu.getSystemService(Buu_Class.VIBRATOR_SERVICE));
        // Repeat index 0 loops the whole pattern: no wait, a 500 ms buzz, no gap, then again.
        assertArrayEquals(new long[] {0, 500, 0}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
        assertTrue(vibrator.isVibrating());

        // Pausing must stop both the sound and the vibration.
        screen.pause();
        assertFalse(buu.mp.isPlaying());
        assertTrue(vibrator.isCancelled());
    }
}
