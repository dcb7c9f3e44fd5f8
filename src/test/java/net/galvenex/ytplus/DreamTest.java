/*
 * Checks DreamActivity under Robolectric: on setup it dims the window to 0.01 brightness and
 * enters lock task mode, its dismiss button counts taps down, and either three taps close together
 * or the dismiss broadcast finishes it.
 */
package net.galvenex.ytplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import net.galvenex.ytplus.app.activities.DreamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DreamTest {
    @Test
    public void threeQuickTapsDismiss() {
        DreamActivity activity = Robolectric.buildActivity(DreamActivity.class).setup().get();
        assertEquals(0.01f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED,
            activity.getSystemService(ActivityManager.class).getLockTaskModeState());
        Button dismiss = activity.findViewById(R.id.dismiss);
        assertEquals("Tap 3 times to dismiss", dismiss.getText().toString());
        // Back is pressed before any tap; the first loop pass below asserts the activity is still
        // not finishing afterwards.
        activity.onBackPressed();
        dismiss.performClick();
        dismiss.performClick();
        assertEquals("Tap 1 times to dismiss", dismiss.getText().toString());
        // Idling three seconds after the last tap resets the count back to three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Tap 3 times to dismiss", dismiss.getText().toString());
        for (int tap = 0; tap < 3; tap++) {
            assertFalse(activity.isFinishing());
            dismiss.performClick();
            // Taps 2.9 seconds apart stay inside that three-second window, so the count keeps
            // falling until the third tap finishes the activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void broadcastDismissesWhileStarted() {
        ActivityController<DreamActivity> controller = Robolectric.buildActivity(DreamActivity.class).setup();
        controller.get().sendBroadcast(new Intent("action_dismiss_activity"));
        // Idling the main looper delivers the broadcast to the activity's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
