/*
 * Without the text property the run has no overlay permission and no server. With it, the
 * launcher's activity receives a share intent, and the run waits for any fetch dialog to close and
 * stops the server. It then prints the activity's views, a dialog still showing, the latest toast
 * and the first started service.
 */
package net.galvenex.ytplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;


import oembed.OembedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: MainActivity from the manifest's launcher entry, or, given -Dtext=..., as
 * the target of that shared text (with the overlay permission, and the oembed stand-in).
 * Prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String text = System.getProperty("text");
        TestSupport.reset(text != null);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("net.galvenex.ytplus");
        OembedServer server = null;
        if (text != null) {
            server = OembedServer.start();
            // Keeps the launcher's component, so the share goes to the same activity that the
            // manifest launches.
            intent = TestSupport.share(text).setComponent(intent.getComponent());
        }
        Activity activity = TestSupport.launch(intent).get();
        if (text != null) {
            // Also passes when no dialog was shown, as for text without a link; after ten seconds
            // the run prints whatever state it reached.
            TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() == null
                || !ShadowDialog.getLatestDialog().isShowing());
            server.stop();
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + intent.getAction() + ")");
        System.out.print(TestSupport.screen(activity.getWindow().getDecorView(), ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            System.out.print(TestSupport.screen(dialog.getWindow().getDecorView(), ""));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Only the first started service is printed.
        Intent service = shadowOf(activity).getNextStartedService();
        if (service != null) {
            System.out.println("== started " + service.getComponent().getShortClassName() + " " + service.getExtras());
        }
    }
}
