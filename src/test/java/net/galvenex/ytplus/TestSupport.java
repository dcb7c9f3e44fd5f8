/*
 * Helpers shared by ShareTest and Start. reset clears static fields and sets the overlay
 * permission, and launch builds MainActivity and drains the main looper. waitFor polls that looper
 * for a condition, while assertPlays and screen inspect what the activity started or shows, and
 * database reaches the store through the app's ServiceContainer.
 */
package net.galvenex.ytplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import app.ads.AdLoader;
import app.injection.HistoryDatabase;
import app.injection.ServiceContainer;
import app.youtube.OembedHistory;

import java.sql.Timestamp;
import java.util.function.BooleanSupplier;

import net.galvenex.ytplus.app.activities.MainActivity;
import net.galvenex.ytplus.app.services.PlaybackService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** Shared setup of the tests and of the start command. */
public final class TestSupport {
    /** Forgets what a previous test left in static fields; the overlay permission as given. */
    public static void reset(boolean canDrawOverlays) {
        // Otherwise these static fields would keep what an earlier test built.
        ServiceContainer.instance = null;
        AdLoader.interstitial = null;
        ShadowSettings.setCanDrawOverlays(canDrawOverlays);
    }

    public static HistoryDatabase database() {
        return (HistoryDatabase) ((ServiceContainer) ServiceContainer.Companion
            .getInstance(RuntimeEnvironment.getApplication())).getStorageService();
    }

    /** Saves a record as a successful fetch does. */
    public static void save(String url, String title, String author, String thumbnailUrl) {
        // Title, author and url go into the JSON unescaped, so they should hold no quote or
        // backslash.
        database().insert(new OembedHistory.History(-1L, url, "{\"title\":\"" + title + "\",\"author_name\":\""
            + author + "\",\"thumbnail_url\":\"" + thumbnailUrl + "\"}", new Timestamp(-1L)));
    }

    public static ActivityController<MainActivity> launch(Intent intent) {
        // setup() takes the activity through create, start and resume to visible; idling then runs
        // what was posted to the main thread meanwhile.
        ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Asserts that the activity started the player for the video, with its title and author. */
    public static void assertPlays(Activity activity, String videoId, String title, String author) {
        // Takes the next started service off the shadow's queue, so each call checks a later
        // start.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(PlaybackService.class.getName(), started.getComponent().getClassName());
        assertEquals(videoId, started.getStringExtra(PlaybackService.EXTRA_VIDEO_ID));
        assertEquals(title, started.getStringExtra(PlaybackService.EXTRA_TITLE));
        assertEquals(author, started.getStringExtra(PlaybackService.EXTRA_AUTHOR));
    }

    public static Intent share(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 passes with a 50 ms sleep give the ten seconds. The looper is idled before each
        // check, so results posted from background threads run first, and a condition already true
        // returns at once.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The shown views that have text, one a line, indented by depth. */
    public static String screen(View view, String indent) {
        // GONE and INVISIBLE views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // A view with text prints its text, and one without text but with an id prints the id's
        // resource name; others print nothing but still recurse.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(view.getClass().getSimpleName()).append(": ")
                .append(((TextView) view).getText()).append('\n');
        } else if (view.getId() != View.NO_ID && view.getResources() != null) {
            out.append(indent).append(view.getClass().getSimpleName()).append(" #")
                .append(view.getResources().getResourceEntryName(view.getId())).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces: the decor view at "" has children at two spaces and
                // grandchildren at four.
                out.append(screen(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }
}
