package b.c.b.a.e.a;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.galvenex.ytplus.app.services.PlaybackService;

/**
 * The app's small helpers, merged into one class by the build.
 */
public final class Helpers {
    /** youtu.be/ID, or youtube.com/watch with v=ID among its parameters, on any host prefix. */
    public static final Pattern VIDEO_LINK =
        Pattern.compile("(?:youtu\\.be/|youtube\\.com/watch\\?(?:[^\\s#]*&)?v=)([A-Za-z0-9_-]{11})");

    /** The video id of the first YouTube video link in the text, or null when it has none. */
    public static String videoId(String text) {
        // Pattern.matcher throws on null text, so callers must pass a string.
        Matcher matcher = VIDEO_LINK.matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Converts a thumbnail size in dp to pixels of this display. */
    public static int dpToPixels(int size) {
        // Uses the system display density, not a context's resources. At density 1.5, 45 dp is
        // 67.5 px, which rounds to 68.
        return Math.round(size * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Starts the player for the video; the title and author go to its notification. */
    public static void startPlayer(Context context, String videoId, String title, String author) {
        // Each call reaches onStartCommand. A running service loads the new video into the player
        // it already has.
        context.startService(new Intent(context, PlaybackService.class)
            .putExtra(PlaybackService.EXTRA_VIDEO_ID, videoId)
            .putExtra(PlaybackService.EXTRA_TITLE, title)
            .putExtra(PlaybackService.EXTRA_AUTHOR, author));
    }
}
